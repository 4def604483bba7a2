#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): the unpacked AARs' classes go onto the class
# path (target/classes), Debian's aapt makes the R classes of the app and of every library from
# src/main/res and the libraries' res, and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/robolectric/com/android/tools
res_args=(-S src/main/res)
packages=()
for file in $T/aars/*.aar; do
  aar=${file%.aar}/
  [ -d "$aar" ] || unzip -qqo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -d $T/classes -x 'META-INF/*'
  for jar in "$aar"libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt 1 (Android 10) rejects the <id name="x"/> shorthand and a format on android: attrs in
    # values files, and knows no attribute newer than API 29: those folders (-v31 on) are dropped
    find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    rm -rf "$aar"/res/*-v3[0-9]
    # nor an @id/ reference to an id that the layout declares further down
    find "$aar/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$aar/res")
  fi
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# SmartRefreshLayout is published against the support library: point it at AndroidX (Jetifier's job)
java build/Jetify.java $T/classes/com/scwang
extra=$(IFS=:; echo "${packages[*]:-}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I $FRAMEWORK \
  -J $T/generated-sources/r ${extra:+--extra-packages "$extra"} \
  -F $T/robolectric/resources.ap_
cat > $T/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/robolectric/resources.ap_
android_custom_package=com.calmeno.ssfc.app
PROPS

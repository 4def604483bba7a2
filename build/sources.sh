#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): the compilers read src/main/java through a copy
# in <build dir>/java that leaves out what build/out-of-build.txt names (files that don't compile
# yet; the README says why).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
rm -rf "$T/java"
mkdir -p "$T/java"
cp -a src/main/java/. "$T/java/"
{ grep -v -e '^#' -e '^\s*$' "${OUT_OF_BUILD:-build/out-of-build.txt}" || true; } | while read -r path; do
  rm -rf "$T/java/$path"
done

// Build step (run by build/aapt.sh): some libraries (SmartRefreshLayout) are published against the
// old support library and rely on the Android build's Jetifier to point them at AndroidX. This does
// the same for the classes it is given: every class name they mention under android.support that
// has an AndroidX home is rewritten (constant pool strings only; the rest of each file is kept).
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Jetify {

    /**
     * Insertion order fixes the order in which map() tries the keys. Each key is stored in slash
     * form, and map() derives the dotted form from it. No replacement contains "android/support",
     * so a later key never re-matches text that an earlier one produced.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        // This key is a package prefix, so every class under it moves:
        // android/support/annotation/NonNull becomes androidx/annotation/NonNull.
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        // Replacement is by substring, so this key also covers longer names: NestedScrollingChild
        // becomes androidx/core/view/NestedScrollingChild.
        MAP.put("android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling");
        MAP.put("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView");
        MAP.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            Path root = Paths.get(dir);
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> walk = Files.walk(root)) {
                // The paths are collected before any file is rewritten, so the walk is already
                // closed when writing starts.
                files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : files) {
                byte[] in = Files.readAllBytes(file);
                byte[] out = rewrite(in);
                // A null result leaves the file untouched on disk.
                if (out != null) Files.write(file, out);
            }
        }
    }

    static String map(String s) {
        if (!s.contains("android/support") && !s.contains("android.support")) return s;
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            s = s.replace(e.getKey(), e.getValue());
            // This covers dotted names held as plain strings, such as
            // "android.support.v7.widget.RecyclerView".
            s = s.replace(e.getKey().replace('/', '.'), e.getValue().replace('/', '.'));
        }
        return s;
    }

    /** The class file with its names mapped, or null when it names nothing to map. */
    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        // The extra room is there because mapped names are often longer, as ViewPager's is.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buffer);
        // The magic number and the minor and major versions are copied unchanged.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        // The pool count is one more than the number of slots, and the slots are indexed from 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = in.readUTF();
                    String m = map(s);
                    changed |= !m.equals(s);
                    // writeUTF uses the class file's own two-byte-length modified UTF-8, and it
                    // throws if a mapped entry exceeds 65535 bytes.
                    out.writeUTF(m);
                    break;
                }
                case 3: case 4: out.writeInt(in.readInt()); break;
                // A long or a double fills two pool slots, so the next index is skipped.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // These are the four-byte entries: member refs, NameAndType, Dynamic and
                // InvokeDynamic.
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // A MethodHandle holds a kind byte plus a reference index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        if (!changed) return null;
        // Every entry keeps its index, so all references stay valid, and the bytes after the pool
        // are copied as they are.
        in.transferTo(out);
        out.flush();
        return buffer.toByteArray();
    }
}

/*
 * Copies a jar entry by entry, mapping each entry name, rewriting class files through
 * relocateClass and service files as UTF-8 text, and copying other entries' bytes unchanged. In a
 * class only the constant pool's UTF-8 strings change, and the pool keeps its size and order, so
 * indices used later in the class still point at the same entries.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.zip.*;

/**
 * Rewrites a Kotlin compiler plugin jar built for kotlin-compiler-embeddable so that the plain
 * kotlin-compiler (the one kotlin-maven-plugin runs) can load it: every class-file UTF-8 constant
 * and every META-INF/services file has org/jetbrains/kotlin/com/intellij/ turned into com/intellij/.
 * Usage: java Relocate.java in.jar out.jar
 */
public class Relocate {
    /**
     * The slash pair covers internal names and descriptors, e.g.
     * "Lorg/jetbrains/kotlin/com/intellij/psi/PsiElement;" becomes
     * "Lcom/intellij/psi/PsiElement;"; the dot pair covers class names written as text.
     */
    static final String[][] MAP = {
        {"org/jetbrains/kotlin/com/intellij/", "com/intellij/"},
        {"org.jetbrains.kotlin.com.intellij.", "com.intellij."},
    };

    static String map(String s) {
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) data = relocateClass(data);
                else if (e.getName().startsWith("META-INF/services/"))
                    data = map(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                // The new entry carries only the mapped name, so the output stream's default
                // compression applies.
                out.putNextEntry(new ZipEntry(map(e.getName())));
                out.write(data);
                out.closeEntry();
            }
        }
    }

    static byte[] relocateClass(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());          // magic
        out.writeInt(in.readInt());          // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices run from 1 to count - 1, and index 0 has no entry.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: out.writeUTF(map(in.readUTF())); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(in.readInt()); break;
                // Long and double constants take two pool slots, so the next index is skipped.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // An unknown tag stops the whole run with this exception.
                default: throw new IOException("unknown constant tag " + tag);
            }
        }
        // Everything after the pool is copied unchanged.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }
}

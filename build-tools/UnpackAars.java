import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by libs/pom.xml): unpacks every AAR of a folder. Classes of classes.jar and
 * libs/*.jar go into one classes folder (each META-INF/*.kotlin_module renamed per AAR so none
 * overwrites another); res/, R.txt and the manifest's package go to aar-res/NAME/ for aapt, with
 * the three patches Debian's aapt v1 needs.
 * Usage: java UnpackAars.java AAR_DIR CLASSES_DIR RES_DIR
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        Files.createDirectories(classes);
        try (DirectoryStream<Path> dir = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : dir) unpack(aar, classes, res);
        }
    }

    static void unpack(Path aar, Path classes, Path res) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path out = res.resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in, classes, name); }
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    byte[] b;
                    try (InputStream in = zip.getInputStream(e)) { b = in.readAllBytes(); }
                    if (n.startsWith("res/") && n.endsWith(".xml")) b = patch(n, b);
                    Path target = out.resolve(n);
                    Files.createDirectories(target.getParent());
                    Files.write(target, b);
                }
            }
        }
    }

    static void unjar(InputStream in, Path classes, String aarName) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                n = "META-INF/" + aarName + "-" + n.substring("META-INF/".length());
            }
            Path target = classes.resolve(n);
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr (?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]*\")(?:\\s+format=\"[^\"]*\")?");

    /** aapt v1 rejects values' <id name/>, android: attrs with a format in styleables, forward @id/ in layouts. */
    static byte[] patch(String path, byte[] bytes) {
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (path.startsWith("res/values")) {
            s = s.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("<attr $1");
        } else if (path.startsWith("res/layout")) {
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s.getBytes(StandardCharsets.UTF_8);
    }
}

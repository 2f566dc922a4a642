import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (run with `java AarRes.java OUT AAR...`): copies each AAR's res/ to OUT/<name>/res in
 * a form the Debian aapt (v1, API 29 framework) reads: folders for API 30 and later left out, macros expanded in place, attributes newer
 * than API 29 (android:lStar) dropped from XML and kept in styleables as app attrs of the same field
 * name, forward "@id/" references in layouts written "@+id/", and
 * repeated attrs inside one declare-styleable dropped, formats dropped from android: attrs there,
 * <id> tags written as <item type="id">, and percent <dimen> tags as <item type="dimen">. <name> is the AAR file name less version.
 */
public class AarRes {
    private static final Pattern NEWER_API = Pattern.compile("^res/[^/]*-v(3[0-9]|[4-9][0-9])(-[^/]*)?/");
    private static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    private static final Pattern MACRO_REF = Pattern.compile("[@?]macro/([A-Za-z0-9_.]+)");
    private static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    private static final Pattern ATTR_LINE = Pattern.compile("\\s*<attr name=\"([^\"]+)\"\\s*/>");

    public static void main(String[] args) throws IOException {
        Path out = Path.of(args[0]);
        Map<Path, String> files = new LinkedHashMap<>();
        Map<Path, byte[]> binaries = new LinkedHashMap<>();
        Map<String, String> macros = new LinkedHashMap<>();
        for (int i = 1; i < args.length; i++) {
            String name = Path.of(args[i]).getFileName().toString().replaceAll("-[0-9][^-]*\\.aar$", "");
            try (ZipFile zip = new ZipFile(args[i])) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    if (e.isDirectory() || !e.getName().startsWith("res/") || NEWER_API.matcher(e.getName()).find()) continue;
                    byte[] bytes = zip.getInputStream(e).readAllBytes();
                    Path target = out.resolve(name).resolve(e.getName());
                    if (!e.getName().endsWith(".xml")) {
                        binaries.put(target, bytes);
                        continue;
                    }
                    String text = new String(bytes, StandardCharsets.UTF_8);
                    Matcher m = MACRO.matcher(text);
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                    files.put(target, m.replaceAll(""));
                }
            }
        }
        for (Map.Entry<Path, String> f : files.entrySet()) {
            String text = f.getValue();
            {
                for (int round = 0; round < 5 && MACRO_REF.matcher(text).find(); round++) {
                    text = MACRO_REF.matcher(text).replaceAll(r -> Matcher.quoteReplacement(
                            macros.getOrDefault(r.group(1), "@null")));
                }
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>")
                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>")
                        .replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\" format=\"float\"/>")
                        .replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
                if (f.getKey().getParent().getFileName().toString().startsWith("layout")) {
                    text = text.replace("\"@id/", "\"@+id/");
                }
                text = STYLEABLE.matcher(text).replaceAll(s -> Matcher.quoteReplacement(dedupe(s.group())));
            }
            Files.createDirectories(f.getKey().getParent());
            Files.writeString(f.getKey(), text);
        }
        for (Map.Entry<Path, byte[]> f : binaries.entrySet()) {
            Files.createDirectories(f.getKey().getParent());
            Files.write(f.getKey(), f.getValue());
        }
    }

    private static String dedupe(String styleable) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        Matcher m = ATTR_LINE.matcher(styleable);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, seen.add(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        return m.appendTail(sb).toString();
    }
}

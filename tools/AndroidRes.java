// Build step run by Maven (exec-maven-plugin, generate-sources): the part of an Android build that
// Maven lacks. It puts the AAR classes on the class path, compiles the resources with Debian's aapt
// (Android 10) over the app's and every AAR's res, writes the R classes and the files Robolectric
// reads, and copies src/main/java, less the files named in build.excludes, to target/src.
//
//   java tools/AndroidRes.java <basedir> <comma separated excludes>

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as a one-shot script whose methods share static state: main sets the base, target and
 * android paths and the log first, and every other method resolves against them. Control runs in a
 * fixed order: copy the Java sources, extract the AAR jars into the class directories, read the
 * framework's attribute names, copy and rewrite the app and AAR resource folders, inline macros,
 * run aapt package, then generate one R.java per package from aapt's R.txt and write the
 * Robolectric properties. frameworkAttrs must be filled before any resource is copied, because
 * both rewrite methods drop android: attributes missing from it. Source copying, class extraction
 * and R writing each skip work whose result would be unchanged.
 */
public class AndroidRes {
    /**
     * Set only by main; every helper resolves its paths against these, so none may run before main
     * has assigned them.
     */
    static Path base, target, android;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.taldetia.rohanpda";
    static final int MAX_API = 29;
    /**
     * Attribute names printed by aapt dump for the framework apk; empty until readFrameworkAttrs
     * runs, and while empty the rewrites would strip every android: attribute.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Receives "drop" lines for skipped resource folders and "missing" lines for library symbols
     * absent from the merged R.txt.
     */
    static PrintWriter log;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        android = target.resolve("android");
        Set<String> excludes = new HashSet<>();
        // Entries are paths relative to src/main/java with forward slashes, such as "a/B.java";
        // blank entries, as in "a,,b", are ignored and the rest trimmed.
        if (args.length > 1) for (String e : args[1].split(",")) if (!e.isBlank()) excludes.add(e.trim());
        Files.createDirectories(android);
        log = new PrintWriter(Files.newBufferedWriter(android.resolve("rewrite.log")));
        // The hook still flushes the log when a later step throws; the explicit close at the end
        // of main makes the hook's second close a no-op.
        Runtime.getRuntime().addShutdownHook(new Thread(log::close));

        copySources(base.resolve("src/main/java"), target.resolve("src"), excludes);
        List<Path> aars = list(target.resolve("aar"), ".aar");
        // A test AAR whose file name also appears among the main AARs is left out, so its classes
        // are not extracted a second time into test-classes.
        Set<String> mainNames = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = list(target.resolve("aar-test"), ".aar").stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        extractClasses(aars, target.resolve("classes"), "android-extracted.lst");
        extractClasses(testAars, target.resolve("test-classes"), "android-test-extracted.lst");

        // Must come before any copyRes call, since rewriteValues and rewriteXml filter against
        // frameworkAttrs.
        readFrameworkAttrs();
        Path resRoot = android.resolve("res");
        // Wiped so resource folders of AARs that are no longer present do not reach aapt.
        deleteTree(resRoot);
        List<Path> resDirs = new ArrayList<>();
        // The app's resources are added to resDirs first, so they become the first -S argument.
        Path appRes = resRoot.resolve("_app");
        Files.createDirectories(appRes);
        copyRes(base.resolve("src/main/res"), appRes, true);
        resDirs.add(appRes);
        Map<String, List<Path>> libRTxt = new TreeMap<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> libRes = new ArrayList<>();
        // The AARs arrive sorted by list(), so the -S order is stable and, for two macros of the
        // same name, the later AAR's value wins.
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = android.resolve("aars").resolve(name);
            deleteTree(dir);
            unzip(aar, dir);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // R.txt files are grouped by manifest package, so several AARs sharing a package feed
            // one R class; androidx.viewpager gets no R class here.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && !pkg.equals("androidx.viewpager"))
                libRTxt.computeIfAbsent(pkg, k -> new ArrayList<>()).add(dir.resolve("R.txt"));
            if (Files.isDirectory(dir.resolve("res"))) {
                Path out = resRoot.resolve(name);
                copyRes(dir.resolve("res"), out, false);
                libRes.add(out);
                // Macros are collected only from library resources, yet expansion below also runs
                // over the app folder.
                collectMacros(out, macros);
            }
        }
        resDirs.addAll(libRes);
        // Expansion waits until every library has been scanned, so a reference in one library can
        // resolve to a macro defined in another.
        for (Path dir : resDirs) expandMacros(dir, macros);

        Path gen = android.resolve("aapt-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(android.resolve("assets"));
        // --output-text-symbols makes aapt write the merged R.txt into the android folder, which
        // writeRClasses reads; -F produces the resources.ap_ named in the test properties.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", android.resolve("resources.ap_").toString(),
                "-A", android.resolve("assets").toString(), "--output-text-symbols", android.toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // The arguments are joined with single spaces and no quoting, so paths that contain spaces
        // are not shell-ready in this file.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any R class or properties file is written; aapt's
        // own messages reach the console through inheritIO.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        writeRClasses(android.resolve("R.txt"), libRTxt, target.resolve("generated-sources/r"));
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The file sits under com/android/tools in test-classes and points at the manifest, the
        // aapt resource package, the assets folder and the app's R package.
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_merged_assets=" + android.resolve("assets") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        log.close();
    }

    // ---------------------------------------------------------------- sources

    static void copySources(Path from, Path to, Set<String> excludes) throws IOException {
        // Every destination kept is recorded, so the second pass deletes files in target/src whose
        // source is gone or now excluded.
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // Separators are normalised to '/' so the path matches the exclude entries on
                // every platform.
                String rel = from.relativize(f).toString().replace('\\', '/');
                if (excludes.contains(rel)) continue;
                Path dst = to.resolve(rel);
                wanted.add(dst);
                // COPY_ATTRIBUTES keeps the source's modification time, so an unchanged file still
                // matches by size and time on the next run and is not rewritten.
                if (Files.exists(dst) && Files.size(dst) == Files.size(f)
                        && Files.getLastModifiedTime(dst).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.isDirectory(to)) try (Stream<Path> s = Files.walk(to)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (!wanted.contains(f)) Files.delete(f);
        }
    }

    // ---------------------------------------------------------------- classes

    static void extractClasses(List<Path> aars, Path out, String listName) throws IOException {
        // The list records every file written on the last run; the stamp holds the signature of
        // the AARs that produced it.
        Path list = target.resolve(listName), stamp = target.resolve(listName + ".stamp");
        StringBuilder sig = new StringBuilder();
        // The signature has one "name size" line per AAR, such as "core.aar 1200"; the same names
        // and sizes skip extraction entirely, even if an AAR's contents changed.
        for (Path a : aars) sig.append(a.getFileName()).append(' ').append(Files.size(a)).append('\n');
        if (Files.exists(stamp) && Files.readString(stamp).contentEquals(sig)) return;
        // Files from the previous extraction are removed first, so classes of AARs that have since
        // gone away disappear as well.
        if (Files.exists(list)) for (String f : Files.readAllLines(list)) Files.deleteIfExists(Paths.get(f));
        List<String> written = new ArrayList<>();
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    // Reads classes.jar at the AAR root and every jar under libs/.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
                            ZipEntry je;
                            while ((je = jar.getNextEntry()) != null) {
                                String jn = je.getName();
                                // Directory entries, the jar manifest, module-info classes and
                                // signature files (.SF, .RSA, .DSA) under META-INF are not copied
                                // out.
                                if (je.isDirectory() || jn.equals("META-INF/MANIFEST.MF") || jn.endsWith("module-info.class")
                                        || jn.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                                Path dst = out.resolve(jn);
                                Files.createDirectories(dst.getParent());
                                // Copying from the ZipInputStream reads only the current entry's
                                // bytes.
                                Files.copy(jar, dst, StandardCopyOption.REPLACE_EXISTING);
                                written.add(dst.toString());
                            }
                        }
                    }
                }
            }
        }
        // The list and stamp are written only after all AARs succeed, so an interrupted run leaves
        // the old stamp and extraction repeats next time.
        Files.write(list, written);
        Files.writeString(stamp, sig);
    }

    // ---------------------------------------------------------------- resources

    static void readFrameworkAttrs() throws Exception {
        // stderr is merged into stdout so the single reader drains all output.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // A line containing "spec resource 0x… android:attr/textColor" contributes textColor.
        Pattern attr = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = attr.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        // The exit code is not checked; if the dump fails, the set keeps only what was read.
        p.waitFor();
    }

    /**
     * Finds a -vN qualifier at the end of the name or before another '-': "values-night-v31" gives
     * 31, "values-v4" gives 4.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=$|-)");

    static void copyRes(Path from, Path to, boolean app) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(from)) {
            for (Path dir : dirs) {
                String name = dir.getFileName().toString();
                Matcher v = VERSION.matcher(name);
                // With MAX_API 29, "values-v31" is dropped and logged, while "layout-v21" is
                // copied.
                if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) { log.println("drop " + dir); continue; }
                // Only the app's navigation folders are renamed, for example "navigation-land"
                // becomes "xml-land".
                String outName = app && name.startsWith("navigation") ? name.replaceFirst("^navigation", "xml") : name;
                boolean values = name.startsWith("values");
                try (DirectoryStream<Path> files = Files.newDirectoryStream(dir)) {
                    for (Path f : files) {
                        Path dst = to.resolve(outName).resolve(f.getFileName());
                        Files.createDirectories(dst.getParent());
                        // Non-XML files are copied as they are; Files.copy without
                        // REPLACE_EXISTING would throw on an existing file, which main's
                        // deleteTree of resRoot prevents.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, dst); continue; }
                        String s = Files.readString(f, StandardCharsets.UTF_8);
                        Files.writeString(dst, values ? rewriteValues(s) : rewriteXml(s), StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }

    static String rewriteValues(String s) {
        // Both the self-closing and the empty-element forms of <id name="x"> become <item name="x"
        // type="id"/>.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
        // A dimen whose text ends in %, such as <dimen name="w">50%</dimen>, becomes <item
        // name="w" type="dimen">50%</item>.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // android: attrs declared in a styleable carry no format; unknown ones are dropped.
        s = replace(s, Pattern.compile("<attr (?:format=\"[^\"]*\" )?name=\"android:(\\w+)\"[^>]*?/>"), m ->
                frameworkAttrs.contains(m.group(1)) ? "<attr name=\"android:" + m.group(1) + "\"/>" : "");
        // A style item naming an unknown framework attribute, such as android:foo, is removed
        // together with its value; known ones are kept unchanged.
        s = replace(s, Pattern.compile("<item name=\"android:(\\w+)\"[^>]*?(/>|>[^<]*</item>)"), m ->
                frameworkAttrs.contains(m.group(1)) ? m.group() : "");
        return s.replace("@navigation/", "@xml/");
    }

    static String rewriteXml(String s) {
        // A quoted "@id/x" becomes "@+id/x", so aapt creates the id wherever it is first
        // referenced.
        s = s.replace("\"@id/", "\"@+id/").replace("@navigation/", "@xml/");
        // Each attribute android:name="…" with its leading whitespace is removed when name is not
        // a framework attribute.
        return replace(s, Pattern.compile("\\sandroid:(\\w+)=\"[^\"]*\""), m ->
                frameworkAttrs.contains(m.group(1)) ? m.group() : "");
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        // Only macros whose body is plain text without nested tags are matched; the value is
        // stored trimmed.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : xmlFiles(res)) {
            // Only files whose parent folder starts with "values" are scanned.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f);
            if (!s.contains("<macro")) continue;
            Matcher m = macro.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // The definitions are cut from the copied file once recorded, so the values handed to
            // aapt contain no <macro> elements.
            Files.writeString(f, macro.matcher(s).replaceAll(""));
        }
    }

    static void expandMacros(Path res, Map<String, String> macros) throws IOException {
        Pattern ref = Pattern.compile("@macro/([\\w.]+)");
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f);
            if (!s.contains("@macro/")) continue;
            // Up to five passes, so a macro whose value refers to another macro resolves through
            // five levels; an unknown name is put back as written and stays after the last pass.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++)
                s = replace(s, ref, m -> macros.getOrDefault(m.group(1), m.group()));
            Files.writeString(f, s);
        }
    }

    // ---------------------------------------------------------------- R classes

    record Sym(String javaType, String type, String name, String value) {}

    static Map<String, Sym> readRTxt(Path f) throws IOException {
        Map<String, Sym> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(f)) {
            // Lines read "javaType type name value"; splitting into at most four keeps a value
            // with spaces, such as "{ 0x1, 0x2 }", whole.
            String[] parts = line.split(" ", 4);
            if (parts.length < 4) continue;
            // Keys are "type/name"; a repeated key replaces the value but keeps its first position
            // in the LinkedHashMap.
            map.put(parts[1] + "/" + parts[2], new Sym(parts[0], parts[1], parts[2], parts[3]));
        }
        return map;
    }

    static void writeRClasses(Path merged, Map<String, List<Path>> libs, Path out) throws IOException {
        Map<String, Sym> all = readRTxt(merged);
        // The lStar attribute is unknown to the API 29 framework: point it at the library's own lStar.
        Sym lStar = all.get("styleable/ColorStateListItem_lStar");
        // The alias reuses the library attribute's value, so code referring to
        // ColorStateListItem_android_lStar compiles against the merged table.
        if (lStar != null) all.put("styleable/ColorStateListItem_android_lStar",
                new Sym("int", "styleable", "ColorStateListItem_android_lStar", lStar.value()));
        List<Sym> app = new ArrayList<>(all.values());
        // Navigation files were compiled as xml, so each gets a second entry under type navigation
        // carrying the same value, letting R.navigation.x resolve.
        for (Sym s : all.values()) if (s.type().equals("xml") && isNavigation(s.name()))
            app.add(new Sym(s.javaType(), "navigation", s.name(), s.value()));
        // The app's fields are final constants; library fields are written without final.
        writeR(out, APP_PACKAGE, app, true);
        for (Map.Entry<String, List<Path>> lib : libs.entrySet()) {
            Map<String, Sym> own = new LinkedHashMap<>();
            // Library symbols take their values from the merged table; one that is missing is
            // logged and given 0, or "{ }" for int[], so its R class still compiles.
            for (Path rtxt : lib.getValue())
                for (Sym s : readRTxt(rtxt).values()) {
                    Sym m = all.get(s.type() + "/" + s.name());
                    if (m == null) log.println("missing " + lib.getKey() + " " + s.type() + "/" + s.name());
                    own.put(s.type() + "/" + s.name(), m != null ? m
                            : new Sym(s.javaType(), s.type(), s.name(), s.javaType().equals("int[]") ? "{ }" : "0"));
                }
            writeR(out, lib.getKey(), new ArrayList<>(own.values()), false);
        }
    }

    /**
     * Filled lazily on first use from the file names in the app's navigation folder, minus ".xml".
     */
    static Set<String> navigationNames;

    static boolean isNavigation(String name) {
        if (navigationNames == null) {
            navigationNames = new HashSet<>();
            Path nav = base.resolve("src/main/res/navigation");
            if (Files.isDirectory(nav)) try (Stream<Path> s = Files.list(nav)) {
                s.forEach(f -> navigationNames.add(f.getFileName().toString().replaceFirst("\\.xml$", "")));
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return navigationNames.contains(name);
    }

    static void writeR(Path out, String pkg, List<Sym> syms, boolean isFinal) throws IOException {
        // The TreeMap orders the nested classes by resource type; symbols keep the order in which
        // they were passed.
        Map<String, List<Sym>> byType = new TreeMap<>();
        for (Sym s : syms) byType.computeIfAbsent(s.type(), k -> new ArrayList<>()).add(s);
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        String mod = isFinal ? "public static final " : "public static ";
        for (Map.Entry<String, List<Sym>> t : byType.entrySet()) {
            b.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (Sym s : t.getValue())
                b.append("    ").append(mod).append(s.javaType()).append(' ').append(s.name()).append(" = ")
                        .append(s.value()).append(";\n");
            b.append("  }\n");
        }
        b.append("}\n");
        // The package becomes the folder path, so "a.b" yields a/b/R.java.
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        // Left untouched when unchanged, so that an incremental compile keeps its work.
        if (!Files.exists(f) || !Files.readString(f).contentEquals(b)) Files.writeString(f, b);
    }

    // ---------------------------------------------------------------- helpers

    static String replace(String s, Pattern p, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(b);
        return b.toString();
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="…" attribute found in the text; null when none exists.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorted so the AAR order, and everything derived from it, is the same on every run.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory()) continue;
                // Entries that normalise outside the target folder, such as "../x", are skipped.
                Path dst = dir.resolve(e.getName()).normalize();
                if (!dst.startsWith(dir)) continue;
                Files.createDirectories(dst.getParent());
                Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parent folders, so each folder is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}

// Build step that Maven runs before compiling (pom.xml, exec-maven-plugin, generate-sources).
// It does what the Android Gradle plugin would do for this project, with Debian's aapt:
//  (arguments: the project folder, the build folder (target), the list of files left out)
//  1. copies src/main/java to target/src, less the files that build-excludes.txt names, and the
//     stand-ins of stubs/java; src/test/java to target/test-src, less the tests it names;
//  2. unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes.jar and
//     libs/*.jar into target/classes (the compile and test class path), its res/ into target/aar-res,
//     prepared for aapt v1 on API 29 (macros inlined, -v30+ folders and newer attributes left out);
//  3. runs aapt over the app's res and the libraries' res: R classes for the app package and each
//     library package into target/src, the compiled resources into target/resources.ap_;
//  4. writes com/android/tools/test_config.properties, through which Robolectric reads them.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * Must be the package of src/main/AndroidManifest.xml, where aapt writes the app's R;
     * slimLibraryR and writeTestConfig repeat this name as literals, so all of them change
     * together.
     */
    static final String APP = "kr.co.raltalin.videoplayer";
    /**
     * Passed to aapt with -I so android: references in the app's and libraries' resources resolve.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Reads the API level from a trailing version qualifier: values-night-v31 gives 31, drawable
     * gives no match.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");
    /**
     * Group 1 is the macro name and group 2 its body; a body with a nested tag does not match.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    // attributes that API 29's aapt does not know
    static final String NEWER = "(lStar)";
    /**
     * Removes three forms: an android:lStar="..." attribute with the whitespace before it, a
     * self-closing attr declaration of android:lStar, and a style item named android:lStar.
     */
    static final Pattern NEWER_ATTRIBUTES = Pattern.compile("\\s+android:" + NEWER + "=\"[^\"]*\""
            + "|<attr name=\"android:" + NEWER + "\"[^>]*/>|<item name=\"android:" + NEWER + "\">[^<]*</item>");

    /**
     * Order matters: target/src is wiped and refilled before namedR scans it, so the scan sees no
     * R.java from an earlier run; aapt writes there only afterwards, and slimLibraryR has to
     * follow aapt because it rewrites aapt's output.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        copySources(base.resolve("src/main/java"), target.resolve("src"), Paths.get(args[2]), "");
        copySources(base.resolve("src/test/java"), target.resolve("test-src"), Paths.get(args[2]), "src/test/java/");
        // Stubs go into target/src without a wipe; Files.copy without REPLACE_EXISTING throws if a
        // stub has the path of a main source, so that source must be excluded.
        copySources(base.resolve("stubs/java"), target.resolve("src"), Paths.get(args[2]), "stubs/java/");
        List<String> packages = new ArrayList<>();
        List<Path> libraryRes = unpackAars(target, packages);
        Set<String> named = namedR(target.resolve("src"));
        // Packages named as pkg.R but in no AAR manifest are added so aapt writes an R for them;
        // the app's package is left out because aapt writes its R from the manifest.
        for (String pkg : named) if (!pkg.equals(APP) && !packages.contains(pkg)) packages.add(pkg);
        runAapt(base, target, libraryRes, packages);
        slimLibraryR(target, packages, named);
        writeTestConfig(base, target);
    }

    // excludes: globs relative to src/main/java; those that start with src/test/java/ name tests, those
    // that start with stubs/java/ stand-ins
    static void copySources(Path from, Path to, Path excludes, String prefix) throws IOException {
        List<PathMatcher> matchers = new ArrayList<>();
        for (String line : Files.readAllLines(excludes)) {
            line = line.strip();
            boolean other = line.startsWith("src/test/java/") || line.startsWith("stubs/java/");
            // For the main tree, test and stub lines are skipped; other trees keep only lines with
            // their prefix, which is cut off. Example: src/test/java/a/BTest.java becomes the glob
            // a/BTest.java for tests and is ignored for main.
            if (prefix.isEmpty() ? other : !line.startsWith(prefix)) continue;
            line = line.substring(prefix.length());
            if (!line.isEmpty() && !line.startsWith("#")) {
                matchers.add(FileSystems.getDefault().getPathMatcher("glob:" + line));
            }
        }
        // The stub pass must not wipe, as it shares target/src with the main pass just before it.
        if (prefix.isEmpty() || prefix.startsWith("src/test")) deleteTree(to);
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            // The stream becomes an Iterable so the loop body may throw IOException, which a
            // forEach lambda could not.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path relative = from.relativize(file);
                if (matchers.stream().anyMatch(m -> m.matches(relative))) continue;
                Path out = to.resolve(relative.toString());
                Files.createDirectories(out.getParent());
                Files.copy(file, out);
            }
        }
    }

    static List<Path> unpackAars(Path target, List<String> packages) throws IOException {
        Path aars = target.resolve("aar");
        Path resRoot = target.resolve("aar-res");
        Path classes = target.resolve("classes");
        List<Path> all;
        // target/aar has to exist, or Files.list throws; sorting gives the same -S and package
        // order each run.
        try (Stream<Path> s = Files.list(aars)) {
            all = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Path stamp = resRoot.resolve(".stamp");
        // The AARs count as unpacked when the stamp and target/classes exist and no AAR is newer
        // than the stamp; an AAR refreshed after the last unpack makes fresh false and all of
        // aar-res is rebuilt.
        boolean fresh = Files.exists(stamp) && Files.exists(classes)
                && all.stream().allMatch(a -> a.toFile().lastModified() <= stamp.toFile().lastModified());
        if (!fresh) deleteTree(resRoot);
        Map<String, String> macros = new HashMap<>();
        List<Path> result = new ArrayList<>();
        for (Path aar : all) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resRoot.resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Manifests are read even on a fresh run, since packages is rebuilt in memory
                    // each time; the first package attribute is taken.
                    if (n.equals("AndroidManifest.xml")) {
                        String manifest = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                        if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                    }
                    if (fresh) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipInto(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        // res/values-v31/x.xml gives values-v31, level 31, and is skipped;
                        // res/values/x.xml gives values and is kept.
                        String folder = n.substring(4, n.lastIndexOf('/'));
                        Matcher v = VERSION_QUALIFIER.matcher(folder);
                        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                        Path out = res.resolve(n.substring(4));
                        Files.createDirectories(out.getParent());
                        Files.copy(zip.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            if (Files.isDirectory(res)) result.add(res);
        }
        // Every library is collected before any is inlined, since a macro defined in one AAR may
        // be used in another; a name defined twice takes the last AAR's body in sorted order.
        if (!fresh) {
            // macros: collect, drop, then inline where they are used
            for (Path res : result) forEachXml(res, (file, text) -> {
                Matcher m = MACRO.matcher(text);
                while (m.find()) macros.put(m.group(1), m.group(2).strip());
                return text;
            });
            for (Path res : result) forEachXml(res, (file, text) -> {
                String out = MACRO.matcher(text).replaceAll("");
                // Up to four rounds resolve macros whose bodies name other macros: @macro/a with
                // body @macro/b, whose body is 4dp, becomes 4dp in round two. Unknown names become
                // @null.
                for (int round = 0; round < 4 && out.contains("@macro/"); round++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(out);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(sb);
                    out = sb.toString();
                }
                // <id name="x"/> becomes an item of type id, a percent dimen such as 50% becomes a
                // fraction item, and a format on an android: attr is dropped in either attribute
                // order.
                out = out.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                // Outside values folders @id/ becomes @+id/, so an id first seen in a layout is
                // declared there: "@id/title" becomes "@+id/title".
                if (!file.getParent().getFileName().toString().startsWith("values")) out = out.replace("\"@id/", "\"@+id/");
                // Runs after inlining, so attributes brought in by a macro are removed too.
                return NEWER_ATTRIBUTES.matcher(out).replaceAll("");
            });
            // The stamp is written only after both passes finish, so a run that throws earlier
            // leaves none and the next run unpacks again.
            Files.createDirectories(resRoot);
            Files.writeString(stamp, "");
        }
        return result;
    }

    interface XmlEdit { String apply(Path file, String text) throws IOException; }

    /**
     * Walks every .xml below root and writes back only files the edit changed, so the others keep
     * their time stamp.
     */
    static void forEachXml(Path root, XmlEdit edit) throws IOException {
        try (Stream<Path> s = Files.walk(root)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f);
                String out = edit.apply(f, text);
                if (!out.equals(text)) Files.writeString(f, out);
            }
        }
    }

    static void unzipInto(InputStream in, Path dir) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            String n = e.getName();
            // && binds tighter than ||, so META-INF is skipped except .kotlin_module files, which
            // the Kotlin compiler reads to find top-level declarations.
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            // Copies only the current entry; a later jar overwrites the same class path of an
            // earlier one.
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void runAapt(Path base, Path target, List<Path> libraryRes, List<String> packages) throws Exception {
        // -f overwrites resources.ap_, -m creates package folders under -J, and --auto-add-overlay
        // lets later -S folders add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", target.resolve("src").toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Path res = base.resolve("src/main/res");
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (Path r : libraryRes) cmd.addAll(List.of("-S", r.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Each package, joined as a:b:c, gets its own R.java with the app's IDs.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the Maven console; a non-zero exit throws and fails the
        // build step.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    // packages whose R the sources name (pkg.R)
    static Set<String> namedR(Path src) throws IOException {
        Set<String> named = new HashSet<>();
        // Needs two or more lower-case parts before .R: androidx.appcompat.R.attr gives
        // androidx.appcompat.
        Pattern ref = Pattern.compile("\\b([a-z][a-z0-9_]*(?:\\.[a-z][a-z0-9_]*)+)\\.R\\b");
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(f -> f.toString().matches(".*\\.(kt|java)"))::iterator) {
                Matcher m = ref.matcher(Files.readString(f));
                while (m.find()) named.add(m.group(1));
            }
        }
        named.remove("android");
        return named;
    }

    // aapt writes every resource into each library's R: the libraries' own code only needs the fields to
    // resolve, so a library R that no source names becomes subclasses of the app's R (javac then reads a
    // few hundred lines instead of millions).
    static void slimLibraryR(Path target, List<String> packages, Set<String> named) throws IOException {
        Path src = target.resolve("src");
        Path appR = src.resolve("kr/co/raltalin/videoplayer/R.java");
        // android:lStar is newer than API 29 and left out; the libraries' code still reads <styleable>_android_lStar,
        // which takes the index of their own lStar attribute
        String app = Files.readString(appR).replace("public static final class ", "public static class ")
                .replaceAll("(public static final int (\\w+)_lStar = (\\w+);)", "$1\n        public static final int $2_android_lStar = $3;");
        Files.writeString(appR, app);
        List<String> types = new ArrayList<>();
        Matcher t = Pattern.compile("public static class (\\w+) \\{").matcher(app);
        while (t.find()) types.add(t.group(1));
        for (String pkg : packages) {
            if (named.contains(pkg)) continue;
            StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String type : types) {
                r.append("    public static final class ").append(type).append(" extends kr.co.raltalin.videoplayer.R.").append(type).append(" {}\n");
            }
            // Overwrites aapt's full R.java at the same path; a field such as lib.R.id.x then
            // resolves through the superclass.
            Files.writeString(src.resolve(pkg.replace('.', '/')).resolve("R.java"), r.append("}\n").toString());
        }
    }

    static void writeTestConfig(Path base, Path target) throws IOException {
        // Written under target/classes so it is on the test class path; its paths are absolute
        // since main made base and target absolute.
        Path out = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(out.getParent());
        Files.writeString(out, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + base.resolve("src/main/assets"),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=kr.co.raltalin.videoplayer", ""));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its folder, so each folder is empty when
            // deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}

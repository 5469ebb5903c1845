// Single-file Java program (run with `java tools/AarRes.java ...`, Java 11+).
// 1. unzips every .aar of --aars into --out/aar/<name>/ and extracts classes.jar + libs/*.jar into --classes
//    (.aar files only present in --test-aars go to --test-classes),
// 2. rewrites the AARs' res/ so Debian's aapt v1 accepts it (see fixups below),
// 3. runs `aapt package` on app res + all AAR res, writes R.java (app + every library package) to --gen
//    and the binary resource package to --out/resources.ap_ .
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarRes {
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] a) throws Exception {
    for (int i = 0; i + 1 < a.length; i += 2) opt.put(a[i].replaceFirst("^--", ""), a[i + 1]);
    long t0 = System.currentTimeMillis();
    Path out = Paths.get(opt.get("out")), classes = Paths.get(opt.get("classes"));
    Path testClasses = Paths.get(opt.get("test-classes")), gen = Paths.get(opt.get("gen"));
    deleteTree(out.resolve("aar"));
    deleteTree(gen);
    Files.createDirectories(gen);
    List<Path> main = list(Paths.get(opt.get("aars")));
    Set<String> mainNames = main.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    List<Path> testOnly = new ArrayList<>();
    if (opt.containsKey("test-aars"))
      for (Path p : list(Paths.get(opt.get("test-aars"))))
        if (!mainNames.contains(p.getFileName().toString())) testOnly.add(p);

    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", opt.get("manifest"), "-S", opt.get("res")));
    // the app's own @+id/x names, declared as values too: aapt v1 needs that for <public type="id"> in public.xml
    // and for @id/x used before its @+id/x
    Path appIds = out.resolve("app-ids/res");
    deleteTree(appIds.getParent());
    if (writeIds(Paths.get(opt.get("res")), appIds)) { cmd.add("-S"); cmd.add(appIds.toString()); }
    // the app's assets (src/main/assets beside res) go into the resource apk, where Robolectric reads them
    Path assets = Paths.get(opt.get("res")).resolveSibling("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    List<String> pkgs = new ArrayList<>();
    for (Path aar : main) {
      Path dir = unpackAar(aar, out, classes);
      String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
      if (m.find()) pkgs.add(m.group(1));
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && !isEmptyDir(res)) {
        if (!opt.containsKey("no-fixups")) fixRes(res);
        cmd.add("-S");
        cmd.add(res.toString());
      }
    }
    for (Path aar : testOnly) unpackAar(aar, out, testClasses);
    // copy-dependencies never removes files: drop its output so a later build can't see stale/renamed AARs
    deleteTree(Paths.get(opt.get("aars")));
    if (opt.containsKey("test-aars")) deleteTree(Paths.get(opt.get("test-aars")));
    // the app's own packages that import an R of their own
    if (opt.containsKey("app-packages")) pkgs.addAll(List.of(opt.get("app-packages").split(",")));
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    String framework = opt.getOrDefault("include", "/usr/share/android-framework-res/framework-res.apk");
    if (opt.containsKey("android-all")) {
      // API 29's framework-res.apk lacks the framework resources of API 30+ (android:lStar, @android:color/system_*...)
      // that newer AARs use: build a small "android" package holding them, with the ids of the android-all jar.
      // (given before framework-res.apk, aapt resolves its attrs' formats too; output is the same either way)
      cmd.add("-I"); cmd.add(buildSupplement(framework, Paths.get(opt.get("android-all")), out).toString());
    }
    cmd.add("-I"); cmd.add(framework);
    cmd.addAll(List.of("-J", gen.toString(), "-F", out.resolve("resources.ap_").toString()));
    Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String log = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    Files.writeString(out.resolve("aapt.log"), log);
    // two packages with id 0x01 make aapt print these warnings for every supplement lookup: not errors
    log = log.lines().filter(l -> !l.contains("entry count inconsistent") && !l.contains("is beyond type entryCount"))
        .collect(Collectors.joining("\n"));
    if (!log.isBlank()) System.out.println(log);
    if (rc != 0) { System.err.println("aapt failed (rc=" + rc + "), command in " + out.resolve("aapt-command.txt")); System.exit(1); }
    System.out.println("AarRes: " + main.size() + " AARs (+" + testOnly.size() + " test-only), aapt ok in "
        + (System.currentTimeMillis() - t0) + " ms");
  }

  static String run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String s = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) throw new IOException(cmd + " failed:\n" + s);
    return s;
  }

  static Path buildSupplement(String framework, Path androidAll, Path out) throws Exception {
    Path dir = out.resolve("framework-supplement"), apk = out.resolve("framework-supplement.apk");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Set<String> have = new HashSet<>();
    Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/\\S+):").matcher(run(List.of(opt.getOrDefault("aapt", "aapt"), "dump", "resources", framework)));
    while (m.find()) have.add(m.group(1));
    StringBuilder vals = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    int n = 0;
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color", "dimen", "string", "integer", "bool", "fraction", "id", "drawable", "style")) {
        Class<?> c = Class.forName("android.R$" + type, false, cl);
        Map<Integer, Integer> typeIds = new HashMap<>();
        for (java.lang.reflect.Field f : c.getFields())
          if (f.getType() == int.class) typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        if (typeIds.isEmpty()) continue;
        int typeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (java.lang.reflect.Field f : c.getFields()) {
          // skip fields of other type ids (API 35 has 4 attrs in a staging type 0xb7)
          if (f.getType() != int.class || ((f.getInt(null) >> 16) & 0xff) != typeId) continue;
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          if (have.contains(type + "/" + name)) continue;
          String v;
          switch (type) {
            case "attr": v = "<attr name=\"" + name + "\"/>"; break;  // format "any"
            case "color": v = "<color name=\"" + name + "\">#00000000</color>"; break;
            case "dimen": v = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
            case "string": v = "<string name=\"" + name + "\">" + name + "</string>"; break;
            case "integer": v = "<integer name=\"" + name + "\">0</integer>"; break;
            case "bool": v = "<bool name=\"" + name + "\">false</bool>"; break;
            case "fraction": v = "<item type=\"fraction\" name=\"" + name + "\">0%</item>"; break;
            case "id": v = "<item type=\"id\" name=\"" + name + "\"/>"; break;
            case "drawable": v = "<item type=\"drawable\" name=\"" + name + "\">#00000000</item>"; break;
            default: v = "<style name=\"" + name + "\"/>";
          }
          vals.append("  ").append(v).append('\n');
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, f.getInt(null)));
          n++;
        }
      }
    }
    Files.writeString(dir.resolve("res/values/values.xml"), vals.append("</resources>\n").toString());
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    // -x: "extending" package = package id 0x01, like framework-res itself
    run(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    System.out.println("AarRes: framework supplement with " + n + " API 30+ resources from " + androidAll.getFileName());
    return apk;
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static boolean isEmptyDir(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
  }

  /** Unzips the .aar to out/aar/<name>/ and the classes of classes.jar and libs/*.jar to classesDir. */
  static Path unpackAar(Path aar, Path out, Path classesDir) throws IOException {
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = out.resolve("aar").resolve(name);
    unzip(Files.newInputStream(aar), dir, e -> true);
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs")))
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
    for (Path j : jars)
      unzip(Files.newInputStream(j), classesDir, e -> !e.startsWith("META-INF/") || e.endsWith(".kotlin_module"));
    return dir;
  }

  interface Filter { boolean ok(String entry); }

  static void unzip(InputStream in, Path dest, Filter f) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (!f.ok(e.getName())) continue;
        Path t = dest.resolve(e.getName()).normalize();
        if (!t.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---- aapt v1 fixups of library resources ----
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

  static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void fixRes(Path res) throws IOException {
    Set<String> plusIds = new TreeSet<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    // 0. aapt2-only <macro name="m">value</macro> (material 1.9+): remove them, substitute @macro/m textually
    Map<String, String> macros = new HashMap<>();
    for (Path f : files) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String t = Files.readString(f);
      Matcher mm = MACRO.matcher(t);
      boolean any = false;
      while (mm.find()) { macros.put(mm.group(1), mm.group(2).trim()); any = true; }
      if (any) Files.writeString(f, MACRO.matcher(t).replaceAll(""));
    }
    for (Path f : files) {
      String t = Files.readString(f), o = t;
      for (int i = 0; i < 10 && !macros.isEmpty() && t.contains("@macro/"); i++)
        t = MACRO_REF.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        // 1. aapt2-only <id name="x"/> shorthand -> <item type="id" name="x"/>
        t = ID_TAG.matcher(t).replaceAll("<item name=\"$1\" type=\"id\"/>");
        // aapt2 takes <dimen>30%</dimen>; aapt v1 wants the fraction format spelled out
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // 2. in declare-styleables: keep the first of an attr listed twice, drop format= on android: attrs
        t = dedupeStyleables(t);
      } else {
        Matcher m = PLUS_ID.matcher(t);
        while (m.find()) plusIds.add(m.group(1));
      }
      if (!t.equals(o)) Files.writeString(f, t);
    }
    plusIds.removeAll(declaredIds(res));  // aapt v1 may reject an id declared twice in one -S dir
    // 3. aapt v1 compiles files one by one, so "@id/x" used before the "@+id/x" that declares it fails:
    //    declare every @+id of the library up front.
    writeIds(plusIds, res);
  }

  static boolean writeIds(Path res, Path outRes) throws IOException {
    Set<String> ids = new TreeSet<>();
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = PLUS_ID.matcher(Files.readString(f));
        while (m.find()) ids.add(m.group(1));
      }
    }
    ids.removeAll(declaredIds(res));
    return writeIds(ids, outRes);
  }

  static final Pattern ID_ITEM = Pattern.compile("<item\\b(?=[^>]*type=\"id\")[^>]*\\bname=\"([^\"]+)\"");

  // ids already declared in values*/ files as <item type="id"> or <id>
  static Set<String> declaredIds(Path res) throws IOException {
    Set<String> ids = new HashSet<>();
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
          .collect(Collectors.toList())) {
        String t = Files.readString(f);
        for (Pattern pt : List.of(ID_ITEM, ID_TAG)) { Matcher m = pt.matcher(t); while (m.find()) ids.add(m.group(1)); }
      }
    }
    return ids;
  }

  static boolean writeIds(Set<String> ids, Path res) throws IOException {
    if (ids.isEmpty()) return false;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item name=\"").append(id).append("\" type=\"id\"/>\n");
    Files.createDirectories(res.resolve("values"));
    Files.writeString(res.resolve("values/aapt1-ids.xml"), sb.append("</resources>\n").toString());
    return true;
  }

  static String dedupeStyleables(String t) {
    Matcher m = STYLEABLE.matcher(t);
    StringBuilder out = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (am.find()) {
        String attr = am.group();
        // aapt2 ignores a format on a framework attr listed in a styleable; aapt v1 sees a redefinition
        if (am.group(1).startsWith("android:")) attr = attr.replaceFirst("\\s+format=\"[^\"]*\"", "");
        am.appendReplacement(body, Matcher.quoteReplacement(seen.add(am.group(1)) ? attr : ""));
      }
      am.appendTail(body);
      m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(out);
    return out.toString();
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}

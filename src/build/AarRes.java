/*
 * Turns a folder of AARs plus the app's res into what aapt v1 and Robolectric consume. State flows
 * through the shared maps a and macros, and through folders under work. AAR and app res are copied
 * there, rewritten in place, then passed as -S folders to aapt, whose R.txt is split into R.java
 * files under gen. Each step reads what the one before it wrote, so the order in main is fixed,
 * and every run starts from a wiped work and gen.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run as `java src/build/AarRes.java k=v ...` from exec-maven-plugin, generate-sources):
 * 1. unzips classes.jar (+ libs/*.jar) of every AAR in aars= into classes=;
 * 2. copies app res + every AAR's res to work=, rewriting aapt2-only syntax for aapt v1;
 * 3. builds work/fwext.apk: a stub "android" package holding the attrs/colors of androidAll= (android.R)
 *    that framework= lacks, at their real ids, so aapt v1 resolves android:lStar, @android:color/system_*;
 * 4. runs aapt v1 -> work/resources.apk + R.txt, and writes R.java for the app and each AAR package to gen=;
 * 5. writes testConfig= (com/android/tools/test_config.properties) for Robolectric.
 */
public class AarRes {
  /**
   * Arguments keyed by name, filled once by main and read by every later step; the keys used are
   * work, classes, gen, aars, res, aapt, framework, androidAll, manifest, assets and testConfig.
   */
  static Map<String, String> a = new HashMap<>();
  /**
   * Macro bodies by name from every values folder of the app and all AARs, gathered before any
   * file is rewritten so one folder can expand another's macro; a later duplicate name overwrites
   * the earlier body.
   */
  static Map<String, String> macros = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Splits at the first '=', so x=a=b gives key x with value a=b; a repeated key keeps its last
    // value.
    for (String s : args) a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
    Path work = Paths.get(a.get("work")), classes = Paths.get(a.get("classes")), gen = Paths.get(a.get("gen"));
    deleteTree(work); deleteTree(gen);
    Files.createDirectories(work); Files.createDirectories(classes);
    // --- read AARs
    record Aar(String name, String pkg, Set<String> symbols, Path res) {}
    List<Aar> aars = new ArrayList<>();
    List<Path> aarFiles;
    // Sorted so extraction is repeatable: when two AARs ship the same class file, the later one in
    // path order wins.
    try (Stream<Path> s = Files.list(Paths.get(a.get("aars")))) { aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
    for (Path f : aarFiles) {
      String name = f.getFileName().toString().replaceAll("\\.aar$", "");
      Path res = work.resolve("res").resolve(name);
      // An R.txt line such as 'int attr foo 0x7f010000' adds 'attr foo' to syms; pkg stays null
      // when no package attribute is found in the manifest.
      String pkg = null; Set<String> syms = new HashSet<>();
      try (ZipFile z = new ZipFile(f.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) unjar(z.getInputStream(e), classes);
          else if (n.equals("AndroidManifest.xml")) pkg = find("package=\"([^\"]+)\"", new String(z.getInputStream(e).readAllBytes()));
          else if (n.equals("R.txt")) for (String l : new String(z.getInputStream(e).readAllBytes()).split("\n")) { String[] t = l.split(" "); if (t.length > 2) syms.add(t[1] + " " + t[2]); }
          else if (n.startsWith("res/") && !e.isDirectory()) { Path o = res.resolve(n.substring(4)); Files.createDirectories(o.getParent()); Files.copy(z.getInputStream(e), o); }
        }
      }
      aars.add(new Aar(name, pkg, syms, res));
    }
    // library overrides its dependencies: an AAR's R.txt includes its deps' symbols, so bigger R.txt goes first
    aars.sort(Comparator.comparing((Aar x) -> -x.symbols().size()).thenComparing(Aar::name));
    Path appRes = work.resolve("res/_app");
    copyTree(Paths.get(a.get("res")), appRes);
    // --- rewrite aapt2-only syntax
    List<Path> resDirs = new ArrayList<>(List.of(appRes));
    for (Aar x : aars) if (Files.isDirectory(x.res())) resDirs.add(x.res());
    List<Path> xmls = new ArrayList<>();
    for (Path d : resDirs) try (Stream<Path> s = Files.walk(d)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
    // DOTALL lets a macro body span lines, and the leading \s* lets removal also take the
    // indentation before the tag.
    Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    for (Path p : xmls) if (p.getParent().getFileName().toString().startsWith("values")) {
      Matcher m = macro.matcher(Files.readString(p));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path p : xmls) {
      String s0 = Files.readString(p), s = s0, dir = p.getParent().getFileName().toString();
      if (dir.startsWith("values")) {
        s = macro.matcher(s).replaceAll("");                                        // <macro> (aapt2 only)
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");  // <id> tag
        // e.g. 50% or 12.5%p becomes a fraction item, while a value with a unit such as 16dp does
        // not match and stays a dimen.
        s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%p?)\\s*</dimen>",    // fraction in <dimen>
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");  // re-declared android attr
        s = s.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
      } else if (!dir.startsWith("raw")) {
        // Raw files are left alone; in layouts and other XML, an id referenced before it is
        // declared still resolves because aapt v1 creates it from @+id.
        s = s.replace("\"@id/", "\"@+id/");                                          // forward @id refs
      }
      s = expandMacros(s);
      if (!s.equals(s0)) Files.writeString(p, s);
    }
    // --- fwext.apk
    String aapt = a.getOrDefault("aapt", "aapt");
    // have gets 'type/name' keys, e.g. attr/foo, from dump lines matching flags=0x4; names found
    // here are not declared again in fwext.
    Set<String> have = new HashSet<>();
    List<String> includes = new ArrayList<>();
    for (String fw : a.get("framework").split(",")) {
      includes.add(fw);
      // check is false here, so a failing dump only yields fewer names and the build goes on.
      Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\S+): flags=0x4").matcher(run(List.of(aapt, "dump", "resources", fw), false));
      while (m.find()) have.add(m.group(1));
    }
    Path fx = work.resolve("fwext");
    Files.createDirectories(fx.resolve("res/values"));
    // vals declares each missing resource and pub pins it to its android.R id, so aapt uses that
    // id instead of assigning one.
    StringBuilder vals = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(a.get("androidAll")).toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color")) {
        for (Field f : cl.loadClass("android.R$" + type).getFields()) {
          if (f.getType() != int.class || have.contains(type + "/" + f.getName())) continue;
          // e.g. an attr id 0x01010000 shifted right by 16 is 0x0101 and is kept.
          if ((f.getInt(null) >>> 16) != (type.equals("attr") ? 0x0101 : 0x0106)) continue;  // skip staged ids (0x01b7..)
          vals.append(type.equals("attr")
              ? "<attr name=\"" + f.getName() + "\" format=\"" + (f.getName().equals("lStar") ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction") + "\"/>\n"
              : "<color name=\"" + f.getName() + "\">#ff808080</color>\n");
          pub.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, f.getName(), f.getInt(null)));
        }
      }
    }
    Files.writeString(fx.resolve("res/values/values.xml"), vals + "</resources>\n");
    Files.writeString(fx.resolve("res/values/public.xml"), pub + "</resources>\n");
    Files.writeString(fx.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    // -x makes aapt give the stub non-application ids, in line with the ids pinned by public.xml.
    run(List.of(aapt, "package", "-f", "-x", "-M", fx.resolve("AndroidManifest.xml").toString(), "-S", fx.resolve("res").toString(), "-F", fx.resolve("fwext.apk").toString()), true);
    includes.add(0, fx.resolve("fwext.apk").toString());  // must come first: its attr type is the longer one
    // --- aapt package
    Path apk = work.resolve("resources.apk"), rj = work.resolve("rjava");
    Files.createDirectories(rj);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "-M", a.get("manifest")));
    for (String i : includes) { cmd.add("-I"); cmd.add(i); }
    // aapt v1 takes the first -S match, so app resources beat AAR ones and, through the earlier
    // size sort, a library beats its dependencies.
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (a.containsKey("assets") && Files.isDirectory(Paths.get(a.get("assets")))) { cmd.add("-A"); cmd.add(a.get("assets")); }
    // --output-text-symbols writes work/R.txt, which the R.java step below reads.
    cmd.addAll(List.of("-F", apk.toString(), "-J", rj.toString(), "--output-text-symbols", work.toString()));
    System.out.println("[AarRes] aapt package: " + resDirs.size() + " res folders");
    run(cmd, true);
    // --- R.java for the app (all symbols) and for each AAR package (its own R.txt symbols)
    List<String> rtxt = Files.readAllLines(work.resolve("R.txt"));
    String appPkg = find("package=\"([^\"]+)\"", Files.readString(Paths.get(a.get("manifest"))));
    writeR(gen, appPkg, rtxt, null);
    Set<String> done = new HashSet<>(Set.of(appPkg));
    // AARs with no R.txt symbols get no class, and done.add writes each package once, so neither
    // the app package nor a package shared by AARs is overwritten; the larger R.txt wins.
    for (Aar x : aars) if (!x.symbols().isEmpty() && done.add(x.pkg())) writeR(gen, x.pkg(), rtxt, x.symbols());
    // --- Robolectric build-system config
    Path tc = Paths.get(a.get("testConfig"));
    Files.createDirectories(tc.getParent());
    Files.writeString(tc, "android_merged_manifest=" + Paths.get(a.get("manifest")).toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n" + "android_custom_package=" + appPkg + "\n");
  }

  /**
   * Groups R.txt lines by type in a TreeMap so nested classes come out sorted, keeps only 'type
   * name' pairs found in only when it is non-null, and writes R.java under gen at the package's
   * folder path, e.g. a.b gives gen/a/b/R.java.
   */
  static void writeR(Path gen, String pkg, List<String> rtxt, Set<String> only) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    int n = 0;
    for (String l : rtxt) {
      String[] t = l.split(" ", 4);  // int[] styleable Name { ... } | int type name 0x7f..
      // e.g. 'int attr foo 0x7f010001' passes when only holds 'attr foo' and becomes 'public
      // static final int foo = 0x7f010001;' in class attr.
      if (t.length < 4 || (only != null && !only.contains(t[1] + " " + t[2]))) continue;
      n++;
      String v = t[3].replace("{", "{ ").replace("}", " }");
      types.computeIfAbsent(t[1], k -> new StringBuilder()).append("    public static final ").append(t[0]).append(' ').append(t[2]).append(" = ").append(v).append(";\n");
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    types.forEach((type, body) -> sb.append("  public static final class ").append(type).append(" {\n").append(body).append("  }\n"));
    if (only != null && n < only.size()) System.out.println("[AarRes] WARNING " + pkg + ": " + (only.size() - n) + " R.txt symbols not compiled");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.append("}\n"));
  }

  static String expandMacros(String s) {
    // Up to ten passes, so a body that itself uses @macro/ is expanded too; unknown names stay as
    // written.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
      s = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
    }
    return s;
  }

  static String run(List<String> cmd, boolean check) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // Output is read to the end before waitFor, so a child with much output cannot block on a full
    // pipe.
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0 && check) throw new IllegalStateException("failed: " + cmd + "\n" + out);
    // Echoes lines containing rror, which catches both Error and error.
    if (check) out.lines().filter(l -> l.contains("rror")).forEach(System.out::println);
    return out;
  }

  static String find(String re, String s) { Matcher m = Pattern.compile(re).matcher(s); return m.find() ? m.group(1) : null; }

  static void unjar(InputStream in, Path dest) throws IOException {
    ZipInputStream z = new ZipInputStream(in);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF") || e.getName().endsWith("module-info.class")) continue;
      Path o = dest.resolve(e.getName());
      Files.createDirectories(o.getParent());
      // Files.copy stops at the end of the current entry, so the same stream then moves on to the
      // next one.
      Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      // Walk lists a directory before its contents, so parents exist before files are copied; copy
      // fails on an existing target, which the earlier wipe of work rules out.
      for (Path p : s.toList()) { Path o = to.resolve(from.relativize(p).toString()); if (Files.isDirectory(p)) Files.createDirectories(o); else Files.copy(p, o); }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse path order deletes children before their parent, so each directory is empty when
    // removed.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
  }
}

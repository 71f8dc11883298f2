/*
 * Turns a folder of AARs into what a plain Java build needs: extracted class trees, a rewritten
 * copy of each library's resources, one aapt run that yields the app R.java, the resource APK and
 * a symbol table, and one R.java per library. main runs the steps in order, and the static opt
 * map, filled from key=value arguments before anything else runs, is read by o(), frameworkAttrs
 * and the aapt command. The libs list built in the first resource pass carries each library's
 * name, package, res flag and R.txt path into the rewrite, the aapt -S list and the R class step.
 * Generated files land in work=/gen first and reach gen= only when they differ.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step for an Android app built by Maven, run by maven-antrun-plugin as
 * {@code <java sourcefile="tools/AndroidPrep.java" fork="true">} (plain JDK, no dependencies).
 *
 * <ol>
 *   <li>Unzips classes.jar (and libs/*.jar) of every AAR in aars= into classes=, and of every AAR in
 *       testAars= that is not also in aars= into testClasses= (Maven puts no AAR on a class path).
 *   <li>Copies each AAR's res/ to work=/res/NAME, rewritten so that Debian's aapt v1 can link it
 *       against framework-res.apk (API 29): drops folders qualified -vNN with NN > maxApi (values-v31,
 *       color-v31 of material); {@code <id name=".."/>} becomes {@code <item type="id" .../>};
 *       aapt2 {@code <macro>}s (material 1.9.0: 341) are expanded in place; {@code <dimen>} holding a
 *       fraction (30%) becomes {@code <item type="dimen" format="fraction">}; {@code "@id/x"} in
 *       layouts/xml becomes {@code "@+id/x"} (aapt v1 wants forward ids declared); format= is
 *       stripped from android: attrs in declare-styleable (constraintlayout); android: attrs that the
 *       framework-res.apk lacks are dropped from declare-styleable (android:lStar of core).
 *   <li>Runs aapt package (app res first, then the libraries, --auto-add-overlay, assets with -A):
 *       app R.java (final ints), the resource APK apk=, the symbol table work=/R.txt.
 *   <li>Writes one R.java per library package whose R.txt is not empty, holding exactly the symbols of
 *       that R.txt with the app's values, as the Android Gradle plugin does. A styleable index of a
 *       dropped android: attr (ColorStateListItem_android_lStar) takes the index of the library attr
 *       of the same name (ColorStateListItem_lStar); other symbols missing from this build (resources
 *       only in -v31 folders, names from older library versions) get 0 and are listed in
 *       work=/missing-symbols.txt.
 *   <li>Copies generated sources into gen= only when they changed (a no-change build stays cheap).
 * </ol>
 */
public class AndroidPrep {
  /**
   * Filled by main before any other method runs; o() and frameworkAttrs read it, so they cannot be
   * called earlier.
   */
  static Map<String, String> opt = new HashMap<>();

  /**
   * Lookup for a required argument: a missing key stops the run with an IllegalArgumentException
   * naming it, while optional keys (aapt, maxApi, package) go through getOrDefault or containsKey
   * instead.
   */
  static String o(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=");
    return v;
  }

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // Splits at the first '=', so a value may itself contain '='; an argument without '=' gives
      // -1 here and substring throws.
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path aars = Paths.get(o("aars"));
    Path work = Paths.get(o("work"));
    Path classes = Paths.get(o("classes"));
    int maxApi = Integer.parseInt(opt.getOrDefault("maxApi", "29"));

    List<Path> mainAars = listAars(aars);
    // Compares bare file names, so a test AAR whose file name matches a main AAR is skipped below
    // even if it sits in another folder.
    Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());

    // 1. classes
    for (Path aar : mainAars) extractClasses(aar, classes);
    if (opt.containsKey("testAars")) {
      Path testClasses = Paths.get(o("testClasses"));
      for (Path aar : listAars(Paths.get(o("testAars"))))
        if (!mainNames.contains(aar.getFileName().toString())) extractClasses(aar, testClasses);
    }

    // 2. resources
    Path resWork = work.resolve("res");
    // Rebuilt from scratch on every run so files from an earlier AAR version cannot linger in the
    // folders later passed to aapt with -S.
    deleteTree(resWork);
    Files.createDirectories(resWork);
    // Empty when the dump lists nothing; the styleable rewrite then drops no android: attr at all
    // instead of dropping every one.
    Set<String> fwAttrs = frameworkAttrs();
    // Filled from all AARs before any file is rewritten, so a library may use a macro declared in
    // another; for a name declared twice, the last definition read wins.
    Map<String, String> macros = new HashMap<>();
    // pass 1: unzip res/, R.txt, manifest; collect macros
    List<String[]> libs = new ArrayList<>(); // name, package, hasRes, rTxt
    for (Path aar : mainAars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = resWork.resolve(name);
      // Stays null when the manifest has no package attribute; that library's res is still passed
      // to aapt, but step 4 writes no R class for it.
      String pkg = null;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("AndroidManifest.xml")) {
            String m = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
            if (mm.find()) pkg = mm.group(1);
          } else if (n.equals("R.txt")) {
            copy(z, e, dir.resolve("R.txt"));
          } else if (n.startsWith("res/")) {
            // An entry is "res/FOLDER/FILE", so index 1 is the folder: "values-v31" gives 31 and
            // is skipped when maxApi is 29, while "values" gives 0 and is kept.
            String folder = n.split("/")[1];
            if (apiOf(folder) > maxApi) continue;
            copy(z, e, dir.resolve(n));
          }
        }
      }
      // Despite the name this is the library's whole res folder; whether it exists becomes the
      // hasRes flag, stored as the text "true" or "false".
      Path values = dir.resolve("res");
      if (Files.isDirectory(values)) {
        for (Path f : xmlFiles(values)) {
          String s = Files.readString(f);
          // Non-greedy with DOTALL, so each macro body ends at its own closing tag even across
          // lines; the body is trimmed before use.
          Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL).matcher(s);
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
      libs.add(new String[] {name, pkg, String.valueOf(Files.isDirectory(values)), dir.resolve("R.txt").toString()});
    }
    // pass 2: rewrite
    Pattern macroRef = Pattern.compile("@(?:\\*?[A-Za-z0-9_.]+:)?macro/([A-Za-z0-9_.]+)");
    // The groups around name= absorb any other attributes of a self-closing <attr>, so format= and
    // the like vanish when the match is rewritten to the bare form below.
    Pattern styleableAndroidAttr = Pattern.compile("<attr\\s+([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)/>");
    Set<String> dropped = new TreeSet<>();
    for (String[] lib : libs) {
      Path res = resWork.resolve(lib[0]).resolve("res");
      if (!Files.isDirectory(res)) continue;
      for (Path f : xmlFiles(res)) {
        String s = Files.readString(f);
        String orig = s;
        // Definitions are removed before references are expanded; a reference whose name was never
        // collected stops the build with the file named.
        s = s.replaceAll("(?s)<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");
        Matcher mr = macroRef.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (mr.find()) {
          String v = macros.get(mr.group(1));
          if (v == null) throw new IllegalStateException("unknown macro " + mr.group() + " in " + f);
          // quoteReplacement keeps any $ or \ in a macro body literal.
          mr.appendReplacement(sb, Matcher.quoteReplacement(v));
        }
        mr.appendTail(sb);
        s = sb.toString();
        // aapt2 takes a fraction in <dimen>, aapt v1 only in <item type="dimen" format="fraction">
        s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>",
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // Applies to layout/, xml/ and other non-values folders only; @id/ references inside
        // values files are kept as they are.
        if (!f.getParent().getFileName().toString().startsWith("values")) {
          // aapt v1 wants forward references to ids as @+id (aapt2 does not)
          s = s.replace("\"@id/", "\"@+id/");
        }
        // Both the self-closing and the empty-body forms of <id> end up as the same <item
        // type="id"/>.
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        Matcher ma = styleableAndroidAttr.matcher(s);
        sb = new StringBuilder();
        while (ma.find()) {
          String attr = ma.group(2);
          // With an empty fwAttrs every match is only normalised to <attr name="android:X"/>;
          // nothing is dropped.
          if (!fwAttrs.isEmpty() && !fwAttrs.contains(attr)) {
            dropped.add("android:" + attr);
            ma.appendReplacement(sb, "");
          } else {
            ma.appendReplacement(sb, Matcher.quoteReplacement("<attr name=\"android:" + attr + "\"/>"));
          }
        }
        ma.appendTail(sb);
        s = sb.toString();
        // Files whose text did not change are not written back.
        if (!s.equals(orig)) Files.writeString(f, s);
      }
    }
    if (!dropped.isEmpty()) System.out.println("[AndroidPrep] dropped android attrs missing in framework: " + dropped);
    System.out.println("[AndroidPrep] expanded " + macros.size() + " macros");

    // 3. aapt
    Path gen = Paths.get(o("gen"));
    // Cleared on every run so an AAR removed from aars= leaves no R.java here, which in turn lets
    // the cleanup below delete its copy in gen=.
    Path genTmp = work.resolve("gen");
    deleteTree(genTmp);
    Files.createDirectories(genTmp);
    Path apk = Paths.get(o("apk"));
    Files.createDirectories(apk.getParent());
    // -m creates package folders under -J, and --output-text-symbols writes R.txt into work=,
    // which step 4 reads; aapt gives the leftmost -S precedence, so the app's res, added before
    // the libraries, overrides theirs.
    List<String> cmd = new ArrayList<>(List.of(
        opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "-M", o("manifest"), "-I", o("framework"), "-J", genTmp.toString(),
        "-F", apk.toString(), "--output-text-symbols", work.toString()));
    // An assets= value that is not a directory is skipped silently rather than failing the build.
    if (opt.containsKey("assets") && Files.isDirectory(Paths.get(o("assets")))) {
      cmd.add("-A");
      cmd.add(o("assets"));
    }
    if (opt.containsKey("res")) {
      cmd.add("-S");
      cmd.add(o("res"));
    }
    for (String[] lib : libs) {
      if (lib[2].equals("true")) {
        cmd.add("-S");
        cmd.add(resWork.resolve(lib[0]).resolve("res").toString());
      }
    }
    // The exact command is saved so a failing aapt run can be repeated by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

    // 4. library R classes
    Map<String, String> values = new HashMap<>(); // "type name" -> value text
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] t = line.split(" ", 4);
      if (t.length == 4) values.put(t[1] + " " + t[2], t[3]);
    }
    String appPkg = opt.get("package");
    // Seeded with the app package so a library sharing it gets no second R.java over the app's;
    // add returning false also skips a later AAR declaring an already handled package.
    Set<String> donePkgs = new HashSet<>();
    if (appPkg != null) donePkgs.add(appPkg);
    int missing = 0;
    List<String> missingList = new ArrayList<>();
    for (String[] lib : libs) {
      Path rtxt = Paths.get(lib[3]);
      if (lib[1] == null || !Files.exists(rtxt) || Files.size(rtxt) == 0 || !donePkgs.add(lib[1])) continue;
      // A TreeMap orders the nested classes by type name, so the same R.txt always gives
      // byte-identical output and the change check below leaves it alone.
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (String line : Files.readAllLines(rtxt)) {
        String[] t = line.split(" ", 4);
        if (t.length < 4) continue;
        String kind = t[0], type = t[1], name = t[2];
        String v = values.get(type + " " + name);
        // Example: ColorStateListItem_android_lStar, absent because its attr was dropped, takes
        // the value of ColorStateListItem_lStar.
        if (v == null && type.equals("styleable") && name.contains("_android_")) {
          v = values.get(type + " " + name.replace("_android_", "_"));
        }
        if (v == null) {
          missing++;
          missingList.add(lib[1] + " " + type + " " + name);
          // An unknown array becomes the empty literal "{ }", anything else 0.
          v = kind.equals("int[]") ? "{ }" : "0";
        }
        StringBuilder sb = byType.computeIfAbsent(type, k -> new StringBuilder());
        if (kind.equals("int[]")) sb.append("    public static int[] ").append(name).append(" = new int[] ").append(v).append(";\n");
        else sb.append("    public static int ").append(name).append(" = ").append(v).append(";\n");
      }
      // Fields are written static but not final, holding the app's values, so library classes
      // compiled against them use the ids of this APK.
      StringBuilder java = new StringBuilder("/* generated by tools/AndroidPrep.java from " + lib[0] + " R.txt */\npackage " + lib[1] + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, StringBuilder> e : byType.entrySet()) {
        java.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
      }
      java.append("}\n");
      Path out = genTmp.resolve(lib[1].replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java.toString());
    }
    // Written even when empty, so a list from an earlier run does not survive.
    Files.write(work.resolve("missing-symbols.txt"), missingList);
    // copy into gen= only what changed, so that an unchanged build does not recompile everything
    Set<Path> keep = new HashSet<>();
    try (Stream<Path> st = Files.walk(genTmp)) {
      for (Path f : st.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Path to = gen.resolve(genTmp.relativize(f).toString());
        keep.add(to);
        // Byte-identical files are skipped, keeping their timestamps, so the compiler sees nothing
        // new.
        if (Files.exists(to) && Arrays.equals(Files.readAllBytes(f), Files.readAllBytes(to))) continue;
        Files.createDirectories(to.getParent());
        Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // Any regular file in gen= not produced in this run is deleted, whatever put it there; empty
    // folders stay.
    if (Files.isDirectory(gen)) {
      try (Stream<Path> st = Files.walk(gen)) {
        for (Path f : st.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
      }
    }
    if (missing > 0) System.out.println("[AndroidPrep] " + missing + " library R symbols have no resource in this build (set to 0 / empty; list in " + work.resolve("missing-symbols.txt") + ")");
    System.out.println("[AndroidPrep] " + mainAars.size() + " AARs, R classes for " + donePkgs.size() + " packages, " + (System.currentTimeMillis() - t0) + " ms");
  }

  static Set<String> frameworkAttrs() throws Exception {
    Set<String> out = new HashSet<>();
    // stderr is merged into the one reader so the child cannot stall on a full error pipe; only
    // "spec resource" lines of android:attr entries match, giving the attr name.
    Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", o("framework")).redirectErrorStream(true).start();
    Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      String line;
      while ((line = r.readLine()) != null) {
        Matcher m = pat.matcher(line);
        if (m.find()) out.add(m.group(1));
      }
    }
    // The exit code is not checked; an empty result only prints a warning.
    p.waitFor();
    if (out.isEmpty()) System.out.println("[AndroidPrep] warning: could not list framework attrs");
    return out;
  }

  /**
   * Returns the number of the first vNN qualifier, e.g. "values-night-v31" gives 31; a folder
   * without one gives 0, so maxApi never filters it out.
   */
  static int apiOf(String folder) {
    for (String q : folder.split("-")) if (q.matches("v\\d+")) return Integer.parseInt(q.substring(1));
    return 0;
  }

  /**
   * A missing folder gives an empty list; sorting fixes the AAR order, and with it macro
   * precedence and the -S order, across runs.
   */
  static List<Path> listAars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  static void copy(ZipFile z, ZipEntry e, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    try (InputStream in = z.getInputStream(e)) {
      Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void extractClasses(Path aar, Path dest) throws IOException {
    // a marker per AAR and destination: an unchanged AAR is not unzipped again
    Path marker = dest.resolve("META-INF/aar-extracted/" + aar.getFileName() + ".done");
    // Skips when the marker is at least as new as the AAR; an AAR replaced by a file with an older
    // timestamp is therefore not unpacked again.
    if (Files.exists(marker) && Files.getLastModifiedTime(marker).compareTo(Files.getLastModifiedTime(aar)) >= 0) return;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (ZipInputStream jin = new ZipInputStream(z.getInputStream(e))) {
            ZipEntry je;
            while ((je = jin.getNextEntry()) != null) {
              // Each jar's manifest is left out of the merged tree.
              if (je.isDirectory() || je.getName().equals("META-INF/MANIFEST.MF")) continue;
              Path to = dest.resolve(je.getName());
              Files.createDirectories(to.getParent());
              Files.copy(jin, to, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
    }
    Files.createDirectories(marker.getParent());
    // The marker is written only after every jar is unpacked, so an interrupted extraction is
    // redone on the next run.
    Files.writeString(marker, "");
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parents, so each directory is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}

#!/usr/bin/env python3
"""The Android steps of the Maven build, run at generate-sources (see pom.xml):

1. installs Debian's aapt and android-framework-res when they are missing;
2. unpacks the AARs that maven-dependency-plugin copied to target/aars: classes.jar and libs/*.jar go into
   target/classes (on the class path of kotlinc, javac and surefire), res/ into target/aar/<name>/res;
3. rewrites those res/ copies into what aapt1 reads (sanitize_res);
4. runs aapt on src/main/AndroidManifest.xml, src/main/res, src/main/assets and the AAR res: R.java for the
   app and every AAR package into target/generated-sources/r, resources into target/app.ap_;
5. puts back into R the framework attrs that aapt1 does not know (android:lStar), as each AAR's R.txt has them;
6. writes Robolectric's test_config.properties (binary resource mode on target/app.ap_);
7. copies src/main/java into target/src, less the files that pom.xml's <excludedSources> names;
8. writes the view-binding classes that the Android Gradle plugin would generate from src/main/res/layout
   (ixvelio.app.remove.databinding.<Layout>Binding: root, one field per android:id, inflate and bind).
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "ixvelio.app.remove"
R_DIR = os.path.join(TARGET, "generated-sources", "r")


def ensure_tools():
    if shutil.which("aapt") and os.path.exists(FRAMEWORK_RES):
        return
    subprocess.run(["apt-get", "update"], check=True)
    subprocess.run(["apt-get", "install", "-y", "aapt", "android-framework-res"], check=True)


def unpack_aars():
    """Returns [(package, res dir or None, R.txt path or None)] for every AAR."""
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    out = []
    aars = os.path.join(TARGET, "aars")
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        dest = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry != "META-INF/MANIFEST.MF" and not entry.endswith("/"):
                                z.extract(entry, classes)
            res = os.path.join(dest, "res")
            if os.path.isdir(res):
                sanitize_res(res)
            open(stamp, "w").close()
        manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(dest, "res")
        rtxt = os.path.join(dest, "R.txt")
        out.append((package,
                    res if os.path.isdir(res) and os.listdir(res) else None,
                    rtxt if os.path.exists(rtxt) and os.path.getsize(rtxt) else None))
    return out


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK_RES],
                              capture_output=True, text=True, check=True).stdout
        _framework_attrs = set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", dump))
    return _framework_attrs


def sanitize_res(res):
    """Rewrites one AAR's res/ in place into what aapt1 (API 29 framework) accepts."""
    known = framework_attrs()
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    texts = {f: open(f, encoding="utf-8").read() for f in files}
    macros = {}
    for text in texts.values():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value.strip()

    def unknown_attr(name):
        return name not in known

    for f, text in texts.items():
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:\w+")(?:\s+format="[^"]*")?', r"<attr \1", new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
        new = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                     lambda m: "" if unknown_attr(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                     lambda m: "" if unknown_attr(m.group(1)) else m.group(0), new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"',
                     lambda m: "" if unknown_attr(m.group(1)) else m.group(0), new)
        if os.sep + "layout" in f:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(f, "w", encoding="utf-8") as out:
                out.write(new)


def run_aapt(aars):
    shutil.rmtree(R_DIR, ignore_errors=True)
    os.makedirs(R_DIR)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src/main/res")]
    for _, res, _ in aars:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = sorted({p for p, _, rtxt in aars if rtxt and p != APP_PACKAGE})
    cmd += ["-I", FRAMEWORK_RES, "-J", R_DIR, "--extra-packages", ":".join(extra),
            "-F", os.path.join(TARGET, "app.ap_")]
    subprocess.run(cmd, check=True)


def patch_r(aars):
    """Adds the framework attrs that each AAR's R.txt lists in a styleable and aapt1 left out."""
    missing = {}  # styleable -> {field: framework id}
    for _, _, rtxt in aars:
        if not rtxt:
            continue
        for line in open(rtxt, encoding="utf-8"):
            m = re.match(r"int\[\] styleable (\w+) \{ ([^}]*) \}", line)
            if not m:
                continue
            name, ids = m.group(1), [int(x, 16) for x in m.group(2).replace(",", " ").split()]
            missing.setdefault(name, {}).update({"ids": ids})
        for line in open(rtxt, encoding="utf-8"):
            m = re.match(r"int styleable (\w+)_android_(\w+) (\d+)", line)
            if m and m.group(1) in missing and "ids" in missing[m.group(1)]:
                attr_id = missing[m.group(1)]["ids"][int(m.group(3))]
                missing[m.group(1)][m.group(1) + "_android_" + m.group(2)] = attr_id
    for dp, _, fs in os.walk(R_DIR):
        for f in fs:
            if f == "R.java":
                path = os.path.join(dp, f)
                src = open(path, encoding="utf-8").read()
                new = re.sub(r"public static final int\[\] (\w+) = \{([^}]*)\};((?:\s*(?:/\*\*(?:(?!\*/).)*\*/\s*)?public static final int \1_\w+ = \d+;)*)",
                             lambda m: _patch_styleable(m, missing.get(m.group(1), {})), src, flags=re.S)
                if new != src:
                    open(path, "w", encoding="utf-8").write(new)


def _patch_styleable(m, wanted):
    name, ids_text, fields_text = m.group(1), m.group(2), m.group(3)
    ids = [int(x, 16) for x in ids_text.replace(",", " ").split()]
    fields = dict((f, ids[int(i)]) for f, i in re.findall(r"public static final int (" + name + r"_\w+) = (\d+);", fields_text))
    add = {f: v for f, v in wanted.items() if f != "ids" and f not in fields and v not in ids}
    if not add:
        return m.group(0)
    fields.update(add)
    order = sorted(set(fields.values()) | set(ids))
    body = "public static final int[] %s = {\n            %s\n        };" % (
        name, ", ".join("0x%08x" % v for v in order))
    for f in sorted(fields):
        body += "\n        public static final int %s = %d;" % (f, order.index(fields[f]))
    return body


def write_test_config():
    conf = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        out.write("android_resource_apk=%s\n" % os.path.join(TARGET, "app.ap_"))
        out.write("android_custom_package=%s\n" % APP_PACKAGE)


ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def _camel(name, upper):
    parts = [p for p in re.split(r"[_\W]+", name) if p]
    out = "".join(p[:1].upper() + p[1:] for p in parts)
    return out if upper else out[:1].lower() + out[1:]


def _view_type(tag):
    if "." in tag:
        return tag
    if tag in ("View", "ViewStub", "SurfaceView", "TextureView"):
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


def _in_build(view_type):
    """App views count when their source is in the build (target/src), library views when an AAR unpacked
    them into target/classes; the framework's always do."""
    if view_type.startswith("android."):
        return True
    if not view_type.startswith(APP_PACKAGE + "."):
        return os.path.exists(os.path.join(TARGET, "classes", *view_type.split(".")) + ".class")
    base = os.path.join(TARGET, "src", *view_type.split("."))
    return os.path.exists(base + ".kt") or os.path.exists(base + ".java")


def write_bindings():
    """Writes one binding class per layout, as viewBinding = true would: fields in the order of the ids.
    A layout whose app views are still out of the build gets no binding yet."""
    import xml.etree.ElementTree as ET
    layouts = os.path.join(ROOT, "src/main/res/layout")
    pkg = APP_PACKAGE + ".databinding"
    out_dir = os.path.join(R_DIR, *pkg.split("."))
    shutil.rmtree(out_dir, ignore_errors=True)
    os.makedirs(out_dir, exist_ok=True)
    bindings = {}
    for f in sorted(os.listdir(layouts)):
        if not f.endswith(".xml"):
            continue
        name = f[:-4]
        cls = _camel(name, True) + "Binding"
        root = ET.parse(os.path.join(layouts, f)).getroot()
        merge = root.tag == "merge"
        root_type = "android.view.View" if merge else _view_type(root.tag)
        fields = []
        for el in root.iter():
            vid = el.get(ANDROID_NS + "id")
            if el is root or not vid or not vid.startswith("@+id/"):
                continue
            vid = vid[5:]
            if el.tag == "include":
                ftype = pkg + "." + _camel(el.get("layout").split("/")[-1], True) + "Binding"
            else:
                ftype = _view_type(el.tag)
            if vid not in [v for v, _ in fields]:
                fields.append((vid, ftype))
        if any(not _in_build(t) for t in [root_type] + [t for _, t in fields] if not t.startswith(pkg + ".")):
            continue
        bindings[pkg + "." + cls] = (f, name, cls, merge, root_type, fields)
    # A layout that includes one with no binding gets none either.
    while True:
        dropped = [k for k, b in bindings.items() if any(t.startswith(pkg + ".") and t not in bindings for _, t in b[5])]
        if not dropped:
            break
        for k in dropped:
            del bindings[k]
    for f, name, cls, merge, root_type, fields in bindings.values():
        lines = ["// Generated by scripts/android-build.py from res/layout/%s." % f, "package %s;" % pkg, "",
                 "public final class %s implements androidx.viewbinding.ViewBinding {" % cls,
                 "    private final %s rootView;" % root_type]
        lines += ["    public final %s %s;" % (t, _camel(v, False)) for v, t in fields]
        params = ", ".join(["%s rootView" % root_type] + ["%s %s" % (t, _camel(v, False)) for v, t in fields])
        lines += ["", "    private %s(%s) {" % (cls, params), "        this.rootView = rootView;"]
        lines += ["        this.%s = %s;" % (_camel(v, False), _camel(v, False)) for v, _ in fields]
        lines += ["    }", "", "    @Override", "    public %s getRoot() {" % root_type, "        return rootView;",
                  "    }", ""]
        if merge:
            lines += ["    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {" % cls,
                      "        if (parent == null) throw new NullPointerException(\"parent\");",
                      "        inflater.inflate(%s.R.layout.%s, parent);" % (APP_PACKAGE, name),
                      "        return bind(parent);", "    }", ""]
        else:
            lines += ["    public static %s inflate(android.view.LayoutInflater inflater) {" % cls,
                      "        return inflate(inflater, null, false);", "    }", "",
                      "    public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {" % cls,
                      "        android.view.View root = inflater.inflate(%s.R.layout.%s, parent, false);" % (APP_PACKAGE, name),
                      "        if (attachToParent) parent.addView(root);",
                      "        return bind(root);", "    }", ""]
        lines += ["    public static %s bind(android.view.View rootView) {" % cls]
        for v, t in fields:
            n = _camel(v, False)
            if t.startswith(pkg + "."):
                lines += ["        android.view.View %sView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, %s.R.id.%s);" % (n, APP_PACKAGE, v),
                          "        if (%sView == null) throw new NullPointerException(\"Missing required view with ID: %s\");" % (n, v),
                          "        %s %s = %s.bind(%sView);" % (t, n, t, n)]
            else:
                lines += ["        %s %s = androidx.viewbinding.ViewBindings.findChildViewById(rootView, %s.R.id.%s);" % (t, n, APP_PACKAGE, v),
                          "        if (%s == null) throw new NullPointerException(\"Missing required view with ID: %s\");" % (n, v)]
        args = ", ".join(["(%s) rootView" % root_type] + [_camel(v, False) for v, _ in fields])
        lines += ["        return new %s(%s);" % (cls, args), "    }", "}", ""]
        with open(os.path.join(out_dir, cls + ".java"), "w") as out:
            out.write("\n".join(lines))


def copy_sources():
    pom = open(os.path.join(ROOT, "pom.xml"), encoding="utf-8").read()
    listed = re.search(r"<excludedSources>(.*?)</excludedSources>", pom, re.S).group(1)
    excluded = {line.strip() for line in listed.splitlines() if line.strip()}
    src = os.path.join(ROOT, "src/main/java")
    dest = os.path.join(TARGET, "src")
    shutil.rmtree(dest, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel in excluded:
                excluded.discard(rel)
                continue
            os.makedirs(os.path.join(dest, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(dp, f), os.path.join(dest, rel))
    if excluded:
        sys.exit("pom.xml excludes files that do not exist: %s" % sorted(excluded))
    readme = open(os.path.join(ROOT, "README.md"), encoding="utf-8").read()
    listed_in_readme = set(re.findall(r"^\| `([^`]+)` \|", readme, re.M))
    named = {line.strip() for line in listed.splitlines() if line.strip()}
    if listed_in_readme != named:
        sys.exit("README's out-of-build table and pom.xml's <excludedSources> differ: %s"
                 % sorted(listed_in_readme ^ named))


def main():
    ensure_tools()
    aars = unpack_aars()
    run_aapt(aars)
    patch_r(aars)
    write_test_config()
    copy_sources()
    write_bindings()


if __name__ == "__main__":
    main()

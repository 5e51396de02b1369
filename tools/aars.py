#!/usr/bin/env python3
"""Build step (run by exec-maven-plugin in generate-sources).

Maven puts no AAR on a class path and has no 'aar' unarchiver, so this script:
- unzips each AAR that copy-dependencies left in target/aars, and extracts its classes.jar
  and libs/*.jar into target/classes;
- rewrites the few AAR resource forms that Debian's aapt (v1) can't read;
- runs aapt over the app's resources and the AARs' resources, writing R.java and the
  resource package target/resources.ap_ that Robolectric loads;
- makes the app R's inner classes non-final and gives every library package an R whose
  inner classes extend the app's, so the libraries' R fields resolve to the app's ids.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1] if len(sys.argv) > 1 else "."
target = sys.argv[2] if len(sys.argv) > 2 else os.path.join(base, "target")
aars = os.path.join(target, "aars")
unpacked = os.path.join(target, "aar-unpacked")
classes = os.path.join(target, "classes")
gen = os.path.join(target, "generated-sources", "r")
app_pkg = "com.app.cy.mtkwatch"
framework = "/usr/share/android-framework-res/framework-res.apk"


def extract_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if name.startswith("META-INF/") or name.endswith("/"):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))


def rewrite_res(res):
    for path in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
        new = re.sub(r'<attr format="[^"]*" name="(android:translation[XYZ])"\s*/>', r'<attr name="\1"/>', new)
        if os.sep + "layout" in path:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
    values = os.path.join(res, "values")
    if os.path.isdir(values):
        text = "".join(open(p, encoding="utf-8").read() for p in glob.glob(os.path.join(values, "*.xml")))
        if "android_lStar" in text and '<attr format="float" name="android_lStar"' not in text:
            with open(os.path.join(values, "zz_lstar.xml"), "w", encoding="utf-8") as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources><attr format="float" name="android_lStar"/></resources>\n')


res_dirs, packages = [], set()
shutil.rmtree(unpacked, ignore_errors=True)
for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    dest = os.path.join(unpacked, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                extract_jar(z.read(name), classes)
    manifest = os.path.join(dest, "AndroidManifest.xml")
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m:
            packages.add(m.group(1))
    res = os.path.join(dest, "res")
    if os.path.isdir(res) and os.listdir(res):
        rewrite_res(res)
        res_dirs.append(res)

os.makedirs(gen, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml")]
app_res = os.path.join(base, "src/main/res")
if os.path.isdir(app_res):
    cmd += ["-S", app_res]
for res in res_dirs:
    cmd += ["-S", res]
app_assets = os.path.join(base, "src/main/assets")
if os.path.isdir(app_assets):
    cmd += ["-A", app_assets]
cmd += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_")]
subprocess.run(cmd, check=True)

r_path = os.path.join(gen, *app_pkg.split("."), "R.java")
with open(r_path, encoding="utf-8") as f:
    r_text = f.read().replace("public static final class", "public static class")
with open(r_path, "w", encoding="utf-8") as f:
    f.write(r_text)
inner = re.findall(r"public static class (\w+)", r_text)
for pkg in sorted(packages - {app_pkg}):
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    body = "".join("    public static class %s extends %s.R.%s {}\n" % (n, app_pkg, n) for n in inner)
    with open(path, "w", encoding="utf-8") as f:
        f.write("package %s;\n\npublic final class R {\n%s}\n" % (pkg, body))

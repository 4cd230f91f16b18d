#!/usr/bin/env python3
"""Unpacks the AARs, then makes R and the resource package with Debian's aapt (aapt 1).

Maven copies each AAR to target/aar-files (target/aar-test-files for tests); this unpacks each
under target/aar/NAME and puts the classes of its classes.jar and libs/*.jar in target/aar-classes
(target/aar-test-classes), copied on to target/classes (target/test-classes), which is on the
compilers' and the tests' class path.
Then it reads src/main/res, src/main/AndroidManifest.xml and the res/ of each AAR that the build unpacked
under target/aar. Writes R.java for com.torvador.app and for every library package that has
resources (its code reads its own R) under target/generated-sources/r, and target/resources.ap_,
which Robolectric reads (src/test/resources/com/android/tools/test_config.properties).

aapt 1 refuses some resources made for aapt 2, so each AAR's res/ is first copied through a
filter: `<id name="x"/>` becomes `<item type="id" name="x"/>`, an `android:` attribute in a
declare-styleable loses its format, `<macro>` and `android:lStar` go, `"@id/` in a layout becomes
`"@+id/`, and folders for API levels above the framework's (29) are left out. Library code that
reads a styleable's android:lStar index reads its lStar index instead.

Last, the app's code is compiled against the public Android API, but android-all also holds the
platform's hidden members, and some of them clash with the app's own (MainApp's String getUserId()
with Context's hidden int getUserId()). The classes in HIDDEN are copied without those members to
target/android-public and on to target/classes, ahead of android-all on the compilers' class path;
the build deletes them from target/classes after compiling, so tests run on the whole android-all.

Usage: prepare.py FRAMEWORK_RES_APK ANDROID_ALL_JAR
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = sys.argv[1]
ANDROID_ALL = sys.argv[2]
ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
AARS = os.path.join(TARGET, "aar")
FILTERED = os.path.join(TARGET, "aar-res")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
APK = os.path.join(TARGET, "resources.ap_")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
MAX_API = 29
PUBLIC = os.path.join(TARGET, "android-public")
# hidden platform members that clash with the app's own: class -> (name, descriptor)
HIDDEN = {
    "android/content/Context": {("getUserId", "()I")},
    "android/content/ContextWrapper": {("getUserId", "()I")},
}


def unpack(files, classes):
    for aar in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        name = aar[:-len(".aar")]
        dst = os.path.join(AARS, name)
        done = os.path.join(dst, ".unpacked")
        if os.path.exists(done) and os.path.getmtime(done) >= os.path.getmtime(os.path.join(files, aar)):
            continue
        shutil.rmtree(dst, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(files, aar)) as z:
            z.extractall(dst)
        for d, _, names in os.walk(dst):
            for jar in names:
                rel = os.path.relpath(os.path.join(d, jar), dst)
                if rel == "classes.jar" or (rel.startswith("libs" + os.sep) and jar.endswith(".jar")):
                    with zipfile.ZipFile(os.path.join(d, jar)) as z:
                        z.extractall(classes, [n for n in z.namelist() if n != "META-INF/MANIFEST.MF"])
        open(done, "w").close()


def api_level(folder):
    m = re.search(r"-v(\d+)(?:$|-)", folder)
    return int(m.group(1)) if m else 0


def filter_values(text):
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    text = re.sub(r"<macro\b[^>]*?(/>|>.*?</macro>)", "", text, flags=re.S)
    text = re.sub(r'<item name="android:lStar"[^>]*>.*?</item>', "", text, flags=re.S)
    text = re.sub(r'<attr\b[^>]*name="android:lStar"[^>]*/>', "", text)

    def styleable(m):
        return re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda a: re.sub(r'\s+format="[^"]*"', "", a.group(0)), m.group(0))

    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def filter_file(folder, text):
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    if folder.startswith("values"):
        return filter_values(text)
    if folder.startswith("layout"):
        return text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst):
    for folder in sorted(os.listdir(src)):
        if api_level(folder) > MAX_API:
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            out = os.path.join(dst, folder, name)
            if name.endswith(".xml"):
                with open(path, encoding="utf-8") as f:
                    text = filter_file(folder, f.read())
                with open(out, "w", encoding="utf-8") as f:
                    f.write(text)
            else:
                shutil.copyfile(path, out)


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        m = re.search(r'package="([^"]+)"', f.read())
    return m.group(1) if m else None


def libraries():
    """(name, package, res dir) of each unpacked AAR that has resources."""
    out = []
    for name in sorted(os.listdir(AARS)) if os.path.isdir(AARS) else []:
        res = os.path.join(AARS, name, "res")
        manifest = os.path.join(AARS, name, "AndroidManifest.xml")
        if os.path.isdir(res) and os.listdir(res) and os.path.exists(manifest):
            out.append((name, package_of(manifest), res))
    return out


def stamp(paths):
    h = hashlib.sha1()
    for base in paths:
        if os.path.isfile(base):
            h.update(f"{base}:{os.path.getmtime(base)}".encode())
        for d, _, files in os.walk(base):
            for f in sorted(files):
                p = os.path.join(d, f)
                h.update(f"{p}:{os.path.getmtime(p)}".encode())
    return h.hexdigest()


def alias_lstar():
    """Library code reads X_android_lStar, which the filter dropped: it reads X_lStar instead."""
    for d, _, files in os.walk(R_SRC):
        for name in files:
            path = os.path.join(d, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            fields = re.findall(r"public static final int (\w+)_lStar\s*=\s*(\w+);", text)
            extra = "".join(f"        public static final int {n}_android_lStar={v};\n"
                            for n, v in fields if not n.endswith("_android") and f"int {n}_android_lStar" not in text)
            if extra:
                text = re.sub(r"(public static final class styleable \{\n)", lambda m: m.group(1) + extra, text)
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text)


def without_members(data, members):
    """The class file data without the methods in members."""
    def u2(i):
        return int.from_bytes(data[i:i + 2], "big")

    utf8 = {}
    count, i, n = u2(8), 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            utf8[n] = data[i + 3:i + 3 + u2(i + 1)].decode("utf-8", "replace")
            i += 3 + u2(i + 1)
        else:
            i += 1 + {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                      17: 4, 18: 4, 19: 2, 20: 2}[tag]
        n += 2 if tag in (5, 6) else 1
    i += 6
    i += 2 + 2 * u2(i)

    def member_end(j):
        j += 8
        for _ in range(u2(j - 2)):
            j += 6 + int.from_bytes(data[j + 2:j + 6], "big")
        return j

    j = i + 2
    for _ in range(u2(i)):
        j = member_end(j)
    methods_at, kept, i = j, [], j
    j += 2
    for _ in range(u2(i)):
        end = member_end(j)
        if (utf8[u2(j + 2)], utf8[u2(j + 4)]) not in members:
            kept.append(data[j:end])
        j = end
    return data[:methods_at] + len(kept).to_bytes(2, "big") + b"".join(kept) + data[j:]


def public_api():
    with zipfile.ZipFile(ANDROID_ALL) as jar:
        for name, members in HIDDEN.items():
            data = without_members(jar.read(name + ".class"), members)
            for root in (PUBLIC, os.path.join(TARGET, "classes")):
                path = os.path.join(root, name + ".class")
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, "wb") as f:
                    f.write(data)


def main():
    public_api()
    unpack(os.path.join(TARGET, "aar-files"), os.path.join(TARGET, "aar-classes"))
    unpack(os.path.join(TARGET, "aar-test-files"), os.path.join(TARGET, "aar-test-classes"))
    # each class of the AARs that target/classes (test-classes) lacks or holds older is copied
    # (a compiler's clean-up may have deleted some)
    for src, dst in (("aar-classes", "classes"), ("aar-test-classes", "test-classes")):
        src, dst = os.path.join(TARGET, src), os.path.join(TARGET, dst)
        for d, _, names in os.walk(src):
            for name in names:
                a = os.path.join(d, name)
                b = os.path.join(dst, os.path.relpath(a, src))
                if not os.path.exists(b) or os.path.getmtime(b) < os.path.getmtime(a):
                    os.makedirs(os.path.dirname(b), exist_ok=True)
                    shutil.copy2(a, b)
    libs = [lib for lib in libraries() if lib[0] != "androidx.test.monitor"]
    inputs = [APP_RES, MANIFEST, os.path.abspath(__file__)] + [r for _, _, r in libs]
    inputs += [ASSETS] if os.path.isdir(ASSETS) else []
    key = stamp(inputs)
    stamp_file = os.path.join(TARGET, "resources.stamp")
    if os.path.exists(APK) and os.path.exists(stamp_file) and open(stamp_file).read() == key:
        return
    shutil.rmtree(FILTERED, ignore_errors=True)
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", R_SRC, "-F", APK, "-S", APP_RES]
    packages = []
    for name, package, res in libs:
        dst = os.path.join(FILTERED, name)
        copy_res(res, dst)
        cmd += ["-S", dst]
        if package and package != "com.torvador.app" and package not in packages:
            packages.append(package)
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)
    alias_lstar()
    with open(stamp_file, "w") as f:
        f.write(key)


main()

#!/usr/bin/env python3
"""The whole-tree error report, and the left-out list's shrinking.

  python3 build/report.py [--part PART] [--files LIST]   report (target/report.txt, and printed)
  python3 build/report.py --shrink [--from-current]        rewrite left-out.txt

Both compile every first-commit source file under src/main/java, left-out ones included (Kotlin
first with kotlinc, reading the Java sources; then javac with the Kotlin classes), outside Maven's
target/classes, against the class path of `mvn compile` (run that once first: it unpacks the AARs
and makes R).

The report prints every error under its file, uncapped. A class that no source file declares, and
a Kotlin class whose file fails to compile, show once in a first section with the files that use
them, not as an error in each user.

--shrink keeps out only the files that can't compile with the rest: it compiles the whole tree,
drops the files with errors, compiles again, and so on until what is left compiles together, then
writes the dropped files to left-out.txt.
"""
import collections
import fcntl
import time
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
WORK = os.path.join(TARGET, "report")
SRC = "src/main/java/"
KOTLIN = "2.1.0"
M2 = os.path.expanduser("~/.m2/repository")


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT, **kw)


def class_path():
    out = os.path.join(TARGET, "classpath.txt")
    if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime(os.path.join(ROOT, "pom.xml")):
        r = run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=compile",
                 "-Dmdep.outputFile=" + out])
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    jars = [p for p in open(out).read().strip().split(os.pathsep) if p.endswith(".jar")]
    return [os.path.join(TARGET, "android-public"), os.path.join(TARGET, "aar-classes")] + jars


def compiler_path():
    """kotlinc's own class path, and its compose and serialization plugins."""
    out = os.path.join(WORK, "kotlinc.txt")
    if not os.path.exists(out):
        os.makedirs(WORK, exist_ok=True)
        pom = os.path.join(WORK, "pom.xml")
        with open(pom, "w") as f:
            f.write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>report</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>{KOTLIN}</version></dependency>
</dependencies></project>""")
        r = run(["mvn", "-q", "-B", "-f", pom, "dependency:build-classpath", "-Dmdep.outputFile=" + out])
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
        for a in ("kotlin-compose-compiler-plugin-embeddable", "kotlin-serialization-compiler-plugin-embeddable"):
            run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact=org.jetbrains.kotlin:{a}:{KOTLIN}", "-Dtransitive=false"])
    plugins = [f"{M2}/org/jetbrains/kotlin/{a}/{KOTLIN}/{a}-{KOTLIN}.jar"
               for a in ("kotlin-compose-compiler-plugin-embeddable", "kotlin-serialization-compiler-plugin-embeddable")]
    return open(out).read().strip(), plugins


def first_commit_sources():
    first = run(["git", "rev-list", "--max-parents=0", "HEAD"]).stdout.split()[-1]
    names = run(["git", "ls-tree", "-r", "--name-only", first, SRC]).stdout.split()
    return [n for n in names if n.endswith((".java", ".kt")) and os.path.exists(os.path.join(ROOT, n))]


def added_sources():
    """Source files that the work added under src/main/java, and stubs/ (always in the build)."""
    tracked = []
    for where in (SRC, "stubs/java/"):
        tracked += run(["git", "ls-files", where]).stdout.split() + run(["git", "ls-files", "-o", "--exclude-standard", where]).stdout.split()
    first = set(first_commit_sources())
    return [n for n in tracked if n.endswith((".java", ".kt")) and n not in first and os.path.exists(os.path.join(ROOT, n))]


def r_sources():
    out = []
    for d, _, files in os.walk(os.path.join(TARGET, "generated-sources", "r")):
        out += [os.path.join(d, f) for f in files if f.endswith(".java")]
    return out


ERROR = re.compile(r"^(\S+?\.(?:kt|java)):(\d+):(?:\d+:)? error: (.*)$")
DETAIL = re.compile(r"^\s+(symbol|location|required|found|reason):")


def parse(text):
    """[(file, line, message)] from a compiler's output; javac's symbol/location lines join theirs."""
    errors = []
    for raw in text.splitlines():
        m = ERROR.match(raw)
        if m:
            path = os.path.relpath(os.path.abspath(os.path.join(ROOT, m.group(1))), ROOT)
            errors.append([path, int(m.group(2)), m.group(3).strip()])
        elif errors and DETAIL.match(raw):
            errors[-1][2] += "\n" + raw.rstrip()
    crash = re.search(r"File being compiled: (?:file://)?(\S+)", text)
    if crash:
        cause = re.search(r"The root cause (.*)", text)
        path = os.path.relpath(os.path.abspath(crash.group(1)), ROOT)
        errors.append([path, 0, "the Kotlin compiler's back end fails on this file: " + (cause.group(1) if cause else "")])
    return errors


def machine_slot():
    """Holds one of a few slots, so that reports run side by side don't exhaust the memory."""
    while True:
        for i in range(4):
            f = open(f"/tmp/torvador-report-{i}.lock", "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(2)


def compile_tree(files, out, java_after_kotlin_errors=True, fallback=()):
    """Compiles files (Kotlin, then Java); returns (kotlin errors, java errors). javac also reads the
    fallback class folders after kotlinc's output (one failing Kotlin file leaves that empty)."""
    slot = machine_slot()  # noqa: F841 (held until this returns)
    os.makedirs(out, exist_ok=True)
    cp = class_path()
    kt = [f for f in files if f.endswith(".kt")]
    java = [f for f in files if f.endswith(".java")] + r_sources()
    kout = os.path.join(out, "kotlin")
    jout = os.path.join(out, "java")
    subprocess.run(["rm", "-rf", kout, jout])
    os.makedirs(kout)
    os.makedirs(jout)
    kerrors = []
    if kt:
        kcp, plugins = compiler_path()
        args = ["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-Xsuppress-version-warnings",
                "-classpath", os.pathsep.join(cp), "-d", kout] + [f"-Xplugin={p}" for p in plugins] + kt + java
        argfile = os.path.join(out, "kotlinc.args")
        with open(argfile, "w") as f:
            f.write("\n".join(f'"{a}"' for a in args))
        r = run(["java", "-Xmx4g", "-Xss8m", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + argfile])
        kerrors = parse(r.stdout + r.stderr)
        if r.returncode and not kerrors:
            kerrors = [["(kotlinc)", 0, (r.stdout + r.stderr)[-3000:]]]
    if kerrors and not java_after_kotlin_errors:
        return kerrors, []
    args = ["-encoding", "UTF-8", "-proc:none", "-nowarn", "-implicit:none", "-Xmaxerrs", "100000",
            "-XDshould-stop.ifError=FLOW", "--release", "17", "-Xlint:none",
            "-cp", os.pathsep.join([kout] + list(fallback) + cp), "-d", jout] + java
    argfile = os.path.join(out, "javac.args")
    with open(argfile, "w") as f:
        f.write("\n".join(f'"{a}"' for a in args))
    r = run(["javac", "-J-Xmx4g", "-J-Xss8m", "@" + argfile])
    jerrors = parse(r.stdout + r.stderr)
    if r.returncode and not jerrors:
        jerrors = [["(javac)", 0, (r.stdout + r.stderr)[-3000:]]]
    return kerrors, jerrors


def declared_classes(files):
    """simple class name -> files that declare it (top-level and nested, roughly)."""
    decl = collections.defaultdict(set)
    pat = re.compile(r"\b(?:class|interface|enum|object|@interface|record)\s+([A-Z]\w*)")
    for f in files:
        with open(os.path.join(ROOT, f), encoding="utf-8", errors="replace") as h:
            for name in pat.findall(h.read()):
                decl[name].add(f)
    return decl


MISSING = [re.compile(r"cannot find symbol\n\s*symbol:\s+class (\w+)"),
           re.compile(r"package ([\w.]+) does not exist"),
           re.compile(r"Unresolved reference '?(\w+)'?"),
           re.compile(r"unresolved reference:? '?(\w+)'?", re.I)]


def missing_name(message):
    for p in MISSING:
        m = p.search(message)
        if m:
            return m.group(1)
    return None


def report(args):
    files = first_commit_sources() + added_sources()
    only = None
    if "--part" in args:
        part = args[args.index("--part") + 1]
        common = os.path.abspath(os.path.join(ROOT, run(["git", "rev-parse", "--git-common-dir"]).stdout.strip()))
        here = next(p for p in (os.path.join(os.path.dirname(ROOT), "shared", "part-files"),
                                os.path.join(os.path.dirname(os.path.dirname(common)), "shared", "part-files"))
                    if os.path.exists(p))
        only = set(run([here, part]).stdout.split())
    # the build's own classes (its Kotlin, the stubs) stand in for kotlinc's output when a Kotlin
    # file fails, so that javac reports the Java files' own errors
    built = os.path.join(TARGET, "classes")
    kerrors, jerrors = compile_tree(files, os.path.join(WORK, "all"), fallback=[built] if os.path.isdir(built) else [])
    decl = declared_classes(files)
    failing_kt = {e[0] for e in kerrors}
    missing = collections.defaultdict(set)
    per_file = collections.defaultdict(list)
    for path, line, msg in kerrors + jerrors:
        name = missing_name(msg)
        if name and name[:1].isupper():
            where = decl.get(name)
            if not where:
                missing[(name, "missing: no source file declares it")].add(path)
                continue
            kt = sorted(w for w in where if w in failing_kt)
            if kt and path not in kt:
                missing[(name, "declared in Kotlin that fails to compile: " + kt[0])].add(path)
                continue
        if name and not name[:1].isupper() and "does not exist" in msg:
            missing[(name, "package: no source file and no library has it")].add(path)
            continue
        per_file[path].append((line, msg))
    lines = [f"# Whole-tree error report: {len(files)} files, "
             f"{sum(len(v) for v in per_file.values())} errors in {len(per_file)} files, "
             f"{len(missing)} missing names\n", "## Missing classes and packages (users)"]
    for (name, why), users in sorted(missing.items(), key=lambda x: -len(x[1])):
        users = sorted(users)
        if only is not None and not (set(users) & only):
            continue
        shown = [u for u in users if only is None or u in only]
        lines.append(f"- {name} ({why}): {len(users)} files: " + ", ".join(shown[:15]) + (" ..." if len(shown) > 15 else ""))
    lines.append("\n## Errors by file")
    for path in sorted(per_file):
        if only is not None and path not in only:
            continue
        lines.append(f"\n### {path}")
        for line, msg in sorted(per_file[path]):
            lines.append(f"{line}: {msg}")
    text = "\n".join(lines) + "\n"
    with open(os.path.join(TARGET, "report.txt"), "w") as f:
        f.write(text)
    print(text)


def shrink(from_current):
    """Drops failing files until the rest compiles; from_current starts from the build as it is."""
    files = first_commit_sources() + added_sources()
    keep = list(files)
    if from_current:
        out = set(open(os.path.join(ROOT, "left-out.txt")).read().split())
        keep = [f for f in files if f not in out]
    for step in range(60):
        kerrors, jerrors = compile_tree(keep, os.path.join(WORK, "shrink"), java_after_kotlin_errors=False)
        bad = {e[0] for e in kerrors} if kerrors else {e[0] for e in jerrors}
        bad &= set(keep)
        if any(e[0].startswith("(") for e in kerrors + jerrors):
            sys.exit("compiler failed: " + str([e for e in kerrors + jerrors if e[0].startswith("(")][:1]))
        print(f"step {step}: {len(keep)} files, {len(kerrors)} kotlin errors, {len(jerrors)} java errors, dropping {len(bad)}", flush=True)
        if not kerrors and not jerrors:
            break
        if not bad:
            sys.exit("errors outside the source files: " + repr((kerrors + jerrors)[:5]))
        keep = [f for f in keep if f not in bad]
    out = sorted(set(files) - set(keep))
    with open(os.path.join(ROOT, "left-out.txt"), "w") as f:
        f.write("".join(p + "\n" for p in out))
    print(f"left-out.txt: {len(out)} of {len(files)} files")


if __name__ == "__main__":
    if "--shrink" in sys.argv:
        shrink("--from-current" in sys.argv)
    else:
        report(sys.argv[1:])

#!/usr/bin/env python3
"""Keeps the list "Files out of the build" in README.md: the sources that don't compile yet.

Starts from every source (or, with --keep, from the current list), compiles with Kotlin and then javac
as the build does, lists each file that has an error (with its first error as the reason), and repeats
until the rest compiles; files left out only because they need listed files say which.
Needs a prior `mvn generate-sources` (target/aar) for the class path; runs build-tools/prepare.py.
Usage: python3 build-tools/fixpoint.py [--keep]
"""
import glob, os, re, subprocess, sys

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
T = os.path.join(ROOT, 'target')
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
KC = ':'.join([M2 + '/kotlin/kotlin-compiler/2.0.21/kotlin-compiler-2.0.21.jar',
               M2 + '/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar',
               M2 + '/kotlin/kotlin-script-runtime/2.0.21/kotlin-script-runtime-2.0.21.jar',
               M2 + '/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
               M2 + '/annotations/13.0/annotations-13.0.jar',
               M2 + '/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
               M2 + '/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/kotlinx-coroutines-core-jvm-1.7.3.jar'])
HEAD = '## Files out of the build'
STUBS = set()  # stand-ins of stubs/app that need a listed file are listed too


def classpath():
    p = os.path.join(T, 'cp.txt')
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=' + p,
                        '-Dmdep.includeScope=compile'], cwd=ROOT, check=True)
    jars = [j for j in open(p).read().strip().split(':') if not j.endswith('.aar')]
    lib = os.path.join(T, 'aar-classes')
    if not os.path.isdir(lib):  # the AARs' classes alone (target/classes also holds the app's)
        for d in glob.glob(os.path.join(T, 'aar/jetified/*/')):
            for j in glob.glob(d + 'classes.jar') + glob.glob(d + 'libs/*.jar'):
                subprocess.run(['unzip', '-qo', j, '-d', lib], stdout=subprocess.DEVNULL)
    return ':'.join([os.path.join(T, 'aar-classes')] + jars)


def write_list(reasons):
    readme = os.path.join(ROOT, 'README.md')
    s = open(readme, encoding='utf-8').read()
    i = s.index(HEAD)
    j = s.find('\n## ', i + len(HEAD))
    j = len(s) if j < 0 else j + 1
    intro = s[i:].split('\n- `', 1)[0].rstrip() + '\n\n'
    body = ''.join('- `%s/%s` %s\n' % ('stubs/app' if f in STUBS else 'src/main/java', f, reasons[f]) for f in sorted(reasons))
    open(readme, 'w', encoding='utf-8').write(s[:i] + intro + body + ('\n' + s[j:] if j < len(s) else ''))


def errors_by_file(log, base):
    out = {}
    for line in log.splitlines():
        m = re.match(r'^(?:e: )?(?:file://)?([^: ]+\.(?:kt|java)):(\d+)(?::\d+)?:? (?:error: )?(.*)$', line)
        if m:
            f = os.path.join(ROOT, m.group(1))
            if f.startswith(base + '/'):
                out.setdefault(os.path.relpath(f, base), m.group(3).strip())
    return out


def main():
    keep = '--keep' in sys.argv
    if not keep:
        write_list({})
    subprocess.run([sys.executable, os.path.join(ROOT, 'build-tools/prepare.py'), ROOT], check=True)
    src = os.path.join(T, 'app-src')
    cp = classpath()
    reasons = {}
    if keep:
        s = open(os.path.join(ROOT, 'README.md'), encoding='utf-8').read().split(HEAD, 1)[1].split('\n## ')[0]
        for m in re.finditer(r'^- `(?:src/main/java|stubs/app)/([^`]+)` (.*)$', s, re.M):
            reasons[m.group(1)] = m.group(2)
    gen_r = set(os.path.relpath(p, os.path.join(T, 'r-gen')) for p in glob.glob(os.path.join(T, 'r-gen/**/*.java'), recursive=True))
    STUBS.update(os.path.relpath(p, os.path.join(ROOT, 'stubs/app')) for p in glob.glob(os.path.join(ROOT, 'stubs/app/**/*.*'), recursive=True))
    while True:
        files = [os.path.relpath(p, src) for p in glob.glob(src + '/**/*.*', recursive=True) if p.endswith(('.kt', '.java'))]
        files = [f for f in files if f not in reasons]
        out = os.path.join(T, 'fixpoint-out')
        subprocess.run(['rm', '-rf', out])
        open(os.path.join(T, 'fixpoint-srcs'), 'w').write('\n'.join(os.path.join(src, f) for f in files))
        r = subprocess.run(['java', '-Xmx5g', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-nowarn',
                            '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:ignore',
                            '-Xjvm-default=all-compatibility', '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                            '-cp', cp + ':' + M2 + '/kotlin/kotlin-stdlib/2.0.21/kotlin-stdlib-2.0.21.jar',
                            '-d', out, '@' + os.path.join(T, 'fixpoint-srcs')], capture_output=True, text=True, cwd=ROOT)
        errs = errors_by_file(r.stdout + r.stderr, src)
        if not errs and r.returncode == 0:
            java = [os.path.join(src, f) for f in files if f.endswith('.java')]
            open(os.path.join(T, 'fixpoint-java'), 'w').write('\n'.join(java))
            r = subprocess.run(['javac', '-nowarn', '-proc:none', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
                                '-d', out, '-cp', out + ':' + cp, '@' + os.path.join(T, 'fixpoint-java')],
                               capture_output=True, text=True, cwd=ROOT)
            errs = errors_by_file(r.stdout + r.stderr, src)
            if not errs and r.returncode == 0:
                break
        if not errs:
            sys.exit('fixpoint: the compiler failed without a file error:\n' + (r.stdout + r.stderr)[-3000:])
        bad = [f for f in errs if f in gen_r]
        if bad:
            sys.exit('fixpoint: errors in generated R or stubs/app: %s' % {f: errs[f] for f in bad})
        for f, e in errs.items():
            reasons[f] = e.replace('`', "'")[:160]
        print('fixpoint: %d listed, %d more this round' % (len(reasons), len(errs)), flush=True)
        write_list(reasons)
        subprocess.run([sys.executable, os.path.join(ROOT, 'build-tools/prepare.py'), ROOT], check=True)
    write_list(reasons)
    print('fixpoint: %d files compile, %d listed' % (len(files), len(reasons)))


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""Build step (generate-sources): sources and resources for the compilers and Robolectric.

1. target/app-src: src/main/java without the files listed under "Files out of the build" in
   README.md and without the given R files (aapt's R classes are the ones built), plus stubs/app.
2. Library res: every AAR's res/ (from target/aar/jetified) unpacked to target/aar-res and made
   acceptable to Debian's aapt (aapt2-era syntax, forward @id references).
3. public.xml: every resource that exists and that a given R file names keeps its number; attr
   and anim swap their type byte (Debian's aapt needs attr as type 0x01).
4. aapt package: target/app.ap_ and R.java for com.au.gartanix and every library package
   (--non-constant-id) into target/app-src; Robolectric finds the .ap_ through
   target/test-classes/com/android/tools/test_config.properties.
Usage: python3 build-tools/prepare.py PROJECT_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(ROOT, 'target')
JAVA = os.path.join(ROOT, 'src/main/java')
APP_SRC = os.path.join(T, 'app-src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
GIVEN_R = ['com/au/gartanix/R.java', 'androidx/recyclerview/R.java', 'androidx/lifecycle/runtime/R.java',
           'com/tutk/mediaplayer/R.java', 'com/tutk/kalaymodule/error/R.java', 'com/tutk/vsaas/v3/R.java']
# res of these AARs is left out: Debian's aapt cannot read it and the app uses none of it
SKIP_RES = ('places-',)
SWAP = {0x01: 0x04, 0x04: 0x01}  # anim <-> attr type byte


def excluded():
    """The list under '## Files out of the build' in README.md: '- `path` reason' a line."""
    out = set()
    readme = os.path.join(ROOT, 'README.md')
    if not os.path.exists(readme):
        return out
    on = False
    for line in open(readme, encoding='utf-8'):
        if line.startswith('## '):
            on = line.strip() == '## Files out of the build'
            continue
        m = re.match(r'- `([^`]+)`', line)
        if on and m:
            out.add(m.group(1))
    return out


def copy_sources():
    ex = excluded()
    if os.path.exists(APP_SRC):
        shutil.rmtree(APP_SRC)
    n = 0
    for dp, dn, fn in os.walk(JAVA):
        for f in fn:
            p = os.path.join(dp, f)
            rel = os.path.relpath(p, JAVA)
            if rel in GIVEN_R or 'src/main/java/' + rel in ex or not f.endswith(('.kt', '.java')):
                continue
            d = os.path.join(APP_SRC, rel)
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(p, d)
            n += 1
    stubs = os.path.join(ROOT, 'stubs/app')
    for dp, dn, fn in os.walk(stubs):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), stubs)
            if 'stubs/app/' + rel not in ex:
                os.makedirs(os.path.join(APP_SRC, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(dp, f), os.path.join(APP_SRC, rel))
    print('prepare: %d app sources, %d listed out of the build' % (n, len(ex)))


def aar_res():
    out = os.path.join(T, 'aar-res')
    dirs, pkgs = [], []
    for aar in sorted(glob.glob(os.path.join(T, 'aar/jetified/*.aar'))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            man = z.read('AndroidManifest.xml').decode('utf-8', 'replace') if 'AndroidManifest.xml' in names else ''
            pm = re.search(r'package="([\w.]+)"', man)
            if pm and pm.group(1) not in pkgs:
                pkgs.append(pm.group(1))
            if name.startswith(SKIP_RES) or not any(n.startswith('res/') and not n.endswith('/') for n in names):
                continue
            d = os.path.join(out, name)
            if not os.path.exists(d):
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, d)
            dirs.append(os.path.join(d, 'res'))
    fix_res(dirs, os.path.join(out, '_ids/res'))
    return dirs + [os.path.join(out, '_ids/res')], pkgs


def fix_res(dirs, ids_dir):
    """aapt2-era syntax that Debian's aapt rejects: <id> tags, format= on android: attrs inside
    declare-styleable, repeated attrs, aapt2-only tags, -v30+ folders; forward @id references."""
    ids = set()
    for root in dirs:
        for dp, dn, fn in os.walk(root):
            base = os.path.basename(dp)
            m = re.search(r'-v(\d+)', base)
            if m and int(m.group(1)) > 29:
                shutil.rmtree(dp)
                continue
            for f in fn:
                if not f.endswith('.xml'):
                    continue
                p = os.path.join(dp, f)
                s = open(p, encoding='utf-8', errors='replace').read()
                o = s
                if base.startswith('values'):
                    s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                    s = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', fix_styleable, s, flags=re.S)
                    for tag in ('macro', 'overlayable', 'staging-public-group', 'staging-public-group-final', 'public-group'):
                        s = re.sub(r'<%s\b.*?</%s>|<%s\b[^>]*/>' % (tag, tag, tag), '', s, flags=re.S)
                else:
                    ids.update(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', s))
                if s != o:
                    open(p, 'w', encoding='utf-8').write(s)
    os.makedirs(os.path.join(ids_dir, 'values'), exist_ok=True)
    open(os.path.join(ids_dir, 'values/aapt1_ids.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')


def fix_styleable(m):
    seen = set()

    def attr(am):
        tag = am.group(0)
        name = re.search(r'name="([^"]+)"', tag).group(1)
        if name.startswith('android:') and 'format=' in tag:
            tag = re.sub(r'\s+format="[^"]*"', '', tag)
        if name in seen and tag.endswith('/>'):
            return ''
        seen.add(name)
        return tag
    return m.group(1) + re.sub(r'<attr\b[^>]*?/?>', attr, m.group(2)) + m.group(3)


def given_ids():
    """(type, name) -> id from the given R files; styleables are derived, not pinned."""
    ids = {}
    for rel in GIVEN_R:
        p = os.path.join(JAVA, rel)
        if not os.path.exists(p):
            continue
        cur = None
        for line in open(p, encoding='utf-8'):
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                cur = m.group(1)
                continue
            m = re.match(r'\s*public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
            if m and cur and cur != 'styleable':
                ids.setdefault((cur, m.group(1)), int(m.group(2), 0))
    return ids


def existing(res_dirs):
    """(type, name) of every resource the res dirs define."""
    have = set()
    for root in res_dirs:
        for dp, dn, fn in os.walk(root):
            base = os.path.basename(dp)
            t = base.split('-')[0]
            for f in fn:
                p = os.path.join(dp, f)
                if t != 'values':
                    have.add((t, f.split('.')[0]))
                    if f.endswith('.xml'):
                        for i in re.findall(r'@\+id/([\w.]+)', open(p, encoding='utf-8', errors='replace').read()):
                            have.add(('id', i.replace('.', '_')))
                    continue
                if not f.endswith('.xml'):
                    continue
                s = open(p, encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'<(string|color|dimen|integer|bool|style|attr|plurals|string-array|integer-array|array|item|fraction)\b([^>]*)>', s):
                    tag, attrs = m.groups()
                    n = re.search(r'\bname="([^"]+)"', attrs)
                    if not n or n.group(1).startswith('android:'):
                        continue
                    typ = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                    if tag == 'item':
                        tm = re.search(r'\btype="(\w+)"', attrs)
                        if not tm:
                            continue
                        typ = tm.group(1)
                    have.add((typ, n.group(1).replace('.', '_')))
    return have


def public_xml(res_dirs, out_dir):
    ids = given_ids()
    have = existing(res_dirs)
    lines, seen = [], set()
    for (t, n), v in sorted(ids.items(), key=lambda kv: kv[1]):
        if (t, n) not in have or v in seen:
            continue
        seen.add(v)
        tb = (v >> 16) & 0xFF
        v = (v & 0xFF00FFFF) | (SWAP.get(tb, tb) << 16)
        name = n
        if t == 'style':
            name = style_name(res_dirs, n)
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, name, v))
    os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
    open(os.path.join(out_dir, 'values/public.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(lines) + '\n</resources>\n')
    print('prepare: %d given ids pinned' % len(lines))


_styles = None


def style_name(res_dirs, field):
    global _styles
    if _styles is None:
        _styles = {}
        for root in res_dirs:
            for p in glob.glob(os.path.join(root, 'values*/*.xml')):
                for n in re.findall(r'<style\s+name="([^"]+)"', open(p, encoding='utf-8', errors='replace').read()):
                    _styles.setdefault(n.replace('.', '_'), n)
    return _styles.get(field, field)


def aapt(lib_dirs, pkgs):
    app_res = os.path.join(ROOT, 'src/main/res')
    pins = os.path.join(T, 'res-pins')
    public_xml([app_res] + lib_dirs, pins)
    gen = os.path.join(T, 'r-gen')
    if os.path.exists(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    extra = [p for p in pkgs if p != 'com.au.gartanix']
    for rel in GIVEN_R[1:]:
        p = rel.rsplit('/', 1)[0].replace('/', '.')
        if p not in extra:
            extra.append(p)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-S', app_res, '-S', pins]
    for d in lib_dirs:
        cmd += ['-S', d]
    # The AARs' assets (threetenabp's TZDB.dat) with the app's own, in one folder for aapt.
    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(T, 'aar/jetified/*.aar'))):
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith('assets/') and not n.endswith('/'):
                    z.extract(n, T)
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        shutil.copytree(os.path.join(ROOT, 'src/main/assets'), assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'app.ap_'), '--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('prepare: aapt failed')
    shutil.copytree(gen, APP_SRC, dirs_exist_ok=True)
    cfg = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        'android_resource_apk=%s\nandroid_custom_package=com.au.gartanix\n' % os.path.join(T, 'app.ap_'))


def main():
    if not os.path.exists(FRAMEWORK) or not shutil.which('aapt'):
        sys.exit('prepare: Debian aapt and android-framework-res are needed: bash build-tools/setup.sh')
    copy_sources()
    dirs, pkgs = aar_res()
    aapt(dirs, pkgs)


if __name__ == '__main__':
    main()

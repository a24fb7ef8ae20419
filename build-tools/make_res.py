#!/usr/bin/env python3
"""Adds to src/main/res every resource that the code names and res lacks, in its plainest form.

Run from the project root after code changes: python3 build-tools/make_res.py
- layouts: one per binding class in com/au/gartanix/databinding, holding exactly the views it binds
  (regenerated while they still carry the "generated" mark); other layouts the code inflates get the
  views that their files look up by id; the toolbar first, buttons and check boxes with their word, image
  buttons the code gives no image with the placeholder shape and their word over it;
- values: strings (the name in plain words, one %N$s per argument callers pass; URL strings point at
  the backend stand-in on 127.0.0.1:18080), ids, colours, dimens, integers, arrays, styles, attrs and
  styleables (the given R's entries), plurals;
- drawables and mipmaps: a small solid PNG each, states told apart by colour; anims, animators, menus,
  raw and xml files in their plainest working form.
Existing resources are never changed, so hand-made ones stay as they are.
"""
import os, re, struct, sys, zlib, glob

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
SRC = [os.path.join(ROOT, 'src/main/java'), os.path.join(ROOT, 'stubs/app')]
RES = os.path.join(ROOT, 'src/main/res')
DB = os.path.join(ROOT, 'src/main/java/com/au/gartanix/databinding')
BASE_URL = 'http://127.0.0.1:18080/'
GEN_MARK = '<!-- generated from '
R_FILES = re.compile(r'/(R(\.\d+)?\.java)$')


def sources():
    for s in SRC:
        for dp, dn, fn in os.walk(s):
            for f in fn:
                if f.endswith(('.kt', '.java')) and not R_FILES.search(os.path.join(dp, f)):
                    yield os.path.join(dp, f)


def strip_comments(s):
    return re.sub(r'//[^\n]*|/\*.*?\*/', '', s, flags=re.S)


def words(name):
    w = re.sub(r'([a-z0-9])([A-Z])', r'\1 \2', name).replace('_', ' ').strip().lower()
    return (w[:1].upper() + w[1:]) if w else name


def esc(t):
    return t.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


# ---------------------------------------------------------------- what exists
def existing():
    have = {}
    for dp, dn, fn in os.walk(RES):
        d = os.path.basename(dp)
        for f in fn:
            p = os.path.join(dp, f)
            if d.startswith('values'):
                s = open(p, encoding='utf-8').read()
                for m in re.finditer(r'<(string|color|dimen|integer|bool|style|attr|declare-styleable|plurals|'
                                     r'string-array|integer-array|array|item)(?=[\s>/])([^>]*)>', s):
                    tag, attrs = m.group(1), m.group(2)
                    n = re.search(r'\bname="([^"]+)"', attrs)
                    if not n:
                        continue
                    t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    if tag == 'item':
                        tm = re.search(r'\btype="([^"]+)"', attrs)
                        if not tm:
                            continue
                        t = tm.group(1)
                    have.setdefault(t, set()).add(n.group(1).replace('.', '_'))
            else:
                t = d.split('-')[0]
                have.setdefault(t, set()).add(os.path.splitext(f.replace('.9.png', '.png'))[0])
                if f.endswith('.xml'):
                    for m in re.finditer(r'@\+id/(\w+)', open(p, encoding='utf-8').read()):
                        have.setdefault('id', set()).add(m.group(1))
    return have


# ---------------------------------------------------------------- given R
def given_r():
    r = {}
    for p in glob.glob(os.path.join(ROOT, 'src/main/java/com/au/gartanix/R.java')):
        cur = None
        for line in open(p, encoding='utf-8'):
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                cur = m.group(1); continue
            m = re.match(r'\s*public static (?:final )?int(\[\])? (\w+) = (.*);', line)
            if m and cur:
                r.setdefault(cur, {})[m.group(2)] = m.group(3)
    return r


# ---------------------------------------------------------------- references in code
def refs():
    out = {}
    for p in sources():
        s = strip_comments(open(p, encoding='utf-8', errors='replace').read())
        for m in re.finditer(r'(?<![\w.])(?:[\w.]*\.)?R\s*\.\s*(\w+)\s*\.\s*(\w+)', s):
            if re.search(r'android\.R\.\w+\.\w+$', s[max(0, m.start() - 8):m.end()]):
                continue
            out.setdefault(m.group(1), {}).setdefault(m.group(2), set()).add(p)
    return out


NO_FORMAT = {'setPositiveButton', 'setNegativeButton', 'setNeutralButton', 'makeText', 'make'}


def string_args(name, files):
    """How many arguments callers pass with R.string.name (getString(id, a, b), .format(a, b))."""
    best = 0
    for p in files:
        s = strip_comments(open(p, encoding='utf-8', errors='replace').read())
        for m in re.finditer(r'R\.string\.' + name + r'\b', s):
            tail = s[m.end():m.end() + 400]
            n = 0
            if tail.lstrip().startswith(','):
                # only as the first argument of a call that formats (not Toast.makeText, a map, a constructor)
                f = re.search(r'\b([a-z]\w*)\(\s*$', s[max(0, m.start() - 60):m.start()])
                if f and f.group(1) not in NO_FORMAT:
                    n = count_args('(' + tail.lstrip()[1:])
            else:
                fm = re.match(r'\s*\)\s*\.format\(', tail)
                if fm:
                    n = count_args(tail[fm.end() - 1:])
                else:
                    head = s[max(0, m.start() - 60):m.start()]
                    if re.search(r'String\.format\(\s*(\w+\.)*getString\($', head.replace(' ', '')) and tail.lstrip().startswith(')'):
                        n = count_args('(' + tail.lstrip()[1:].lstrip()[1:]) if tail.lstrip()[1:].lstrip().startswith(',') else 0
            best = max(best, n)
    return best


def count_args(t):
    """t starts with '(' of an argument list whose first argument follows; counts top-level args."""
    depth, n, started = 0, 0, False
    for i, c in enumerate(t):
        if c in '([{':
            depth += 1
            if depth == 1:
                continue
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                return n + (1 if started else 0)
        elif c == ',' and depth == 1:
            n += 1; started = False; continue
        if depth >= 1 and not c.isspace():
            started = True
    return n


# Strings the code reads as data rather than words, by what it does with them.
PAGE_STRINGS = {'applicable_product_list', 'auhome_link', 'devices_carousel_banner', 'devices_carousel_mainpage_no_devices',
                'lite_home_jhome_uri', 'lite_home_kaden_uri', 'lite_home_mimamori_uri', 'meteorological_society_hp_link',
                'simple_scene_carousel_mainpage_no_scene'}  # loaded or opened as a page
QUERY_STRINGS = {'cocoa': '?', 'account_link_url': '?service=home'}  # the code appends "key=..." or "&key=..."
CDN_PATHS = {'camera_images_record_mode_full_time_url', 'camera_images_record_mode_motion_detect_gif_url',
             'camera_images_record_mode_motion_detect_url'}  # joined after cdn_host, the argument a folder
PHRASES = {  # a phrase the code looks for in the string, to mark or link it
    'ghome_trouble_support_appliance_breakdown_top_service_description': '修理依頼の全体の流れについて',
    'ghome_trouble_support_cooking_equipment_top_service_description': '修理依頼の全体の流れについて',
    'ghome_trouble_support_appliance_breakdown_warranty_appliance': 'こちら',
    'ghome_trouble_support_cooking_equipment_warranty_appliance': 'こちら',
    'ghome_trouble_support_common_terms_of_service': 'トラブルサポート利用規約',
    'denka_grid_icon_message_not_supported': '登録対象製品'}
PHRASES.update({'ghome_trouble_support_%s_not_support' % k: 'こちら' for k in
                ('key', 'glass_window', 'room_equipment', 'electric_equipment', 'gas_equipment', 'plumbing')})
PHRASES.update({'ghome_trouble_support_%s_note' % k: '家電保証のメニュー' for k in ('electric_equipment', 'gas_equipment', 'plumbing')})
HOLDS = {  # a string that must hold another string's words
    'gps_tracker_spot_update_tip_dialog_msg': 'gps_tracker_spot_update_tip_dialog_msg_red',
    'gps_tracker_traffic_warning_zone_dialog_explanation_text1_2': 'gps_tracker_traffic_warning_zone_dialog_explanation_text1_2_url_text',
    'gps_tracker_traffic_warning_zone_dialog_explanation_text2_2': 'gps_tracker_traffic_warning_zone_dialog_explanation_text2_2_url_text'}


def string_value(name, nargs):
    if name in CDN_PATHS:
        return esc('/devices/%1$s/' + name)
    if name.endswith(('_tel', '_telephone_number')):
        return '0120%06d' % (zlib.crc32(name.encode()) % 1000000)
    if re.search(r'(^|_)(api|url|host)$', name) or name.endswith('_url_path') or name.endswith('_api') or \
            name in PAGE_STRINGS or name in QUERY_STRINGS:
        if name == 'api':
            v = BASE_URL[:-1]  # the code appends "/path"
        elif name.endswith('_api'):
            v = BASE_URL + name + '/'
        elif name.endswith('_host'):
            v = BASE_URL + name  # the code appends "/path"
        elif name.endswith('_url_path'):
            v = '/' + name  # joined after cdn_host
        else:
            v = BASE_URL + 'pages/' + name + QUERY_STRINGS.get(name, '')
    else:
        v = words(name)
        if name in PHRASES:
            v += ' ' + PHRASES[name]
        if name in HOLDS:
            v += ' ' + words(HOLDS[name])
    if nargs:
        v += ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(nargs))
    return esc(v)


# ---------------------------------------------------------------- colours and PNGs
NAMED = {'white': 'FFFFFF', 'black': '000000', 'gray': '808080', 'grey': '808080', 'red': 'D32F2F',
         'blue': '1976D2', 'green': '388E3C', 'orange': 'F57C00', 'yellow': 'FBC02D', 'skyblue': '4FC3F7',
         'transparent': '00000000', 'pink': 'EC407A', 'purple': '7B1FA2', 'brown': '6D4C41'}
STATE = [('pressed', 0.6), ('press', 0.6), ('disable', None), ('off', None), ('highlight', 'FFC107'),
         ('selected', '1565C0'), ('select', '1565C0'), ('on', '2E7D32'), ('enable', '1E88E5'), ('active', '1E88E5')]


def color_for(name):
    low = name.lower()
    for k in sorted(NAMED, key=len, reverse=True):
        if re.search(r'(^|_)' + k + r'(\d*)($|_)', low) or low.rstrip('0123456789') == k:
            c = NAMED[k]
            break
    else:
        h = zlib.crc32(name.split('_')[0].encode()) & 0xFFFFFF
        c = '%02X%02X%02X' % (0x30 + (h >> 16 & 0x7F), 0x30 + (h >> 8 & 0x7F), 0x30 + (h & 0x7F))
    parts = low.split('_')
    for st, v in STATE:
        if st in parts:
            if v is None:
                c = 'BDBDBD'
            elif isinstance(v, float):
                c = ''.join('%02X' % int(int(c[i:i + 2], 16) * v) for i in range(0, 6, 2))
            else:
                c = v
            break
    return c


def png(path, rgb, size=24):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    raw = b''.join(b'\x00' + bytes((r, g, b, 255)) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xFFFFFFFF)
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b''))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def gif(path, rgb):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    data = (b'GIF89a' + struct.pack('<HHBBB', 2, 2, 0x80, 0, 0) + bytes((r, g, b, 0, 0, 0))
            + b',' + struct.pack('<HHHHB', 0, 0, 2, 2, 0) + b'\x02\x02\x84\x51\x00;')
    open(path, 'wb').write(data)


# ---------------------------------------------------------------- layouts from binding classes
def imports(s):
    return {m.group(2): m.group(1) + m.group(2) for m in re.finditer(r'^import ([\w.]*\.)(\w+);', s, re.M)}


def fqn(cls, imp):
    if '.' in cls:
        return cls
    if cls in imp:
        return imp[cls]
    if cls.endswith('Binding'):
        return 'com.au.gartanix.databinding.' + cls
    if cls in ('View', 'ViewStub', 'SurfaceView', 'TextureView', 'WebView'):
        return {'View': 'android.view.View', 'ViewStub': 'android.view.ViewStub', 'SurfaceView': 'android.view.SurfaceView',
                'TextureView': 'android.view.TextureView', 'WebView': 'android.webkit.WebView'}[cls]
    return 'android.widget.' + cls


def parse_binding(p):
    """-> (layout, root class, [(id, class, include_layout)], data-binding extras) or None."""
    s = open(p, encoding='utf-8').read()
    imp = imports(s)
    name = os.path.basename(p)[:-5]
    lm = re.search(r'R\.layout\.(\w+)', s)
    if name.endswith('BindingImpl'):
        return None
    impl_p = p[:-5] + 'Impl.java'
    if os.path.exists(impl_p) or re.search(r'extends ViewDataBinding', s):
        return parse_databinding(p, impl_p, s, imp)
    if not lm:
        return None
    layout = lm.group(1)
    rm = re.search(r'private final ([\w.]+) rootView;', s)
    root = fqn(rm.group(1), imp) if rm else 'android.widget.LinearLayout'
    views, root_id = [], None
    body = s[s.find(' bind('):] if ' bind(' in s else s
    for m in re.finditer(r'id = R\.id\.(\w+);\s*([\w.]+) (\w+) = ViewBindings\.findChildViewById\(rootView, id\);'
                         r'(\s*if \(\w+ == null\) \{\s*break missingId;\s*\})?\s*(([\w.]+) binding_\3 = ([\w.]+)\.bind)?', body):
        vid, cls, var = m.group(1), m.group(2), m.group(3)
        # an included layout: bind() hands the found view to that layout's binding
        im = re.search(r'([\w.]+Binding) binding_' + var + r' = [\w.]+\.bind\(\s*' + var + r'\s*\)', body)
        inc = m.group(7) or (im.group(1) if im else None)
        views.append((vid, fqn(cls, imp), inc))
    for m in re.finditer(r'([\w.]+) (\w+) = \(\1\) rootView;', body):
        root_id = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', m.group(2)).lower()
    for m in re.finditer(r'R\.id\.(\w+)', body):
        if not any(v[0] == m.group(1) for v in views) and m.group(1) != root_id:
            # ids that bind() reads in another form: plain views of the declared field type
            fm = re.search(r'public final ([\w.]+) ' + camel(m.group(1)) + ';', s)
            views.append((m.group(1), fqn(fm.group(1), imp) if fm else 'android.view.View', None))
    return layout, root, root_id, views, None


def camel(i):
    return re.sub(r'_([a-z0-9])', lambda m: m.group(1).upper(), i)


def parse_databinding(p, impl_p, s, imp):
    if not os.path.exists(impl_p):
        return None
    t = open(impl_p, encoding='utf-8').read()
    imp.update(imports(t))
    lm = re.search(r'"layout/(\w+)_0"', open(os.path.join(ROOT, 'src/main/java/com/au/gartanix/DataBinderMapperImpl.java'),
                                            encoding='utf-8').read() if False else '')
    layout = None
    # the layout name: snake case of the class name less "Binding"
    base = os.path.basename(p)[:-len('Binding.java')]
    layout = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', base).lower()
    layout = re.sub(r'([a-z])(\d)', r'\1_\2', layout) if not re.search(r'R\.layout\.' + layout + r'\b', t + s) else layout
    lm = re.findall(r'R\.layout\.(\w+)', s)
    if lm:
        layout = lm[0]
    slots = {}  # index -> [class, id, include layout, tagged]
    for m in re.finditer(r'\(([\w.]+)\) bindings\[(\d+)\]', t):
        slots.setdefault(int(m.group(2)), [m.group(1), None, None, False])
    for m in re.finditer(r'\(bindings\[(\d+)\] != null\) \? ([\w.]+)\.bind\(', t):
        slots.setdefault(int(m.group(1)), ['android.view.View', None, None, False])[2] = m.group(2)
    for m in re.finditer(r'sViewsWithIds\.put\((?:[\w.]*\.)?R\.id\.(\w+), (\d+)\);', t):
        slots.setdefault(int(m.group(2)), ['android.view.View', None, None, False])[1] = m.group(1)
    incs = {}
    for m in re.finditer(r'sIncludes\.setIncludes\((\d+),\s*new String\[\] \{([^}]*)\},\s*new int\[\] \{([^}]*)\}', t, re.S):
        parent = int(m.group(1))
        names = re.findall(r'"(\w+)"', m.group(2))
        idx = [int(x) for x in re.findall(r'\d+', m.group(3))]
        for n, i in zip(names, idx):
            incs[i] = (parent, n)
    for m in re.finditer(r'this\.mboundView(\d+) = \(([\w.]+)\) bindings\[\1\]', t):
        slots.setdefault(int(m.group(1)), [m.group(2), None, None, False])[3] = True
    for i, v in slots.items():
        if not v[1] and i not in incs and i != 0:
            v[3] = True
    # field names of the includes give their ids
    fields = re.findall(r'public final ([\w.]+) (\w+);', s)
    # the field each slot fills: the Impl's super() arguments in the order of the binding's constructor parameters
    params = re.search(r'int _localFieldCount,?([^)]*)\)', s)
    call = re.search(r'super\(bindingComponent, root, \d+(.*?)\);', t, re.S)
    if params and call:
        for name, arg in zip(params.group(1).split(','), re.split(r'\n\s*,', call.group(1))[1:]):
            m = re.search(r'bindings\[(\d+)\]', arg)
            if m and int(m.group(1)) in slots:
                slots[int(m.group(1))].append(name.split()[-1])
    return layout, slots, incs, fields


_custom = {}


def custom_attrs(cls, vid):
    """A project view that reads an icon (-1 when absent) or a text from its own attributes gets them."""
    if cls not in _custom:
        out = []
        base = os.path.join(ROOT, 'src/main/java', cls.replace('.', '/'))
        for ext in ('.kt', '.java'):
            if os.path.exists(base + ext):
                src = open(base + ext, encoding='utf-8').read()
                for m in re.finditer(r'get(ResourceId|String)\(\s*R\.styleable\.\w+?_(\w+)\s*,?\s*(-1)?', src):
                    if m.group(1) == 'ResourceId' and m.group(3):
                        out.append((m.group(2), '@drawable/menu_icon'))
                    elif m.group(1) == 'String':
                        out.append((m.group(2), None))
        # texts only beside an icon (menu rows); other views may parse theirs
        _custom[cls] = out if any(v for _, v in out) else []
    return ''.join(' app:%s="%s"' % (a, v or esc(words(vid or cls.split('.')[-1]))) for a, v in _custom[cls])


def attrs_for(cls, vid, big, field=None):
    """field: the binding field a view without an id fills, which words its text attributes."""
    a = ['android:layout_width="match_parent"',
         'android:layout_height="0dp" android:layout_weight="1"' if big else 'android:layout_height="wrap_content"']
    if vid:
        a.insert(0, 'android:id="@+id/%s"' % vid)
    short = cls.split('.')[-1]
    if short == 'RecyclerView':
        a.append('app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"')
    if short in ('LinearLayout',):
        a.append('android:orientation="vertical"')
    return ' '.join(a) + (custom_attrs(cls, vid or field) if cls.startswith('com.au.') else '')


BIG = ('RecyclerView', 'ViewPager', 'ViewPager2', 'WebView', 'MapView', 'SurfaceView', 'TextureView', 'ScrollView',
       'NestedScrollView', 'SwipeRefreshLayout', 'PlayerView', 'PreviewView', 'NonSwipeableViewPager')


def is_big(cls, vid):
    short = cls.split('.')[-1]
    return short in BIG or (vid or '') in ('container', 'content', 'fragment_container', 'main_container')


GROUPS = ('Layout', 'ScrollView', 'ViewGroup', 'ViewPager', 'Toolbar', 'CardView', 'RadioGroup', 'DrawerLayout',
          'NavigationView', 'TabLayout', 'ViewFlipper', 'ViewAnimator', 'FrameLayout', 'Group', 'AppBarLayout')
NOT_GROUPS = ('androidx.constraintlayout.widget.Group',)


def is_group(cls):
    return cls not in NOT_GROUPS and any(cls.endswith(g) for g in GROUPS)


def layout_xml(src, root_cls, root_attrs, children, row=False):
    """A list row (row=True) wraps its content: its root and its views are as high as what they hold."""
    out = ['<?xml version="1.0" encoding="utf-8"?>', GEN_MARK + src + ' -->']
    height = 'wrap_content' if row else 'match_parent'
    if row:
        children = [c.replace('android:layout_height="0dp" android:layout_weight="1"', 'android:layout_height="wrap_content"')
                    for c in children]
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto"'
    if not is_group(root_cls):
        out.append('<%s %s android:layout_width="match_parent" android:layout_height="wrap_content" %s/>' % (root_cls, ns, root_attrs))
        return '\n'.join(out) + '\n'
    if not row:  # the screen's toolbar at the top
        children = sorted(children, key=lambda c: not is_toolbar(c))
    if root_cls.endswith('LinearLayout'):
        root_attrs += ' android:orientation="vertical"'
    root_cls = short_cls(root_cls)
    out.append('<%s %s\n    android:layout_width="match_parent" android:layout_height="%s" %s>' % (root_cls, ns, height, root_attrs))
    wrap = root_cls != 'LinearLayout'
    ind = '    '
    if wrap:
        out.append('    <LinearLayout android:layout_width="match_parent" android:layout_height="%s" android:orientation="vertical">' % height)
        ind = '        '
    for c in children:
        out.append(ind + c)
    if wrap:
        out.append('    </LinearLayout>')
    out.append('</%s>' % root_cls)
    return '\n'.join(out) + '\n'


def is_toolbar(elem):
    """A Toolbar or AppBarLayout, or an include of a layout that holds one."""
    m = re.match(r'<include layout="@layout/(\w+)"', elem)
    return holds_toolbar(m.group(1)) if m else bool(re.match(r'<[\w.]*(Toolbar|AppBarLayout)[\s>/]', elem))


def holds_toolbar(layout, seen=()):
    p = os.path.join(RES, 'layout', layout + '.xml')
    if os.path.exists(p):
        x = open(p, encoding='utf-8').read()
        incs = re.findall(r'<include layout="@layout/(\w+)"', x)
        found = re.search(r'<[\w.]*(Toolbar|AppBarLayout)[\s>/]', x)
    else:
        b = binding_of_layout().get(layout)
        r = parse_binding(b) if b else None
        if not r or len(r) != 5:
            return False
        found = any(c.endswith(('Toolbar', 'AppBarLayout')) for c in [r[1]] + [v[1] for v in r[3]])
        incs = [binding_layout_of(v[2] or v[1]) for v in r[3] if v[2] or v[1].endswith('Binding')]
    return bool(found) or any(holds_toolbar(i, seen + (layout,)) for i in incs if i not in seen and i != layout)


_bindings = None


def binding_of_layout():
    global _bindings
    if _bindings is None:
        _bindings = {binding_layout_of(os.path.basename(p)[:-5]): p for p in glob.glob(os.path.join(DB, '*Binding.java'))}
    return _bindings


def binding_layout_of(cls_fqn):
    n = cls_fqn.split('.')[-1]
    p = os.path.join(DB, n + '.java')
    if os.path.exists(p):
        m = re.search(r'R\.layout\.(\w+)', open(p, encoding='utf-8').read())
        if m:
            return m.group(1)
    b = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', n[:-len('Binding')]).lower()
    return b


def short_cls(cls):
    """android.widget.X and android.view.X by their short names, as layouts write them."""
    return re.sub(r'^android\.(widget|view|webkit)\.', '', cls)


def view_elem(vid, cls, inc):
    if cls and cls.endswith('Binding'):
        inc = cls
    if inc:
        return '<include layout="@layout/%s" android:id="@+id/%s" android:layout_width="match_parent" android:layout_height="wrap_content"/>' % (
            binding_layout_of(inc), vid)
    return "<%s %s/>" % (short_cls(cls), attrs_for(cls, vid, is_big(cls, vid)))


_shapes = None


def code_shapes():
    """What the code relies on beyond ids: {layout: ids it puts fragments into} (None: all such ids), and the
    layouts of list rows (inflated into a parent by adapters and view holders, or named as items and rows)."""
    global _shapes
    if _shapes is None:
        containers, rows = {None: set()}, set()
        for p in sources():
            if p.startswith(DB):
                continue
            s = strip_comments(open(p, encoding='utf-8', errors='replace').read())
            ids = set(re.findall(r'\.(?:add|replace)\(\s*(?:android\.)?R\.id\.(\w+)', s))
            if ids:
                lays = re.findall(r'setContentView\(\s*(?:\w+\s*,\s*)?R\.layout\.(\w+)', s)
                lays += [binding_layout_of(b) for b in
                         re.findall(r'(\w+Binding)\.inflate\(\s*(?:layoutInflater|getLayoutInflater\(\))\s*\)', s)]
                for l in lays:
                    containers.setdefault(l, set()).update(ids)
                containers[None].update(ids)
            if re.search(r'ViewHolder|Adapter\b|fun getView\(|View getView\(', s):
                parent = r',\s*(?!container\b|vg\b|null\b)\w+\s*,\s*false\s*\)'
                rows.update(binding_layout_of(b) for b in
                            re.findall(r'(\w+Binding)\.inflate\(\s*[^()]*(?:\([^()]*\)[^()]*)*' + parent, s))
                rows.update(re.findall(r'inflate\(\s*R\.layout\.(\w+)' + parent, s))
        _shapes = containers, rows
    return _shapes


def is_row(layout):
    return layout in code_shapes()[1] or bool(re.search(r'(_item|_row|_cell|view_holder)(_large)?$', layout))


def nest(elem, children):
    """The element (written as <X .../>) holding the given children."""
    if not children:
        return elem
    return elem[:-2] + '>' + ''.join(children) + '</%s>' % re.match(r'<([\w.]+)', elem).group(1)


def shaped_views(layout, root_id, views):
    """The binding's views shaped as the code reads them: an id the code puts fragments into is a FrameLayout
    (added when the activity's layout lacks it); the RadioButtons of a layout with one RadioGroup sit inside it;
    a group the code shows or hides as a whole holds the views named after it (see held)."""
    containers = code_shapes()[0]
    views = [(v, 'android.widget.FrameLayout' if v in containers[None] and c == 'android.view.View' and not i else c, i)
             for v, c, i in views]
    views += [(v, 'android.widget.FrameLayout', None) for v in sorted(containers.get(layout, ()))
              if v != root_id and not any(x[0] == v for x in views)]
    groups = [v for v in views if v[1].endswith('RadioGroup')]
    buttons = [v for v in views if v[1].endswith('RadioButton')] if len(groups) == 1 else []
    hold = held(layout, [v for v in views if v not in buttons])

    def elem(v):
        e = view_elem(*v)
        if v in groups:
            return nest(e, [view_elem(*b) for b in buttons])
        kids = [elem(x) for x in views if x[0] in hold.get(v[0], ())]
        if kids and not v[1].endswith('LinearLayout'):
            kids = ['<LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" '
                    'android:orientation="vertical">' + ''.join(kids) + '</LinearLayout>']
        return nest(e, kids)
    inner = {k for ks in hold.values() for k in ks}
    return [elem(v) for v in views if v not in buttons and v[0] not in inner]


GROUP_ID = re.compile(r'^(\w+?)_?(?:layout|Layout|container|Container|area|Area)$')
HOLDERS = ('LinearLayout', 'FrameLayout', 'ConstraintLayout', 'RelativeLayout', 'CardView')
_code = None


def shown_hidden(s, vid):
    """[(offset, True: shown / False: hidden / None: either)] of the code's calls that show or hide the view."""
    ref = r'(?:\b(?:%s)|R\.id\.%s\s*\)(?:\s*as\??\s*[\w.]+)?)\s*[?!]*\.' % ('|'.join(sorted({camel(vid), vid})), vid)
    out = []
    for m in re.finditer(ref + r'(?:(?:visibility\s*=|setVisibility\()([^;\n]*)|is(Visible|Gone|Invisible)\s*=\s*(\w+)|(show|hide)\(\))', s):
        if m.group(4):
            out.append((m.start(), m.group(4) == 'show'))
        elif m.group(2):
            out.append((m.start(), {'true': m.group(2) == 'Visible', 'false': m.group(2) != 'Visible'}.get(m.group(3))))
        else:
            on, off = re.search(r'\bVISIBLE\b', m.group(1)), re.search(r'\b(GONE|INVISIBLE)\b', m.group(1))
            out.append((m.start(), bool(on) if bool(on) != bool(off) else None))
    return out


def misnested(s, group, kid):
    """True when the code leaves the kid shown while it hides the group: one follows the other on one path
    (no brace closes between them) with no other call for either view between."""
    ev = sorted([(o, 'g', v) for o, v in shown_hidden(s, group)] + [(o, 'k', v) for o, v in shown_hidden(s, kid)])

    def path(a, b):
        d = 0
        for ch in s[a:b]:
            d += {'{': 1, '}': -1}.get(ch, 0)
            if d < 0:
                return False
        return True
    for i, a in enumerate(ev):
        for b in ev[i + 1:]:
            if {(a[1], a[2]), (b[1], b[2])} == {('g', False), ('k', True)} and path(a[0], b[0]) and \
                    not any(path(a[0], e[0]) and path(e[0], b[0]) for e in ev if a[0] < e[0] < b[0]):
                return True
    return False


def layout_code(layout):
    """The code of the layout: the files that name its binding or R.layout.<layout>, and its binding's Impl."""
    global _code
    if _code is None:
        _code = [strip_comments(open(p, encoding='utf-8', errors='replace').read()) for p in sources() if not p.startswith(DB)]
    binding = ''.join(w[:1].upper() + w[1:] for w in layout.split('_')) + 'Binding'
    texts = [s for s in _code if re.search(r'\b%s\b|R\.layout\.%s\b' % (binding, layout), s)]
    impl = os.path.join(DB, binding + 'Impl.java')
    return texts + ([strip_comments(open(impl, encoding='utf-8').read())] if os.path.exists(impl) else [])


def held(layout, views):
    """{group id: ids it holds}. A real ViewGroup whose id names a group (..._layout, ...Container, ..._area) and
    that the code of this layout shows or hides as a whole holds the layout's views whose ids begin with the
    group's name, the longest such name winning, unless the code leaves such a view shown while hiding the group."""
    texts = layout_code(layout)
    groups = {}
    for v, c, i in views:
        m = GROUP_ID.match(v)
        if m and not i and c.split('.')[-1].endswith(HOLDERS) and c.startswith(('android', 'com.google')) and \
                v not in code_shapes()[0][None] and any(shown_hidden(s, v) for s in texts):
            groups[v] = m.group(1)
    hold = {}
    for v, c, i in views:
        named = [g for g, p in groups.items() if g != v and v.startswith(p) and len(v) > len(p) and
                 (v[len(p)] == '_' or v[len(p)].isupper()) and len(groups.get(v, '')) <= len(p) < len(v)]
        if v in groups:
            named = [g for g in named if len(groups[g]) < len(groups[v])]
        g = max(named, key=lambda g: len(groups[g]), default=None)
        if g and not any(misnested(s, g, v) for s in texts):
            hold.setdefault(g, []).append(v)
    return hold


_drawers = None


def drawers():
    """The layouts a DrawerLayout holds as its drawer: included with layout_gravity start or end."""
    global _drawers
    if _drawers is not None:
        return _drawers
    out = _drawers = set()
    for p in glob.glob(os.path.join(RES, 'layout', '*.xml')):
        x = open(p, encoding='utf-8').read()
        if 'DrawerLayout' in x:
            out.update(re.findall(r'<include layout="@layout/(\w+)"[^>]*android:layout_gravity="(?:start|end|left|right)"', x))
    return out


def gen_layouts(have, written):
    for p in sorted(glob.glob(os.path.join(DB, '*Binding.java'))):
        r = parse_binding(p)
        if not r:
            continue
        src = os.path.basename(p)[:-5]
        if len(r) == 5:
            layout, root, root_id, views, _ = r
            kids = shaped_views(layout, root_id, views)
            xml = layout_xml(src, root, 'android:id="@+id/%s"' % root_id if root_id else '', kids, is_row(layout))
        else:
            layout, slots, incs, fields = r
            if 0 not in slots:
                continue
            root = slots[0][0]
            root_attrs = 'android:tag="layout/%s_0"' % layout + (' android:id="@+id/%s"' % slots[0][1] if slots[0][1] else '')
            if layout in drawers():  # opaque, so the screen behind does not show through
                root_attrs += ' android:background="?android:attr/colorBackground"'
            kids, nested = [], {}
            names = {i: v[4] for i, v in slots.items() if len(v) > 4}
            for i in sorted(slots):
                if i == 0:
                    continue
                cls, vid, incb, tagged = slots[i][:4]
                if i in incs:
                    continue
                if incb:
                    kids.append((i, view_elem(vid, None, incb)))
                    continue
                a = attrs_for(cls, vid, is_big(cls, vid), names.get(i))
                if tagged:
                    a += ' android:tag="binding_%d"' % i
                kids.append((i, '<%s %s/>' % (short_cls(cls), a)))
            for i, (parent, name) in sorted(incs.items()):
                fid = None
                for fc, fn in fields:
                    if fc.endswith('Binding') and binding_layout_of(fc) == name:
                        fid = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', fn).lower()
                e = '<include layout="@layout/%s"%s android:layout_width="match_parent" android:layout_height="wrap_content"/>' % (
                    name, ' android:id="@+id/%s"' % fid if fid else '')
                nested.setdefault(parent, []).append(e)
            lines = []
            for i, k in kids:
                if i in nested:
                    k = k[:-2] + '>' + ''.join(nested[i]) + '</%s>' % re.match(r'<([\w.]+)', k).group(1)
                lines.append(k)
            lines += nested.get(0, [])
            xml = layout_xml(src, root, root_attrs, lines, is_row(layout))
        xml = worded(xml, layout_code(layout), names if len(r) != 5 else {})
        path = os.path.join(RES, 'layout', layout + '.xml')
        if os.path.exists(path) and GEN_MARK not in open(path, encoding='utf-8').read():
            continue
        if not os.path.exists(path) or open(path, encoding='utf-8').read() != xml:
            os.makedirs(os.path.dirname(path), exist_ok=True)
            open(path, 'w', encoding='utf-8').write(xml)
            written.append('layout/' + layout)
        have.setdefault('layout', set()).add(layout)


WORDED = ('Button', 'MaterialButton', 'AppCompatButton', 'RadioButton', 'AppCompatRadioButton', 'MaterialRadioButton',
          'CheckBox', 'AppCompatCheckBox', 'MaterialCheckBox')
NOT_WORDS = {'btn', 'button', 'ib', 'iv', 'img', 'image', 'number'}
PLACEHOLDER = 'image_button_placeholder'


def button_word(name):
    """A control's word from its id or field: 'btn_number_1' -> '1', 'scene_run_btn' -> 'Scene run'."""
    w = [t for t in words(name).lower().split() if t not in NOT_WORDS]
    return esc(words('_'.join(w)) if w else words(name))


def sets_image(texts, name):
    """True when the code gives the view an image or a background."""
    names = '|'.join(sorted({camel(name), name}))
    ref = r'(?:\b(?:%s)|R\.id\.%s\s*\)(?:\s*as\??\s*[\w.]+)?)\s*[?!]*\.' % (names, name)
    act = r'(?:setImage\w*\(|setBackground\w*\(|background\s*=|imageTintList\s*=|setImageTintList\()'
    return any(re.search(ref + act, s) or re.search(r'(?:setImage\w*|into)\(\s*(?:[\w.]+\.)?(?:%s)\b\s*[,)]' % names, s)
               for s in texts)


def worded(xml, texts, names=None):
    """Every control tells what it does: a Button, RadioButton or CheckBox without text gets its word; an
    ImageButton without an image from the layout or the code gets the placeholder shape (states apart) and its
    word over it."""
    def name_of(attrs):
        m = re.search(r'android:id="@\+id/(\w+)"', attrs) or re.search(r'android:tag="binding_(\d+)"', attrs)
        if m and m.group(0).startswith('android:tag'):
            n = (names or {}).get(int(m.group(1)))
            return re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', n).lower() if n else None
        return m.group(1) if m else None

    def text(m):
        n = name_of(m.group(2))
        if 'android:text=' in m.group(2) or not n:
            return m.group(0)
        return '<%s %s android:text="%s"%s' % (m.group(1), m.group(2).rstrip(), button_word(n), m.group(3))
    xml = re.sub(r'<((?:[\w.]+\.)?(?:%s)) ([^<>]*?)(/?>)' % '|'.join(WORDED), text, xml)

    def image(m):
        a, n = m.group(2), name_of(m.group(2))
        if not n or re.search(r'android:(src|background)=|app:srcCompat=', a) or sets_image(texts, n):
            return m.group(0)
        outer = ' '.join(re.findall(r'(?:android|app):layout_(?!width|height)\w+="[^"]*"', a))
        wh = ' '.join(re.findall(r'android:layout_(?:width|height)="[^"]*"', a))
        inner = re.sub(r'\s*(?:android|app):layout_\w+="[^"]*"', '', a).strip()
        return ('<FrameLayout %s android:layout_margin="2dp"%s>' % (wh, ' ' + outer if outer else '') +
                '<%s %s android:layout_width="match_parent" android:layout_height="wrap_content" android:minHeight="48dp" '
                'android:background="@drawable/%s"/>' % (m.group(1), inner, PLACEHOLDER) +
                '<TextView android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_gravity="center" '
                'android:text="%s" android:textColor="#212121" android:importantForAccessibility="no"/></FrameLayout>' % button_word(n))
    return re.sub(r'<((?:[\w.]+\.)?\w*ImageButton) ([^<>]*?)/>', image, xml)


def plain_layout(name, files):
    """A layout the code inflates without a binding: the views its files look up by id."""
    views = {}
    for p in files:
        s = strip_comments(open(p, encoding='utf-8', errors='replace').read())
        for m in re.finditer(r'findViewById<([\w.]+)>\(\s*R\.id\.(\w+)\s*\)|\(([\w.]+)\)\s*\w*\.?findViewById\(\s*R\.id\.(\w+)\s*\)|'
                             r'findViewById\(\s*R\.id\.(\w+)\s*\)\s*as\??\s*([\w.]+)|(?<![\w.])(?:\w+\.)?findViewById\(\s*R\.id\.(\w+)\s*\)', s):
            cls = m.group(1) or m.group(3) or m.group(6) or 'View'
            vid = m.group(2) or m.group(4) or m.group(5) or m.group(7)
            imp = imports(s)
            if cls != 'View':
                cls = imp.get(cls, cls if '.' in cls else None) or guess_kotlin_import(s, cls)
            views.setdefault(vid, cls)
    kids = shaped_views(name, None, [(v, c if c != 'View' else 'android.view.View', None) for v, c in views.items()])
    return worded(layout_xml('code that inflates it', 'android.widget.LinearLayout', '', kids, is_row(name)), layout_code(name))


def guess_kotlin_import(s, cls):
    m = re.search(r'^import ([\w.]+\.' + cls + r')\s*$', s, re.M)
    return m.group(1) if m else fqn(cls, {})


# ---------------------------------------------------------------- values
def values_file(name):
    return os.path.join(RES, 'values', name)


def append_values(fname, items):
    if not items:
        return
    p = values_file(fname)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    s = open(p, encoding='utf-8').read() if os.path.exists(p) else '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    i = s.rfind('</resources>')
    s = s[:i] + ''.join('    ' + it + '\n' for it in items) + s[i:]
    open(p, 'w', encoding='utf-8').write(s)


def attr_format(n):
    low = n.lower()
    if 'color' in low:
        return 'color|reference'
    if 'size' in low or 'width' in low or 'height' in low or 'margin' in low or 'padding' in low or 'radius' in low:
        return 'dimension|reference'
    if 'image' in low or 'drawable' in low or 'icon' in low or 'src' in low or 'background' in low:
        return 'reference'
    if low.startswith(('is', 'enable', 'show', 'has')):
        return 'boolean|reference'
    if 'ratio' in low or 'alpha' in low:
        return 'float|reference'
    return 'string|reference'


def main():
    have = existing()
    gr = given_r()
    rf = refs()
    written = []
    gen_layouts(have, written)
    need = {}
    for t, names in rf.items():
        for n, files in names.items():
            need.setdefault(t, {})[n] = files
    # everything the given R names for the small value types, so every pinned id can stay
    for t in ('anim', 'animator', 'array', 'attr', 'color', 'dimen', 'integer', 'style', 'styleable', 'xml'):
        for n in gr.get(t, {}):
            need.setdefault(t, {}).setdefault(n, set())
    # attrs that the given styleables use
    for n in gr.get('styleable', {}):
        pass
    h = lambda t: have.setdefault(t, set())
    # ids: those the code names and the given ones (declared so they can be pinned)
    ids = [n for n in sorted(set(need.get('id', {})) | set(gr.get('id', {}))) if n not in h('id')]
    append_values('ids.xml', ['<item type="id" name="%s"/>' % n for n in ids]); written += ['id/' + i for i in ids]
    strings = []
    for n, files in sorted(need.get('string', {}).items()):
        if n not in h('string'):
            strings.append('<string name="%s">%s</string>' % (n, string_value(n, string_args(n, files))))
    append_values('strings.xml', strings); written += strings
    colors = ['<color name="%s">#%s</color>' % (n, color_for(n)) for n in sorted(need.get('color', {})) if n not in h('color')]
    append_values('colors.xml', colors); written += colors
    dimens = ['<dimen name="%s">16dp</dimen>' % n for n in sorted(need.get('dimen', {})) if n not in h('dimen')]
    append_values('dimens.xml', dimens); written += dimens
    ints = ['<integer name="%s">300</integer>' % n for n in sorted(need.get('integer', {})) if n not in h('integer')]
    append_values('integers.xml', ints); written += ints
    bools = ['<bool name="%s">false</bool>' % n for n in sorted(need.get('bool', {})) if n not in h('bool')]
    append_values('bools.xml', bools); written += bools
    arrays = []
    for n, files in sorted(need.get('array', {}).items()):
        if n in h('array'):
            continue
        text = ''.join(open(p, encoding='utf-8', errors='replace').read() for p in files)
        if re.search(r'getIntArray\(\s*R\.array\.' + n, text):
            arrays.append('<integer-array name="%s"><item>0</item><item>1</item></integer-array>' % n)
        else:
            arrays.append('<string-array name="%s"><item>%s 1</item><item>%s 2</item></string-array>' % (n, words(n), words(n)))
    append_values('arrays.xml', arrays); written += arrays
    # attrs and styleables of the given R
    attr_items, style_items = [], []
    st = gr.get('styleable', {})
    inv_attr = {v: k for k, v in gr.get('attr', {}).items()}
    refd = set(need.get('styleable', {}))
    arrays_ = {n for n in refd if not any(n.startswith(a + '_') for a in refd if a != n)}
    for n in sorted(arrays_):
        if n in h('styleable'):
            continue
        if n in st:
            members = [k[len(n) + 1:] for _, k in sorted((int(v), k) for k, v in st.items() if k.startswith(n + '_') and v.isdigit())]
        else:
            members = sorted(k[len(n) + 1:] for k in refd if k.startswith(n + '_'))
        ats = []
        for a in members:
            if a.startswith('android_'):
                ats.append('<attr name="android:%s"/>' % a[len('android_'):])
            elif a in gr.get('attr', {}) or a in h('attr'):
                ats.append('<attr name="%s"/>' % a)
            else:
                ats.append('<attr name="%s" format="%s"/>' % (a, attr_format(a)))
                h('attr').add(a)
        style_items.append('<declare-styleable name="%s">%s</declare-styleable>' % (n, ''.join(ats)))
    for n in sorted(gr.get('attr', {})):
        if n not in h('attr'):
            attr_items.append('<attr name="%s" format="%s"/>' % (n, attr_format(n)))
    append_values('attrs.xml', attr_items + style_items); written += attr_items + style_items
    styles = []
    for n in sorted(need.get('style', {})):
        if n in h('style') or n.startswith(('Theme_AppCompat', 'Widget_AppCompat', 'TextAppearance_AppCompat')):
            continue
        parent = ''
        low = n.lower()
        if low.startswith('apptheme') or 'theme' in low:
            parent = ' parent="Theme.MaterialComponents.Light.NoActionBar"'
        if 'dialog' in low:
            parent = ' parent="Theme.MaterialComponents.Light.Dialog"'
        if low.startswith('animation'):
            parent = ' parent="@android:style/Animation.Activity"'
        styles.append('<style name="%s"%s/>' % (n, parent))
    append_values('styles.xml', styles); written += styles
    # files
    for n, files in sorted(need.get('layout', {}).items()):
        p = os.path.join(RES, 'layout', n + '.xml')
        if n not in h('layout') or (os.path.exists(p) and GEN_MARK + 'code ' in open(p, encoding='utf-8').read()):
            x = plain_layout(n, files)
            if os.path.exists(p) and open(p, encoding='utf-8').read() == x:
                continue
            os.makedirs(os.path.dirname(p), exist_ok=True)
            open(p, 'w', encoding='utf-8').write(x); written.append('layout/' + n)
    if not os.path.exists(os.path.join(RES, 'drawable', PLACEHOLDER + '.xml')):
        item = '    <item%s><shape><solid android:color="#%s"/><corners android:radius="4dp"/></shape></item>\n'
        write(os.path.join(RES, 'drawable', PLACEHOLDER + '.xml'),
              '<selector xmlns:android="http://schemas.android.com/apk/res/android">\n' +
              item % (' android:state_enabled="false"', 'E0E0E0') + item % (' android:state_pressed="true"', '64B5F6') +
              item % (' android:state_selected="true"', 'FFD54F') + item % ('', 'BBDEFB') + '</selector>')
        written.append('drawable/' + PLACEHOLDER)
    for t in ('drawable', 'mipmap'):
        for n in sorted(need.get(t, {})):
            if n not in h(t):
                png(os.path.join(RES, t, n + '.png'), color_for(n)); written.append(t + '/' + n)
    anims = {'fade_in': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="0" android:toAlpha="1"/>',
             'fade_out': '<alpha xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromAlpha="1" android:toAlpha="0"/>'}
    for n in sorted(need.get('anim', {})):
        if n in h('anim'):
            continue
        if n in anims:
            x = anims[n]
        else:
            fx, tx = ('100%', '0') if ('right_to_left_enter' in n or 'open_enter' in n) else \
                     ('0', '-100%') if ('right_to_left_exit' in n or 'open_exit' in n) else \
                     ('-100%', '0') if ('left_to_right_enter' in n or 'close_enter' in n) else \
                     ('0', '100%') if ('left_to_right_exit' in n or 'close_exit' in n) else ('0', '0')
            if 'arrow' in n:
                x = '<rotate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="200" android:fromDegrees="%s" android:toDegrees="%s" android:pivotX="50%%" android:pivotY="50%%" android:fillAfter="true"/>' % (
                    ('0', '180') if n.endswith('down') else ('180', '0'))
            else:
                x = '<translate xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" android:fromXDelta="%s" android:toXDelta="%s"/>' % (fx, tx)
        write(os.path.join(RES, 'anim', n + '.xml'), x); written.append('anim/' + n)
    for n in sorted(need.get('animator', {})):
        if n in h('animator'):
            continue
        fx, tx = {'slide_in_left': ('-1000', '0'), 'slide_in_right': ('1000', '0'), 'slide_out_left': ('0', '-1000'),
                  'slide_out_right': ('0', '1000')}.get(n, ('0', '0'))
        write(os.path.join(RES, 'animator', n + '.xml'),
              '<objectAnimator xmlns:android="http://schemas.android.com/apk/res/android" android:duration="300" '
              'android:propertyName="translationX" android:valueType="floatType" android:valueFrom="%s" android:valueTo="%s"/>' % (fx, tx))
        written.append('animator/' + n)
    for n, files in sorted(need.get('menu', {}).items()):
        if n in h('menu'):
            continue
        items = []
        for p in files:
            s = strip_comments(open(p, encoding='utf-8', errors='replace').read())
            for m in re.finditer(r'(?<![\w.])R\.id\.(\w+)', s):
                line = s[s.rfind('\n', 0, m.start()) + 1:s.find('\n', m.end())]
                if re.search(r'itemId|ItemId|findItem|->|case ', line) and m.group(1) not in items:
                    items.append(m.group(1))
        write(os.path.join(RES, 'menu', n + '.xml'),
              '<menu xmlns:android="http://schemas.android.com/apk/res/android" xmlns:app="http://schemas.android.com/apk/res-auto">\n' +
              ''.join('    <item android:id="@+id/%s" android:title="%s" app:showAsAction="ifRoom"/>\n' % (i, esc(words(i))) for i in items) + '</menu>')
        written.append('menu/' + n)
    for n in sorted(need.get('raw', {})):
        if n in h('raw'):
            continue
        if 'style' in n:
            write(os.path.join(RES, 'raw', n + '.json'), '[]')
        else:
            os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
            gif(os.path.join(RES, 'raw', n + '.gif'), color_for(n))
        written.append('raw/' + n)
    for n in sorted(need.get('xml', {})):
        if n in h('xml'):
            continue
        if 'remote_config' in n:
            x = '<defaultsMap>\n</defaultsMap>'
        elif 'backup' in n:
            x = '<full-backup-content>\n    <exclude domain="sharedpref" path="."/>\n</full-backup-content>'
        else:
            x = '<PreferenceScreen xmlns:android="http://schemas.android.com/apk/res/android"/>'
        write(os.path.join(RES, 'xml', n + '.xml'), x); written.append('xml/' + n)
    print('make_res: %d resources added or regenerated' % len(written))


def write(p, x):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + x + '\n')


if __name__ == '__main__':
    main()

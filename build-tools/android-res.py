#!/usr/bin/env python3
"""Android build steps that Maven lacks, run by maven-antrun-plugin at `initialize`.

usage: android-res.py AAR_LIST BASEDIR
  AAR_LIST  the resolved AARs, separated by the path separator
  BASEDIR   the project's root

1. Unpacks every AAR into target/aars/<name> and its classes.jar and libs/*.jar into
   target/classes (kotlinc, javac and surefire have that folder on their class path).
2. Mends the copies of the AAR res that Debian's aapt (v1, API 29 framework) rejects.
3. Packages src/main/res with every AAR's res into target/resources.ap_ and writes R.txt, then
   swaps the type ids of attr and anim in them (see swap_anim_attr).
4. Writes and compiles the R classes: the app's R, the same R for every other R package the
   sources import, and one R per library package holding the symbols of that AAR's R.txt.
5. Writes com/android/tools/test_config.properties for Robolectric.
Nothing is redone when neither the AAR list nor src/main/res nor the manifest changed.
"""
import glob, hashlib, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.evrolor.talretor'


def stamp_of(aars, base):
    h = hashlib.sha1()
    for a in sorted(aars):
        h.update(a.encode())
    h.update(open(__file__, 'rb').read())
    h.update(' '.join(sorted(imported_r_packages(base))).encode())
    for root in ('src/main/res', 'src/main/assets', 'src/main/AndroidManifest.xml'):
        p = os.path.join(base, root)
        files = [p] if os.path.isfile(p) else sorted(glob.glob(p + '/**/*', recursive=True))
        for f in files:
            if os.path.isfile(f):
                h.update(f.encode())
                h.update(open(f, 'rb').read())
    return h.hexdigest()


def unpack(aar, dest, classes):
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar'))
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                        continue
                    z.extract(n, classes)


def mend_res(res):
    """Rewrites what aapt v1 with the API 29 framework rejects, in place."""
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = val.strip()
    for f in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        s = open(f, encoding='utf-8').read()
        t = s
        if '/values' in f:
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'\s*<font name="[^"]+">[^<]*</font>', '', t)
            t = re.sub(r'<attr\b[^>]*\bname="(?:android:translation[XYZ]|%s)"' % ('dividerThickness' if 'adyen-3ds2' in f else '-') + r'[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), t)
            t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
        t = re.sub(r'\s*android:lStar="[^"]*"', '', t)
        for name, val in macros.items():
            t = t.replace('@macro/' + name, val)
        if '/layout' in f:
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)


def u16(b, o):
    return struct.unpack_from('<H', b, o)[0]


def u32(b, o):
    return struct.unpack_from('<I', b, o)[0]


def swap_ref(b, o, swap):
    """A resource id at o of the app package (0x7f) gets its type from swap."""
    v = u32(b, o)
    if v >> 24 == 0x7f and (v >> 16) & 0xff in swap:
        struct.pack_into('<I', b, o, (v & 0xff00ffff) | swap[(v >> 16) & 0xff] << 16)


def swap_value(b, o, swap):
    """A Res_value at o: reference, attribute, dynamic reference and dynamic attribute hold ids."""
    if b[o + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_ref(b, o + 4, swap)


def pool_strings(b, o):
    count, flags, start = u32(b, o + 8), u32(b, o + 16), u32(b, o + 20)
    out = []
    for i in range(count):
        p = o + start + u32(b, o + u16(b, o + 2) + 4 * i)
        if flags & 0x100:
            p += 2 if b[p] & 0x80 else 1
            n, p = b[p], p + 1
            if n & 0x80:
                n, p = (n & 0x7f) << 8 | b[p], p + 1
            out.append(b[p:p + n].decode('utf-8'))
        else:
            n, p = u16(b, p), p + 2
            if n & 0x8000:
                n, p = (n & 0x7fff) << 16 | u16(b, p), p + 2
            out.append(b[p:p + 2 * n].decode('utf-16-le'))
    return out


def swap_package(b, p, first, second):
    """Swaps the type ids of two types in the package chunk at p; returns {old id: new id}."""
    end = p + u32(b, p + 4)
    types = p + u32(b, p + 268)
    names = pool_strings(b, types)
    a, z = names.index(first) + 1, names.index(second) + 1
    swap = {a: z, z: a}
    oa, oz = types + u16(b, types + 2) + 4 * (a - 1), types + u16(b, types + 2) + 4 * (z - 1)
    b[oa:oa + 4], b[oz:oz + 4] = b[oz:oz + 4], b[oa:oa + 4]
    q, blocks = p + u16(b, p + 2), []
    while q < end:
        typ, size = u16(b, q), u32(b, q + 4)
        if typ in (0x0201, 0x0202):
            b[q + 8] = swap.get(b[q + 8], b[q + 8])
        if typ == 0x0202:
            blocks.append([b[q + 8], q, q + size])
        elif blocks:
            blocks[-1][2] = q + size
        if typ == 0x0201:
            if b[q + 9] & 0x01:
                raise SystemExit('android-res: sparse type chunks are not handled')
            count, start, offsets = u32(b, q + 12), q + u32(b, q + 16), q + u16(b, q + 2)
            for i in range(count):
                if u32(b, offsets + 4 * i) == 0xffffffff:
                    continue
                e = start + u32(b, offsets + 4 * i)
                if u16(b, e + 2) & 0x0001:  # a bag: parent, then (name, value) pairs
                    swap_ref(b, e + 8, swap)
                    m = e + u16(b, e)
                    for k in range(u32(b, e + 12)):
                        swap_ref(b, m + 12 * k, swap)
                        swap_value(b, m + 12 * k + 4, swap)
                else:
                    swap_value(b, e + u16(b, e), swap)
        q += size
    if blocks:
        b[blocks[0][1]:end] = b''.join(bytes(b[s:e]) for _, s, e in sorted(blocks))
    return swap


def swap_xml(b, swap):
    """Swaps the ids in a compiled XML: its attribute resource map and the typed values."""
    q = u16(b, 2)
    while q < len(b):
        typ, hs, size = u16(b, q), u16(b, q + 2), u32(b, q + 4)
        if typ == 0x0180:
            for o in range(q + hs, q + size, 4):
                swap_ref(b, o, swap)
        elif typ == 0x0102:
            x = q + hs
            for i in range(u16(b, x + 12)):
                swap_value(b, x + u16(b, x + 8) + i * u16(b, x + 10) + 12, swap)
        elif typ == 0x0104:
            swap_value(b, q + hs + 4, swap)
        q += size


def swap_anim_attr(ap, rtxt):
    """Gives anim the app package's type id 0x01 and attr the id aapt gave anim (public.xml pins it).

    The code reaches its anims by number at 0x7f01xxxx, and aapt v1 puts no type but attr there
    ("First type is not attr!"). Every id of the two types is swapped: in the table's type chunks,
    type names, values, bag parents and keys, in each compiled XML's attribute map and values, and
    in R.txt. The framework's attrs (0x01xxxxxx) stay as they are.
    """
    with zipfile.ZipFile(ap) as z:
        items = [(i, bytearray(z.read(i))) for i in z.infolist()]
    table = next(b for i, b in items if i.filename == 'resources.arsc')
    q, swap = u16(table, 2), None
    while q < len(table):
        if u16(table, q) == 0x0200 and u32(table, q + 8) == 0x7f:
            swap = swap_package(table, q, 'attr', 'anim')
        q += u32(table, q + 4)
    for info, b in items:
        if info.filename != 'resources.arsc' and b[:4] == b'\x03\x00\x08\x00':
            swap_xml(b, swap)
    with zipfile.ZipFile(ap + '.tmp', 'w') as z:
        for info, b in items:
            z.writestr(info, bytes(b))
    os.replace(ap + '.tmp', ap)
    text = open(rtxt, encoding='utf-8').read()
    text = re.sub(r'\b0x7f([0-9a-f]{2})([0-9a-f]{4})\b',
                  lambda m: '0x7f%02x%s' % (swap.get(int(m.group(1), 16), int(m.group(1), 16)), m.group(2)), text)
    open(rtxt, 'w', encoding='utf-8').write(text)


def parse_rtxt(path):
    """R.txt rows as {(type, name): (javatype, value)}."""
    rows = {}
    if not os.path.exists(path):
        return rows
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3])
    return rows


def write_r(gen, package, rows, final):
    path = os.path.join(gen, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    by_type = {}
    for (typ, name), (jt, val) in rows.items():
        by_type.setdefault(typ, []).append((name, jt, val))
    with open(path, 'w', encoding='utf-8') as out:
        out.write('/* Generated by build-tools/android-res.py from aapt\'s R.txt. */\n')
        out.write('package %s;\n\npublic final class R {\n' % package)
        for typ in sorted(by_type):
            out.write('  public static final class %s {\n' % typ)
            for name, jt, val in sorted(by_type[typ]):
                out.write('    public static %s%s %s = %s;\n' % ('' if not final else 'final ', jt, name, val))
            out.write('  }\n')
        out.write('}\n')
    return path


def imported_r_packages(base):
    found = set()
    pat = re.compile(r'^import\s+([a-z][\w.]*)\.R(?:\.\w+)*(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
    for root in ('src/main/java', 'src/unbuilt/java', 'src/cycle/java', 'src/test/java'):
        for f in glob.glob(os.path.join(base, root, '**', '*.*'), recursive=True):
            if f.endswith(('.kt', '.java')):
                found.update(pat.findall(open(f, encoding='utf-8', errors='replace').read()))
    return found


def main():
    aars = [a for a in sys.argv[1].split(os.pathsep) if a.endswith('.aar')]
    base = sys.argv[2]
    target = os.path.join(base, 'target')
    classes = os.path.join(target, 'classes')
    stamp_file = os.path.join(target, 'android-res.stamp')
    stamp = stamp_of(aars, base)
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(classes):
        print('android-res: up to date')
        return
    shutil.rmtree(os.path.join(target, 'aars'), ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in sorted(aars):
        dest = os.path.join(target, 'aars', os.path.basename(aar)[:-4])
        unpack(aar, dest, classes)
        if os.path.isdir(os.path.join(dest, 'res')):
            mend_res(os.path.join(dest, 'res'))
        libs.append(dest)
    print('android-res: unpacked %d AARs' % len(aars))

    gen = os.path.join(target, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-J', gen, '--output-text-symbols', target, '-F', os.path.join(target, 'resources.ap_')]
    res = os.path.join(base, 'src/main/res')
    if os.path.isdir(res):
        cmd += ['-S', res]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    for lib in libs:
        if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
            cmd += ['-S', os.path.join(lib, 'res')]
    subprocess.run(cmd, check=True)
    swap_anim_attr(os.path.join(target, 'resources.ap_'), os.path.join(target, 'R.txt'))
    app_rows = parse_rtxt(os.path.join(target, 'R.txt'))

    shutil.rmtree(gen)
    sources = []
    packages = {APP_PACKAGE} | imported_r_packages(base)
    for package in sorted(packages):
        sources.append(write_r(gen, package, app_rows, True))
    lib_rows = {}
    for lib in libs:
        m = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read())
        if not m or m.group(1) in packages:
            continue
        rows = lib_rows.setdefault(m.group(1), {})
        for key in parse_rtxt(os.path.join(lib, 'R.txt')):
            if key in app_rows:
                rows[key] = app_rows[key]
            elif key[0] == 'styleable' and '_android_' in key[1]:
                twin = (key[0], key[1].replace('_android_', '_'))
                if twin in app_rows:
                    rows[key] = app_rows[twin]
    for package, rows in sorted(lib_rows.items()):
        sources.append(write_r(gen, package, rows, False))
    listing = os.path.join(target, 'r-sources.txt')
    open(listing, 'w').write('\n'.join(sources))
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes, '@' + listing], check=True)
    print('android-res: R for %d packages' % len(sources))

    props = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as out:
        out.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        out.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        out.write('android_custom_package=%s\n' % APP_PACKAGE)
    open(stamp_file, 'w').write(stamp)


if __name__ == '__main__':
    main()

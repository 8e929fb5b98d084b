# The resource step of the build: unpacks the AARs (classes into target/classes), pins the ids of the committed
# R files in a generated public.xml, runs Debian's aapt 1 and writes Robolectric's test_config.properties.
# usage: res.py <app res> <manifest> <committed R.java...>
import glob, os, re, shutil, subprocess, sys, zipfile

app_res, manifest, rfiles = sys.argv[1], sys.argv[2], sys.argv[3:]
T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def fix_values(path):
    """Rewrites AAR values that aapt 1 cannot read."""
    s = open(path, encoding='utf-8').read()
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
    s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
    open(path, 'w', encoding='utf-8').write(s)


resdirs, pkgs = [app_res], ['com.garrotix.mylibrary']
os.makedirs(T + '/classes', exist_ok=True)
for aar in sorted(glob.glob(T + '/aar/*.aar')):
    d = T + '/aars/' + os.path.basename(aar)[:-4]
    shutil.rmtree(d, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(d)
    if os.path.exists(d + '/classes.jar'):
        zipfile.ZipFile(d + '/classes.jar').extractall(T + '/classes')
    pkgs.append(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1))
    if os.path.isdir(d + '/res') and os.listdir(d + '/res'):
        resdirs.append(d + '/res')
        for f in glob.glob(d + '/res/values*/*.xml'):
            fix_values(f)
        # aapt 1 does not read an @id/ that comes before its @+id/ in a layout
        for f in glob.glob(d + '/res/layout*/*.xml'):
            s = open(f, encoding='utf-8').read()
            open(f, 'w', encoding='utf-8').write(s.replace('"@id/', '"@+id/'))

# every (type, name) the resource folders define
defined = set()
for rd in resdirs:
    for f in glob.glob(rd + '/*/*'):
        folder = os.path.basename(os.path.dirname(f)).split('-')[0]
        text = open(f, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if folder == 'values':
            for m in re.finditer(r'<(string|color|dimen|style|bool|integer|attr|drawable|array|string-array|integer-array|plurals)\s[^>]*name="([^"]+)"', text):
                defined.add(({'string-array': 'array', 'integer-array': 'array'}.get(m.group(1), m.group(1)), m.group(2)))
            for m in re.finditer(r'<item\s[^>]*type="(\w+)"[^>]*name="([^"]+)"|<item\s[^>]*name="([^"]+)"[^>]*type="(\w+)"', text):
                defined.add((m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3)))
            for m in re.finditer(r'<declare-styleable[^>]*>(.*?)</declare-styleable>', text, re.S):
                for a in re.finditer(r'<attr name="([^":]+)"', m.group(1)):
                    defined.add(('attr', a.group(1)))
        else:
            defined.add((folder, os.path.basename(f).split('.')[0]))
            for m in re.finditer(r'@\+id/(\w+)', text):
                defined.add(('id', m.group(1)))

# the ids of the committed R files, for the resources that exist
pins, typeidx = {}, {}
for rf in rfiles:
    cls = None
    for line in open(rf, encoding='utf-8'):
        m = re.search(r'class (\w+)', line)
        if m:
            cls = m.group(1)
        m = re.search(r'int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
        if m and cls not in (None, 'styleable', 'anim'):
            v = int(m.group(2), 0)
            typeidx.setdefault(cls, (v >> 16) & 0xff)
            if (cls, m.group(1)) in defined:
                pins[(cls, m.group(1))] = v

# aapt 1 wants attr first: leave 0x01-0x03 empty by pinning one entry of each other type past 0x04
free = [i for i in range(5, 0x30) if i not in typeidx.values()]
out = ['<resources>']
for (t, n), v in sorted(pins.items()):
    if t == 'id':
        out.append(f'  <item type="id" name="{n}"/>')
    out.append(f'  <public type="{t}" name="{n}" id="0x{v:08x}"/>')
for t in sorted({t for t, _ in defined} - {t for t, _ in pins}):
    i = typeidx[t] if t in typeidx else free.pop(0)
    n = sorted(x for tt, x in defined if tt == t)[0]
    out.append(f'  <public type="{t}" name="{n}" id="0x7f{i:02x}fff0"/>')
out.append('</resources>')
os.makedirs(T + '/genres/values', exist_ok=True)
open(T + '/genres/values/public.xml', 'w').write('\n'.join(out) + '\n')

shutil.rmtree(T + '/gen', ignore_errors=True)
os.makedirs(T + '/gen')
cmd = ['aapt', 'package', '-f', '-m', '-M', manifest, '-S', T + '/genres'] + sum([['-S', r] for r in resdirs], [])
if os.path.isdir('src/main/assets'):
    cmd += ['-A', 'src/main/assets']
cmd += ['-I', FRAMEWORK, '-F', T + '/resources.ap_', '-J', T + '/gen', '--auto-add-overlay', '--extra-packages', ':'.join(pkgs)]
r = subprocess.run(cmd)
if os.path.exists(T + '/gen/cn/solreren/hidecall/R.java'):
    os.remove(T + '/gen/cn/solreren/hidecall/R.java')

os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
with open(T + '/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_merged_manifest={os.path.abspath(manifest)}\n'
            f'android_resource_apk={os.path.abspath(T + "/resources.ap_")}\n'
            'android_custom_package=cn.solreren.hidecall\n')
sys.exit(r.returncode)

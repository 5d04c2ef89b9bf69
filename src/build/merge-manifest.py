#!/usr/bin/env python3
"""merge-manifest.py APP_MANIFEST AAR_DIR OUT: what AGP's manifest merger does, in its plainest form.
Adds every AAR's <uses-permission> and <application> children (providers, services, receivers, activities,
meta-data) to the app's manifest; a component named twice gets the children of both (Firebase's
ComponentDiscoveryService lists one registrar per AAR). ${applicationId} becomes the app's package;
tools:* attributes are dropped and tools:node="remove" elements skipped. Robolectric reads the result."""
import glob, os, sys
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', T[1:-1])
app_manifest, aar_dir, out = sys.argv[1:4]
root = ET.parse(app_manifest).getroot()
package = root.get('package')
application = root.find('application')
def key(el): return (el.tag, el.get(A + 'name'))
have = {key(el): el for el in list(root) + list(application)}
def clean(el):
    for a in [a for a in el.attrib if a.startswith(T)]: del el.attrib[a]
    for a, v in el.attrib.items(): el.set(a, v.replace('${applicationId}', package))
    for c in list(el):
        if c.get(T + 'node') == 'remove': el.remove(c)
        else: clean(c)
    return el
for path in sorted(glob.glob(os.path.join(aar_dir, '*', 'x', 'AndroidManifest.xml'))):
    lib = ET.parse(path).getroot()
    parts = [(root, el) for el in lib if el.tag == 'uses-permission']
    parts += [(application, el) for el in (lib.find('application') if lib.find('application') is not None else [])]
    for parent, el in parts:
        if el.get(T + 'node') == 'remove': continue
        el = clean(el)
        if key(el) in have:
            mine = have[key(el)]
            names = {key(c) for c in mine}
            mine.extend(c for c in el if key(c) not in names)
        else:
            parent.append(el)
            have[key(el)] = el
ET.ElementTree(root).write(out, encoding='utf-8', xml_declaration=True)

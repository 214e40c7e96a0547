#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res so that aapt 1, linking against the API-29 framework, reads it:
the <id name="x"/> tag becomes <item type="id" name="x"/>; <macro> values (aapt2 only) are put
in place of their @macro/ references; android: attributes that came after API 29 are dropped;
a format on a framework attribute inside declare-styleable is dropped; @id/ refers forward as
@+id/; a percent dimen is given its fraction format; folders for API levels above 29 are removed."""
import os, re, shutil, sys

res = sys.argv[1]
for folder in os.listdir(res):
    level = re.search(r"-v(\d+)$", folder)
    if level and int(level.group(1)) > 29:
        shutil.rmtree(os.path.join(res, folder))
NEW_ATTRS = ("lStar",)
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
macros = {}
for path in files:
    with open(path, encoding="utf-8") as f:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', f.read()):
            macros[m.group(1)] = m.group(2).strip()

def resolve(m):
    value = macros.get(m.group(1), "@null")
    while value.startswith("@macro/"):
        value = macros.get(value[7:], "@null")
    return value

for path in files:
    with open(path, encoding="utf-8") as f:
        text = f.read()
    new = re.sub(r'<id name="([^"]*)"\s*(/>|></id>)', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', resolve, new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'="@id/', '="@+id/', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    for attr in NEW_ATTRS:
        new = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, "", new)
        new = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, "", new)
        new = re.sub(r'\s+android:%s="[^"]*"' % attr, "", new)
    if new != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(new)

#!/usr/bin/env python3
"""Make AAR resources digestible for Debian's aapt v1 + framework-res.apk (API 29).

Removes every reference to a framework resource that API 29's framework-res.apk does not have:
  - <item name="android:X"> in styles / <attr name="android:X"/> in declare-styleable
  - elements whose text is @android:type/X or ?android:attr/X (X unknown)
  - XML attributes android:X="..." (X unknown) or whose value references an unknown framework resource
Prints what it removed. Usage: filter-res.py <dir-with-res-dirs>...
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "http://schemas.android.com/apk/res/android"
for p, u in (("android", ANDROID_NS), ("app", "http://schemas.android.com/apk/res-auto"),
             ("tools", "http://schemas.android.com/tools"), ("aapt", "http://schemas.android.com/aapt"),
             ("xliff", "urn:oasis:names:tc:xliff:document:1.2")):
    ET.register_namespace(p, u)

dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
KNOWN = set(re.findall(r"spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+)", dump))
removed = {}

def note(what):
    removed[what] = removed.get(what, 0) + 1

REF = re.compile(r"[@?](?:\*)?android:(?:([a-z-]+)/)?([A-Za-z0-9_.]+)")

def bad_ref(text):
    if not text:
        return None
    for m in REF.finditer(text):
        typ = m.group(1) or "attr"
        name = m.group(2)
        if typ == "attr" or text.startswith("?"):
            typ = "attr" if m.group(1) is None or m.group(1) == "attr" else typ
        if f"{typ}/{name}" not in KNOWN:
            return f"{typ}/{name}"
    return None

def filter_values(root):
    changed = False
    for el in root:
        if el.tag == "id":  # aapt2 shorthand <id name="x"/>; aapt v1: "Found tag id where item is expected"
            el.tag = "item"
            el.set("type", "id")
            note("<id> -> <item type=id>")
            changed = True
    for parent in root.iter():
        for child in list(parent):
            name = child.get("name", "")
            drop = None
            if child.tag in ("item", "attr") and name.startswith("android:"):
                if "attr/" + name[8:] not in KNOWN:
                    drop = "attr/" + name[8:]
            if drop is None and child.tag != "attr":
                drop = bad_ref((child.text or "").strip())
            if drop:
                parent.remove(child)
                note(drop)
                changed = True
    return changed

def filter_xml(root):
    changed = False
    for el in root.iter():
        for k in list(el.attrib):
            v = el.attrib[k]
            drop = None
            if k.startswith("{%s}" % ANDROID_NS):
                a = k.split("}")[1]
                if "attr/" + a not in KNOWN:
                    drop = "attr/" + a
            if drop is None:
                drop = bad_ref(v)
            if drop:
                del el.attrib[k]
                note(drop)
                changed = True
    return changed

for top in sys.argv[1:]:
    for dirpath, _, files in os.walk(top):
        kind = os.path.basename(dirpath).split("-")[0]
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(dirpath, f)
            try:
                tree = ET.parse(path)
            except ET.ParseError as e:
                print(f"filter-res: cannot parse {path}: {e}", file=sys.stderr)
                continue
            root = tree.getroot()
            if (filter_values(root) if kind == "values" else filter_xml(root)):
                tree.write(path, encoding="utf-8", xml_declaration=True)

if removed:
    print("filter-res: removed references to framework resources missing from API 29: " +
          ", ".join(f"{k} x{v}" for k, v in sorted(removed.items())))

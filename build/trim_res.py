#!/usr/bin/env python3
"""Rewrites a copy of a library's res files into what Debian's aapt (Android 10) reads: drops
android:lStar (build/trim_r.py puts it back into R) and <macro> entries, writes <id> tags as <item type="id">, keeps one entry of an
attribute that a declare-styleable lists twice (and no format on the framework's), writes a
percentage dimen as the fraction item it is, and lets a layout name an id before the view that
declares it."""
import re
import sys
from pathlib import Path

for path in Path(sys.argv[1]).glob("values*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = re.sub(r'<item name="android:lStar"[^<]*</item>', "", text)
    new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
    new = re.sub(r'<attr (format="float" )?name="android:lStar"( format="float")?\s*/>', "", new)
    new = re.sub(r"<macro\b[^>]*?(/>|>.*?</macro>)", "", new, flags=re.S)
    new = re.sub(r"<id name=", '<item type="id" name=', new)
    new = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)

    def dedupe(match):
        seen = set()

        def keep(attr):
            name = attr.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return attr.group(0)
        body = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', match.group(0))
        return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?/>', keep, body)
    new = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding="utf-8")
for path in Path(sys.argv[1]).glob("layout*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = re.sub(r'"@id/', '"@+id/', text)
    if new != text:
        path.write_text(new, encoding="utf-8")

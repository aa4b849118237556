#!/usr/bin/env python3
"""Drops aapt's comments from the generated R.java files and keeps in each library's R only the
fields that the library's own R.txt lists, as Android's build does (aapt writes every resource
of the app into every package's R). androidx.core's colour-state-list inflater reads
android:lStar (API 31), which Debian's aapt doesn't know and build/trim_res.py drops: it goes
back into each R's ColorStateListItem by its number on the runtime's framework."""
import re
import sys
from pathlib import Path

gen, aars = Path(sys.argv[1]), Path(sys.argv[2])
for rjava in gen.rglob("R.java"):
    text = re.sub(r"/\*.*?\*/\n?", "", rjava.read_text(encoding="utf-8"), flags=re.S)
    rjava.write_text(re.sub(r"\n\s*@Deprecated(?=\n)", "", text), encoding="utf-8")
for manifest in aars.glob("*/AndroidManifest.xml"):
    rtxt = manifest.parent / "R.txt"
    pkg = re.search(r'package="([^"]+)"', manifest.read_text(encoding="utf-8"))
    if not pkg or not rtxt.exists() or rtxt.stat().st_size == 0:
        continue
    rjava = gen / pkg.group(1).replace(".", "/") / "R.java"
    if not rjava.exists():
        continue
    wanted = {tuple(line.split()[1:3]) for line in rtxt.read_text(encoding="utf-8").splitlines() if line}
    out, kind, skipping = [], None, False
    for line in rjava.read_text(encoding="utf-8").splitlines():
        cls = re.match(r"\s*public static final class (\w+) \{", line)
        field = re.match(r"\s*public static (final )?int(\[\])? (\w+)", line)
        if cls:
            kind = cls.group(1)
        if field:
            skipping = (kind, field.group(3)) not in wanted
        if not skipping:
            out.append(line)
        if skipping and line.rstrip().endswith(";"):
            skipping = False
    rjava.write_text("\n".join(out) + "\n", encoding="utf-8")

LSTAR = "0x01010647"  # android.R.attr.lStar
for rjava in gen.rglob("R.java"):
    text = rjava.read_text(encoding="utf-8")
    match = re.search(r"int\[\] ColorStateListItem = \{\s*0x010101a5, 0x0101031f(,?)", text)
    if not match or LSTAR in text:
        continue
    text = text[:match.end()] + (" " + LSTAR + "," if match.group(1) else ", " + LSTAR) + text[match.end():]
    text = re.sub(r"(ColorStateListItem_(?!android_)\w+ = )(\d+)", lambda m: m.group(1) + str(int(m.group(2)) + 1), text)
    text = text.replace("int ColorStateListItem_android_color = 0;",
                        "int ColorStateListItem_android_color = 0;\n        public static final int ColorStateListItem_android_lStar = 2;")
    rjava.write_text(text, encoding="utf-8")

#!/usr/bin/env bash
# Compiles the whole tree (profile "whole") and prints the errors counted per part of the plan.
# kapt runs Hilt's and Dagger's processors first (its errors count too); then Kotlin is compiled,
# and javac runs over the Java files on its own, so that Java errors show even while Kotlin fails
# (until Kotlin compiles, Java's references to it count as errors).
# The errors themselves go to <build dir>/whole-tree/<part>.txt; BUILD_DIR (default target/whole)
# keeps this compile's output apart from the default build's.
cd "$(dirname "$0")/.."
bash build/aars.sh
build="${BUILD_DIR:-$PWD/target/whole}"
out="$build/whole-tree" && rm -rf "$out" && mkdir -p "$out"
mvn -B -Pwhole -Dbuild.dir="$build" process-sources > "$out/kapt.log" 2>&1
mvn -B -Pwhole -Dbuild.dir="$build" -Dexec.skip=true compile > "$out/kotlin.log" 2>&1
if ! grep -q "Compilation failure\|BUILD SUCCESS" "$out/kotlin.log"; then
  grep "ERROR" "$out/kotlin.log" | head -5; exit 1
fi
grep -q "kotlin-maven-plugin.*Compilation failure" "$out/kotlin.log" &&
  mvn -B -Pwhole -Dbuild.dir="$build" -Dexec.skip=true generate-resources compiler:compile@java-compile > "$out/java.log" 2>&1
python3 - "$out" <<'PY'
import collections, re, sys
from pathlib import Path
out = Path(sys.argv[1])
core = "di config provider sessions net api model client repository storage managers trackers analytics helper utils receivers service fcm promo monetize navigation mvp adapters common".split()
views = "views fields windows databinding".split()
browse = ("advert adverts home search select region gallery saved similar seller profile followers feedbacks view util base dialog "
          "image_picker video web info faq landing landing_discount landing_dynamic notifications splash games rate_app "
          "adultconfirmation free_evaluation loan").split()
sell = ("post_ad post_ad_delivery post_ad_guides my_ads premium payment balance balance_recharge auction auctions pro_sales "
        "chat chats auth settings").split()
def part(path):
    if "/generated-sources/kapt/" in path or "/kaptStubs/" in path:
        return "generated"
    p = re.split(r"/src/main/java/|/kapt-src/|/main-src/", path, maxsplit=1)[-1]
    if "/stubs/" in path or p.startswith(("com/melvadex", "com/lanrenix", "io/intercom")):
        return "libs"
    if p.startswith("hilt_aggregated_deps/") or (p.startswith("ng/jiji/") and not p.startswith("ng/jiji/app/")):
        return "core"
    seg = p.split("/")
    if p.startswith("ng/jiji/app/"):
        if len(seg) == 4 or seg[3] in core:
            return "core"
        if seg[3] in views:
            return "views"
        if seg[3] == "pages":
            return "pages"
        if seg[3] == "ui" and len(seg) > 5:
            return "ui-browse" if seg[4] in browse else "ui-sell" if seg[4] in sell else "ui-other"
    return "other"
errors = collections.defaultdict(list)
for log in ("kapt.log", "kotlin.log", "java.log"):
    f = out / log
    if not f.exists():
        continue
    for line in f.read_text(errors="replace").splitlines():
        m = re.match(r"\[ERROR\] (?:file://)?(/\S+\.(?:kt|java)):?\[?(\d+)(?:[,:](\d+))?\]?:?\s*(.*)", line)
        if m:
            errors[part(m.group(1))].append(f"{m.group(1)}:{m.group(2)}: {m.group(4)}")
for name in ("core", "views", "pages", "ui-browse", "ui-sell", "libs", "ui-other", "generated", "other"):
    lines = sorted(set(errors.get(name, [])))
    (out / f"{name}.txt").write_text("\n".join(lines) + "\n")
    files = len({l.split(":")[0] for l in lines})
    print(f"{name}: {len(lines)} errors in {files} files")
PY

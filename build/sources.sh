#!/usr/bin/env bash
# The whole tree's source root: a hard-linked copy of src/main/java less the files that
# build/left-out.txt names (they can't be made to compile; README says why).
# Usage: sources.sh <project dir> <build dir>
set -euo pipefail
base="$1" out="$2"
root="$out/main-src"
rm -rf "$root" && mkdir -p "$root"
cp -al "$base/src/main/java/." "$root/"
grep -v '^#' "$base/build/left-out.txt" | while read -r file; do rm -f "$root/$file"; done

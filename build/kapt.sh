#!/usr/bin/env bash
# Runs Hilt's and Dagger's processors (kapt) over the sources, less the tree's own copies of
# classes that those processors write (factories, injectors, Hilt modules and components, the
# hilt_aggregated_deps classes): with
# both in one run the processors stop at "duplicate class". A nested Maven run does it, with a
# hard-linked copy of the source root as its root; build/dedupe_generated.py then drops each
# generated class that the tree holds, so the tree's copy is the one compiled.
# Usage: kapt.sh <project dir> <build dir> <source root> <maven args (the profile)...>
set -euo pipefail
base="$1" out="$2" src="$3"
shift 3
mirror="$out/kapt-src"
rm -rf "$mirror" && mkdir -p "$mirror"
cp -al "$src/." "$mirror/"
find "$mirror" -type f \( -name '*_Factory.java' -o -name '*_MembersInjector.java' -o -name '*_GeneratedInjector.java' \
  -o -name '*_HiltModules.java' -o -name '*_HiltComponents.java' -o -name '*_ComponentTreeDeps.java' \
  -o -name 'HiltWrapper_*.java' -o -regex '.*Module_[A-Za-z0-9]*Factory\.java' -o -path "$mirror/hilt_aggregated_deps/*" \) -delete
cd "$base"
mvn -B "$@" -Dmain.sources="$mirror" -Dkapt.phase=process-sources -Dexec.skip=true -Dbuild.dir="$out" process-sources
python3 build/dedupe_generated.py "$out/generated-sources/kapt/compile" src/main/java stubs

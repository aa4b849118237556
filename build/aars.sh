#!/usr/bin/env bash
# Maven puts no AAR on a classpath: this copies the AARs that pom.xml lists (its initialize phase,
# which resolves nothing else) into target/aar and unzips each beside itself, so that the
# system-scoped classes.jar entries of pom.xml exist before `mvn test` resolves them.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B initialize "$@"
for f in target/aar/*.aar; do
  d="${f%.aar}"
  [ -f "$d/AndroidManifest.xml" ] || { mkdir -p "$d" && unzip -q -o "$f" -d "$d"; }
done

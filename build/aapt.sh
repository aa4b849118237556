#!/usr/bin/env bash
# Runs Debian's aapt over the app's res and the unpacked AARs' res (target/aar/*/res):
# writes R.java for ng.jiji.app and for every other package the tree or a library needs,
# the resource apk, and the test_config.properties through which Robolectric finds them.
set -euo pipefail
base="${1:-$(cd "$(dirname "$0")/.." && pwd)}"
out="${2:-$base/target}"
cd "$base"
aar=target/aar
gen="$out/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
# Packages whose R the tree imports besides the app's (com.melvadex.R stays as it is in the tree).
packages="com.melvadex.libsmileid:com.lanrenix.smileidui:ng.jiji.game:ng.jiji.ui_theme:ng.jiji.utils"
res_args=(-S src/main/res)
for lib in "$aar"/*/; do
  [ -f "$lib/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -s "$lib/R.txt" ] && packages="$packages:$pkg"
  [ -d "$lib/res" ] || continue
  if [ ! -f "$lib/.res-trimmed" ]; then
    # Debian's aapt (Android 10) reads no resources of API 30 and later: drop them, and the
    # translations, from this copy of the library's res (build/trim_res.py does the rest).
    find "$lib/res" -maxdepth 1 -type d \( -regex '.*-v3[0-9].*' -o \( -regex '.*/values-\(b+\)?[a-z][a-z][a-z]?\([-+].*\)?' \
      ! -regex '.*/values-\(night\|land\|port\|large\|small\|xlarge\|ldrtl\|ldltr\|watch\|television\|notround\|round\|long\|notlong\|car\|desk\|normal\|sw\|w[0-9]\|h[0-9]\|v[0-9]\).*' \) \) -exec rm -rf {} +
    python3 build/trim_res.py "$lib/res"
    touch "$lib/.res-trimmed"
  fi
  res_args+=(-S "$lib/res")
done
rm -rf "$gen" && mkdir -p "$gen" "$out/classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M src/main/AndroidManifest.xml -A src/main/assets "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages" -F "$out/resources.ap_"
python3 build/trim_r.py "$gen" "$aar"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=ng.jiji.app
PROPS

#!/bin/bash
# Unpacks the support library's AARs onto the class path and makes R with Debian's aapt.
set -euo pipefail
base=$1 out=$2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
unpack() { # <aar> <classes dir>
  local dir=${1%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}
res=() pkgs=()
shopt -s nullglob
for aar in "$out"/aar/main/*.aar; do
  unpack "$aar" "$out/classes"; dir=${aar%.aar}
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in "$out"/aar/test/*.aar; do unpack "$aar" "$out/test-classes"; done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -I "$FRAMEWORK_RES" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"

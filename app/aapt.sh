#!/usr/bin/env bash
# Links src/main/res with the served AARs' res (unpacked by the libs module) against Debian's
# framework-res.apk: R.java for the app and each AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
root=$1; target=$2; framework=$3
aars="${AARS:-$root/libs/target/aar}"
args=(); pkgs=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" --extra-packages "$extra" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# android:lStar (API 31) was dropped from the AARs' styleables; androidx.core still reads
# ColorStateListItem_android_lStar: give it the index of the library's own lStar attribute.
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 -r sed -i -E \
  's/^(\s*public static final int ColorStateListItem_lStar = ([0-9]+);)$/\1 public static final int ColorStateListItem_android_lStar = \2;/'

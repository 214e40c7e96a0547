#!/usr/bin/env bash
# Unpacks each copied AAR into target/aar/NAME and its classes into target/classes.
# fix-res.py rewrites what aapt 1 (API 29 framework) can't read in newer AARs' res.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
  [ -d "$dir/res" ] && python3 "$(dirname "$0")/fix-res.py" "$dir/res"
  touch "$dir/.done"
done
# Kotlin needs each library's META-INF/*.kotlin_module to see its top-level functions
# (viewModels, lifecycleScope, repeatOnLifecycle, ...); the rest of META-INF goes.
for jar in "$target"/aar/*/classes.jar; do
  (cd "$target/classes" && unzip -qo "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true)
done
find "$target/classes/META-INF" -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true

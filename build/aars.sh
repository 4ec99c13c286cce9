#!/bin/bash
# Unpacks the AARs that Maven copied (javac can't read them) and makes R and the resource package with aapt.
set -e
T="$1"
B="$(cd "$(dirname "$0")/.." && pwd)"
rm -rf "$T/aar-x" && mkdir -p "$T/aar-x" "$T/classes" "$T/test-jars" "$T/generated-sources/r"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar-x/$n"; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j")
  done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"
for a in "$T"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); d="$T/aar-x/$n"; mkdir -p "$d"
  (cd "$d" && jar xf "$a")
  cp "$d/classes.jar" "$T/test-jars/$n.jar"
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${res[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"

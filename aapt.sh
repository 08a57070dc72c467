#!/usr/bin/env bash
# Build step, run by Maven: takes classes.jar and res/ out of each AAR that copy-dependencies
# left in target/, puts the classes on the compile class path (target/classes), and has
# Debian's aapt make R (for the app and each AAR with resources) and the resource APK.
set -euo pipefail
cd target
res=(-S ../src/main/res) pkgs=()
mkdir -p classes generated-sources/r
for a in aars/*.aar aars-test/*.aar; do
  d=${a%.aar}; mkdir -p "$d"
  (cd "$d" && jar xf "../$(basename "$a")" classes.jar AndroidManifest.xml res)
  [ "${a%%/*}" = aars ] || continue
  (cd classes && jar xf "../$d/classes.jar" && rm -rf META-INF)
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M ../src/main/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.apk

#!/usr/bin/env bash
# Unpacks each AAR: its classes.jar into the class output, its res/ into the aapt run that makes
# R for the app and the libraries, and the resource APK that Robolectric reads.
# usage: aapt.sh <dir of .aar files> <classes dir> <R source dir> <apk>
set -eu
aars=$1; classes=$2; rdir=$3; apk=$4
mkdir -p "$classes" "$rdir"
args=()
pkgs=com.vondear.rxui:com.netease.nim.uikit
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$classes"
    # Debian's aapt knows <item type="id"> but not the newer <id> tag.
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i -E 's/<id name=("[^"]*")[^/]*\/>/<item type="id" name=\1\/>/g' {} +
  fi
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -J "$rdir" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" -F "$apk"
# The app keeps its own Manifest.java with the permission name.
rm -f "$rdir/com/mitaren/chat/Manifest.java"

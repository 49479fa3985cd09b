#!/usr/bin/env bash
# Build step run by Maven. `aapt.sh main <target> <R dir>` (generate-sources): unpacks the aar
# dependencies that maven-dependency-plugin copied to target/aars (their classes go to
# target/classes, their res to aapt), then lets Debian's aapt build R.java and the resource apk
# that Robolectric reads. `aapt.sh test <target>` (generate-test-resources): unpacks the test-only
# aars from target/test-aars into target/test-classes.
set -euo pipefail
mode=$1
target=$2

# unpack <aar dir> <classes dir>: each aar to target/aar/<name>, its jars' classes to <classes dir>
unpack() {
  for aar in "$1"/*.aar; do
    local dir=$target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ] || [ ! -d "$2" ]; then
      rm -rf "$dir" && mkdir -p "$dir" "$2"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d "$2"; fi
      done
    fi
  done
}

if [ "$mode" = test ]; then
  unpack "$target/test-aars" "$target/test-classes"
  exit 0
fi

rdir=$3
mkdir -p "$rdir"
unpack "$target/aars" "$target/classes"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -F "$target/resources.ap_"
# com.quararo.Manifest is the first commit's own; aapt writes a second one for the permission.
rm -f "$rdir/com/quararo/Manifest.java"

#!/bin/bash
# Android resource step of the Maven build (generate-sources).
# Unpacks the AARs that maven-dependency-plugin copied (target/aar-main, target/aar-test)
# onto the class paths (and the sources of an apklib beside R), runs aapt over src/main/res and the AARs' res to make R.java and
# the resource APK, and writes the config file through which Robolectric finds them.
# Usage: build-res.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
framework=$2
work=$target/aar
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
unpack() { # aar, class folder
  local name dir pkg
  name=$(basename "$1" .aar)
  dir=$work/$name
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
  for jar in "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
  done
  if [ "$2" = "$target/classes" ]; then
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      packages+=("$pkg")
    fi
  fi
}

for aar in "$target"/aar-main/*.aar; do
  if [ -f "$aar" ]; then unpack "$aar" "$target/classes"; fi
done
# An apklib is a library of source: its Java goes beside R (a source root compiled with main),
# its res into aapt, and its package into --extra-packages so that its own R exists.
for apklib in "$target"/aar-main/*.apklib; do
  if [ -f "$apklib" ]; then
    dir=$work/$(basename "$apklib" .apklib)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$apklib" -d "$dir"
    cp -r "$dir"/src/. "$target/generated-sources/r/"
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in "$target"/aar-test/*.aar; do
  if [ -f "$aar" ]; then unpack "$aar" "$target/test-classes"; fi
done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
EOF

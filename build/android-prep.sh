#!/usr/bin/env bash
# Unpacks the AARs onto the class paths, merges the manifests and links the resources with
# Debian's aapt (v1), writing R for the app and every library package.
# Usage: android-prep.sh BASEDIR TARGET_DIR APP_PACKAGE FRAMEWORK_RES_APK JAVA_HOME
set -euo pipefail
base=$1; target=$2; pkg=$3; framework=$4; java_home=$5
android=$target/android
mkdir -p "$android" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
# The app's own classes from an earlier build would make dagger skip writing factories that
# the compiler then deletes as stale: every build starts from the sources.
rm -rf "$target/classes/${pkg//.//}" "$target/test-classes/${pkg//.//}"

unpack() { # $1 = main|test, $2 = class folder
  for aar in "$target/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
    done
    # aapt v1 reads <item type="id">, not aapt2's <id name=".."/>.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

manifests=()
for m in "$target"/aars/main/*/AndroidManifest.xml "$target"/aars/test/*/AndroidManifest.xml; do
  [ -e "$m" ] && manifests+=("$m")
done
"$java_home/bin/java" "$base/build/MergeManifests.java" "$android/AndroidManifest.xml" \
  "$base/src/main/AndroidManifest.xml" "$pkg" "${manifests[@]}"

aapt package -f -x -M "$base/build/framework-ext/AndroidManifest.xml" -S "$base/build/framework-ext/res" \
  -I "$framework" -F "$android/framework-ext.apk" 2>&1 | grep -v 'ResourceType W' || true

res_args=(-S "$base/src/main/res")
extra=()
for dir in "$target"/aars/main/* "$target"/aars/test/*; do
  [ -d "$dir" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done
extra_packages=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

rm -rf "$target/generated-sources/r" "$android/resources.ap_"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$android/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -I "$android/framework-ext.apk" -J "$target/generated-sources/r" \
  -F "$android/resources.ap_" --extra-packages "$extra_packages" 2>&1 | grep -v 'ResourceType W' || true
[ -s "$android/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

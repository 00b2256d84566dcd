#!/bin/bash
# Run by the pom at generate-sources: unpacks each AAR that Maven copied, puts its classes on the
# class path (androidx.test's on the test class path), and lets Debian's aapt make R for the app and
# each library package, and the resource APK with the assets that Robolectric loads.
# Arguments: the folder of the copied AARs, the unpack folder, target/classes, target/test-classes.
set -euo pipefail
files=$1 aars=$2 classes=$3 testClasses=$4
res=() pkgs=()
for f in $(find "$files" -name '*.aar' | sort); do
    d=$aars${f#"$files"}
    d=${d%.aar}
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    case $d in */androidx/test/*) out=$testClasses ;; *) out=$classes ;; esac
    mkdir -p "$out"
    (cd "$out" && jar xf "$d/classes.jar")
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
    -J target/generated-sources/r -F target/resources.ap_

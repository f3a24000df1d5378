#!/bin/bash
# Build step run by pom.xml before the compilers: unpacks the AARs onto the class path, makes every R and the
# resource package with aapt, links the sources that are not on build-excludes.txt into <out>/src (both kotlinc
# and javac read that folder) and writes Robolectric's test_config.properties.
set -euo pipefail
ROOT=$(cd "$(dirname "$0")" && pwd)
OUT=${1:-$ROOT/target}
EXCLUDES=${2:-$ROOT/build-excludes.txt}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/aar" "$OUT/gen"

unpack() { # aar, dir, classes
    local aar=$1 dir=$2 classes=$3
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -x "META-INF/*" -d "$classes" 2>/dev/null || [ $? -eq 11 ]; }
    done
    return 0
}

RES_ARGS=(-S "$ROOT/src/main/res")
[ -n "$(ls -A "$ROOT/stubs/res" 2>/dev/null)" ] && RES_ARGS+=(-S "$ROOT/stubs/res")
PACKAGES=com.ba.notify
for aar in "$OUT"/aars/*.aar; do
    dir="$OUT/aar/$(basename "$aar" .aar)"
    unpack "$aar" "$dir" "$OUT/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PACKAGES="$PACKAGES:$pkg"
done
for aar in "$OUT"/test-aars/*.aar; do
    [ -f "$aar" ] && unpack "$aar" "$OUT/aar/test-$(basename "$aar" .aar)" "$OUT/test-classes"
done

rm -rf "$OUT/gen"; mkdir -p "$OUT/gen"
aapt package -f -m --auto-add-overlay -J "$OUT/gen" -M "$ROOT/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
    -I "$FRAMEWORK" -F "$OUT/resources.ap_" --extra-packages "$PACKAGES"

# the sources: every file under src/main/java but those listed, the stand-ins, the generated R classes
rm -rf "$OUT/src"; mkdir -p "$OUT/src"
grep -v '^\s*#' "$EXCLUDES" | awk 'NF{print $1}' | sort -u > "$OUT/excludes.txt"
( cd "$ROOT" && find src/main/java stubs/java -name '*.java' -o -name '*.kt' ) | sort | comm -23 - "$OUT/excludes.txt" |
while read -r f; do
    mkdir -p "$OUT/src/$(dirname "$f")"; ln -s "$ROOT/$f" "$OUT/src/$f"
done
cp -r "$OUT/gen" "$OUT/src/gen"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.lanrorio
CONF

#!/usr/bin/env bash
# Maven-side stand-in for the Android Gradle plugin's AAR and resource steps.
# Called by exec-maven-plugin in generate-sources (see pom.xml), after
# maven-dependency-plugin copied the AAR files:
#   target/aar/main/*.aar  AARs of scope compile   -> classes into target/classes
#   target/aar/all/*.aar   AARs of every scope     -> the rest into target/test-classes
# It then
#   1. unzips every AAR into target/aar/exploded/<groupId.artifactId-version>/
#   2. unzips each AAR's classes.jar (and libs/*.jar) onto the class path dirs
#   3. runs Debian's aapt once over src/main/res plus every main AAR's res/,
#      writing R.java for the app package and for every library package
#      (--extra-packages) and the binary resource apk Robolectric loads.
# Usage: android-res.sh BASEDIR BUILD_DIR [AAPT] [FRAMEWORK_RES_APK]
set -euo pipefail

BASE=$(cd "$1" && pwd)
mkdir -p "$2"
OUT=$(cd "$2" && pwd)
AAPT=${3:-aapt}
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
AAR_MAIN=$OUT/aar/main
AAR_ALL=$OUT/aar/all
EXPLODED=$OUT/aar/exploded
GEN=$OUT/generated-sources/r
APK=$OUT/app-resources.ap_
STAMP=$OUT/aar/.android-res.stamp

command -v "$AAPT" >/dev/null || {
  echo "android-res.sh: '$AAPT' not found (apt-get update && apt-get install -y aapt android-framework-res unzip)" >&2
  exit 1
}
# unzip ZIP DEST (Debian's unzip; the JDK's jar tool as a slower fallback,
# also forced by ANDROID_RES_USE_JAR=1)
unz() {
  if [ -z "${ANDROID_RES_USE_JAR:-}" ] && command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    mkdir -p "$2" && (cd "$2" && jar xf "$1")
  fi
}
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: no $FRAMEWORK (apt-get install -y android-framework-res)" >&2; exit 1; }

# Up to date? (inputs: AARs, manifest, res, assets, this script; outputs must exist,
# android/support standing for the unpacked AAR classes). A removed or downgraded AAR
# leaves its classes in target/classes: run mvn clean after such a change.
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] && [ -d "$OUT/classes/android/support" ] \
   && [ -z "$(find "$AAR_ALL" "$MANIFEST" "$RES" "$0" $( [ -d "$ASSETS" ] && echo "$ASSETS") -newer "$STAMP" -print -quit)" ]; then
  echo "android-res.sh: up to date"
  exit 0
fi

mkdir -p "$EXPLODED" "$OUT/classes" "$OUT/test-classes"
rm -rf "$GEN"
mkdir -p "$GEN"

app_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
res_args=(-S "$RES")
packages=()

shopt -s nullglob
for aar in "$AAR_ALL"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$EXPLODED/$name
  rm -rf "$dir"
  mkdir -p "$dir"
  unz "$aar" "$dir"

  if [ -f "$AAR_MAIN/$name.aar" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unz "$jar" "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"

  # Resources and R classes only for AARs the app ships (scope compile).
  [ -f "$AAR_MAIN/$name.aar" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ] && [ "$pkg" != "$app_package" ]; then packages+=("$pkg"); fi
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")

cmd=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}"
     -I "$FRAMEWORK"
     -J "$GEN"
     -F "$APK")
[ -n "$extra" ] && cmd+=(--extra-packages "$extra")
echo "android-res.sh: ${cmd[*]}" > "$OUT/aar/aapt-command.txt"
"${cmd[@]}"
touch "$STAMP"
echo "android-res.sh: R.java for $app_package + ${#packages[@]} library packages, resources in $APK"

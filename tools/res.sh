#!/bin/bash
# Explodes the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), and runs Debian's aapt over src/main/res and every AAR's res/ to make the
# R classes (target/generated-sources/r) and the resource APK that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES_ARGS=()
PKGS=()
for a in $T/aars/*.aar; do
  [ -e "$a" ] || continue
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d $T/classes 2>/dev/null
    # Kotlin finds top-level functions (e.g. core-ktx's SharedPreferences.edit) through the module files.
    [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && PKGS+=("$p")
done
PKGS+=(com.norvonia.togo com.eldedor.app.core)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.eldedor.app.decor
PROPS
STAMP=$T/r.stamp
NEWEST=$(find src/main/res src/main/AndroidManifest.xml $T/aars -newer $STAMP 2>/dev/null | head -1)
if [ -f $STAMP ] && [ -z "$NEWEST" ]; then exit 0; fi
rm -rf $T/generated-sources/r $T/classes/com/eldedor/app/decor/R*.class && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" -I $FRAMEWORK -J $T/generated-sources/r \
  --custom-package com.eldedor.app.decor --extra-packages "$EXTRA" -F $T/resources.ap_
# Classes compiled against the old ids are dropped, so that javac compiles them again.
for r in src/main/java stubs/java; do
  [ -d $r ] || continue
  (cd $r && find . -name '*.java' -o -name '*.kt' | xargs -r -n1 dirname | sort -u) | while read -r dir; do
    if [ -d "$T/classes/$dir" ]; then find "$T/classes/$dir" -maxdepth 1 -name "*.class" ! -name R.class ! -name "R\$*.class" -delete; fi
  done
done
# Stand-ins may share a package with a library: the libraries' classes are laid down again.
for d in $T/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d $T/classes 2>/dev/null
  for j in "$d"libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d $T/classes 2>/dev/null; done
done
# The R classes are compiled here once, so that javac and kotlinc read them from the class path.
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
touch $STAMP

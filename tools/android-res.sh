#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has
# copied every AAR file into target/aar/main/ (compile scope) and target/aar/test/ (all scopes).
#  0. copies src/main/java into target/app-src, leaving out the files that README.md lists
#     between the "excluded" markers (the one list of files kept out of the build);
#  1. puts the classes of every AAR (classes.jar + libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs), which are on Maven's compile/test class paths;
#  2. copies AAR resources, dropping what Debian's aapt (v1, framework API 29) rejects;
#  3. runs aapt once to generate R.java for the app and for every AAR package that has resources
#     (--extra-packages) and the resources file (target/app.ap_) that Robolectric loads.
set -euo pipefail
BASEDIR=${1:-.}
cd "$BASEDIR"
T=target
APP_PKG=com.priravio.volumelimiter
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 0. sources in the build ------------------------------------------------------------------
rm -rf $T/app-src; mkdir -p $T/app-src
sed -n '/<!-- excluded:begin -->/,/<!-- excluded:end -->/p' README.md | grep -o '`src/main/java/[^`]*`' | tr -d '`' \
  | sed 's#^src/main/java/##' | sort -u > $T/excluded.txt
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | comm -23 - $T/excluded.txt > $T/included.txt
(cd src/main/java && tar -cf - -T ../../../$T/included.txt) | (cd $T/app-src && tar -xf -)
echo "sources: $(wc -l < $T/included.txt) files in the build, $(wc -l < $T/excluded.txt) left out"

mkdir -p $T/classes $T/test-classes $T/assets $T/generated-sources/aapt
# --- explode the AAR files copied by maven-dependency-plugin ------------------------------------
for kind in main test; do
  for f in $T/aar/$kind/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  done
done
# --- 1. classes -------------------------------------------------------------------------------
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for d in $T/aar/$kind/*/; do
    [ -d "$d" ] || continue
    # test dir holds every AAR (scope filters of copy-dependencies can't express "test only")
    [ $kind = test ] && [ -d "$T/aar/main/$(basename "$d")" ] && continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class"
done

# --- 2. resources ------------------------------------------------------------------------------
RES=$T/aar-res
rm -rf "$RES"; mkdir -p "$RES"
SDIRS=()
PKGS=()
for d in $T/aar/main/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    name=$(basename "$d")
    cp -r "$d/res" "$RES/$name"
    SDIRS+=(-S "$RES/$name")
    [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/ || true
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/ || true
python3 tools/filter-res.py "$RES"

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -f $T/app.ap_
# Debian's aapt (framework API 29) rejects the foregroundServiceType "specialUse" (API 34): the copy
# it compiles goes without it (Robolectric reads src/main/AndroidManifest.xml itself).
sed 's/android:foregroundServiceType="specialUse"//' src/main/AndroidManifest.xml > $T/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M $T/AndroidManifest.xml \
  -S src/main/res "${SDIRS[@]}" \
  -A $T/assets \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/aapt \
  -F $T/app.ap_
echo "aapt: $(find $T/generated-sources/aapt -name R.java | wc -l) R.java files, $(stat -c %s $T/app.ap_) bytes in $T/app.ap_"

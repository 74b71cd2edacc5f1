#!/usr/bin/env bash
# Compile app + library resources with Debian's aapt (aapt1, API 29 framework) into a resource apk
# for Robolectric's binary resource mode, and generate R.java for the app and every library package.
set -euo pipefail
BASE=$1; TARGET=$2
OUT=$TARGET/aapt; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: run scripts/setup.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
rm -rf "$OUT" "$TARGET/aars"; mkdir -p "$OUT/gen" "$OUT/libres" "$OUT/assets" "$TARGET/aars" "$TARGET/classes"
# unpack each .aar; (keep META-INF/*.kotlin_module: without them Kotlin can't see top-level functions) put classes.jar + libs/*.jar contents into target/classes (=> compile + test classpath)
for f in "$TARGET"/aar-files/*.aar; do
  d="$TARGET/aars/$(basename "$f" .aar)"; mkdir -p "$d"
  unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d" 2>/dev/null || true
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" -d "$TARGET/classes" 2>/dev/null || [ $? = 11 ]; }
  done
done
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$TARGET"/aars/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$OUT/libres/$name"
    RES_ARGS+=(-S "$OUT/libres/$name")
  fi
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
# --- filtering for aapt1 / API-29 framework ---
# (a) resource folders qualified for API > 29 (they use attributes that framework-res 29 doesn't define)
find "$OUT/libres" -mindepth 2 -maxdepth 2 -type d | grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' | xargs -r rm -rf
# (b) aapt2-only syntax and framework attrs newer than API 29 (list taken from framework-res.apk itself)
aapt dump resources "$FW" 2>/dev/null | grep -o 'android:attr/[A-Za-z_0-9]*' | sed 's#android:attr/##' | sort -u > "$OUT/fw-attrs.txt"
EXTRA_IDS_DIR="$OUT/extra-ids" perl "$BASE/scripts/filter-res.pl" "$OUT/fw-attrs.txt" "$OUT/libres"
RES_ARGS+=(-S "$OUT/extra-ids")
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
PKG_LIST=$(printf '%s\n' "${PKGS[@]}" | grep -v -x -F "$APP_PKG" | sort -u | paste -sd: -)
echo "aapt: ${#RES_ARGS[@]} res args, extra packages: $(echo "$PKG_LIST" | tr ':' '\n' | wc -l)"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$OUT/assets" \
  -I "$FW" --min-sdk-version 21 --target-sdk-version 35 \
  -J "$OUT/gen" -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || {
    grep -v -E '^\s*$' "$OUT/aapt.log" | head -60 >&2; echo "aapt failed (full log: $OUT/aapt.log)" >&2; exit 1; }
# Library R classes. 'aapt --extra-packages' would write a full copy of R.java per package (~2.5 MB each here, 90 of
# them => 225 MB and ~30 s of javac). Instead: un-final the nested classes of the app R and give every library package
# an R whose nested classes extend them. getstatic lib/R$id.x resolves through the superclass (JVM field resolution),
# and the inherited fields stay compile-time constants for Java/Kotlin code that names lib.R.*.
APP_R="$OUT/gen/${APP_PKG//.//}/R.java"
sed -i 's/^\(    public static\) final class \([A-Za-z_]*\) {/\1 class \2 {/' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([A-Za-z_]*\) {/\1/p' "$APP_R")
for p in $(echo "$PKG_LIST" | tr ':' ' '); do
  d="$OUT/gen/${p//.//}"; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"; echo "    private R() {}"
    for t in $TYPES; do echo "    public static class $t extends $APP_PKG.R.$t { }"; done
    echo "}"; } > "$d/R.java"
done
# the checked-in view bindings name their view ids R.ViewIds.x: the same ids as R.id
sed -i '$ d' "$APP_R"; printf '    public static class ViewIds extends id { }\n}\n' >> "$APP_R"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
echo "aapt: wrote $OUT/resources.ap_ and $(find "$OUT/gen" -name R.java | wc -l) R.java files"

#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied the
# AARs to target/aars/{main,test}/*.aar. Usage: aar.sh <target dir>   (cwd = project base dir)
#  0. copies src/main/java, less the files named in left-out.txt, to target/src (the staged compile)
#  1. unzips each AAR to target/aar/{main,test}/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main) or target/test-classes (test), where kotlinc and surefire see them
#  2. patches AAR res for Debian's old aapt (10.x): <id name=".."/> and android:lStar
#  3. target/manifest/AndroidManifest.xml = src/main manifest + the <application> children of the test AARs'
#     manifests (ComponentActivity from ui-test-manifest, androidx.test.core activities)
#  4. one aapt run -> target/resources.ap_ (all res + that manifest, compiled: Robolectric takes the
#     activities from the manifest INSIDE this apk) and R.java for the app and every AAR package with an R.txt
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "aar.sh: needs 'apt-get install aapt android-framework-res'" >&2; exit 1
fi
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/manifest"

# 0. sources
rm -rf "$T/src"; mkdir -p "$T/src"
(cd src/main/java && find . -type f -name '*.kt' -o -type f -name '*.java') | sed 's#^\./##' | sort \
  | comm -23 - <(sed -e 's#^src/main/java/##' -e '/^#/d' -e '/^$/d' left-out.txt | sort) \
  | tar -C src/main/java -cf - -T - | tar -C "$T/src" -xf -

# 1. classes
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in "$T"/aars/$kind/*.aar; do
    d=$T/aar/$kind/$(basename "$a" .aar)/
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
done

# 2. resources
res=(); pkgs=()
for d in "$T"/aar/main/*/ "$T"/aar/test/*/; do
  [ -d "${d}res" ] || continue
  find "${d}res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
    -e 's# android:lStar="[^"]*"##g' {} +
  res+=(-S "${d}res")
  if [ -s "${d}R.txt" ]; then
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

# 3. poor man's manifest merge, test AARs only (main AARs' providers, e.g. androidx.startup, left out)
for m in "$T"/aar/test/*/AndroidManifest.xml; do
  awk '/<application[^>]*\/>/{next} /<application/{a=1;next} /<\/application>/{a=0;next} a' "$m"
done > "$T/manifest/test-entries.xml"
awk -v f="$T/manifest/test-entries.xml" '/<\/application>/{while((getline l < f)>0) print l} {print}' \
  src/main/AndroidManifest.xml > "$T/manifest/AndroidManifest.xml"

# 4. aapt
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" -M "$T/manifest/AndroidManifest.xml" -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I "$FW" -F "$T/resources.ap_"
echo "aar.sh: $(ls -d "$T"/aar/*/*/ | wc -l) AARs, $(find "$T/generated-sources/r" -name R.java | wc -l) R.java, $T/resources.ap_"

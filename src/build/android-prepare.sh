#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. lays the built sources: src/main/java less the files named in the not-built list, into <target>/src;
#  2. unzips the AARs that dependency:copy-dependencies put in <target>/aar: their classes go on the
#     class path (main AARs into <target>/classes, test-only ones into <target>/test-classes);
#  3. mends two things in library values that Debian's aapt (v1) cannot read;
#  4. runs aapt: R.java of the app, R.txt and the resources file that Robolectric reads;
#     navigation graphs live in res/xml (aapt v1 has no navigation type) and R.navigation is added;
#  5. writes an R class per library package, with the symbols of its R.txt and the app's values;
#  6. writes Robolectric's test_config.properties;
#  7. relocates the two Kotlin compiler plugins for the plain compiler (Relocate.java);
#  8. builds the native-lib stand-in (stubs/native-lib) for the test JVM's library path.
# Usage: android-prepare.sh <basedir> <target> <package> <not-built list>
set -euo pipefail
base=$1 target=$2 pkg=$3 notbuilt=$4
fwres=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip gcc java; do
  command -v $tool >/dev/null || { echo "android-prepare: $tool is missing (see .ci/run)" >&2; exit 1; }
done
[ -f "$fwres" ] || { echo "android-prepare: $fwres is missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. sources
rm -rf "$target/src"; mkdir -p "$target/src"
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
   | { grep -vxF -f <(grep -v '^#' "$notbuilt" | sed '/^$/d') || true; } | tar cf - -T - ) | tar xf - -C "$target/src"

# 2. AARs
mkdir -p "$target/aars" "$target/classes" "$target/test-classes"
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aars/$name"
  if [ -f "$target/aar/main/$name.aar" ]; then dest="$target/classes"; else dest="$target/test-classes"; fi
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if [ "$dest" = "$target/classes" ]; then unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>&1 | { grep -v 'caution: excluded' >&2 || true; }
      else unzip -q -o "$jar" -d "$dest" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' 2>&1 | { grep -v 'caution: excluded' >&2 || true; }; fi
    done
    # 3. values that aapt v1 rejects
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g'
    fi
    touch "$dir/.done"
  fi
  if [ "$dest" = "$target/classes" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -Z1 "$jar"; fi; done
  fi
done | grep -v '/$' | sed 's|^|./|' | sort -u > "$target/aar-classes.txt"
# classes of the app and of AARs no longer in the pom go: each build compiles from a clean slate
(cd "$target/classes" && find . -type f | sort | comm -23 - "$target/aar-classes.txt" | xargs -r rm -f)
rm -rf "$target/kotlin-classes"

# 4. aapt
res_args=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res_args+=(-S "$base/stubs/res")
main_aars=()
for aar in "$target"/aar/main/*.aar; do
  name=$(basename "$aar" .aar); main_aars+=("$name")
  [ -d "$target/aars/$name/res" ] && [ -n "$(ls -A "$target/aars/$name/res")" ] && res_args+=(-S "$target/aars/$name/res")
done
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r" "$target/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fwres" "${res_args[@]}" "${asset_args[@]}" \
  -J "$target/generated-sources/r" --custom-package "$pkg" \
  --non-constant-id --output-text-symbols "$target/r-txt" -F "$target/resources.ap_"
rtxt="$target/r-txt/R.txt"
rjava="$target/generated-sources/r/${pkg//.//}/R.java"
{
  echo "  public static final class navigation {"
  for f in "$base"/src/main/res/xml/*.xml; do
    [ -f "$f" ] && grep -q '<navigation' "$f" || continue
    n=$(basename "$f" .xml)
    awk -v n="$n" '$2=="xml" && $3==n {print "    public static int " n " = " $4 ";"}' "$rtxt"
  done
  echo "  }"
  echo "}"
} > "$target/r-nav.txt"
sed -i '$ d' "$rjava"; cat "$target/r-nav.txt" >> "$rjava"

# 5. an R class per library package
for name in "${main_aars[@]}"; do
  dir="$target/aars/$name"
  [ -s "$dir/R.txt" ] || continue
  lib=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$lib" ] && [ "$lib" != "$pkg" ] || continue
  echo "$lib $dir/R.txt"
done | sort | awk '{a[$1]=a[$1] " " $2} END {for (k in a) print k a[k]}' | while read -r lib files; do
  out="$target/generated-sources/r/${lib//.//}/R.java"; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v lib="$lib" '
    FNR==NR { key=$2 " " $3; line[key]=$0; next }
    { key=$2 " " $3; if (!(key in seen) && (key in line)) { seen[key]=1; n=split(line[key], f, " ");
        val=f[4]; for (i=5;i<=n;i++) val=val " " f[i];
        decl[$2]=decl[$2] "    public static " f[1] " " f[3] " = " val ";\n" } }
    END { print "package " lib ";\npublic final class R {"
          for (t in decl) printf "  public static final class %s {\n%s  }\n", t, decl[t]
          print "}" }' "$rtxt" $files > "$out"
done

# 6. Robolectric
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
CFG

# 7. Kotlin compiler plugins
mkdir -p "$target/kotlin-plugins/relocated"
for jar in "$target"/kotlin-plugins/original/*.jar; do
  out="$target/kotlin-plugins/relocated/$(basename "$jar")"
  [ "$out" -nt "$jar" ] || java "$base/src/build/Relocate.java" "$jar" "$out"
done

# 8. native-lib stand-in
if [ -d "$base/stubs/native-lib" ]; then
  jhome=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$target/native"
  gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$target/native/libnative-lib.so" "$base"/stubs/native-lib/*.c
fi

#!/usr/bin/env bash
# Does what Maven can't do without the Android SDK (run by pom.xml in generate-sources):
# 1. expands the AARs copied to target/aar: classes into target/classes (androidx.test's into target/test-classes),
#    resources into target/aar-res, fixed for Debian's aapt v1 and the API-29 framework-res.apk;
# 2. links the manifest and the resources of the app, stubs/ and the AARs with aapt: target/resources.ap_ and the
#    R classes in target/generated-sources/r (aapt v1 can't give the first commit's R.java numbers, so its R is built);
#    (build/r-packages.txt names the packages beside the AARs' that get an R class: the library's own and the stand-ins')
# 3. copies the sources that build into target/build-src: src/main/java and stubs/java, less the files and folders
#    that README.md lists under "Not built yet" and "Left out".
set -euo pipefail
root=$1
t=$root/target
rm -rf "$t/classes" "$t/aar-x" "$t/aar-res" "$t/generated-sources/r" "$t/build-src"
mkdir -p "$t/classes/META-INF" "$t/test-classes" "$t/aar-x" "$t/aar-res" "$t/generated-sources/r" "$t/build-src"

pkgs=()
for aar in "$t"/aar/*.aar; do
  n=$(basename "$aar" .aar)
  x=$t/aar-x/$n
  unzip -qo "$aar" -d "$x"
  out=$t/classes
  [[ $n == monitor-* ]] && out=$t/test-classes
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]  # 11: only META-INF
    # Kotlin needs each library's module file to see its top-level functions; one name per AAR
    for m in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
      unzip -p "$jar" "$m" > "$out/META-INF/$n-$(basename "$m")"
    done
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    cp -r "$x/res" "$t/aar-res/$n"
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done

# aapt v1 and API 29: no <macro>, no fraction dimens, no android:lStar, no -v31+ resources, no <id name=> short form
cd "$t/aar-res"
rm -rf */values-v3[1-9]* */*-v3[1-9]
perl -0 -ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' */values/values.xml > "$t/macros.tsv"
find . -name '*.xml' -print0 | xargs -0 perl -i -pe '
  BEGIN { open my $f, "<", "'"$t"'/macros.tsv"; while (<$f>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
  for my $i (1..3) { s{\@macro/([\w.]+)}{$m{$1}}g }
  s{<macro name="[^"]*">[^<]*</macro>}{}g;
  s{<attr\b[^>]*>}{my $a = $&; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a}ge;
  s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<dimen name="([^"]*)">(\d+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  s{<attr name="android:lStar"\s*/>}{}g'
cd "$root"

res=()
for d in src/main/res stubs/res; do [ -d "$d" ] && res+=(-S "$d"); done
for d in "$t"/aar-res/*; do res+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" $(cat build/r-packages.txt) | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
# core's ColorStateListInflaterCompat reads android:lStar's index, which API 29 has no attribute for
find "$t/generated-sources/r" -name R.java -print0 | xargs -0 perl -i -pe \
  's{^(\s*public static )(?:final )?int ColorStateListItem_lStar(\s*=\s*\d+;)}{$&\n$1int ColorStateListItem_android_lStar$2}'

# the sources that build
awk '/^## /{on = ($0 ~ /^## (Not built yet|Left out)/)} on && /^- `/{split($0, a, "`"); print a[2]}' README.md > "$t/skip.txt"
for src in src/main/java stubs/java; do
  [ -d "$src" ] || continue
  find "$src" -type f \( -name '*.kt' -o -name '*.java' \) | awk 'NR == FNR {skip[n++] = $0; next}
    {for (i = 0; i < n; i++) if ($0 == skip[i] || (skip[i] ~ /\/$/ && index($0, skip[i]) == 1)) next; print}' "$t/skip.txt" - |
    sed "s|^$src/||" | (cd "$src" && xargs -r cp --parents -t "$t/build-src")
done

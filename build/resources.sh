#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the AARs that the dependency plugin listed,
# puts their classes on the class path, compiles the app's and the AARs' resources with one aapt
# (v1) run, writes each library's R with the names of its own R.txt, and tells Robolectric where
# the manifest and the resources apk are.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=$PWD/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools" "$out/rtxt"

# Packages whose R is in the first commit, with ids of another build: no R is written for them.
keep_r=" androidx.cardview com.google.android.gms.maps com.calrolix.qrandbarcodescanner "
res_dirs=(-S src/main/res)
declare -A symbols
i=0
unpack() { # $1 AAR file, $2 where its classes go
  local dir=$out/aar/$i jar pkg
  i=$((i + 1))
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qo "$jar" -d "$2"
  done
  if [[ $2 == "$out/classes" ]]; then
    [[ -d $dir/res ]] && res_dirs+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [[ -s $dir/R.txt && $keep_r != *" $pkg "* ]] && symbols[$pkg]+=" $dir/R.txt"
  fi
  return 0
}
IFS=: read -ra main_aars < "$out/aars-main.txt" || true
IFS=: read -ra test_aars < "$out/aars-test.txt" || true
for aar in "${main_aars[@]}"; do unpack "$aar" "$out/classes"; done
for aar in "${test_aars[@]}"; do
  [[ " ${main_aars[*]} " == *" $aar "* ]] || unpack "$aar" "$out/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --output-text-symbols "$out/rtxt"

for pkg in "${!symbols[@]}"; do
  dir=$out/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    NR == FNR { value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value); ids[$2 " " $3] = value; next }
    ($2 " " $3) in ids && !seen[$2 " " $3]++ {
      fields[$2] = fields[$2] "    public static " $1 " " $3 " = " ids[$2 " " $3] ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (type in fields) printf "  public static final class %s {\n%s  }\n", type, fields[type]
      print "}"
    }' "$out/rtxt/R.txt" ${symbols[$pkg]} > "$dir/R.java"
done

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.calrolix.qrandbarcodescanner
PROPS

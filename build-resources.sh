#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied to target/aar, puts their classes where javac and
# surefire see them, and runs Debian's aapt over the app's and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-x $T/generated-sources/aapt
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/aapt

res=() packages=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    x=$T/aar-x/$(basename "$aar" .aar)
    [ -d "$x" ] && continue   # the test scope lists the main AARs again
    unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $dest; fi
    done
    [ $scope = main ] || continue
    if [ -d "$x/res" ]; then
      # aapt v1 reads neither of these aapt2 forms
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      res+=(-S "$x/res")
    fi
    if [ -s "$x/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -m \
  -J $T/generated-sources/aapt --extra-packages "$extra"
# The committed R.java is the app's own
rm -f $T/generated-sources/aapt/com/dranovo/upmsp/R.java

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dranovo.upmsp
EOF

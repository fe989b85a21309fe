#!/bin/bash
# Unpacks the AAR libraries' classes into target/classes and makes R and the resource package with aapt.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r $t/generated-test-resources/com/android/tools
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
done
for d in $t/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd $t/classes && unzip -qo "../../$d/classes.jar" -x "META-INF/*" >/dev/null 2>&1 || true)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# The app code also reads three R classes of libraries that are replaced in stubs/.
pkgs+=(com.qmuiteam.qmui com.just.agentweb com.hss01248.lib)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$extra" -F $t/resources.ap_
cat > $t/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
P

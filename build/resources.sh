#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and makes R and the resource package with aapt.
set -euo pipefail
framework=$1
cd target
for scope in main test; do
  out=classes; [ $scope = test ] && out=test-classes
  mkdir -p aar/$scope $out
  for f in aars/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=aar/$scope/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  done
done
args=() packages=()
for d in aar/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
[ -d ../src/main/assets ] && args+=(-A ../src/main/assets)
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" \
  -I "$framework" -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_custom_package=org.branerix.leamonax
PROPS

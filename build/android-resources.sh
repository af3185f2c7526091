#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes beside the app's, and links all resources with
# aapt: R classes for the app and every library, and the resource APK that Robolectric loads.
set -euo pipefail
t=target
rm -rf $t/aar $t/generated-sources/r && mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
S=() ; P=()
for f in $t/aar-files/*.aar; do
  d=$t/aar/$(basename "$f" .aar); mkdir -p "$d"
  # some libraries still name android.support types; rewrite them to androidx as an Android build does
  java -cp "$JETIFIER_CP" build/Jetify.java "$f" "$d.aar"
  unzip -q -o "$d.aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  if [ -d "$d/res" ]; then
    # aapt reads <item type="id"> where newer tools also write <id>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    S+=(-S "$d/res")
  fi
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${P[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
# the app's Manifest.java (permission.JPUSH_MESSAGE) is part of the sources; drop aapt's copy
rm -f $t/generated-sources/r/com/lanvalor/nbunicomcitydistributiondriver/Manifest.java
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.lanvalor.nbunicomcitydistributiondriver
P

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res/ for aapt),
# then has Debian's aapt build R and the resource package that Robolectric loads.
set -e
t=target; rm -rf $t/aar $t/generated-sources/r; mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
S=(); P=()
for a in $t/aars/*.aar; do n=$(basename $a .aar); mkdir -p $t/aar/$n; (cd $t/aar/$n && jar xf ../../aars/$n.aar)
  [ -f $t/aar/$n/classes.jar ] && (cd $t/classes && jar xf ../aar/$n/classes.jar)
  if [ -d $t/aar/$n/res ]; then S+=(-S $t/aar/$n/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$n/AndroidManifest.xml)); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages $(IFS=:; echo "${P[*]}")
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.mivorio.dev660614.app675884
P

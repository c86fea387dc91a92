#!/bin/sh
# Unpacks the support library AARs that Maven copied to target/aar: their classes go to
# target/classes, and Debian's aapt makes R and target/resources.apk from their res and ours.
set -e
T=target
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for a in $T/aar/*.aar; do
    d=$T/aar-x/$(basename $a .aar)
    unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
    if [ -d $d/res/values ]; then
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.apk --extra-packages com.torlaro.moreapps$P
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.torlaro.panchtantra\n' \
    "$PWD/$T/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties

#!/bin/sh
# Compiles the app's resources with those of every AAR (Debian's aapt1), writes R for the app, for
# the search_by_images package and for each library package, and the Robolectric test config.
set -e
cd "$(dirname "$0")"
AARS=aars/target/aars
OUT=${1:-target}
mkdir -p $OUT/generated-sources/r $OUT/test-classes/com/android/tools
RES="-S src/main/res"
PKGS="com.jalnevo.dictionaries.dictionary7.search_by_images"
for d in $AARS/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
rm -rf $OUT/assets && mkdir -p $OUT/assets && cp -r src/main/assets/. $OUT/assets/
python3 src/main/data/build_db.py $OUT/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES -A $OUT/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $OUT/generated-sources/r \
  -F $OUT/resources.ap_ --extra-packages "$PKGS"
cat > $OUT/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$(cd $OUT && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.jalnevo.dictionaries.dictionary7
EOP

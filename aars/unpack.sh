#!/bin/sh
# Unpacks each AAR of aar-files/ into aars/<name>/, makes its resources readable by Debian's aapt1,
# and merges the classes of all of them into aar-classes.jar.
set -e
rm -rf aars classes aar-classes.jar
mkdir -p aars classes
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aars/$n"
  unzip -q -o "$f" -d "aars/$n"
  [ -f "aars/$n/classes.jar" ] && unzip -q -o "aars/$n/classes.jar" -d classes
  if [ -d "aars/$n/libs" ]; then for j in "aars/$n"/libs/*.jar; do unzip -q -o "$j" -d classes; done; fi
  # aapt1 knows no <id name="x"/> shorthand
  if [ -d "aars/$n/res" ]; then
    find "aars/$n/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
rm -f classes/META-INF/MANIFEST.MF
(cd classes && jar cf ../aar-classes.jar .)

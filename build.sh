#!/bin/bash
# Run by Maven: Capacitor's sources, the AARs' classes, the resource apk, R classes.
set -e
[ -d node_modules ] || npm ci
C=../node_modules/@capacitor/android/capacitor/src/main M=../src/main
mvn -q dependency:copy-dependencies
cd target
rm -rf src *.zip
mkdir src
for a in dependency/*.aar; do
    rm -rf x; unzip -qo $a -d x; unzip -qo x/classes.jar -d classes
    p=$p:$(grep -o 'package="[^"]*' x/AndroidManifest.xml | cut -c10-)
    [ ! -d x/res ] || aapt2 compile --dir x/res -o ${a#*/}.zip
done
aapt2 compile --dir $C/res -o c.zip
aapt2 compile --dir $M/res -o a.zip
aapt2 link -o app.apk -I dependency/android-all* --manifest $M/AndroidManifest.xml *.zip -A $M/assets -A $C/assets --java src --extra-packages com.getcapacitor.android$p
cp -r $C/java/. $M/java/. src

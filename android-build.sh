#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars,
# puts their classes on the class paths, builds the seed database from its SQL and runs Debian's aapt,
# which writes R for the app and each library, and target/resources.ap_ that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/assets $T/generated-sources/r

res=() packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    out=$T/classes
    case $name in androidx.test.*) out=$T/test-classes ;; esac
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $out
        done
    fi
    case $name in androidx.test.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

cp -r src/main/assets/. $T/assets/
rm -f $T/assets/drinkordare.db
sqlite3 $T/assets/drinkordare.db < src/main/db/drinkordare.sql

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    -A $T/assets \
    --extra-packages "$extra" \
    -J $T/generated-sources/r \
    -F $T/resources.ap_

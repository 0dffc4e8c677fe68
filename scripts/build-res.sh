#!/usr/bin/env bash
# Turns the AARs that Maven copied to target/aars into what the build needs: their classes go to
# target/classes, and Debian's aapt links their res/ with src/main/res into target/resources.ap_
# and writes the libraries' R classes. The committed R.java files stay the app's and cardview's R.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
rm -rf target/aar "$out"
mkdir -p target/aar target/classes "$out"
res=() packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # aapt 1 rejects the <id name="x"/> tag: rewrite it to <item type="id" name="x"/>.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$out" -F target/resources.ap_
rm -f "$out/com/zalronia/phpviewer/R.java" "$out/androidx/cardview/R.java"

#!/usr/bin/env bash
# Run by Maven in generate-sources: opens the aars that dependency:copy-dependencies copied,
# puts their classes on the class path, and has Debian's aapt make R (for the app and each
# aar's package) and the resources apk that Robolectric reads in its binary resource mode.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
rm -rf "$target/aar/open" && mkdir -p "$target/aar/open" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

open_aar() { # aar, where its classes go
    local dir="$target/aar/open/$2/$(basename "$1" .aar)"
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/$2"
    done
    true
}

res=() packages=()
for aar in "$target"/aar/main/*.aar; do
    open_aar "$aar" classes
    dir="$target/aar/open/classes/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/aar/test/*.aar; do
    open_aar "$aar" test-classes
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.example.ali.betacentral
PROPERTIES

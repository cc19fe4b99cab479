#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aars, links src/main/res with theirs through Debian's aapt against
# framework-res.apk, and writes R sources, the resources .ap_ and Robolectric's test_config.properties.
set -euo pipefail
target=${1:-target}
root=$(pwd)
case $target in /*) ;; *) target=$root/$target ;; esac
classes=$target/aar-classes
gen=$target/generated-sources/r
rm -rf "$classes" "$target/aar-res" "$gen"
mkdir -p "$classes" "$target/aar-res" "$gen" "$target/test-config/com/android/tools"
res_args=(-S src/main/res)
packages=com.example.nasimxon.components
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-res/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$classes"; done
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages=$packages:$package
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$packages" \
    -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.lanrolin.activities
PROPS

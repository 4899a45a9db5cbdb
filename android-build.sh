#!/usr/bin/env bash
# Android part of a module's build, run by Maven (antrun) in generate-sources from the module's folder:
# expands the AAR / apklib libraries that Maven leaves off the class path, then has Debian's aapt make
# R (package $1) and the resource APK target/resources.ap_ that Robolectric reads. $2 names the theme
# app modules (folders) whose resource APKs this app bundles, each as the asset theme/<its package>.apk.
set -euo pipefail
rpkg=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/generated-sources/apklib $t/assets
res=(-S src/main/res)
extra=()
# the package that a manifest names
package_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
for lib in $t/aars/*.aar $t/aars/*.apklib; do
    [ -e "$lib" ] || continue
    d=${lib%.*}
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        unzip -q -o "$lib" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && [[ "$lib" == *.aar ]] && unzip -q -o "$jar" -d $t/classes
        done
        rm -rf $t/classes/META-INF
    fi
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(package_of "$d/AndroidManifest.xml")
    [ -n "$pkg" ] && extra+=("$pkg")
done
# the apklib's indicator sources that compile against support 28 (its IcsLinearLayout does not)
for src in $t/aars/*/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java; do
    [ -e "$src" ] || continue
    mkdir -p $t/generated-sources/apklib/com/viewpagerindicator
    cp "$src" $t/generated-sources/apklib/com/viewpagerindicator/
done
for lib in $t/test-aars/*.aar; do
    [ -e "$lib" ] || continue
    d=${lib%.aar}
    [ -d "$d" ] && continue
    mkdir -p "$d"
    unzip -q -o "$lib" -d "$d"
    unzip -q -o "$d/classes.jar" -d $t/test-classes
    rm -rf $t/test-classes/META-INF
done
for theme in ${2:-}; do
    ap=$theme/target/resources.ap_
    [ -f "$ap" ] || { echo "android-build.sh: no $ap: build that module first" >&2; exit 1; }
    pkg=$(package_of "$theme/src/main/AndroidManifest.xml")
    mkdir -p $t/assets/theme
    cp "$ap" "$t/assets/theme/$pkg.apk"
done
extras=$(IFS=:; echo "${extra[*]:-}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $t/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --custom-package "$rpkg" ${extras:+--extra-packages "$extras"}
# test themes: each src/test/themes/<name>/ (AndroidManifest.xml and res/) built as a plugin APK
# target/test-themes/<its package>.apk
for theme in src/test/themes/*/; do
    [ -f "$theme/AndroidManifest.xml" ] || continue
    pkg=$(package_of "$theme/AndroidManifest.xml")
    mkdir -p $t/test-themes
    aapt package -f -M "$theme/AndroidManifest.xml" -S "$theme/res" \
        -I /usr/share/android-framework-res/framework-res.apk -F "$t/test-themes/$pkg.apk"
done

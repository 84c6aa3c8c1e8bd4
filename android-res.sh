#!/bin/sh
# Called by exec-maven-plugin in generate-sources (after dependency:copy-dependencies put
# every AAR into target/aar/<scope>/). Puts AAR classes where Maven's class paths see them
# (compile AARs -> target/classes, test AARs -> target/test-classes), runs Debian's aapt to
# generate R.java for the app package and every AAR package plus target/resources.ap_, and
# writes com/android/tools/test_config.properties for Robolectric.
set -eu
B=$(pwd); T=$(cd "${1:-target}" && pwd)
M=$B/src/main/AndroidManifest.xml
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
RES=""; PKGS=""
rm -rf "$T/aar/x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
for scope in compile test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in "$T/aar/$scope"/*.aar; do
    [ -f "$a" ] || continue
    d=$T/aar/x/$(basename "$a" .aar)
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    if [ $scope = compile ]; then
      if [ -d "$d/res" ]; then RES="$RES -S $d/res"
        # aapt2-only shorthand <id name=".."/> (lifecycle 2.3+, savedstate 1.1+) -> aapt1 form
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      fi
      p=$(pkg "$d/AndroidManifest.xml"); if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
    fi
  done
done
rm -rf "$T/aar/compile" "$T/aar/test"   # re-copied each build, so no stale AAR survives
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"
# first -S wins; AAR res dirs are overlays (--auto-add-overlay adds what the app lacks)
A=""; if [ -d "$B/src/main/assets" ]; then A="-A $B/src/main/assets"; fi
aapt package -f -m --auto-add-overlay -M "$M" -S "$B/src/main/res" $RES $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "${PKGS#:}" -F "$T/resources.ap_"
# Robolectric (binary resources) reads manifest, resources and assets from this apk
echo "android_resource_apk=$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"

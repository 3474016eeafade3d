#!/usr/bin/env bash
# Build step run by Maven before compiling (see pom.xml).
# Unpacks the AARs that Maven copied into target/aar (main) and target/aar-test (tests), puts their
# classes into the class folders, and links the module's resources, stubs/res and the AARs'
# resources with Debian's aapt into target/resources.ap_ and R sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
S=(); P=(com.kangxin.doctor.libdata)
for dir in aar aar-test; do
  [ -d $T/$dir ] || continue
  for a in $T/$dir/*.aar; do
    n=$(basename "$a" .aar); d=$T/aars/$dir-$n; mkdir -p "$d"
    unzip -o -q "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    out=$T/classes; [ $dir = aar-test ] && out=$T/test-classes
    [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    # The support library is there for its classes only; its resources clash with AndroidX's.
    if [ $dir = aar ] && [ "${n#support-}" = "$n" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # This aapt rejects a format on a framework attribute that a styleable redeclares.
      find "$d/res" -name 'values*.xml' -exec sed -i 's/<attr format="[a-z|]*" name="android:/<attr name="android:/g' {} +
      S+=(-S "$d/res"); P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
done
extra=$(IFS=:; echo "${P[*]}")
RES=(-S src/main/res); [ -d stubs/res ] && RES+=(-S stubs/res)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" "${S[@]}" \
  --extra-packages "$extra" -I $FW -J $T/generated-sources/r -F $T/resources.ap_

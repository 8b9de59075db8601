#!/usr/bin/env bash
# Unpacks the AAR dependencies, links all resources with aapt, writes Robolectric's test config,
# and stages src/main/java less the pom's exclude list (argument 1) as the compiled source root.
set -euo pipefail
t=target; rm -rf $t/aar $t/staged-src; mkdir -p $t/aar $t/generated-sources/r $t/staged-src
pkgs=(); resargs=()
while IFS=: read -r g a type v scope file; do
  d=$t/aar/$a-$v; mkdir -p $d
  unzip -q -o "$file" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d $d 2>/dev/null || true
  dummy=$(ls -d $t/unpacked-libs/*_${a}_${v} 2>/dev/null | head -1 || true)
  [[ -n $dummy && -f $d/classes.jar ]] && cp $d/classes.jar $dummy/classes.jar
  if [[ -d $d/res ]]; then
    rm -rf $d/res/*-v3[0-9]*; find $d/res -path "*/layout*/*.xml" -exec sed -i "s#\"@id/#\"@+id/#g" {} +; sed -i -E "s#<id name=\"([^\"]*)\" */>#<item type=\"id\" name=\"\1\"/>#g" $d/res/values/values.xml 2>/dev/null || true
    sed -i -E -e "s#<dimen name=\"([^\"]*)\">([0-9.]+%)</dimen>#<item name=\"\1\" type=\"dimen\" format=\"fraction\">\2</item>#" -e "s#<attr name=\"android:lStar\"/>#<attr name=\"lStar\"/>#" -e "s#<attr format=\"[^\"]*\" name=\"android:#<attr name=\"android:#g" $d/res/values/values.xml 2>/dev/null || true
    resargs+=(-S $d/res)
    pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
  fi
done < <(grep ':aar:' $t/deps.txt | sed 's/^ *//')
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resargs[@]}" -A src/main/assets -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
find $t/generated-sources/r -name R.java -exec sed -i -E "s/^( *public static final int) ColorStateListItem_lStar( = [0-9]+;)/\1 ColorStateListItem_lStar\2 \1 ColorStateListItem_android_lStar\2/" {} +
cfg=$t/test-classes/com/android/tools; mkdir -p $cfg
cat > $cfg/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.wellevan.shouzhang
EOT
cp -r src/main/java/. $t/staged-src/
for f in ${1:-}; do rm -f "$t/staged-src/$f"; done

#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run at generate-sources with the build
# directory as $1: unpack the AARs that maven-dependency-plugin copied to $1/aars, generate R.java
# and the resources apk with one Debian aapt call (so the ids in both agree), and put the AARs'
# classes where javac and Surefire find them.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar
assets=$target/assets
rm -rf "$unpacked" "$assets" "$target/generated-sources/r"
mkdir -p "$unpacked" "$assets" "$target/generated-sources/r" "$target/classes" "$target/test-classes"
cp -r src/main/assets/. "$assets"

res_args=()
for scope in main test; do
  for aar in "$target/aars/$scope"/*.aar; do
    dir=$unpacked/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ "$scope" = main ]; then
      unzip -qqo "$dir/classes.jar" -d "$target/classes"
    else
      unzip -qqo "$dir/classes.jar" -d "$target/test-classes"
      continue
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # Three kinds of AAR resources that aapt v1 rejects.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
    fi
    if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then
      cp -r "$dir/assets/." "$assets"
    fi
  done
done

# Library packages whose R classes the library bytecode references.
extra=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget
extra=$extra:androidx.coordinatorlayout:androidx.core:androidx.fragment:androidx.lifecycle.runtime
extra=$extra:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:androidx.transition
extra=$extra:androidx.viewpager2:com.blankj.utilcode:com.bumptech.glide:com.google.android.material
extra=$extra:com.gyf.immersionbar

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A "$assets" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

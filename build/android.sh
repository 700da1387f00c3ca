#!/usr/bin/env bash
# Runs in generate-sources: puts the AARs' classes on the class path, makes R and the resource
# package with Debian's aapt, writes Robolectric's test config and the stand-in backend's TLS files.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/android $T/aar
res_args=()
packages=()
for scope in compile test; do
  dest=$T/classes
  [ "$scope" = test ] && dest=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
      for jar in "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
      done
    fi
    if [ "$scope" = compile ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
  rm -f $dest/META-INF/MANIFEST.MF
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I $FRAMEWORK -J $T/generated-sources/r \
  --custom-package com.ralmetec --extra-packages "$extra" -F $T/android/resources.ap_
ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/android/resources.ap_
android_custom_package=com.ralmetec
PROPS
# The stand-in backend listens on a loopback address of this checkout's own, so that checkouts
# side by side can run their tests at once; the hosts file the tests use points the names at it.
n=$(pwd | cksum | cut -d' ' -f1)
addr="127.$(( (n >> 8) % 256 )).$(( n % 256 )).1"
sed "2,\$s/^127\.0\.0\.1 /$addr /" stubs/backend/hosts > $T/stub-hosts
# TLS for the stand-in backend: one certificate for every host name the app calls.
TLS=$T/stub-tls
if [ ! -f $TLS/trust.p12 ]; then
  mkdir -p $TLS
  san="dns:localhost,ip:127.0.0.1"
  for h in $(awk '$1=="127.0.0.1"{for(i=2;i<=NF;i++)print $i}' stubs/backend/hosts); do san="$san,dns:$h"; done
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$san" -storetype PKCS12 -keystore $TLS/server.p12 -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore $TLS/server.p12 -storepass changeit -file $TLS/stub.cer
  keytool -importcert -noprompt -alias stub -file $TLS/stub.cer -storetype PKCS12 \
    -keystore $TLS/trust.p12 -storepass changeit
fi

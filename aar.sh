#!/usr/bin/env bash
# Called by the Maven build. Maven resolves the androidx AARs but puts none on a class path:
#   aar.sh main FRAMEWORK_RES  unpacks target/aar/main/*.aar, puts their classes into
#                              target/classes and links src/main/res with the AARs' resources
#                              (Debian's aapt) into target/generated-sources/r and
#                              target/resources.ap_, which Robolectric loads.
#   aar.sh test                puts the classes of target/aar/test/*.aar into target/aar/test-classes,
#                              which surefire adds to the test class path.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target

unpack() { # unpack AAR_DIR INTO CLASSES_DIR
  rm -rf "$1.x"
  mkdir -p "$1.x" "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$1.x/$(basename "$aar" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$d/classes.jar" && rm -rf META-INF)
  done
}

if [ "$1" = test ]; then
  unpack "$t/aar/test" "$t/aar/test-classes"
  mkdir -p "$t/tmp"
  exit 0
fi

unpack "$t/aar/main" "$t/classes"
res=(-S src/main/res)
pkgs=()
for d in "$t"/aar/main.x/*; do
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 does not know the <id name="x"/> short form
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res+=(-S "$d/res")
  fi
done
mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -I "$2" "${res[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# Called by the build (pom.xml, generate-sources) with every dependency file: puts each AAR's
# classes into target/classes and links the app's and the AARs' resources with Debian's aapt
# into R classes and target/res.apk, which Robolectric reads.
set -e
mkdir -p target/aar target/classes
S=; P=
for f; do
  case $f in *.aar) ;; *) continue ;; esac
  d=target/aar/$(basename "$f" .aar)
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d target/classes
  [ -s "$d/R.txt" ] || continue
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    S="$S -S $d/res"
  fi
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
rm -rf target/r; mkdir -p target/r
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages "${P#:}" -J target/r -F target/res.apk
javac -nowarn -d target/classes $(find target/r -name '*.java')

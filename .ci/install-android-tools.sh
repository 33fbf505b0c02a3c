#!/bin/sh
# Installs what the Maven Android build needs on a Debian bookworm machine:
#   aapt + unzip                   from bookworm (aapt 1:10.0.0+r36, i.e. aapt v1 of Android 10)
#   android-framework-res          from trixie (1:14~beta1-3: framework-res.apk of Android 14 beta 1, at
#                                  /usr/share/android-framework-res/framework-res.apk; it has the API 31-33
#                                  attributes such as android:lStar, not the final API 34 system colours)
# No host name is written here: the trixie entry re-uses the URIs of this machine's own entry for its
# release (deb822 *.sources or one-line sources.list / *.list; -updates/-security entries are not used).
# apt preferences give every trixie package priority 1 except android-framework-res (990), so neither
# this install nor any later upgrade takes anything else from trixie. Do NOT use "apt-get -t trixie":
# -t overrides the general pin, and apt 2.6's Upgrade-By-Source-Package then also upgrades aapt and its
# libraries (same source package) to trixie's, which drags in trixie's libc6, dpkg, libstdc++6 ... (seen: 38
# upgraded, 5 newly installed, 1 removed).
# Run as root. Idempotent.
set -eu

target=trixie
pkg=android-framework-res
name=${target}-only-${pkg}
sources=/etc/apt/sources.list.d/${name}.sources
prefs=/etc/apt/preferences.d/${name}
keyring=/usr/share/keyrings/debian-archive-keyring.gpg
export DEBIAN_FRONTEND=noninteractive

codename=$(. /etc/os-release && echo "${VERSION_CODENAME:-}")
[ -n "$codename" ] || { echo "no VERSION_CODENAME in /etc/os-release" >&2; exit 1; }

# URIs of the enabled "deb" entries that serve exactly "$codename"
uris=$(
  {
    for f in /etc/apt/sources.list.d/*.sources; do
      [ -f "$f" ] || continue
      awk -v cn="$codename" '
        function flush() {
          if ((" " types " ") ~ / deb / && (" " suites " ") ~ (" " cn " ") && tolower(enabled) != "no") print uris
          types = ""; uris = ""; suites = ""; enabled = ""
        }
        /^[ \t]*#/ { next }
        /^[ \t]*$/ { flush(); next }
        /^[ \t]/   { next }                      # continuation line (e.g. an inline key)
        {
          key = tolower(substr($0, 1, index($0, ":") - 1)); val = substr($0, index($0, ":") + 1)
          gsub(/^[ \t]+|[ \t]+$/, "", val)
          if (key == "types") types = val; else if (key == "uris") uris = val
          else if (key == "suites") suites = val; else if (key == "enabled") enabled = val
        }
        END { flush() }' "$f"
    done
    for f in /etc/apt/sources.list /etc/apt/sources.list.d/*.list; do
      [ -f "$f" ] || continue
      sed -e 's/#.*//' "$f" | awk -v cn="$codename" '
        $1 == "deb" {
          i = 2
          if ($2 ~ /^\[/) { while (i < NF && $i !~ /\]$/) i++; i++ }   # skip [ options ]
          if ($(i + 1) == cn) print $i
        }'
    done
  } | tr ' ' '\n' | sed -e '/^$/d' -e 's#/*$##' | awk '!seen[$0]++' | tr '\n' ' '
)
uris=${uris% }
[ -n "$uris" ] || { echo "no apt source entry for '$codename' found to derive a $target entry from" >&2; exit 1; }
echo "deriving the $target entry from: $uris"

# the trixie archive keys came with bookworm's debian-archive-keyring 2023.3+deb12u2 (its changelog)
if [ ! -e "/usr/share/keyrings/debian-archive-${target}-automatic.gpg" ]; then
  apt-get update -q
  apt-get install -y -q debian-archive-keyring
fi

cat > "$sources" <<EOS
# Written by $(basename "$0"): only $pkg is taken from here (see $prefs).
Types: deb
URIs: $uris
Suites: $target
Components: main
Signed-By: $keyring
EOS

cat > "$prefs" <<EOP
# Written by $(basename "$0"): nothing from $target but $pkg.
Package: $pkg
Pin: release n=$target
Pin-Priority: 990

Package: *
Pin: release n=$target
Pin-Priority: 1
EOP

apt-get update -q
apt-get install -y -q --no-install-recommends aapt unzip "$pkg/$target"

for p in aapt unzip "$pkg"; do
  printf '%-24s %s\n' "$p" "$(dpkg-query -W -f='${Version}' "$p")"
done

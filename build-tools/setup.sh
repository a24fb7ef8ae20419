#!/bin/bash
# Installs what the build needs from Debian when it is missing: aapt (Android 10) and the framework
# resources it links against (/usr/share/android-framework-res/framework-res.apk).
set -e
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q aapt android-framework-res
fi

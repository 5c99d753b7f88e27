#!/usr/bin/env bash
# Sets up a stand-in printer for trying Print where there is none: CUPS and its PDF printer,
# from Debian's packages. Run it once as root; printed pages land as PDF files in ~/PDF.
set -euo pipefail
if ! dpkg -s cups cups-bsd printer-driver-cups-pdf >/dev/null 2>&1; then
  apt-get update
  apt-get install -y cups cups-bsd printer-driver-cups-pdf
fi
pgrep -x cupsd >/dev/null || cupsd
lpadmin -p PDF -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd -E
lpadmin -d PDF

#!/usr/bin/env bash
# Starts the database, then builds and runs all tests; the Swing test runs under Xvfb.
set -euo pipefail
cd "$(dirname "$0")/.."
bash bin/db.sh
if ! command -v xvfb-run >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y xvfb xauth
fi
xvfb-run -a mvn -B test

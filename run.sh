#!/usr/bin/env bash
# Starts the app: the stub API server (stubs/api_server.py) on this machine, then the splash screen
# under Robolectric against it, printing what the screens show until the home screen is up. Lines
# typed afterwards drive the app (click LABEL, type HINT TEXT, back, quit); the stub's SMS codes are
# shown here, its full log is in target/api_server.log.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target
: > target/app.in
trap 'kill 0' EXIT
python3 -u stubs/api_server.py --port 8765 | tee target/api_server.log | grep --line-buffered "SMS" &
sleep 1
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dcaiq.input="$PWD/target/app.in" &
app=$!
{ cat; echo quit; } >> target/app.in
wait "$app"

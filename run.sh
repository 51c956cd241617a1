#!/usr/bin/env bash
# ./run.sh test   builds the app and runs its tests
# ./run.sh start  starts the program: MainActivity under Robolectric, its home tab shown as text and saved as a PNG
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/prosody
# the shop server's seed users get chat accounts with the same names and passwords
awk -F'|' '/^\[/ { part = $0; next } part == "[users]" && $1 ~ /^[0-9]+$/ { print $2, $3 }' \
  stubs/shopserver/data/shopserver/seed.txt | while read -r user pwd; do
  prosodyctl --config stubs/prosody/prosody.cfg.lua register "$user" localhost "$pwd"
done
prosody --config stubs/prosody/prosody.cfg.lua > target/prosody/console.log 2>&1 &
trap 'kill $! 2>/dev/null || true' EXIT
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null && break; sleep 0.2; done
case "${1:-test}" in
  test)  mvn -B -ntp test -Dmaven.test.redirectTestOutputToFile=true ;;
  start) mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
         echo "screen saved as target/screen.png" ;;
  *) echo "usage: ./run.sh test|start"; exit 2 ;;
esac

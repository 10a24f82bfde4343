#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher, with Debian's mosquitto on 127.0.0.1:1883 (when
# no broker runs there yet) and the stand-in backend (stubs/backend/server.py) on a free local port;
# AppRun drives the screens a person would and writes a PNG of each to target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
free_port() { python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])'; }
listening() { python3 -c 'import socket,sys; socket.create_connection(("127.0.0.1", int(sys.argv[1])), 1)' "$1" 2>/dev/null; }
if ! listening 1883; then
  mqtt_conf="$(mktemp)"
  printf 'listener 1883 127.0.0.1\nallow_anonymous true\n' > "$mqtt_conf"
  /usr/sbin/mosquitto -c "$mqtt_conf" -d
fi
port="$(free_port)"
mkdir -p target
mqtt=tcp://127.0.0.1:1883
python3 stubs/backend/server.py --port "$port" --mqtt "$mqtt" > target/backend.log 2>&1 &
backend=$!
trap 'kill "$backend" 2>/dev/null || true' EXIT
for _ in $(seq 50); do listening "$port" && break; sleep 0.1; done
rm -rf target/screens
mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false \
  -Dbackend.url="http://127.0.0.1:$port/" -Dmqtt.url="$mqtt" -Dscreens.dir=target/screens "$@"
echo "screens: $(pwd)/target/screens"

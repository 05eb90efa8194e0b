#!/usr/bin/env bash
# Starts the project's own MariaDB server (installing mariadb-server when missing), creates the user
# that src/main/resources/portal.properties names and loads src/main/resources/schema.sql.
# Safe to run again while the server runs.
set -euo pipefail
cd "$(dirname "$0")/.."
settings=src/main/resources/portal.properties
port=$(sed -n 's#^url=jdbc:mariadb://[^:]*:\([0-9]*\)/.*#\1#p' "$settings")
user=$(sed -n 's/^user=//p' "$settings")
password=$(sed -n 's/^password=//p' "$settings")
data=$PWD/.mariadb
socket=$data/mysqld.sock

if ! command -v mariadbd >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

if ! mariadb-admin --socket="$socket" ping >/dev/null 2>&1; then
  if [ ! -d "$data/mysql" ]; then
    mkdir -p "$data"
    mariadb-install-db --no-defaults --datadir="$data" --user="$(id -un)" \
      --lower-case-table-names=1 --skip-test-db >"$data/install.log" 2>&1
  fi
  setsid mariadbd --no-defaults --datadir="$data" --socket="$socket" --port="$port" \
    --bind-address=127.0.0.1 --skip-name-resolve --pid-file="$data/mysqld.pid" --log-error="$data/error.log" \
    --user="$(id -un)" --lower-case-table-names=1 --sql-mode=IGNORE_SPACE \
    </dev/null >/dev/null 2>&1 &
  for _ in $(seq 60); do
    mariadb-admin --socket="$socket" ping >/dev/null 2>&1 && break
    sleep 1
  done
fi

mariadb --socket="$socket" -u root <<SQL
create user if not exists '$user'@'%' identified by '$password';
source src/main/resources/schema.sql
grant all on runinfo.* to '$user'@'%';
grant all on runadmin.* to '$user'@'%';
grant all on runoffice.* to '$user'@'%';
SQL
echo "MariaDB is up on 127.0.0.1:$port"

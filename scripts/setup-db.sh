#!/usr/bin/env bash
# Prepares the local MariaDB server for the program and its tests: installs mariadb-server (and
# xvfb, for the tests) from Debian's packages when missing, starts the server, gives root@localhost
# the password that HotelDB uses while keeping socket login, and loads src/main/resources/hoteldb.sql.
# With --if-missing the schema is loaded only when the hoteldb database does not exist yet.
set -euo pipefail
cd "$(dirname "$0")/.."
SUDO=$([ "$(id -u)" = 0 ] || echo sudo)

if [ ! -x /usr/sbin/mariadbd ] || [ ! -x /usr/bin/xvfb-run ]; then
    $SUDO apt-get update -q
    $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server xvfb xauth
fi

mariadb-admin ping >/dev/null 2>&1 || $SUDO service mariadb start

$SUDO mariadb -u root -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('CHANGE_ME')"

if [ "${1:-}" != "--if-missing" ] || ! $SUDO mariadb -u root -e "USE hoteldb" 2>/dev/null; then
    $SUDO mariadb -u root < src/main/resources/hoteldb.sql
fi

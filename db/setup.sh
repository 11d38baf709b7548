#!/bin/bash
# Instala PostgreSQL 15 con PostGIS (y Xvfb, la pantalla de las pruebas del escritorio),
# arranca el servidor, crea el rol y la base de datos catalogo y carga src/main/sql/schema.sql.
# Se ejecuta como root; repetirlo no hace daño.
set -e

SCHEMA="$(cd "$(dirname "$0")/.." && pwd)/src/main/sql/schema.sql"

if [ ! -x /usr/lib/postgresql/15/bin/postgres ] || [ ! -f /usr/share/postgresql/15/extension/postgis.control ] \
	|| ! command -v xvfb-run > /dev/null; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql postgresql-15-postgis-3 xvfb
fi

[ -d /etc/postgresql/15/main ] || pg_createcluster 15 main
if ! pg_isready -q; then
	# Un postmaster.pid que quedó de otro arranque puede nombrar un proceso vivo que no es el servidor.
	PID_FILE=/var/lib/postgresql/15/main/postmaster.pid
	[ -f "$PID_FILE" ] && ! grep -qa /usr/lib/postgresql/15/bin/postgres "/proc/$(head -1 "$PID_FILE")/cmdline" 2> /dev/null && rm -f "$PID_FILE"
	pg_ctlcluster --skip-systemctl-redirect 15 main start
fi

export PGOPTIONS='--client-min-messages=warning'
psql_postgres() {
	(cd / && runuser -u postgres -- psql -X -q -v ON_ERROR_STOP=1 "$@")
}

if [ -z "$(psql_postgres -tAc "SELECT 1 FROM pg_roles WHERE rolname = 'catalogo'")" ]; then
	psql_postgres -c "CREATE ROLE catalogo LOGIN PASSWORD 'catalogo'"
fi
if [ -z "$(psql_postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'catalogo'")" ]; then
	psql_postgres -c "CREATE DATABASE catalogo OWNER catalogo"
fi
psql_postgres -d catalogo -c "CREATE EXTENSION IF NOT EXISTS postgis" \
	-c "ALTER DATABASE catalogo SET search_path = catalogo, eielweb, geo, public"

PGPASSWORD=catalogo psql -X -q -v ON_ERROR_STOP=1 -h localhost -U catalogo -d catalogo -f "$SCHEMA"

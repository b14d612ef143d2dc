#!/bin/sh
# CopSap management site.
#   ./run.sh test   set up MariaDB, build the war and run the tests
#   ./run.sh        set up MariaDB, start the stand-ins of stubs/ and the site at http://localhost:8080/
# MariaDB comes from Debian's packages; the database copsap and its user are made and loaded
# from src/main/resources/copsap.sql when the database is absent.
set -e
cd "$(dirname "$0")"
SUDO=""
[ "$(id -u)" = 0 ] || SUDO=sudo

setup() {
    if ! command -v mariadbd >/dev/null 2>&1; then
        $SUDO apt-get update
        DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y mariadb-server
    fi
    if ! $SUDO mariadb -e "SELECT 1" >/dev/null 2>&1; then
        $SUDO service mariadb start
    fi
    if ! $SUDO mariadb -e "USE copsap" >/dev/null 2>&1; then
        $SUDO mariadb -e "CREATE DATABASE copsap CHARACTER SET utf8mb4;
            CREATE USER IF NOT EXISTS 'copsap'@'localhost' IDENTIFIED BY 'copsap';
            CREATE USER IF NOT EXISTS 'copsap'@'127.0.0.1' IDENTIFIED BY 'copsap';
            GRANT ALL ON copsap.* TO 'copsap'@'localhost';
            GRANT ALL ON copsap.* TO 'copsap'@'127.0.0.1';"
        $SUDO mariadb copsap < src/main/resources/copsap.sql
    fi
    # the directories the error log and backup pages read
    $SUDO mkdir -p /var/log/CopSapLog /usr/CopSap/mysqlbak
}

setup
if [ "$1" = test ]; then
    exec mvn -B test
fi

# the stand-ins: the auth server (stubs/) and GreenMail as the SMTP server
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 \
    -DoutputDirectory=target/stubs
java -Dauthserver.keystore=target/authserver.p12 \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    authserver.AuthServerStub > target/authserver.log 2>&1 &
java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.pop3 -Dgreenmail.hostname=127.0.0.1 \
    -Dgreenmail.api.port=8025 \
    -jar target/stubs/greenmail-standalone-1.6.15.jar > target/greenmail.log 2>&1 &
trap 'kill $(jobs -p) 2>/dev/null' EXIT INT TERM
mvn -B jetty:run

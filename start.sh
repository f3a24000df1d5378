#!/bin/bash
# Starts the app from its launcher under Robolectric, with the server stand-in on a free loopback port.
# Commands come from standard input, or from the file given as the first argument (see README).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test >&2 </dev/null
exec java --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
    com.lanrorio.harness.Harness "$@"

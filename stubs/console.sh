#!/usr/bin/env bash
# Starts the device console (stubs/host/console/Console.java): builds the test class path, then runs
# the app under Robolectric with the console playing the device. Options are passed to java, e.g.
#   stubs/console.sh -Dpracdemia.webservice=http://127.0.0.1:8765
#   stubs/console.sh -Dpracdemia.webservice.start=true          (starts the web service in-process)
#   stubs/console.sh -Dconsole.script=session.txt               (commands from a file; also: < file)
set -euo pipefail
cd "$(dirname "$0")/.."
build=(test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test)
mvn -q -o "${build[@]}" >&2 || mvn -q "${build[@]}" >&2
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore host.console.Console

#!/usr/bin/env bash
# ./run.sh test  - builds the plug-in and runs its tests inside the Eclipse workbench (needs DISPLAY)
# ./run.sh start - starts the Eclipse IDE workbench with the plug-in installed (needs DISPLAY)
# Both use Maven 3.9.16, fetched once from Maven Central by the machine's own Maven, and the Temurin 25 JDK.
set -euo pipefail
cd "$(dirname "$0")"
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)
export JAVA_HOME
MVN="$HOME/.cache/apache-maven-3.9.16/bin/mvn"
if [ ! -x "$MVN" ]; then
  (cd "$(mktemp -d)" && mvn -B -q dependency:unpack -Dartifact=org.apache.maven:apache-maven:3.9.16:tar.gz:bin -DoutputDirectory="$HOME/.cache")
fi
case "${1:-}" in
  test)
    "$MVN" -B clean verify
    ;;
  start)
    # The bundle set that the build resolved for the test runtime, without the test bundles
    [ -f target/work/configuration/config.ini ] || "$MVN" -B clean verify
    mkdir -p target/ide/configuration
    config=target/work/configuration/config.ini
    bundles=$(sed -n 's/^osgi.bundles=//p' "$config" | tr ',' '\n' \
      | grep -v -E 'junit|opentest4j|tycho\.surefire|-test-|equinox\.launcher' | paste -s -d ',')
    {
      grep '^osgi.framework=' "$config"
      echo "osgi.bundles=$bundles"
      echo "osgi.bundles.defaultStartLevel=4"
      echo "eclipse.application=org.eclipse.ui.ide.workbench"
    } > target/ide/configuration/config.ini
    launcher=$(ls ~/.m2/repository/org/eclipse/platform/org.eclipse.equinox.launcher/1.8.0/*.jar)
    exec "$JAVA_HOME/bin/java" -jar "$launcher" -configuration target/ide/configuration -data target/ide/workspace
    ;;
  *)
    echo "usage: $0 test|start" >&2
    exit 2
    ;;
esac

#!/bin/sh
# Self-signed certificate for the stand-in servers in stubs/ (SAN covers the app's host names) and a
# truststore holding it, which the test JVM trusts. usage: mktls.sh OUTDIR [KEYTOOL]
set -e
out=$1; kt=${2:-keytool}
[ -f "$out/truststore.p12" ] && [ -f "$out/server.p12" ] && exit 0
rm -rf "$out"; mkdir -p "$out"
"$kt" -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
  -ext SAN=dns:api.backend.example,dns:api.service.example,dns:api.vendor.example,dns:*.tracker.example,dns:localhost,ip:127.0.0.1 \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
"$kt" -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
"$kt" -importcert -noprompt -alias standin -file "$out/server.crt" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit

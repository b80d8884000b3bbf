#!/bin/sh
# The start command (README "Start"): the stand-ins and MainActivity under Robolectric, then the
# named actions, one argument each ("tap 我的", "type 13800138000", "allow", "frame 3 3 K", "wait 2000",
# "back" ...); prints the visible texts and writes target/start/screen.png. usage: ./start.sh ['tap 我的' ...]
cd "$(dirname "$0")" && mkdir -p target/start && rm -rf target/start/screen.txt target/start/screen.png target/start/gallery
printf '%s\n' "$@" > target/start/actions.txt
flock /tmp/mvn-test.lock mvn -B -o -q test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false >target/start/mvn.log 2>&1 \
  || { tail -40 target/start/mvn.log; exit 1; }
cat target/start/screen.txt && echo "screenshot: target/start/screen.png"

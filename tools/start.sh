#!/bin/bash
# Starts the app in Robolectric with the backend stand-in: bash tools/start.sh [step ...]
# Each step is a text to tap (同意), an app URL to open (native://About), KEY=TEXT to type,
# enter, back, swipe left|right|up|down, or picture FILE (see the README). Further steps are
# read from the input, a line each, until it ends.
cd "$(dirname "$0")/.."
ARGS=$(printf '%s\n' "$@")
INPUT=$(mktemp -u)
mkfifo "$INPUT"
cat <&0 > "$INPUT" &
FEED=$!
mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false "-Dapp.args=$ARGS" "-Dapp.input=$INPUT" 2>&1 \
  | grep --line-buffered -v '^\[Robolectric\] WARN: Android SDK 3[67]'
kill "$FEED" 2>/dev/null
rm -f "$INPUT"

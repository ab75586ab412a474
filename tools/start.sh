#!/bin/bash
# Starts the app in Robolectric with the backend stand-in: bash tools/start.sh [step ...]
# Each step is a text to tap (同意), an app URL to open (native://About), KEY=TEXT to type,
# enter, back, swipe left|right|up|down, or picture FILE (see the README).
cd "$(dirname "$0")/.."
ARGS=$(printf '%s\n' "$@")
mvn -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false "-Dapp.args=$ARGS" 2>&1 \
  | grep -v '^\[Robolectric\] WARN: Android SDK 3[67]'

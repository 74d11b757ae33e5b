#!/bin/sh
[ ! -f failstop ] && touch stopped

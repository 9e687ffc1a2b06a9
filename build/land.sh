#!/usr/bin/env bash
# Lands one helper's work on main: under one lock, moves the include lines of .work/<NAME>.includes into
# the part's sections of pom.xml, stages the given paths (plus pom.xml), checks the result in a clean
# clone of main (the build, the test classes among the paths, and the limits) and commits it; on
# failure nothing is committed. The whole suite is run on main by the lead between landings.
# Usage: build/land.sh NAME PART "commit message" path [path...]   (PART: FRM BIZ MAIN PLAY ALM SRCH RTL OTH RUNTIME)
set -eu
cd "$(dirname "$0")/.."
name=$1 part=$2 msg=$3; shift 3
exec 8>/tmp/land.lock
echo "waiting for the landing lock..."; flock 8
cp pom.xml "/tmp/land-$name.pom"
python3 - "$name" "$part" <<'PY'
import sys, os
name, part = sys.argv[1:]
f = f'.work/{name}.includes'
if os.path.exists(f):
    s = open('pom.xml').read()
    main, test = [], []
    for l in open(f):
        l = l.strip()
        if not l or l.startswith('#'): continue
        (test if l.startswith('test:') else main).append(l[5:] if l.startswith('test:') else l)
    ind = '                    '
    main = [x for x in main if f'<include>{x}</include>' not in s.split(f'<!-- BEGIN {part} -->')[1].split(f'<!-- END {part} -->')[0]]
    test = [x for x in test if f'<include>{x}</include>' not in s.split(f'<!-- BEGIN TEST {part} -->')[1].split(f'<!-- END TEST {part} -->')[0]]
    s = s.replace(f'<!-- END {part} -->', ''.join(f'<include>{x}</include>\n{ind}' for x in main) + f'<!-- END {part} -->', 1)
    s = s.replace(f'<!-- END TEST {part} -->', ''.join(f'<include>{x}</include>\n{ind}' for x in test) + f'<!-- END TEST {part} -->', 1)
    open('pom.xml', 'w').write(s)
PY
git add -- pom.xml "$@"
patch=/tmp/land-$name.patch clone=/tmp/land-$name
git diff --cached --binary > "$patch"
rm -rf "$clone"; git clone -q . "$clone"
ok=1
( cd "$clone" && git apply --index "$patch" && git -c user.name=land -c user.email=land@local commit -qm "$msg" \
  && tests=$(git diff --name-only HEAD~1 -- src/test/java | grep -E 'Test\.(kt|java)$' | sed 's|.*/||; s|\.[a-z]*$||' | paste -sd, -) \
  && if [ -n "$tests" ]; then mvn -B -q test -DforkCount=2 -Dtest="$tests" -Dsurefire.failIfNoSpecifiedTests=false > "$clone.log" 2>&1; \
     else mvn -B -q test-compile > "$clone.log" 2>&1; fi && python3 /work/shared/limits . ) || ok=0
if [ $ok = 1 ]; then
  git commit -qm "$msg" && : > ".work/$name.includes" && echo "LANDED: $(git log --oneline -1)"
else
  git reset -q -- pom.xml "$@"; cp "/tmp/land-$name.pom" pom.xml
  echo "NOT LANDED: see $clone.log (build/tests) or the limits output above; nothing committed, pom.xml as before"; exit 1
fi

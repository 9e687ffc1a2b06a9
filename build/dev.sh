#!/usr/bin/env bash
# Developer build of work in progress: pom.xml plus the includes listed in .work/<PART>.includes
# for each PART named (a line "test:PATTERN" adds a test include), into target-<first PART>.
# Usage: [BASE=HEAD] build/dev.sh "PART [PART...]" [maven goals and flags...]  (BASE=HEAD: start from the committed pom.xml)
set -eu
cd "$(dirname "$0")/.."
parts=$1; shift
first=${parts%% *}
pom=pom-$first.xml
if [ "${BASE:-}" = HEAD ]; then git show HEAD:pom.xml > "$pom.base"; else cp pom.xml "$pom.base"; fi
python3 - "$pom" $parts <<'PY'
import sys, os
out, parts = sys.argv[1], sys.argv[2:]
s = open(out + '.base').read()
for part in parts:
    f = f'.work/{part}.includes'
    if not os.path.exists(f): continue
    main, test = [], []
    for l in open(f):
        l = l.strip()
        if not l or l.startswith('#'): continue
        (test if l.startswith('test:') else main).append(l[5:] if l.startswith('test:') else l)
    sec = part if part in ('FRM','BIZ','MAIN','PLAY','ALM','SRCH','RTL','OTH','RUNTIME') else 'FRM'
    s = s.replace(f'<!-- END {sec} -->', ''.join(f'<include>{x}</include>\n' for x in main) + f'<!-- END {sec} -->', 1)
    s = s.replace('<!-- END TEST FRM -->', ''.join(f'<include>{x}</include>\n' for x in test) + '<!-- END TEST FRM -->', 1)
open(out, 'w').write(s)
PY
# at most four builds at once (memory): wait for a free slot; the lock is held until mvn ends
while :; do
  for i in 1 2 3 4; do exec 9>"/tmp/mvn-slot-$i"; if flock -n 9; then break 2; fi; done
  sleep 5
done
exec mvn -B -f "$pom" -DbuildDir="target-$first" "${@:-compile}"

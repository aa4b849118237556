#!/usr/bin/env python3
"""Where kapt's Hilt/Dagger processors wrote a class that the tree already holds, the tree's copy
is the one compiled: this deletes the generated file."""
import sys
from pathlib import Path

generated, *trees = map(Path, sys.argv[1:])
for path in list(generated.rglob("*.java")):
    relative = path.relative_to(generated).with_suffix("")
    if any(tree.joinpath(str(relative) + ext).exists() for tree in trees for ext in (".java", ".kt")):
        path.unlink()

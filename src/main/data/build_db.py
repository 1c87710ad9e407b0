#!/usr/bin/env python3
"""Builds the bundled databases from dictionary.sql into OUT (the assets folder of the build):
dictionary.db.zip, and dictionary_fts.db.zip with the full-text table `fulltext` (rowid = the
title's _id; its text is the name, description and blocks of the title, markup removed)."""
import os, re, sqlite3, sys, zipfile

here = os.path.dirname(os.path.abspath(__file__))
out = sys.argv[1]
os.makedirs(out, exist_ok=True)

def build(name, fill):
    path = os.path.join(out, name)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    fill(db)
    db.commit()
    db.close()
    with zipfile.ZipFile(path + ".zip", "w", zipfile.ZIP_DEFLATED) as z:
        z.write(path, name)
    os.remove(path)

def dictionary(db):
    with open(os.path.join(here, "dictionary.sql"), encoding="utf-8") as f:
        db.executescript(f.read())

def fulltext(db):
    src = sqlite3.connect(":memory:")
    dictionary(src)
    db.execute("CREATE VIRTUAL TABLE fulltext USING fts4(content)")
    for _id, name, description in src.execute("SELECT _id, name, description FROM dictionary"):
        blocks = [c for (c,) in src.execute("SELECT Content FROM blocks WHERE itemId=? ORDER BY _id", (_id,))]
        text = re.sub(r"<[^>]+>", " ", " ".join([name, description or ""] + blocks))
        db.execute("INSERT INTO fulltext(rowid, content) VALUES (?, ?)", (_id, text))

build("dictionary.db", dictionary)
build("dictionary_fts.db", fulltext)

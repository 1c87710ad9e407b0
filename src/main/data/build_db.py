#!/usr/bin/env python3
"""Builds the bundled databases from dictionary.sql into OUT (the assets folder of the build):
dictionary.db.zip, and dictionary_fts.db.zip with the full-text table `fulltext` (rowid = the
title's _id; its text is the name, description and blocks of the title, markup removed)."""
import os, re, sqlite3, struct, sys, zipfile, zlib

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

def image_colour(path):
    """The colour of the solid placeholder image drawn for an image path (the one rule for it)."""
    h = zlib.crc32(path.encode("utf-8"))
    return "#%02x%02x%02x" % tuple(48 + (h >> s & 0xFF) * 5 // 8 for s in (16, 8, 0))

def label_model():
    """custom_models/ml_label_objects.tflite: the labelling model's table, one line an entry:
    its entity id (dictionary.me) and the colour of its placeholder image."""
    src = sqlite3.connect(":memory:")
    dictionary(src)
    os.makedirs(os.path.join(out, "custom_models"), exist_ok=True)
    with open(os.path.join(out, "custom_models", "ml_label_objects.tflite"), "w") as f:
        for me, image in src.execute("SELECT me, image FROM dictionary WHERE image IS NOT NULL ORDER BY _id"):
            f.write("%d %s\n" % (me, image_colour(image)))

build("dictionary.db", dictionary)
build("dictionary_fts.db", fulltext)
label_model()

def placeholder(rel, size=16):
    """OUT/m/<rel>: a size x size PNG filled with image_colour(rel); RepoItems reads images from m."""
    rgb = bytes.fromhex(image_colour(rel)[1:])
    chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    path = os.path.join(out, "m", rel)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
                + chunk(b"IDAT", zlib.compress((b"\0" + rgb * size) * size)) + chunk(b"IEND", b""))

src = sqlite3.connect(":memory:")
dictionary(src)
for (rel,) in src.execute("SELECT image FROM dictionary UNION SELECT url FROM images UNION SELECT MainImage FROM linksInfo"):
    if rel and not rel.startswith("http"):
        placeholder(rel)

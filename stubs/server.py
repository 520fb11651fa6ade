#!/usr/bin/env python3
"""Stand-in for the game's server, standard library only. Not part of the app build.

HTTP (port 80 unless --http-port): .../log.aspx?a0=..&a1=..&a2=.. under any path (printed; answers
the start-up line, a0 "log", with the best rate so far of each of its categories as name^rate^
pairs, every other line with "00"), /durak/gallery.aspx (the remote-config answer picked by --ad),
/gallery/NNN.jpg (plain placeholder pictures, 1 to 120) and /adv/don.mp3 (one second of silence).
Online lobby: handshake on TCP 16760 ("<id><X>" -> "<port><X>"), then one session port per player
(16761..17760). Messages are a 4-letter tag, "_", fields each ended by "_", then "<X>".
Every request and lobby event is printed to stdout, one line each.

    python3 stubs/server.py [--http-port 80] [--ad admob|appnext|applovin|promo|count|none]
"""
import argparse
import json
import random
import socket
import struct
import threading
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

LOBBY_PORT = 16760
END = b"<X>"
PICTURES = 120
SEATS = (1, 3, 4, 2)  # seat of the host, then of the players in the order they joined
ADS = {
    "admob": "adMob_standin-app_standin-unit",
    "appnext": "aNext_standin-placement",
    "applovin": "apLov_",
    "promo": "promo[mess]1[/mess][img]http://{host}/gallery/001.jpg[/img]"
             "[link]market://details?id=card.trefa[/link][text]Durak^online[/text]",
    "count": "count%d" % PICTURES,
    "none": "",
}
# MPEG-1 layer III frames, 32 kbit/s, 44.1 kHz, mono, all side info zero: silence, 38 frames = 1 s
SILENT_MP3 = (b"\xff\xfb\x10\xc0" + bytes(100)) * 38


def log(*words):
    print(*words, flush=True)


def picture(n, w=160, h=120):
    """A plain PNG of one colour that changes with n."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    row = b"\0" + bytes(((n * 70) % 256, (n * 130) % 256, (n * 190) % 256)) * w
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * h)) + chunk(b"IEND", b""))


best = [None] * 8  # (rate, name) of each category of the start-up line: Classic 1-3, network, Passing 1-3, network


def best_results(line):
    """Keeps the best rate of each category of "name^rate^..^" (ties keep the earlier) and answers them all."""
    parts = line.split("^")
    with lock:
        for i, rate in enumerate(parts[1:9]):
            if rate.isdigit() and (best[i] is None or int(rate) > best[i][0]):
                best[i] = (int(rate), parts[0])
        return "".join("%s^%d^" % (b[1], b[0]) if b else "^^" for b in best).encode()


class Http(BaseHTTPRequestHandler):
    ad = "admob"

    def do_GET(self):
        url = urlsplit(self.path)
        name = url.path.rsplit("/", 1)[-1].lower()
        log("http", self.path)
        if name == "log.aspx":
            query = dict(parse_qsl(url.query, keep_blank_values=True))
            log("log", json.dumps(query))
            self.answer(best_results(query.get("a2", "")) if query.get("a0") == "log" else b"00", "text/plain")
        elif name == "gallery.aspx":
            self.answer(ADS[self.ad].format(host=self.headers.get("Host", "127.0.0.1")).encode(), "text/plain")
        elif url.path.startswith("/gallery/") and name.endswith(".jpg") and name[:-4].isdigit() \
                and 1 <= int(name[:-4]) <= PICTURES:
            self.answer(picture(int(name[:-4])), "image/png")
        elif url.path == "/adv/don.mp3":
            self.answer(SILENT_MP3, "audio/mpeg")
        else:
            self.send_error(404)

    def answer(self, body, kind):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


# ---- online lobby: players, tables, relaying. All state is changed under one lock. ----

lock = threading.RLock()
players = {}  # id -> Player


class Player:
    def __init__(self, pid, sock):
        self.id, self.sock = pid, sock
        self.name, self.country, self.gender, self.photo = None, "", "1", None
        self.table, self.seat, self.announced = None, 0, True

    def send(self, msg):
        try:
            self.sock.sendall(msg + END)
        except OSError:
            pass


class Table:
    def __init__(self, host):
        self.members, self.playing = [host], False

    def send_all(self, msg, but=None):
        for p in self.members:
            if p is not but:
                p.send(msg)

    def send_state(self):
        self.send_all(("stol_%d_" % len(self.members) + "".join((p.name or "") + "_" for p in self.members)).encode())


def fields(text):
    """The fields of a payload, each ended by "_"; a last field without "_" counts too."""
    parts = text.split("_")
    return parts[:-1] if parts[-1] == "" else parts


def listed(p):
    """In the lobby, or the host of a table that waits for players and has room."""
    t = p.table
    return p.name is not None and (t is None or (t.members[0] is p and not t.playing and len(t.members) < 4))


def leave(p):
    t, p.table = p.table, None
    if t is None:
        return
    was_host = t.members[0] is p
    t.members.remove(p)
    if was_host or len(t.members) < 2:
        # the table is gone: a bare stol_ sends everyone left back to the lobby
        for q in t.members:
            q.table = None
            q.send(b"stol_")
        t.members.clear()
    elif t.playing:
        t.send_all(b"fish_")
    else:
        t.send_state()


def deal(t, client_type, team_mode, round_number):
    deck = list(range(36))
    random.shuffle(deck)
    seats = {1: "", 2: "", 3: "", 4: ""}
    for p, seat in zip(t.members, SEATS):
        p.seat, p.announced = seat, False
        seats[seat] = p.gender + (p.name or "")
    code = "%s_%s_%s_%s_" % (client_type, team_mode, round_number if round_number in ("1", "2", "3", "4") else "0",
                             "".join("%02d" % c for c in deck)) + "".join(seats[s] + "_" for s in (1, 2, 3, 4))
    t.playing = True
    for p in t.members:
        p.send(("play_%d_" % p.seat + code).encode())
    log("lobby: dealt", code)


def handle(p, msg):
    tag, body = msg[:4].decode("latin-1"), msg[5:]
    text = body.decode("utf-8", "replace")
    f = fields(text)
    t = p.table
    if tag == "name":
        p.name = text
        log("lobby: %s is %s" % (p.id, text))
    elif tag == "coun":
        p.country = text
    elif tag == "gend":
        p.gender = text[:1] or "1"
    elif tag == "foto" and len(msg) > 5:
        p.photo = None if body == b"0_" else body
    elif tag == "foto":
        # a bare foto_ first announces a player on a new game screen: it gets the others' photos
        # and a bare foto_ that lets it play; later ones acknowledge photos
        if t is not None and t.playing and not p.announced:
            p.announced = True
            for q in t.members:
                if q is not p and q.photo:
                    p.send(b"foto_%d_" % q.seat + q.photo)
            p.send(b"foto_")
    elif tag == "list":
        p.send(("list_" + "".join("%s|%s|%s|" % (q.name, q.country, q.id) for q in players.values() if listed(q))).encode())
    elif tag == "join" and len(f) < 3:
        # A asks B to play: B gets A's voice flag and name, or A is refused at once
        b = players.get(f[1])
        if f[0] == p.id and b is not None and b is not p and t is None and listed(b):
            b.send(("join_%s_%s_%s%s_" % (p.id, b.id, p.gender, p.name or "")).encode())
        else:
            p.send(("join_%s_%s_0_" % (f[0], f[1])).encode())
    elif tag == "join" and len(f) >= 3:
        # B's answer: yes seats A at B's table, no goes back to A
        a = players.get(f[0])
        if f[1] != p.id:
            pass
        elif f[2].startswith("1") and a is not None and a.table is None and listed(p):
            if t is None:
                t = p.table = Table(p)
            t.members.append(a)
            a.table = t
            t.send_state()
        else:
            if a is not None:
                a.send(("join_%s_%s_0_" % (f[0], f[1])).encode())
            if t is None and f[2].startswith("1"):
                p.send(b"stol_")
    elif tag == "play":
        if t is not None and t.members[0] is p and len(t.members) >= 2 and len(f) >= 3:
            deal(t, f[0], f[1], f[2])
    elif tag == "fish":
        leave(p)
    elif tag == "OVER":
        log("lobby: game over", text)
    elif tag == "over":
        pass
    elif t is not None:
        # game_ options, moves, answers, chat and acknowledgements go to the rest of the table
        t.send_all(msg, but=p)


def drop(p):
    leave(p)
    if players.get(p.id) is p:
        del players[p.id]
    try:
        p.sock.close()
    except OSError:
        pass


def session(pid, listener):
    try:
        listener.settimeout(30)
        conn, _ = listener.accept()
    except OSError:
        return
    finally:
        listener.close()
    conn.settimeout(None)
    p = Player(pid, conn)
    with lock:
        if pid in players:
            drop(players[pid])
        players[pid] = p
        log("lobby: %s connected" % pid)
        for ask in (b"name_", b"coun_", b"gend_", b"foto_"):
            p.send(ask)
    buf = b""
    try:
        while True:
            data = conn.recv(65536)
            if not data:
                break
            buf += data
            while END in buf:
                msg, buf = buf.split(END, 1)
                if len(msg) >= 5:
                    with lock:
                        try:
                            handle(p, msg)
                        except (IndexError, ValueError):
                            log("lobby: %s sent a message out of form: %r" % (pid, msg[:40]))
    except OSError:
        pass
    with lock:
        drop(p)
        log("lobby: %s left" % pid)


next_port = [LOBBY_PORT + 1]


def session_listener(bind):
    for _ in range(1000):
        port = next_port[0]
        next_port[0] = port + 1 if port < LOBBY_PORT + 1000 else LOBBY_PORT + 1
        try:
            return socket.create_server((bind, port), backlog=1), port
        except OSError:
            pass
    raise OSError("no free session port")


def handshake(conn, bind):
    with conn:
        conn.settimeout(20)
        data = b""
        while END not in data and len(data) < 256:
            more = conn.recv(256)
            if not more:
                return
            data += more
        listener, port = session_listener(bind)
        threading.Thread(target=session, args=(data.split(END)[0].decode("utf-8", "replace"), listener),
                         daemon=True).start()
        conn.sendall(b"%d<X>" % port)


def main():
    ap = argparse.ArgumentParser(description="Stand-in for the game's server (HTTP and online lobby).")
    ap.add_argument("--http-port", type=int, default=80, help="HTTP port (default 80, where http://<serverHost>/ goes)")
    ap.add_argument("--ad", choices=sorted(ADS), default="admob", help="answer of /durak/gallery.aspx")
    ap.add_argument("--bind", default="", help="address to listen on (default: all)")
    args = ap.parse_args()
    Http.ad = args.ad
    http = ThreadingHTTPServer((args.bind, args.http_port), Http)
    lobby = socket.create_server((args.bind, LOBBY_PORT))
    threading.Thread(target=http.serve_forever, daemon=True).start()
    log("stand-in server: http port %d, lobby port %d, gallery answer %s" % (args.http_port, LOBBY_PORT, args.ad))
    try:
        while True:
            conn, _ = lobby.accept()
            threading.Thread(target=handshake, args=(conn, args.bind), daemon=True).start()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()

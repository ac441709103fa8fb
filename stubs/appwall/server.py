#!/usr/bin/env python3
"""Stands in for the app-wall server, which can't be had here.

Serves each category list of apps.json at /<Category> (GeneralStart, AdultExit, ...) with its icon
paths made into addresses on this server, serves the icon files under /icons/, and counts the
click reports posted to /Clicks per app id and tab, printing each count.

    python3 stubs/appwall/server.py [port]      (default port 8080, where MyUrls looks)
"""
import json
import os
import sys
from collections import Counter
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "apps.json")) as f:
    CATEGORIES = json.load(f)
clicks = Counter()


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body, content_type="application/json"):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        name = self.path.lstrip("/")
        if name in CATEGORIES:
            base = "http://%s/" % self.headers["Host"]
            apps = [dict(app, AppIcon=base + app["AppIcon"]) for app in CATEGORIES[name]["Apps"]]
            self.answer(200, json.dumps({"Apps": apps}).encode())
        elif name.startswith("icons/") and os.path.basename(name) in os.listdir(os.path.join(HERE, "icons")):
            with open(os.path.join(HERE, "icons", os.path.basename(name)), "rb") as icon:
                self.answer(200, icon.read(), "image/png")
        else:
            self.answer(404, b"{}")

    def do_POST(self):
        if self.path != "/Clicks":
            return self.answer(404, b"{}")
        form = parse_qs(self.rfile.read(int(self.headers.get("Content-Length", 0))).decode())
        key = (form.get("application_id", [""])[0], form.get("TabName", [""])[0])
        clicks[key] += 1
        print("clicks for app %s under %s: %d" % (key[0], key[1], clicks[key]), flush=True)
        self.answer(200, json.dumps({"Clicks": clicks[key]}).encode())


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(("", port), Handler).serve_forever()

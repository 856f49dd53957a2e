#!/usr/bin/env python3
"""Stand-in for the project's Odoo server, which can't be had here: serves the centres of a JSON
file at GET /sitrad/get_cem_data_android on loopback, 404 elsewhere.
Usage: python3 stubs/odoo_server.py stubs/centros.json [port, 8069 by default]"""
import http.server
import json
import sys

with open(sys.argv[1], encoding="utf-8") as f:
    centres = json.load(f)
body = json.dumps(centres, ensure_ascii=False).encode("utf-8")


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path.split("?")[0] != "/sitrad/get_cem_data_android":
            self.send_error(404)
            return
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.end_headers()
        self.wfile.write(body)


port = int(sys.argv[2]) if len(sys.argv) > 2 else 8069
http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

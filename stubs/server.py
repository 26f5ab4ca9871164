#!/usr/bin/env python3
"""Stand-in for the two servers that the app asks and that can't be reached here: the news API
(newsapi.org) and the More apps server. It answers on this machine:
  GET /v2/top-headlines?country=CODE[&category=NAME]  the articles of the news file, as the news API does
  GET /json_api/get_app                               the array of apps of the apps file
  GET /assets/app_img/NAME                            the image NAME of stubs/app_img
Run: python3 stubs/server.py [PORT] [NEWS_FILE] [APPS_FILE]; the files are read at start."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 18089
with open(sys.argv[2] if len(sys.argv) > 2 else os.path.join(HERE, "news.json")) as news_file:
    NEWS = json.load(news_file)
with open(sys.argv[3] if len(sys.argv) > 3 else os.path.join(HERE, "apps.json"), "rb") as apps_file:
    APPS = apps_file.read()
FIELDS = ("title", "description", "url", "urlToImage", "publishedAt")


def top_headlines(query):
    if "country" not in query and "category" not in query:
        return {"status": "error", "code": "parametersMissing",
                "message": "Required parameters are missing: country or category."}
    articles = [{field: article[field] for field in FIELDS} for article in NEWS
                if all(article[key] == query[key][0] for key in ("country", "category") if key in query)]
    return {"status": "ok", "totalResults": len(articles), "articles": articles}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        image = os.path.join(HERE, "app_img", os.path.basename(url.path))
        if url.path == "/v2/top-headlines":
            self.answer(json.dumps(top_headlines(parse_qs(url.query))).encode(), "application/json")
        elif url.path == "/json_api/get_app":
            self.answer(APPS, "application/json")
        elif url.path.startswith("/assets/app_img/") and os.path.isfile(image):
            with open(image, "rb") as image_file:
                self.answer(image_file.read(), "image/png")
        else:
            self.send_error(404)

    def answer(self, body, content_type):
        self.send_response(200)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("localhost", PORT), Handler).serve_forever()

#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here (Python 3 standard library only).

It answers every endpoint of the app's Retrofit service (http/ApiService.java) on this machine,
keeping its state in memory, seeded from data.json beside it:
- content: categories, navigation, recommendations, specials, details, prices, courses,
  certificates and study records from the data file, filtered by the ids and paged by the page
  values it is sent; play history, collections, user info, exam answers and invoices are stored.
- sign-in stand-in: SMS codes are made per phone and printed on this console; a login gives a
  JWT-style token whose payload carries the member code; Alipay QR and third-party logins make a
  member with no phone until one is bound.
- billing stand-in: the member has bought nothing; orders are created unpaid and can be listed,
  read, cancelled and deleted; only an order of amount 0 gets a free-order result. Nothing the
  app sends marks an order paid.
- device: auth/init per MAC address, stored version reports, upgrade answer against data.json.

Plain results use the envelope {"code": "0", "msg", "data"}; BMS results (paths under bms/) use
{"resultCode": "0000", "resultDesc", "result"}.

    python3 stubs/api_server.py [--port 8765]
"""
import argparse
import base64
import datetime
import hashlib
import hmac
import itertools
import json
import os
import random
import secrets
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8"))
SECRET = secrets.token_bytes(16)
LOCK = threading.Lock()
ORDER_NUMBERS = itertools.count(1)


class Failure(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def now():
    return datetime.datetime.now()


def timestamp():
    return now().strftime("%Y-%m-%d %H:%M:%S")


def page(items, page_no, size):
    page_no, size = max(int(page_no), 1), max(int(size), 1)
    return items[(page_no - 1) * size:page_no * size]


class State:
    def __init__(self):
        self.devices = {}      # mac -> {"authed", "versionCode"}
        self.members = {}      # memberCode -> member
        self.tokens = {}       # token -> (memberCode, mac)
        self.sms = {}          # phone -> code
        self.ali = {}          # authCode -> openId
        self.collections = set()
        self.answers = {}      # (memberCode, masterId) -> answer info
        self.invoices = {}     # orderCode -> invoice
        for seed in DATA.get("members", []):
            member = self.new_member(phone=seed["phone"], nickName=seed["nickName"], sex=seed["sex"])
            member["birthdayReceived"] = seed.get("birthdayReceived", "0")
            member["history"] = [dict(h) for h in seed.get("history", [])]

    def new_member(self, phone="", openId="", nickName="", sex="", headImg=""):
        code = str(10001 + len(self.members))
        self.members[code] = {"memberCode": code, "phone": phone, "openId": openId, "nickName": nickName or "学员" + code,
                              "sex": sex, "headImg": headImg, "birthdayReceived": "0", "history": [], "orders": []}
        return self.members[code]

    def find(self, key, value):
        return next((m for m in self.members.values() if value and m[key] == value), None)

    def login(self, member, mac, way):
        def part(obj):
            return base64.urlsafe_b64encode(json.dumps(obj).encode()).rstrip(b"=").decode()
        body = part({"alg": "HS256", "typ": "JWT"}) + "." + part({"memberCode": member["memberCode"], "iat": int(now().timestamp())})
        sign = base64.urlsafe_b64encode(hmac.new(SECRET, body.encode(), hashlib.sha256).digest()).rstrip(b"=").decode()
        token = body + "." + sign
        self.tokens[token] = (member["memberCode"], mac)
        return {"token": token, "memberCode": member["memberCode"], "externalId": member["openId"], "way": way}

    def member(self, p):
        session = self.tokens.get(p.get("token", ""))
        if session is None:
            raise Failure("401", "请先登录")
        return self.members[session[0]]

    def send_code(self, phone):
        if not (phone.isdigit() and len(phone) == 11):
            raise Failure("1001", "请输入 11 位手机号")
        self.sms[phone] = "%06d" % random.randrange(1000000)
        print("SMS code for %s: %s" % (phone, self.sms[phone]), flush=True)
        return "验证码已发送"

    def check_code(self, phone, code):
        if not phone:
            raise Failure("1001", "手机号不能为空")
        if not code or self.sms.get(phone) != code:
            raise Failure("1002", "验证码错误")
        del self.sms[phone]

    def order(self, member, code):
        found = next((o for o in member["orders"] if o["orderCode"] == code), None)
        if found is None:
            raise Failure("3004", "订单不存在")
        return found


def package(package_id):
    if package_id not in DATA["packages"]:
        raise Failure("2001", "套餐不存在")
    return dict(DATA["packages"][package_id], packageId=package_id)


def detail(content_id):
    if content_id not in DATA["details"]:
        raise Failure("2002", "内容不存在")
    d = DATA["details"][content_id]
    return {"contentId": content_id, "name": d["name"], "categoryId": d["categoryId"],
            "programList": [{"episodeId": "%s-%d" % (content_id, i + 1), "episodeName": name, "playUrl": "/play/%s/%d" % (content_id, i + 1)}
                            for i, name in enumerate(d["programs"])]}


def brief(content_id):
    return {"contentId": content_id, "name": DATA["details"][content_id]["name"]}


def order_page(member, p):
    status = int(p.get("status", -1))
    orders = [o for o in member["orders"] if status == -1 or o["status"] == status]
    return {"total": len(orders), "orderList": page(orders, p.get("page", 1), p.get("pageSize", 10))}


def history_page(member, p):
    status = int(p.get("status", 0))
    items = [h for h in reversed(member["history"])
             if status == 0 or (status == 1) == (float(h["progress"]) >= 1)]
    return {"playHitstorys": page(items, p.get("page", 1), p.get("pageSize", 10))}


def handle(s, path, p):
    """Answers one request: returns the data, or raises Failure."""
    mac = p.get("mac", "")
    if path == "device/auth":
        if not mac:
            raise Failure("401", "缺少 MAC 地址")
        s.devices.setdefault(mac, {"versionCode": 0})["authed"] = True
        return "设备已认证"
    if path == "device/init":
        if not s.devices.get(mac, {}).get("authed"):
            raise Failure("401", "设备未认证")
        return dict(DATA["init"], deviceCode="DEV" + mac.replace(":", ""))
    if path == "device/version":
        s.devices.setdefault(mac, {"versionCode": 0})["versionCode"] = int(p.get("versionCode", 0))
        return "版本已上报"
    if path == "device/upgrade":
        newest = DATA["version"]
        reported = s.devices.get(mac, {}).get("versionCode", 0)
        return dict(newest, isUpgrade="1" if newest["versionCode"] > reported else "0")
    if path == "member/logout":
        for token in [t for t, session in s.tokens.items() if session[1] == mac]:
            del s.tokens[token]
        return "已退出"
    if path == "member/verifyCode":
        return s.send_code(p.get("phone", ""))
    if path == "member/phoneLogin":
        s.check_code(p.get("phone", ""), p.get("code", ""))
        member = s.find("phone", p["phone"]) or s.new_member(phone=p["phone"])
        return s.login(member, mac, "phone")
    if path == "member/aliAuthInfo":
        code = secrets.token_hex(8)
        s.ali[code] = "ali-" + secrets.token_hex(6)
        return {"authCode": code, "openId": s.ali[code], "qrCodeUrl": "alipays://platformapi/startapp?auth_code=" + code}
    if path == "member/aliLogin":
        open_id = s.ali.pop(p.get("authCode", ""), None)
        if open_id is None or open_id != p.get("openId"):
            raise Failure("1003", "支付宝授权无效")
        return s.login(s.find("openId", open_id) or s.new_member(openId=open_id), mac, "alipay")
    if path == "member/threeLogin":
        open_id = p.get("openId", "")
        if not open_id:
            raise Failure("1004", "缺少第三方账号")
        member = s.find("openId", open_id) or s.new_member(openId=open_id, nickName=p.get("name", ""), headImg=p.get("icon", ""))
        return s.login(member, mac, "third")
    if path == "member/info":
        member = s.members.get(p.get("memberCode", ""))
        if member is None:
            raise Failure("1005", "会员不存在")
        return {"memberInfo": [{"memberCode": member["memberCode"], "phoneNum": member["phone"], "nickName": member["nickName"]}]}
    if path == "home/category":
        return DATA["categories"]
    if path == "home/navigation":
        return {"navigationItem": DATA["navigation"]}
    if path == "home/recommend":
        recommend = DATA["recommends"].get(p.get("recommendType", ""))
        if recommend is None:
            raise Failure("2003", "推荐位不存在")
        return {"remdList": {"name": recommend["name"], "remmendList": [brief(c) for c in recommend["items"]]}}
    if path == "price/lowest":
        return min(x["discountPrice"] for pid in DATA["vipPackages"] for x in package(pid)["pricingList"]) / 100
    if path == "special/list":
        special = DATA["specials"].get(p.get("specialId", ""))
        if special is None:
            raise Failure("2004", "专题不存在")
        offset, limit = int(p.get("offset", 0)), int(p.get("limit", 10))
        return {"id": p["specialId"], "name": special["name"], "packageId": special["packageId"], "certId": special["certId"],
                "total": len(special["items"]), "list": [brief(c) for c in special["items"][offset:offset + limit]]}
    if path == "content/detail":
        return detail(p.get("contentId", ""))
    if path == "content/recommend":
        items = [c for c, d in DATA["details"].items()
                 if d["categoryId"] == p.get("categoryId") and c != p.get("contentId")]
        return {"listInfo": [brief(c) for c in page(items, p.get("pageNo", 1), p.get("pageSize", 10))]}
    if path == "bms/prices":
        ids = DATA["prices"].get(p.get("ctiId", ""))
        if ids is None:
            raise Failure("2001", "没有价格")
        return {"isOrder": 0, "packagePriceList": [package(i) for i in ids]}
    if path == "bms/pkgPricing":
        return {"isOrder": 0, "packagePriceList": [package(p.get("packageId", ""))]}
    if path == "bms/collectState":
        return {"isCollect": "1" if (p.get("categoryId"), p.get("contentId")) in s.collections else "0"}
    if path == "collect/toggle":
        key = (p.get("categoryId"), p.get("contentId"))
        detail(key[1])
        if key in s.collections:
            s.collections.remove(key)
            return "已取消收藏"
        s.collections.add(key)
        return "已收藏"
    if path == "bms/certStatus":
        if p.get("memberCode", "") not in s.members:
            raise Failure("401", "请先登录")
        cert = next((c for c in DATA["certs"] if c["certId"] == p.get("certId")), None)
        if cert is None:
            raise Failure("2005", "证书不存在")
        return {"certId": cert["certId"], "status": "1", "statusName": cert["statusName"]}
    if path == "exam/answerInfo":
        if p.get("memberCode", "") not in s.members:
            raise Failure("401", "请先登录")
        key = (p["memberCode"], p.get("masterId", ""))
        return dict(s.answers.setdefault(key, dict(DATA["exam"])), masterId=key[1])

    member = s.member(p)
    if path == "member/bindVerifyCode":
        return s.send_code(p.get("phone", ""))
    if path == "member/bindPhone":
        s.check_code(p.get("phone", ""), p.get("code", ""))
        if s.find("phone", p["phone"]):
            raise Failure("1006", "手机号已被绑定")
        member["phone"] = p["phone"]
        return "手机号已绑定"
    if path == "member/userInfo":
        return {k: member[k] for k in ("memberCode", "nickName", "sex", "headImg")} | {"phoneNum": member["phone"]}
    if path == "member/update":
        try:
            change = json.loads(p.get("info", ""))
        except ValueError:
            raise Failure("1007", "信息格式错误")
        for key in ("nickName", "sex", "headImg"):
            if key in change:
                if not str(change[key]).strip():
                    raise Failure("1008", "内容不能为空")
                member[key] = str(change[key]).strip()
        return "修改成功"
    if path == "coupon/birthday":
        return {"isReceived": member["birthdayReceived"]}
    if path == "cert/list":
        return {"certList": DATA["certs"]}
    if path == "study/list":
        days = {0: None, 1: 7, 2: 30}.get(int(p.get("dateType", 0)))
        records = [dict(courseName=r["courseName"], studyMinutes=r["studyMinutes"],
                        date=(now() - datetime.timedelta(days=r["daysAgo"])).strftime("%Y-%m-%d"))
                   for r in DATA["study"] if days is None or r["daysAgo"] <= days]
        return {"total": len(records), "list": page(records, p.get("page", 1), p.get("size", 10))}
    if path == "course/my":
        return page(DATA["courses"], p.get("page", 1), p.get("pageSize", 10))
    if path == "history/add":
        detail(p.get("contentId", ""))
        entry = {k: p.get(k, "") for k in ("categoryId", "contentId", "programName", "episodeId", "episodeName")}
        entry.update(playdur=int(p.get("playdur", 0)), progress=float(p.get("progress", 0)))
        member["history"] = [h for h in member["history"] if h["contentId"] != entry["contentId"]] + [entry]
        return "播放记录已保存"
    if path == "history/member":
        cti = p.get("ctiId", "0")
        return {"playHitstorys": [h for h in reversed(member["history"]) if cti == "0" or h["categoryId"] == cti]}
    if path == "history/all":
        return history_page(member, p)
    if path == "order/list":
        return order_page(member, p)
    if path == "coupon/list":
        return {"time": timestamp(), "couponList": DATA["coupons"]}
    if path == "order/create":
        found = [(pkg, x) for pid in DATA["packages"] for pkg in [package(pid)] for x in pkg["pricingList"]
                 if x["pricingId"] == p.get("objectId")]
        if not found:
            raise Failure("3001", "商品不存在")
        pkg, pricing = found[0]
        coupon = next((c for c in DATA["coupons"] if c["couponCode"] == p.get("couponCode")), {"amount": 0})
        order = {"orderCode": "%s%04d" % (now().strftime("%Y%m%d%H%M%S"), next(ORDER_NUMBERS)),
                 "goodsName": pkg["packageName"] + " " + pricing["pricingName"],
                 "amount": max(pricing["discountPrice"] - coupon["amount"], 0),
                 "status": 0, "statusName": "待支付", "createTime": timestamp()}
        member["orders"].insert(0, order)
        return {"orderCode": order["orderCode"], "amount": order["amount"]}
    if path == "order/free":
        order = s.order(member, p.get("orderCode", ""))
        if order["amount"] != 0 or order["status"] != 0:
            raise Failure("3002", "该订单不能免费开通")
        order.update(status=1, statusName="已开通")
        return "免费订单已开通"
    if path == "order/detail":
        return s.order(member, p.get("orderCode", ""))
    if path == "order/cancel":
        order = s.order(member, p.get("orderCode", ""))
        if order["status"] != 0:
            raise Failure("3003", "只有待支付的订单可以取消")
        order.update(status=2, statusName="已取消")
        return "订单已取消"
    if path == "order/delete":
        member["orders"].remove(s.order(member, p.get("orderCode", "")))
        return "订单已删除"
    if path == "invoice/commit":
        s.order(member, p.get("orderCode", ""))
        if not p.get("title", "").strip():
            raise Failure("4001", "发票抬头不能为空")
        s.invoices[p["orderCode"]] = {k: p.get(k, "") for k in ("title", "taxNumber", "email")}
        return "发票申请已提交"
    raise Failure("404", "没有这个接口 " + path)


class Handler(BaseHTTPRequestHandler):
    state = None

    def answer(self):
        url = urlsplit(self.path)
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        if self.headers.get("Content-Type", "").startswith("application/json"):
            params.update(json.loads(body or "{}"))
        else:
            params.update(parse_qsl(body, keep_blank_values=True))
        path = url.path.strip("/")
        bms = path.startswith("bms/")
        try:
            with LOCK:
                data = handle(self.state, path, params)
            reply = {"resultCode": "0000", "resultDesc": "ok", "result": data} if bms else {"code": "0", "msg": "ok", "data": data}
        except Failure as f:
            reply = {"resultCode": f.code, "resultDesc": f.msg, "result": None} if bms else {"code": f.code, "msg": f.msg, "data": None}
        out = json.dumps(reply, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = answer

    def log_message(self, fmt, *args):
        print("api: " + fmt % args, flush=True)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8765)
    args = parser.parse_args()
    Handler.state = State()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("API stub on http://127.0.0.1:%d/" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()

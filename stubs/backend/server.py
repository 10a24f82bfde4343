#!/usr/bin/env python3
"""Stand-in for the app's REST backend (the server that the parent app talks to and that commands
the watches). It answers the paths of the app's Retrofit interfaces (HomeNetApi, BaseNetApi, the
adddevice and deviceinfo JokeNetApi, LocationNetApi, MineNetApi, ChatNetApi) with the JSON
envelopes their response beans read ("code" 0 = success, "msg"), keeps in memory what the app
sends (accounts, tokens, watches bound by IMEI and their settings, contacts, fences, schedules,
messages, chat messages, uploads) and answers later reads from that state. No watch is connected:
commands to a watch are accepted and go nowhere, and data only a watch reports (locations,
battery, heart rate, its apps) stays empty until it is posted to the watch side, POST /watch/{imei};
what the operator publishes (FAQ, the newest app build, banner slides, the floating button) stays
empty until it is posted to the operator side, POST /operator/{what}. Phone numbers and passwords
arrive DES-encoded (the app's DesUtil) and are decoded with Debian's openssl.

Paths are served with and without the "getway/" prefix, and "{vendor}/devices/..." the same as
"getway/devices/...". Standard library only:

    python3 stubs/backend/server.py --port 8080      (listens on 127.0.0.1)

With --mqtt tcp://127.0.0.1:1883 it also publishes the app's pushes (MQTT 3.1.1, QoS 0) that follow
from what it is told; without it, none.
"""
import argparse
import base64
import email.parser
import email.policy
import json
import queue
import re
import socket
import subprocess
import threading
import time
import traceback
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

LOCK = threading.RLock()
ACCOUNTS = {}   # openid -> account
TOKENS = {}     # accesstoken -> openid
LOGINS = {}     # ("phone", phone) / ("imei", imei) / ("other", type, id) -> openid
DEVICES = {}    # imei -> device
GROUPS = {}     # groupid -> {"groupid", "imei", "messages": [], "read": {openid: id}}
SINGLES = {}    # (imei, openid) -> {"messages": [], "read": {openid: id}}  (single chat, groupType 1)
FILES = {}      # name -> (content type, bytes)
CALLS = {}      # openid -> video call the watch placed to this account, while it rings
MISSED = {}     # openid -> the last such call nobody took
JUPHOON_KEY = uuid.uuid4().hex
COUNTRIES = [{"name": "中国", "code": "86"}, {"name": "中国香港", "code": "852"},
             {"name": "中国澳门", "code": "853"}, {"name": "中国台湾", "code": "886"}]
# What a watch reports it supports: a feature flag is 1, support_video names the video vendor (4 Juphoon,
# 5 VCOM), watchCustomFunction holds its function codes; these two are the defaults until the watch side
# posts its own (video_type, functions).
VIDEO_VENDOR = 4
CUSTOM_FUNCTIONS = json.dumps({"AC": 1, "SC": 1, "GF": 1, "HTF": 1, "RS": 1})
SUPPORT = ["video", "step", "photo", "find", "costFlow", "flower", "voucherCenter", "temperature",
           "heartRate", "wifi", "timingSwitch", "schoolTimeTable", "dialswitch"]
SUPPORT_CAMEL = ["supportVideoCall", "supportStep", "supportPhoto", "supportFindDevice", "supportFlow",
                 "supportReward", "supportRecharge", "supportTemperature", "supportHeartRate",
                 "supportWiFi", "supportTiming", "supportTimeTable", "supportCallDial"]
_seq = [0]


class ApiError(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def new_id():
    """24 hex digits that sort in creation order, like the ids the app pages with $gt/$lt."""
    with LOCK:
        _seq[0] += 1
        return "%08x%016x" % (int(time.time()), _seq[0])


def now():
    return time.time()


_last_stamp = [0.0]


def stamp():
    """The time of a stored message: now, but later than the last one given, so that no two messages
    share a time (the message centre pages by "older than the last one")."""
    with LOCK:
        _last_stamp[0] = max(now(), _last_stamp[0] + 0.001)
        return _last_stamp[0]


DES_KEY = b"YOUR_DES_KEY"[:8]   # the key of the app's DesUtil.java; DES uses its first 8 bytes


def plain(value):
    """A phone number or password as the app sends it (DesUtil.encode: DES/ECB/PKCS5 in Base64), decoded
    with Debian's openssl; a value that is no such cipher text is taken as sent."""
    try:
        raw = base64.b64decode(value or "", validate=True)
        if raw and len(raw) % 8 == 0:
            return subprocess.run(["openssl", "enc", "-d", "-des-ecb", "-K", DES_KEY.hex(), "-provider", "legacy",
                                   "-provider", "default"], input=raw, capture_output=True, check=True).stdout.decode()
    except (ValueError, OSError, subprocess.CalledProcessError) as e:
        print("not decoded: %r (%s)" % (value, e), flush=True)
    return value


def to_int(v, default=0):
    try:
        return int(float(v))
    except (TypeError, ValueError):
        return default


def to_float(v, default=None):
    try:
        return float(v)
    except (TypeError, ValueError):
        return default


def matches(item, query):
    """Applies a Mongo-style filter such as {"_id":{"$lt":"..."}} or {"timestamp":{"$gte":1}}."""
    if not query:
        return True
    try:
        q = json.loads(query)
    except ValueError:
        return True
    ops = {"$gt": lambda a, b: a > b, "$gte": lambda a, b: a >= b, "$lt": lambda a, b: a < b,
           "$lte": lambda a, b: a <= b, "$ne": lambda a, b: a != b, "$eq": lambda a, b: a == b}
    for field, cond in (q.items() if isinstance(q, dict) else []):
        value = item.get("id" if field == "_id" else field)
        conds = cond.items() if isinstance(cond, dict) else [("$eq", cond)]
        for op, ref in conds:
            if op not in ops or value is None:
                continue
            if isinstance(ref, (int, float)):
                value = to_float(value, 0)
            elif not isinstance(value, str):
                value = str(value)
            if not ops[op](value, ref):
                return False
    return True


# ---------------------------------------------------------------- request helpers

class Req:
    def __init__(self, handler, params, lists, files, body_json):
        self.h, self.p, self.lists, self.files, self.json = handler, params, lists, files, body_json

    def get(self, name, default=None):
        v = self.p.get(name)
        return default if v is None else v

    def file_url(self, field=None):
        """Keeps an uploaded file part (the one named field; with no field, the first) and returns the
        URL this server serves it at."""
        f = self.files.get(field) if field else next(iter(self.files.values()), None)
        if not f:
            return None
        filename, ctype, data = f
        name = new_id() + (("." + filename.rsplit(".", 1)[-1]) if "." in (filename or "") else "")
        FILES[name] = (ctype or "application/octet-stream", data)
        host = self.h.headers.get("Host") or "127.0.0.1:%d" % self.h.server.server_port
        return "http://%s/files/%s" % (host, name)


def auth(req, required=True):
    """The account of the request's accesstoken; 401 (the app then logs in again) if it is unknown."""
    token = req.get("accesstoken")
    openid = TOKENS.get(token) if token else None
    if openid in ACCOUNTS:
        return ACCOUNTS[openid]
    if not required:
        return ACCOUNTS.get(req.get("openid"))
    raise ApiError(401, "登录已失效，请重新登录")


def device(imei, acct=None):
    d = DEVICES.get(imei)
    if d is None:
        raise ApiError(2000, "设备不存在或未绑定")
    if acct is not None and acct["openid"] not in d["members"]:
        raise ApiError(2000, "您未关注该设备")
    return d


def issue_token(acct):
    for t in [t for t, o in TOKENS.items() if o == acct["openid"]]:
        del TOKENS[t]
    acct["accesstoken"] = uuid.uuid4().hex
    TOKENS[acct["accesstoken"]] = acct["openid"]
    return {"openid": acct["openid"], "accesstoken": acct["accesstoken"], "status": acct["status"]}


def new_account(key, **fields):
    openid = new_id()
    acct = {"openid": openid, "phone": "", "password": "", "name": "", "avator": "", "wx_name": "",
            "wx_status": 0, "status": 0, "accountStatus": 0, "feedbackEmail": "", "messages": [],
            "notifications": [], "wx_public_message": 0}
    acct.update(fields)
    ACCOUNTS[openid] = acct
    LOGINS[key] = openid
    return acct


# ---------------------------------------------------------------- pushes (MQTT)

PUSHES = queue.Queue()      # (topic, payload) waiting for the sender thread; nothing is queued without --mqtt
MQTT = {"on": False}


def publish(topic, payload):
    """Queues a push for the broker (--mqtt); the request that causes it does not wait for it."""
    if MQTT["on"]:
        PUSHES.put((topic, json.dumps(payload, ensure_ascii=False).encode("utf-8")))


def push_user(openid, msg, account_message=True):
    """To one account's topic: an "accountMessage" carrying msg, or msg itself (a top-level push)."""
    msg = dict({"id": new_id(), "timestamp": now()}, **msg)
    publish("iot08/user/" + openid, {"type": "accountMessage", "message": msg} if account_message else msg)


def push_chat(d, msg, openid=None):
    """A chat line: to the family group's topic, or (single chat) to the one member it was sent to."""
    gid = msg["groupid"] if openid else d["groupid"]
    payload = {"type": "chatGroupMessage", "groupid": gid, "groupType": 1 if openid else 0, "imei": d["imei"],
               "badge": 1, "message": dict(msg, groupid=gid)}
    publish("iot08/user/" + openid if openid else "iot08/chatGroup/" + gid, payload)


def push_alarm(openid, msg):
    """An alarm or reading the watch reported, as stored for the message centre; sos carries the dialog's text."""
    if msg["type"] == "sos":
        msg = dict(msg, msgContent=msg["content"] or "【%s】触发SOS" % (msg["name"] or msg["imei"]))
    push_user(openid, msg)


def member_name(d, openid):
    acct = ACCOUNTS.get(openid, {})
    return d["members"].get(openid, {}).get("relationship") or acct.get("name") or acct.get("phone") or ""


def mqtt_packet(kind, body):
    size, n = b"", len(body)
    while True:
        n, digit = n >> 7, n & 0x7F
        size += bytes([digit | (0x80 if n else 0)])
        if not n:
            return bytes([kind]) + size + body


def mqtt_str(text):
    data = text.encode("utf-8")
    return len(data).to_bytes(2, "big") + data


def mqtt_sender(host, port, client_id):
    """Sends the queued pushes: MQTT 3.1.1 CONNECT, PUBLISH at QoS 0 for each, DISCONNECT when idle."""
    while True:
        batch = [PUSHES.get()]
        try:
            with socket.create_connection((host, port), timeout=3) as s:
                s.sendall(mqtt_packet(0x10, mqtt_str("MQTT") + bytes([4, 2, 0, 60]) + mqtt_str(client_id)))
                ack = b""
                while len(ack) < 4:
                    part = s.recv(4 - len(ack))
                    if not part:
                        break
                    ack += part
                if ack[:1] != b"\x20" or ack[3:4] != b"\x00":
                    raise OSError("CONNACK %r" % ack)
                while batch:
                    topic, data = batch.pop(0)
                    s.sendall(mqtt_packet(0x30, mqtt_str(topic) + data))
                    print("mqtt %s %s" % (topic, data.decode("utf-8")), flush=True)
                    try:
                        batch.append(PUSHES.get(timeout=0.5))
                    except queue.Empty:
                        pass
                s.sendall(b"\xe0\x00")
        except OSError as e:
            print("mqtt: broker %s:%d unreachable (%s); pushes dropped" % (host, port, e), flush=True)


# ---------------------------------------------------------------- views of the state

def location_view(loc, as_text=False):
    if not loc:
        return None
    v = dict(loc)
    if as_text:
        v["lat"], v["lon"], v["radius"] = str(loc["lat"]), str(loc["lon"]), str(loc.get("radius", ""))
    return v


def device_view(d, openid=None):
    """One watch as every device read shows it (the beans pick the fields they name)."""
    last = d["locations"][-1] if d["locations"] else None
    v = {k: d[k] for k in ("imei", "vendor", "name", "phone", "sex", "avator", "groupid", "birthday",
                           "height", "weight")}
    v["avator"] = v["avator"] or None   # no picture: no URL (the app hands it to Picasso.load)
    v.update({"identity": "admin" if openid == d["admin"] else "member", "videoId": d["imei"],
              "watchCustomFunction": d.get("functions", CUSTOM_FUNCTIONS), "battery": d["battery"], "max_level": d["max_level"],
              "curr_level": d["curr_level"], "voltage": d["voltage"],
              "lastLocation": location_view(last, True),
              "opRejectStrangeCall": d["settings"]["reject_stranger_call"],
              "opSettingVolume": d["settings"]["volume"], "opLocationMode": d["settings"]["location_mode"],
              "opDialSwitch": d["settings"]["call_dial"]})
    for s, c in zip(SUPPORT, SUPPORT_CAMEL):
        v["support_" + s] = v[c] = 1
    v["support_video"] = v["supportVideoCall"] = d.get("video_type", VIDEO_VENDOR)
    return v


def family_contacts(d):
    out = []
    for oid, m in d["members"].items():
        acct = ACCOUNTS.get(oid, {})
        out.append({"id": oid, "openid": oid, "name": m["relationship"] or acct.get("name", ""),
                    "phone": m["phone"] or acct.get("phone", ""), "avator": acct.get("avator") or None,
                    "identity": "admin" if oid == d["admin"] else "member", "type": 1,
                    "relationship_image_id": str(m["relationship_image_id"])})
    out.sort(key=lambda c: c["identity"] != "admin")
    return out


def group_members(d):
    return [{"openid": c["openid"], "groupid": d["groupid"], "name": c["name"], "avator": c["avator"],
             "phone": c["phone"], "type": 1} for c in family_contacts(d)]


def unread(chat, openid):
    read = chat["read"].get(openid, "")
    return sum(1 for m in chat["messages"] if m["id"] > read and m["senderID"] != openid)


def chat_of(groupid, group_type, acct):
    """The family group (groupType 0) or this account's single chat with the watch (1, by IMEI or group id)."""
    imei = groupid if groupid in DEVICES else GROUPS.get(groupid, {}).get("imei")
    if imei not in DEVICES or acct["openid"] not in DEVICES[imei]["members"]:
        raise ApiError(2001, "群组不存在或您不在群中")
    if to_int(group_type) == 1:
        return SINGLES.setdefault((imei, acct["openid"]), {"messages": [], "read": {}})
    return GROUPS[DEVICES[imei]["groupid"]]


# ---------------------------------------------------------------- accounts

def h_register(req):
    phone, password = plain(req.get("phone")), plain(req.get("password"))
    if not phone or not password:
        raise ApiError(1, "手机号和密码不能为空")
    if ("phone", phone) in LOGINS:
        raise ApiError(1, "该手机号已注册")
    acct = new_account(("phone", phone), phone=phone, password=password,
                       country_code=req.get("country_code", ""))
    return issue_token(acct)


def h_login(req):
    openid = LOGINS.get(("phone", plain(req.get("phone"))))
    acct = ACCOUNTS.get(openid)
    if acct is None or acct["password"] != plain(req.get("password")):
        raise ApiError(403, "账号或密码错误")
    kick_other_device(acct, req.get("registrationID"))
    acct["registrationID"], acct["mobile_type"] = req.get("registrationID"), req.get("mobile_type")
    return issue_token(acct)


def h_other_login(req):
    """IMEI login (imei + password, type 3) or a third-party login (id + token + type)."""
    if req.get("imei"):
        key = ("imei", req.get("imei"))
        acct = ACCOUNTS.get(LOGINS.get(key))
        if acct is None:                  # the watch's own account: it follows its watch
            acct = new_account(key, password=plain(req.get("password", "")), name=req.get("imei"), imei_login=req.get("imei"))
            d = DEVICES.get(req.get("imei"))
            if d is not None and d["members"]:
                join(d, acct)
            else:
                bind(acct, req.get("imei"), {})
        elif acct["password"] != plain(req.get("password", "")):
            raise ApiError(403, "账号或密码错误")
    else:
        if not req.get("id"):
            raise ApiError(1, "缺少登录信息")
        key = ("other", req.get("type"), req.get("id"))
        acct = ACCOUNTS.get(LOGINS.get(key)) or new_account(
            key, name=req.get("name", ""), avator=req.get("avator", ""), wx_name=req.get("name", ""))
    kick_other_device(acct, req.get("registrationID"))
    acct["registrationID"], acct["mobile_type"] = req.get("registrationID"), req.get("mobile_type")
    return issue_token(acct)


def kick_other_device(acct, registration_id):
    """A login from another phone (another push registration id) while a session is open ends that session."""
    if acct.get("accesstoken") in TOKENS and acct.get("registrationID") and registration_id \
            and registration_id != acct["registrationID"]:
        push_user(acct["openid"], {"type": "LoginOffLine", "content": "账号已在其他设备登录"})


def h_user_info(req, openid):
    acct = auth(req)
    return {k: acct[k] for k in ("name", "phone", "avator", "wx_name", "wx_status", "status",
                                 "accountStatus", "feedbackEmail")} | {"juphoonKey": JUPHOON_KEY,
                                                                      "avator": acct["avator"] or None}


def h_alter_user(req, openid):
    acct = auth(req)
    for k in ("name", "phone"):
        if req.get(k) is not None:
            acct[k] = req.get(k)
    url = req.file_url()
    if url:
        acct["avator"] = url
    return {}


def h_cancel_account(req, openid):
    acct = auth(req)
    for imei in [i for i, d in DEVICES.items() if acct["openid"] in d["members"]]:
        leave(DEVICES[imei], acct["openid"])
    for k in [k for k, o in LOGINS.items() if o == acct["openid"]]:
        del LOGINS[k]
    for t in [t for t, o in TOKENS.items() if o == acct["openid"]]:
        del TOKENS[t]
    del ACCOUNTS[acct["openid"]]
    return {}


def h_logout(req, openid):
    acct = auth(req)
    TOKENS.pop(acct.get("accesstoken"), None)
    return {}


def h_bind_wx(req, openid):
    acct = auth(req)
    acct.update(wx_name=req.get("wx_name", ""), wx_status=1, wx_openid=req.get("wx_openid"))
    return {}


def h_wx_public(req, openid):
    auth(req)["wx_public_message"] = to_int(req.get("status"))
    return {}


def h_bind_phone(req, openid):
    acct = auth(req)
    phone = plain(req.get("phone"))
    if LOGINS.get(("phone", phone), acct["openid"]) != acct["openid"]:
        raise ApiError(1, "该手机号已绑定其他账号")
    acct["phone"] = phone
    LOGINS[("phone", phone)] = acct["openid"]
    return {}


def h_country(req):
    return {"data": COUNTRIES}


def h_unread(req):
    acct = auth(req)
    out = []
    for d in DEVICES.values():
        if acct["openid"] in d["members"]:
            single = SINGLES.get((d["imei"], acct["openid"]))
            out.append({"imei": d["imei"], "imeiUnreadChatMsg": unread(GROUPS[d["groupid"]], acct["openid"]),
                        "imeiUnreadSingleChatMsg": unread(single, acct["openid"]) if single else 0,
                        "imeiHcyPhotosUnread": 0})
    return {"allDevUnreadList": out}


def h_log(req):
    req.file_url()
    return {"backShowMsg": "日志已上传"}


# ---------------------------------------------------------------- binding

def h_related_devices(req, openid):
    acct = auth(req)
    mine = [d for d in DEVICES.values() if acct["openid"] in d["members"]]
    views = [device_view(d, acct["openid"]) for d in mine]
    return {"ownedDevices": [v for v in views if v["identity"] == "admin"], "chatGroupDevices": views,
            "adRate": 0}


def bind(acct, imei, p):
    """Binds a watch: a new IMEI makes the account its admin; a watch with an admin must be applied for."""
    if not imei:
        raise ApiError(1, "IMEI不能为空")
    d = DEVICES.get(imei)
    if d is not None and acct["openid"] not in d["members"] and d["members"]:
        raise ApiError(2002, "该设备已有管理员，请申请绑定")
    if d is None:
        gid = new_id()
        GROUPS[gid] = {"groupid": gid, "imei": imei, "messages": [], "read": {}}
        d = DEVICES[imei] = {
            "imei": imei, "vendor": to_int(p.get("vendor"), 20000), "name": "", "phone": "", "sex": "",
            "avator": "", "birthday": "", "height": "0", "weight": "0", "groupid": gid, "admin": acct["openid"],
            "members": {}, "contacts": [], "sos": [], "rails": [], "locations": [], "applies": [],
            "battery": 0, "max_level": 0, "curr_level": 0, "voltage": 0.0, "authcode": "",
            "settings": {"reject_stranger_call": 0, "call_dial": 0, "volume": 0, "location_mode": 0},
            "schedule": {"class_time": [], "content": [], "switchs": "0"},
            "shutdown": {"startTime": "", "endTime": "", "switch": 0}, "apps": [], "video_family": [],
            "health": {}}
    if not d["members"]:
        d["admin"] = acct["openid"]
    update_profile(d, p)
    d["members"][acct["openid"]] = {"relationship": p.get("relationship") or "", "phone": p.get("my_phone") or
                                    acct["phone"], "relationship_image_id": to_int(p.get("relationship_image_id"), 9)}
    return d


def update_profile(d, p):
    for k in ("name", "phone", "sex", "birthday", "height", "weight"):
        if p.get(k):
            d[k] = p.get(k)


def join(d, acct):
    if d["members"] and acct["openid"] not in d["members"]:
        publish("iot08/chatGroup/" + d["groupid"], {
            "type": "chatGroupEnter", "groupid": d["groupid"], "imei": d["imei"], "memberid": acct["openid"],
            "name": acct["name"] or acct["phone"], "avator": acct["avator"] or None, "phone": acct["phone"]})
    d["members"].setdefault(acct["openid"], {"relationship": acct["name"], "phone": acct["phone"],
                                             "relationship_image_id": 9})


def h_add_related_device(req, openid):
    """Binds by IMEI; a watch that has an admin takes the invitation code the admin asked for (authcode)."""
    acct = auth(req)
    d = DEVICES.get(req.get("imei"))
    if d is not None and d["members"] and acct["openid"] not in d["members"]:
        if not d["authcode"] or req.get("authcode") != d["authcode"]:
            raise ApiError(2002, "该设备已有管理员，请输入管理员提供的验证码")
        join(d, acct)
        return {}
    bind(acct, req.get("imei"), req.p)
    return {}


def leave(d, openid):
    d["members"].pop(openid, None)
    SINGLES.pop((d["imei"], openid), None)
    if d["admin"] == openid:
        d["admin"] = next(iter(d["members"]), None)


def h_delete_related_device(req, openid):
    acct = auth(req)
    d = device(req.get("imei"), acct)
    if acct.get("imei_login") == d["imei"]:
        raise ApiError(600, "IMEI账号不能解绑自身设备")
    if d["admin"] == acct["openid"]:     # the admin's unbind frees the watch for everyone
        for oid in [] if req.get("disband") else [o for o in d["members"] if o != acct["openid"]]:
            push_user(oid, {"type": "chatGroupRemove", "imei": d["imei"], "groupid": d["groupid"], "device_name":
                            d["name"], "account_name": member_name(d, acct["openid"])}, False)
        GROUPS.pop(d["groupid"], None)
        for k in [k for k in SINGLES if k[0] == d["imei"]]:
            del SINGLES[k]
        del DEVICES[d["imei"]]
    else:
        leave(d, acct["openid"])
    return {}


def h_devices_value(req, openid):
    acct = auth(req)
    watches = []
    for d in DEVICES.values():
        m = d["members"].get(acct["openid"])
        if m:
            watches.append({k: d[k] for k in ("imei", "name", "sex", "phone", "birthday", "height", "weight",
                                              "avator")} | {"avator": d["avator"] or None,
                                                            "relationship": m["relationship"],
                                                            "relationship_image": str(m["relationship_image_id"])})
    return {"watches": watches, "families": []}


def h_add_devices_value(req, openid):
    acct = auth(req)
    d = bind(acct, req.get("imei"), req.p)
    d["avator"] = req.file_url() or d["avator"]
    return {}


def h_modify_devices_value(req, openid):
    acct = auth(req)
    d = device(req.get("imei"), acct)
    if d["admin"] == acct["openid"]:
        update_profile(d, req.p)
        d["avator"] = req.file_url() or d["avator"]
    m = d["members"][acct["openid"]]
    if req.get("relationship"):
        m["relationship"] = req.get("relationship")
    if req.get("relationship_image_id"):
        m["relationship_image_id"] = to_int(req.get("relationship_image_id"), m["relationship_image_id"])
    return {}


def h_apply_bind(req, openid):
    acct = auth(req)
    d = device(req.get("imei"))
    note = {"id": new_id(), "name": req.get("name") or acct["name"] or acct["phone"], "imei": d["imei"],
            "phone": plain(req.get("phone")) or acct["phone"], "type": "apply_bind", "openid": acct["openid"],
            "content": "申请绑定设备", "timestamp": stamp(),
            "relationship_image_id": to_int(req.get("relationship_image_id"), 9)}
    d["applies"].append(note)
    if d["admin"] in ACCOUNTS:
        ACCOUNTS[d["admin"]]["notifications"].append(dict(note, type="applicationRrecord"))
        push_user(d["admin"], dict(note, type="applicationRrecord"))
    return {}


def answer_apply(d, applicant, answer):
    """agree makes the applicant (openid or phone) a member with the relation it asked for, refuse does not;
    either is pushed to the applicant as checkedResults."""
    if answer not in ("agree", "refuse"):
        raise ApiError(1, "answer 应为 agree 或 refuse")
    note = next((n for n in d["applies"] if applicant in (n["openid"], n["phone"], ACCOUNTS[n["openid"]]["phone"])), None)
    if note is None:
        raise ApiError(1, "没有该申请: %s" % applicant)
    d["applies"].remove(note)
    if answer == "agree":
        join(d, ACCOUNTS[note["openid"]])
        d["members"][note["openid"]].update(relationship=note["name"], phone=note["phone"],
                                            relationship_image_id=note["relationship_image_id"])
    push_user(note["openid"], {"type": "checkedResults", "action": answer, "imei": d["imei"], "name": d["name"]})


def h_query_manager(req, openid):
    """The watch's admin (none while nobody follows it), asked after a QR scan."""
    d = device(req.get("imei"))
    m = d["members"].get(d["admin"])
    return {"admin_openid": d["admin"] if m else None,
            "admin_phone": m and (m["phone"] or ACCOUNTS[d["admin"]]["phone"])}


def h_join_group(req, openid):
    acct = auth(req)
    g = GROUPS.get(req.get("groupid"))
    if g is None:
        raise ApiError(2001, "群组不存在")
    join(DEVICES[g["imei"]], acct)
    return {"groupid": g["groupid"]}


def h_related_chat_group(req, openid):
    acct = auth(req)
    groups, singles = [], []
    for d in DEVICES.values():
        if acct["openid"] not in d["members"]:
            continue
        g = GROUPS[d["groupid"]]
        groups.append({"groupid": g["groupid"], "imei": d["imei"], "msgNum": unread(g, acct["openid"]),
                       "finalInformation": g["messages"][-1] if g["messages"] else None,
                       "memberList": [{"relationship": m["relationship"],
                                       "relationship_image_id": m["relationship_image_id"]}
                                      for m in d["members"].values()]})
        s = SINGLES.get((d["imei"], acct["openid"]))
        if s:
            singles.append({"groupid": d["imei"], "imei": d["imei"], "msgNum": unread(s, acct["openid"]),
                            "finalInformation": s["messages"][-1] if s["messages"] else None})
    own = groups[0]["groupid"] if groups else ""
    return {"groupid": own, "chatGroups": groups, "singleChatGroups": singles}


# ---------------------------------------------------------------- chat

def h_chat_group(req, groupid):
    acct = auth(req)
    g = chat_of(groupid, 0, acct)
    d = DEVICES[g["imei"]]
    return {"groupid": groupid, "msgNum": unread(g, acct["openid"]), "members": group_members(d)}


def h_dissolve_group(req, groupid):
    acct = auth(req)
    g = chat_of(groupid, 0, acct)
    d = DEVICES[g["imei"]]
    if d["admin"] != acct["openid"]:
        raise ApiError(1, "只有管理员可以解散群组")
    for oid in [o for o in d["members"] if o != acct["openid"]]:
        push_user(oid, {"type": "chatGroupDisband", "imei": d["imei"], "groupid": d["groupid"],
                        "operator": acct["openid"], "name": d["name"]}, False)
    req.p["imei"], req.p["disband"] = d["imei"], "1"
    return h_delete_related_device(req, acct["openid"])


def h_chat_history(req, groupid):
    acct = auth(req)
    chat = chat_of(groupid, req.get("groupType", 0), acct)
    hidden = chat.get("cleared", {}).get(acct["openid"], "")
    msgs = [m for m in chat["messages"] if m["id"] > hidden and matches(m, req.get("query"))]
    msgs.reverse()                                    # newest first; the app reverses them
    num = to_int(req.get("num"), 20) or 20
    page = to_int(req.get("page"), 0)
    msgs = msgs[page * num:(page + 1) * num]
    if chat["messages"]:
        chat["read"][acct["openid"]] = chat["messages"][-1]["id"]
    return {"messages": msgs}


def h_send_message(req, groupid):
    acct = auth(req)
    group_type = to_int(req.get("groupType"), 0)
    chat = chat_of(groupid, group_type, acct)
    mtype = to_int(req.get("type"), 1)
    content = req.file_url() if mtype in (2, 3) else req.get("content", "")
    if content is None:
        raise ApiError(1, "缺少文件")
    msg = {"id": new_id(), "groupid": groupid, "senderID": acct["openid"], "senderType": "1", "type": mtype,
           "content": content, "duration": to_float(req.get("duration"), 0.0), "timestamp": now(), "online": 0,
           "groupType": group_type}
    chat["messages"].append(msg)
    chat["read"][acct["openid"]] = msg["id"]
    if group_type == 0:
        push_chat(DEVICES[chat["imei"]], msg)
    return {"id": msg["id"], "content": content}


def h_clear_messages(req, groupid):
    """Deleting the history hides this group's messages up to deletemsgid from the caller."""
    acct = auth(req)
    chat = chat_of(groupid, req.get("groupType", 0), acct)
    chat.setdefault("cleared", {})[acct["openid"]] = req.get("deletemsgid") or (
        chat["messages"][-1]["id"] if chat["messages"] else "")
    return {}


def h_delete_message(req, groupid):
    acct = auth(req)
    chat = chat_of(groupid, req.get("groupType", 0), acct)
    chat["messages"] = [m for m in chat["messages"] if m["id"] != req.get("deletemsgid")]
    return {}


# ---------------------------------------------------------------- device settings

def h_device(req, imei):
    """GET {vendor}/devices/{imei}: the watch (DeviceMsgResponse, JuHuoDeviceInfo, BatteryResponse)."""
    acct = auth(req, required=False)
    return device_view(device(imei), acct and acct["openid"])


def h_patch_device(req, imei):
    acct = auth(req, required=False)
    d = device(imei, acct)
    if req.get("name") is not None or req.get("phone") is not None:
        update_profile(d, req.p)
    d["avator"] = req.file_url() or d["avator"]
    for k in d["settings"]:
        if req.get(k) is not None:
            d["settings"][k] = to_int(req.get(k))
    return {}


def h_contacts(req, imei):
    acct = auth(req)
    d = device(imei, acct)
    return {"data": family_contacts(d) + d["contacts"]}


def h_add_contact(req, imei):
    acct = auth(req)
    d = device(imei, acct)
    phone = req.get("phone", "")
    if any(c["phone"] == phone for c in family_contacts(d) + d["contacts"]):
        raise ApiError(600, "号码已存在，不能重复添加")
    if len(d["contacts"]) + len(d["members"]) >= 50:
        raise ApiError(4010, "号码数量不能超过50个")
    d["contacts"].append({"id": new_id(), "openid": "", "name": req.get("name", ""), "phone": phone,
                          "avator": None, "identity": "", "type": 0,
                          "relationship_image_id": str(req.get("relationship_image_id", ""))})
    return {}


def h_alter_contact(req, imei):
    acct = auth(req)
    d = device(imei, acct)
    cid = req.get("id")
    if cid in d["members"]:
        m = d["members"][cid]
        m["relationship"] = req.get("name") or m["relationship"]
        m["phone"] = req.get("phone") or m["phone"]
        if req.get("relationship_image_id"):
            m["relationship_image_id"] = to_int(req.get("relationship_image_id"), 9)
        return {}
    for c in d["contacts"]:
        if c["id"] == cid:
            for k in ("name", "phone", "relationship_image_id"):
                if req.get(k):
                    c[k] = req.get(k)
            return {}
    raise ApiError(1, "联系人不存在")


def h_delete_contact(req, imei):
    acct = auth(req)
    d = device(imei, acct)
    key = req.get("id") or req.get("phone")
    if key in d["members"]:
        if d["admin"] != acct["openid"] and key != acct["openid"]:
            raise ApiError(1, "只有管理员可以删除家庭成员")
        if key != acct["openid"]:
            push_user(key, {"type": "unbind", "imei": d["imei"], "name": member_name(d, acct["openid"])})
        leave(d, key)
    d["contacts"] = [c for c in d["contacts"] if key not in (c["id"], c["phone"])]
    return {}


def h_transfer_admin(req, imei):
    acct = auth(req)
    d = device(imei, acct)
    new = ACCOUNTS.get(req.get("admin_openid"))
    if d["admin"] != acct["openid"] or new is None or new["openid"] not in d["members"]:
        raise ApiError(1, "无法转让管理员")
    d["admin"] = new["openid"]
    for who, kind, other in ((acct, "identityTransfer", new), (new, "identityTransfered", acct)):
        who["notifications"].append({"id": new_id(), "name": d["name"], "imei": d["imei"], "type": kind,
                                     "phone": d["members"][other["openid"]]["phone"] or other["phone"],
                                     "content": "", "timestamp": stamp()})
    push_user(new["openid"], new["notifications"][-1])
    return {}


def h_sos(req, imei):
    return {"data": device(imei)["sos"]}


def h_add_sos(req, imei):
    d = device(imei, auth(req))
    if len(d["sos"]) >= 3:
        raise ApiError(1, "SOS号码最多3个")
    d["sos"].append({"id": new_id(), "phone": req.get("phone", "")})
    return {}


def h_delete_sos(req, imei):
    d = device(imei, auth(req))
    d["sos"] = [s for s in d["sos"] if s["id"] != req.get("id")]
    return {}


def h_alter_sos(req, imei):
    d = device(imei, auth(req))
    for sid, phone in zip(req.lists.get("ids", []), req.lists.get("phone", [])):
        for s in d["sos"]:
            if s["id"] == sid:
                s["phone"] = phone
    return {}


def h_authcode(req, imei):
    d = device(imei, auth(req))
    d["authcode"] = "%06d" % (uuid.uuid4().int % 1000000)
    return {"authcode": d["authcode"]}


def h_app_control(req, imei):
    return {"data": device(imei, auth(req))["apps"]}


def h_set_app_control(req, imei):
    d = device(imei, auth(req))
    for a in d["apps"]:
        if a["appId"] == req.get("app_id"):
            a["status"] = to_int(req.get("status"))
            return {}
    raise ApiError(1, "应用不存在")


def h_video_family(req, imei):
    d = device(imei, auth(req))
    checked, unchecked = [], []
    for c in family_contacts(d):
        row = {"uuid": c["openid"], "relationship": c["name"], "relationship_image_id":
               to_int(c["relationship_image_id"], 9), "phone": c["phone"], "option": ""}
        (checked if c["openid"] in d["video_family"] else unchecked).append(row)
    return {"checked_uuid_list": checked, "unchecked_uuid_list": unchecked}


def uuid_list(req):
    raw = req.get("uuid_list", "")
    try:
        v = json.loads(raw)
        return [str(x) for x in (v if isinstance(v, list) else [v])]
    except ValueError:
        return [x for x in raw.split(",") if x]


def h_add_video_family(req, imei):
    d = device(imei, auth(req))
    d["video_family"] += [u for u in uuid_list(req) if u not in d["video_family"]]
    return {}


def h_remove_video_family(req, imei):
    d = device(imei, auth(req))
    gone = uuid_list(req)
    d["video_family"] = [u for u in d["video_family"] if u not in gone]
    return {}


def h_shutdown(req, imei):
    return dict(device(imei, auth(req))["shutdown"])


def h_set_shutdown(req, imei):
    d = device(imei, auth(req))
    d["shutdown"] = {"startTime": req.get("start_time", ""), "endTime": req.get("end_time", ""),
                     "switch": to_int(req.get("switch"))}
    return {}


def h_schedules(req, imei):
    return dict(device(imei, auth(req))["schedule"])


def h_set_schedules(req, imei):
    if req.json:                                     # ScheduleRequest as a JSON body
        req.p.update({k: v for k, v in req.json.items() if isinstance(v, str)})
    d = device(imei, auth(req))
    if req.json:
        d["schedule"] = {"class_time": req.json.get("class_time") or [], "content": req.json.get("content") or [],
                         "switchs": req.json.get("switchs") or "0"}
        return {}
    try:
        content = json.loads(req.get("content", "[]"))
    except ValueError:
        content = [[req.get("content")]]
    times = [t for t in (req.get("start_time"), req.get("end_time")) if t]
    d["schedule"] = {"class_time": times or d["schedule"]["class_time"], "content": content,
                     "switchs": req.get("switch", d["schedule"]["switchs"])}
    return {}


def health(d, cmd):
    """Heart rate or body temperature, whichever the cmd names (queryHeartRate, setHeartRate, queryBodyTemperature)."""
    kind = "temperature" if "temperature" in (cmd or "").lower() else "heart"
    lower, upper = ("36", "37") if kind == "temperature" else ("60", "100")    # default alarm limits
    return d["health"].setdefault(kind, {"frequency": "60", "switchOption": 0, "lower": lower, "upper": upper,
                                         "readings": []})


def h_health(req, imei):
    d = device(imei, auth(req))
    h = health(d, req.get("cmd"))
    days = {req.get("date"): []} if req.get("date") else {}     # the day asked for, even with no readings
    for r in h["readings"]:
        day = time.strftime("%Y-%m-%d", time.localtime(r["timestamp"]))
        if not req.get("date") or req.get("date") == day:
            days.setdefault(day, []).append(r)
    last = h["readings"][-1] if h["readings"] else {}
    return {k: h[k] for k in ("frequency", "switchOption", "lower", "upper")} | {
        "lastData": last.get("data"), "lastDataTime": int(last.get("timestamp", 0)), "dataListDict": days}


def h_cmd_health(req, imei):
    """Asks the watch to measure now (its next reading is pushed as the answer) and keeps a report
    frequency (the app's measure-now sends -1, which is no frequency)."""
    d = device(imei, auth(req))
    h = health(d, req.get("cmd"))
    h["asked"] = True
    if to_int(req.get("frequency")) > 0:
        h["frequency"] = req.get("frequency")
    return h_health(req, imei)


def h_set_health(req, imei):
    d = device(imei, auth(req))
    h = health(d, req.get("cmd"))
    if req.get("switch") is not None:
        h["switchOption"] = to_int(req.get("switch"))
    if req.get("frequency") is not None:
        h["frequency"] = req.get("frequency")
    return {}


def steps(d):
    return d.setdefault("steps", {"target": 0, "switch": 0, "days": {}})


def step_day(d, day):
    st = steps(d)
    num = st["days"].get(day, 0)
    # distance (km) and calories (kcal) from the count, at 0.5 m and 0.04 kcal a step
    return {"num": num, "target": st["target"], "distance": round(num * 0.0005, 2), "calorie": round(num * 0.04, 1)}


def h_steps(req, imei):
    """One day's count (date), or the days from start_date to end_date."""
    if req.get("start_date") or req.get("end_date"):
        return h_steps_list(req, imei)
    d = device(imei, auth(req))
    return {"data": step_day(d, req.get("date") or time.strftime("%Y-%m-%d")), "stepSwitch": steps(d)["switch"]}


def h_steps_list(req, imei):
    """The days from start_date to end_date that the watch counted; no "data" (the app reads one or the other)."""
    d = device(imei, auth(req))
    st = steps(d)
    first, last = req.get("start_date", ""), req.get("end_date", "9999")
    return {"dataList": [{"date": day, "num": n} for day, n in sorted(st["days"].items()) if first <= day <= last],
            "todaySetp": st["days"].get(time.strftime("%Y-%m-%d"), 0), "stepSwitch": st["switch"]}


def h_steps_ranking(req, imei):
    """The watches on this server ranked by the day's count (date, or today), page_size to a page from page 1."""
    device(imei, auth(req))
    day = req.get("date") or time.strftime("%Y-%m-%d")
    rows = sorted(DEVICES.values(), key=lambda w: -steps(w)["days"].get(day, 0))
    rows = [{"ranking": i + 1, "name": w["name"], "image": w["avator"] or None, "num": steps(w)["days"].get(day, 0)}
            for i, w in enumerate(rows)]
    size = to_int(req.get("page_size"), 0) or len(rows) or 1
    page = max(to_int(req.get("page"), 1), 1)
    return {"data": rows[(page - 1) * size:page * size]}


def h_photos(req, imei):
    return {"data": device(imei, auth(req)).get("photos", [])}


def h_delete_photos(req, imei):
    d = device(imei, auth(req))
    raw = req.get("ids", "")
    try:
        ids = [str(i) for i in json.loads(raw)]
    except (ValueError, TypeError):
        ids = raw.split(",")
    d["photos"] = [ph for ph in d.get("photos", []) if ph["id"] not in ids]
    return {}


def h_steps_set(req, imei, what):
    st = steps(device(imei, auth(req)))
    if what == "target":
        st["target"] = to_int(req.get("target"))
    else:
        st["switch"] = to_int(req.get("switch"))
    return {}


def h_command(req, imei, *_):
    """reset / shutdown / monitor / find / photos / location/last (POST): a command to the watch; none is connected."""
    device(imei, auth(req))
    return {}


def h_locate(req, imei):
    """Locate now: the watch's next fix goes to the account that asked (deviceNowLocation)."""
    acct = auth(req)
    device(imei, acct).setdefault("locating", set()).add(acct["openid"])
    return {}


def album(d):
    return d.setdefault("album", {"status": -2, "authUUID": None})


def h_hcy(req, imei, action):
    """The watch's cloud album (an outside service, not connected here), by its status: -2 not opened (at
    first), or what the watch side posts (album=-3 album off on the watch, -2, 0 opened and waiting for the
    parent, -1 closing: hcyAlbumCloseURL); the parent's photosAuth moves 0 to 1 (authUUID, authPageUrl),
    tempPageAuthSuccess with that authUUID moves 1 to 2 (hcyAlbumURL, hcyAlbumSettingURL). The URLs are
    pages of this server. notificationDev asks the watch to open the album, which no watch hears."""
    d = device(imei, auth(req))
    a = album(d)
    if action == "hcy-photosAuth" and a["status"] == 0:
        a.update(status=1, authUUID=uuid.uuid4().hex)
    elif action == "hcy-tempPageAuthSuccess" and a["status"] == 1 and req.get("authUUID") == a["authUUID"]:
        a["status"] = 2
    page = "http://%s/getway/hcy/%s/page/" % (req.h.headers.get("Host") or "127.0.0.1", imei)
    st = a["status"]
    return {"status": st, "authUUID": a["authUUID"],
            "authPageUrl": page + "auth?authUUID=" + a["authUUID"] if st == 1 else None,
            "hcyAlbumURL": page + "album" if st == 2 else None, "hcyAlbumSettingURL": page + "setting" if st == 2 else None,
            "hcyAlbumCloseURL": page + "close" if st == -1 else None}


def h_hcy_page(req, imei=None, page="done"):
    """The cloud album's pages (HTML): the auth page links to hcyTempPage, where the app sees the parent agree."""
    d = DEVICES.get(imei, {})
    body = {"auth": '<a href="/getway/hcy/hcyTempPage?authUUID=%s">同意授权</a>' % req.get("authUUID", ""),
            "album": "".join('<img src="%s" width="30%%">' % ph["url"] for ph in d.get("photos", [])) or "暂无照片",
            "setting": "云相册设置", "close": "云相册服务关闭中", "done": "授权完成"}[page]
    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>云相册</title></head><body>%s</body></html>" % body


# ---------------------------------------------------------------- locations and fences

def h_last_location(req, imei):
    d = device(imei, auth(req))
    return {"location": location_view(d["locations"][-1]) if d["locations"] else None}


def h_locations(req, imei):
    d = device(imei, auth(req))
    locs = [location_view(l) for l in d["locations"] if matches(l, req.get("query"))]
    num = to_int(req.get("num"), 0)
    return {"locations": locs[-num:] if num else locs}


def h_report_addresses(req, imei):
    """The app sends back the addresses it looked up for location ids: [{"id":..,"address":..}]."""
    d = device(imei, auth(req))
    try:
        reports = {r.get("id"): r.get("address") for r in json.loads(req.get("locations", "[]"))}
    except (ValueError, AttributeError):
        raise ApiError(1, "locations格式错误")
    for l in d["locations"]:
        if l["id"] in reports:
            l["address"] = reports[l["id"]]
    return {}


def daily(d):
    days = {}
    for l in d["locations"]:
        day = time.strftime("%Y-%m-%d", time.localtime(l["timestamp"]))
        days[day] = days.get(day, 0) + 1
    return [{"id": day, "date": day, "amount": n} for day, n in sorted(days.items())]


def h_daily(req, imei):
    d = device(imei, auth(req))
    return {"daily": [a for a in daily(d) if matches(a, req.get("query"))]}


def h_delete_daily(req, imei):
    d = device(imei, auth(req))
    try:
        days = json.loads(req.get("dailyIds", "[]"))
    except ValueError:
        days = [req.get("dailyIds")]
    d["locations"] = [l for l in d["locations"]
                      if time.strftime("%Y-%m-%d", time.localtime(l["timestamp"])) not in days]
    return {}


def h_unparsed_count(req, imei):
    d = device(imei, auth(req))
    n = sum(1 for l in d["locations"] if not l.get("address") and matches(l, req.get("query")))
    return {"parseStatus": "done", "count": n}


def h_parse_location(req, imei):
    d = device(imei, auth(req))
    n = sum(1 for l in d["locations"] if matches(l, req.get("query")))
    return {"message": "ok", "count": str(n), "queueSize": "0", "activeParseCount": "0"}


RAIL_FIELDS = ("name", "address", "starttime", "endedtime", "week")


def rail_from(req, rail):
    for k in RAIL_FIELDS:
        if req.get(k) is not None:
            rail[k] = req.get(k)
    for k in ("lat", "lon"):
        if req.get(k) is not None:
            rail[k] = to_float(req.get(k), 0.0)
    for k in ("radius", "status"):
        if req.get(k) is not None:
            rail[k] = to_int(req.get(k))
    return rail


def h_rails(req, imei):
    return {"rails": device(imei, auth(req))["rails"]}


def h_add_rail(req, imei):
    d = device(imei, auth(req))
    rail = rail_from(req, {"id": new_id(), "device_id": imei, "status": 1})
    d["rails"].append(rail)
    return {"id": rail["id"]}


def h_modify_rail(req, imei):
    d = device(imei, auth(req))
    for r in d["rails"]:
        if r["id"] == req.get("id"):
            rail_from(req, r)
            return {}
    raise ApiError(1, "围栏不存在")


def h_remove_rail(req, imei):
    d = device(imei, auth(req))
    d["rails"] = [r for r in d["rails"] if r["id"] != req.get("id")]
    return {}


def h_watch_report(req, imei):
    """The watch's side (no app calls it): POST /watch/{imei} with what a connected watch would report:
    video_type (4 Juphoon, 5 VCOM) and functions (its function codes as JSON, e.g. {"AC":1,"SC":0,"YDYP":1}):
    the watch's model, used by the device reads and calls instead of the defaults;
    lat/lon [address, loc_type, radius]; battery [curr_level, max_level]; steps (today's count); heart,
    temperature; alarm [content, action, railName] (a message for each account following the watch);
    a photo file; text or a voice file [duration] (a chat line in its family group); video=3 or 4 (a
    video or voice call that rings for each account following it);
    app_id [app_name, app_icon (URL or file), app_status 1 on / 0 off] (an app on the watch);
    album (the cloud album's status, see h_hcy); apply (an applicant's openid or phone) with answer=agree|refuse."""
    d = device(imei)
    t = int(now())
    if req.get("video_type") is not None:     # the watch's model: its call vendor and its function codes
        d["video_type"] = to_int(req.get("video_type"), VIDEO_VENDOR)
    if req.get("functions") is not None:
        try:
            d["functions"] = json.dumps(json.loads(req.get("functions")))
        except ValueError:
            raise ApiError(1, "functions 不是JSON: %s" % req.get("functions"))
    if req.get("lat") is not None and req.get("lon") is not None:
        d["locations"].append({"id": new_id(), "lat": to_float(req.get("lat"), 0.0),
                               "lon": to_float(req.get("lon"), 0.0),
                               "timestamp": t, "loc_type": req.get("loc_type", "GPS"),
                               "address": req.get("address", ""), "radius": to_int(req.get("radius"), 0)})
        for oid in d.pop("locating", ()):     # the fix a locate-now asked for
            push_user(oid, dict(d["locations"][-1], type="deviceNowLocation", imei=imei), False)
    for k in ("battery", "curr_level", "max_level"):
        if req.get(k) is not None:
            d[k] = to_int(req.get(k))
    if req.get("steps") is not None:
        steps(d)["days"][time.strftime("%Y-%m-%d", time.localtime(t))] = to_int(req.get("steps"))
    for cmd in ("heart", "temperature"):
        if req.get(cmd) is not None:
            health(d, cmd)["readings"].append({"data": req.get(cmd), "timestamp": t})
            for oid in (d["members"] if health(d, cmd).pop("asked", False) else ()):   # the measure-now's answer
                push_user(oid, {"type": "upHeartRate" if cmd == "heart" else "upBodyTemperature", "imei": imei,
                                "name": d["name"], "data": req.get(cmd)})
    photo = req.file_url("photo")
    if photo:                     # a photo the watch took: kept, and a "photograph" message for its family
        d.setdefault("photos", []).append({"id": new_id(), "url": photo, "time": t})
        req.p.setdefault("alarm", "photograph")
    voice = req.file_url("voice")
    if req.get("text") is not None or voice:     # the watch speaks in its family group, or to=openid/phone
        to = req.get("to") and next((o for o, m in d["members"].items()
                                     if req.get("to") in (o, m["phone"], ACCOUNTS[o]["phone"])), None)
        if req.get("to") and not to:
            raise ApiError(1, "不是该设备的成员: %s" % req.get("to"))
        g = SINGLES.setdefault((imei, to), {"messages": [], "read": {}}) if to else GROUPS[d["groupid"]]
        g["messages"].append({"id": new_id(), "groupid": g.get("groupid", imei), "senderID": imei, "senderType": "2",
                              "type": 3 if voice else 1, "content": voice or req.get("text"),
                              "duration": to_float(req.get("duration"), 0.0), "timestamp": now(), "online": 1,
                              "groupType": 1 if to else 0})
        push_chat(d, g["messages"][-1], to)
    if req.get("video"):          # the watch calls every account following it: 3 video, 4 voice
        for oid in d["members"]:
            CALLS[oid] = video_config(d, oid, 4 if req.get("video") == "4" else 3)
            push_user(oid, dict(CALLS[oid], type="video", openid=oid, name=d["name"]))
    if req.get("album") is not None:     # the watch's cloud album service reports its status (see h_hcy)
        album(d)["status"] = to_int(req.get("album"), -2)
    if req.get("apply"):          # the answer to a request to follow the watch (that answer comes from outside the app)
        answer_apply(d, req.get("apply"), req.get("answer"))
    if req.get("app_id"):         # an app on the watch, listed for app control
        app = next((a for a in d["apps"] if a["appId"] == req.get("app_id")), None)
        if app is None:
            app = {"appId": req.get("app_id"), "name": "", "avator": None, "status": 1, "timeList": []}
            d["apps"].append(app)
        app["name"] = req.get("app_name", app["name"])
        app["avator"] = req.file_url("app_icon") or req.get("app_icon") or app["avator"]
        app["status"] = to_int(req.get("app_status"), app["status"])
    if req.get("alarm"):          # sos, lowBattery, rail, sms, photograph, abnormalHeartRate, ...
        last = d["locations"][-1] if d["locations"] else {}
        for oid in d["members"]:
            ACCOUNTS[oid]["messages"].append({
                "id": new_id(), "name": d["name"], "imei": imei, "type": req.get("alarm"), "battery": d["battery"],
                "content": req.get("content", ""), "action": req.get("action", ""), "railName": req.get("railName", ""),
                "data": req.get("heart") or req.get("temperature") or "", "timestamp": stamp(),
                "locType": last.get("loc_type", ""), "address": last.get("address") or None,   # none: the app looks it up
                "lat": str(last.get("lat", "")), "lon": str(last.get("lon", ""))})
            push_alarm(oid, ACCOUNTS[oid]["messages"][-1])
    return {}


# ---------------------------------------------------------------- profile tab, app config

def paged(items, req):
    items = [m for m in sorted(items, key=lambda m: m["id"], reverse=True) if matches(m, req.get("query"))]
    num = to_int(req.get("num"), 0)
    return items[:num] if num else items


def h_messages(req, openid):
    return {"messages": paged(auth(req)["messages"], req)}


def h_notifications(req, openid):
    return {"messages": paged(auth(req)["notifications"], req)}


def h_delete_list(field):
    def handler(req, openid):
        acct = auth(req)
        acct[field] = [m for m in acct[field] if req.get("id") and m["id"] != req.get("id")]
        return {}
    return handler


OPERATOR = {"questions": [], "categories": {}, "version": {}, "slides": [], "marquees": [], "button": None}


def h_operator(req, what):
    """The operator's side (no app calls it), as the watch side: POST /operator/{what} with
    question: title, answer, category (a FAQ entry, listed under its category);
    version: version (name), version_code, notes [force=1] and the apk as a file part "file" (or url):
    the newest build, offered to older ones;
    slide, marquee (home tab banner slides and marquee lines), button (the home tab's floating button,
    replaced): title, image (a file part or URL), url (the page a tap opens) [small_program_id,
    small_program_path (a WeChat mini program it opens instead)]."""
    if what == "question":
        cats = OPERATOR["categories"]
        cid = cats.setdefault(req.get("category", ""), str(len(cats) + 1))
        OPERATOR["questions"].append({"title": req.get("title", ""), "content": req.get("answer", ""),
                                      "categoryid": cid})
    elif what == "version":
        OPERATOR["version"] = {"version_code": to_int(req.get("version_code")), "android_version": req.get("version", ""),
                               "android_content": req.get("notes", ""), "forceUpdate": to_int(req.get("force")),
                               "android_url": req.file_url("file") or req.get("url", "")}
    else:
        image = req.file_url("image") or req.get("image")
        item = {"id": len(OPERATOR["slides"]) + len(OPERATOR["marquees"]) + 1, "title": req.get("title", ""),
                "image": image, "smallIcon": image, "url": req.get("url", ""),
                "type": "small_program" if req.get("small_program_id") else "web",
                "smallProgramId": req.get("small_program_id", ""), "smallProgramPath": req.get("small_program_path", "")}
        if what == "button":
            OPERATOR["button"] = item
        else:
            OPERATOR[what + "s"].append(item)
    return {}


def h_questions(req, category=None):
    """The FAQ the operator posted: all questions, or a category's, and the categories."""
    return {"titles": [q for q in OPERATOR["questions"] if category in (None, q["categoryid"])],
            "categorys": [{"categoryid": cid, "category": name} for name, cid in OPERATOR["categories"].items()]}


def h_version(req):
    """The newest build the operator posted (none posted: no version_code, nothing newer)."""
    return dict(OPERATOR["version"])


def h_update(req):
    v = OPERATOR["version"]
    return {"apkURL": v.get("android_url"), "packageVersion": v.get("android_version")}


def h_ad_config(req):
    return {"slideshow": OPERATOR["slides"], "suspensionButtonData": OPERATOR["button"]}


def h_slideshow(req):
    return {"slideshow": OPERATOR["slides"], "marqueeAdList": OPERATOR["marquees"]}


def h_small_program(req):
    """The mini-program shop button: the floating button, when it opens a mini program."""
    b = OPERATOR["button"] or {}
    return {"isShow": 1 if b.get("smallProgramId") else 0, "iconUrl": b.get("image"),
            "smallProgramId": b.get("smallProgramId"), "smallProgramPath": b.get("smallProgramPath")}


def video_config(d, openid, call_type, video_type=None, host="127.0.0.1"):
    """A call's settings; the call SDKs are stand-ins that connect to nobody (connection_address: this host)."""
    return {"imei": d["imei"], "video_id": new_id(), "channelID": d["groupid"], "username": openid,
            "password": ACCOUNTS[openid].setdefault("video_password", uuid.uuid4().hex),
            "device_username": d["imei"], "video_type": video_type or d.get("video_type", VIDEO_VENDOR),
            "callType": call_type, "limit_time": 300, "wait_time": 30, "timestamp": now(), "app_uid": 0,
            "device_uid": 0, "connection_address": host + ":8030", "distinguishability_width": 480,
            "distinguishability_heiger": 640, "watch_distinguishability_width": 240,
            "watch_distinguishability_heiger": 320, "bitRate": 500, "FPS": 15, "platform": "watch"}


def waiting_call(openid):
    """The watch's call to this account while it rings (wait_time); after that it is a missed call."""
    call = CALLS.get(openid)
    if call and now() - call["timestamp"] > call["wait_time"]:
        MISSED[openid] = CALLS.pop(openid)
        return None
    return call


def h_video(req, imei=None):
    """Video call config: an outgoing call (BaseNetApi by imei) or the watch's call waiting for this account."""
    acct = auth(req)
    if imei is None:
        call = waiting_call(acct["openid"])
        if not call:
            raise ApiError(1, "没有视频通话")
        return call
    return video_config(device(imei, acct), acct["openid"], to_int(req.get("type"), 0))


def h_video_call(req, imei):
    """The app calls the watch (call_type 0 video, 1 voice); the call stays open until hand_up or its duration."""
    acct = auth(req)
    d = device(imei, acct)
    host = (req.h.headers.get("Host") or "127.0.0.1").rsplit(":", 1)[0]
    call = video_config(d, acct["openid"], to_int(req.get("call_type")),
                        to_int(req.get("video_type"), None), host)
    d.setdefault("calls", {})[call["video_id"]] = dict(call, state="calling")
    return call


def h_video_call_update(req, imei, what):
    """duration / hand_up / net_status of a call the app placed, or of the watch's call to this account
    (then kept with the app's calls: it rings no more)."""
    acct = auth(req)
    d = device(imei, acct)
    call = d.setdefault("calls", {}).get(req.get("video_id"))
    watch_call = CALLS.get(acct["openid"]) or MISSED.get(acct["openid"])
    if call is None and watch_call and watch_call["imei"] == imei and watch_call["video_id"] == req.get("video_id"):
        if CALLS.get(acct["openid"]) is watch_call:
            del CALLS[acct["openid"]]
        call = d["calls"][watch_call["video_id"]] = dict(watch_call, state="calling", caller="watch")
    if call is None:
        raise ApiError(1, "通话不存在")
    if what == "duration":
        call.update(state="ended", duration=to_int(req.get("duration")), wait_duration=to_int(req.get("wait_duration")),
                    force_hand_down=to_int(req.get("force_hand_down")))
    elif what == "hand_up":
        call["state"] = "ended"
    else:
        call["net_status"] = to_int(req.get("net_status"))
    return {}


def h_video_renew(req, imei):
    """The watch's video service term: none bought here (not permanent, no end date)."""
    device(imei, auth(req))
    return {"video_endtime": "", "video_permanent": 0}


def h_last_missed_call(req):
    acct = auth(req)
    waiting_call(acct["openid"])
    call = MISSED.get(acct["openid"])
    if not call:
        raise ApiError(1, "没有未接来电")
    return {"imei": call["imei"], "openid": acct["openid"], "timestamp": call["timestamp"]}


def h_empty(**fields):
    """Reads of server-side configuration that a fresh server holds nothing for (the ad SDK's)."""
    def handler(req, *args):
        auth(req, required=False)
        return json.loads(json.dumps(fields))
    return handler


def h_slideshow_count(req):
    """A tap on a slide, counted on it."""
    for s in OPERATOR["slides"] + OPERATOR["marquees"]:
        if str(s["id"]) == req.get("id"):
            s["taps"] = s.get("taps", 0) + 1
    return {}


# ---------------------------------------------------------------- route table

D = r"devices/(?P<imei>[^/]+)"
A = r"accounts/(?P<openid>[^/]+)"
ROUTES = [
    ("POST", r"accounts/registerLast", h_register),
    ("POST", r"accounts/loginLast", h_login),
    ("POST", r"accounts/otherLogin", h_other_login),
    ("GET", r"accounts/country", h_country),
    ("GET", r"accounts/unread_messages", h_unread),
    ("GET", r"accounts/get_video_with_openid", h_video),
    ("GET", r"accounts/get_last_missed_video_call", h_last_missed_call),
    ("POST", r"accounts/log", h_log),
    ("GET", r"accounts/ads/(?P<openid>[^/]+)", h_empty(isOpen=0, adList=[])),
    ("GET", A + r"/video", lambda req, openid: h_video(req, openid)),
    ("GET", A + r"/updateInfo", h_user_info),
    ("GET", A + r"/related-device", h_related_devices),
    ("POST", A + r"/related-device", h_add_related_device),
    ("DELETE", A + r"/related-device", h_delete_related_device),
    ("GET", A + r"/related-chat-group", h_related_chat_group),
    ("POST", A + r"/related-chat-group", h_join_group),
    ("POST", A + r"/apply_bind", h_apply_bind),
    ("POST", A + r"/apply_bind_phone", h_bind_phone),
    ("POST", A + r"/after", h_query_manager),
    ("GET", A + r"/devices_value", h_devices_value),
    ("POST", A + r"/devices_value", h_add_devices_value),
    ("PATCH", A + r"/devices_value", h_modify_devices_value),
    ("POST", A + r"/bind_wx", h_bind_wx),
    ("POST", A + r"/wx_public_message", h_wx_public),
    ("POST", A + r"/logout", h_logout),
    ("GET", A + r"/messages", h_messages),
    ("DELETE", A + r"/messages", h_delete_list("messages")),
    ("GET", A + r"/notifications", h_notifications),
    ("DELETE", A + r"/notifications", h_delete_list("notifications")),
    ("GET", A, h_user_info),
    ("PATCH", A, h_alter_user),
    ("DELETE", A, h_cancel_account),
    ("GET", r"chatGroups/(?P<g>[^/]+)/message", h_chat_history),
    ("POST", r"chatGroups/(?P<g>[^/]+)/message", h_send_message),
    ("DELETE", r"chatGroups/(?P<g>[^/]+)/message", h_clear_messages),
    ("DELETE", r"chatGroups/(?P<g>[^/]+)/message/single", h_delete_message),
    ("GET", r"chatGroups/(?P<g>[^/]+)", h_chat_group),
    ("DELETE", r"chatGroups/(?P<g>[^/]+)", h_dissolve_group),
    ("GET", D, h_device),
    ("PATCH", D, h_patch_device),
    ("GET", D + r"/contact", h_contacts),
    ("POST", D + r"/contact", h_add_contact),
    ("PATCH", D + r"/contact", h_alter_contact),
    ("DELETE", D + r"/contact", h_delete_contact),
    ("POST", D + r"/admin", h_transfer_admin),
    ("GET", D + r"/sos", h_sos),
    ("POST", D + r"/sos", h_add_sos),
    ("DELETE", D + r"/sos", h_delete_sos),
    ("PATCH", D + r"/sos", h_alter_sos),
    ("POST", D + r"/authcode", h_authcode),
    ("GET", D + r"/app_control", h_app_control),
    ("POST", D + r"/app_control", h_set_app_control),
    ("GET", D + r"/video_family", h_video_family),
    ("POST", D + r"/video_family", h_add_video_family),
    ("DELETE", D + r"/video_family", h_remove_video_family),
    ("GET", D + r"/timing_shutdown", h_shutdown),
    ("POST", D + r"/timing_shutdown", h_set_shutdown),
    ("GET", D + r"/schedules", h_schedules),
    ("POST", D + r"/schedules", h_set_schedules),
    ("POST", D + r"/(?P<cmd>reset|shutdown|monitor|find)", h_command),
    ("GET", D + r"/steps", h_steps),
    ("GET", D + r"/steps/ranking", h_steps_ranking),
    ("GET", D + r"/photos", h_photos),
    ("POST", D + r"/photos", h_command),
    ("DELETE", D + r"/photos", h_delete_photos),
    ("POST", D + r"/steps/(?P<w>target|switch)", h_steps_set),
    ("POST", D + r"/video_call", h_video_call),
    ("POST", D + r"/video_call/(?P<w>duration|hand_up|net_status)", h_video_call_update),
    ("GET", D + r"/video_call/renew", h_video_renew),
    ("GET", D + r"/location/daily", h_daily),
    ("DELETE", D + r"/location/daily", h_delete_daily),
    ("GET", D + r"/location/last", h_last_location),
    ("POST", D + r"/location/last", h_locate),
    ("GET", D + r"/location", h_locations),
    ("POST", D + r"/location", h_report_addresses),
    ("GET", D + r"/rail", h_rails),
    ("POST", D + r"/rail", h_add_rail),
    ("PATCH", D + r"/rail", h_modify_rail),
    ("DELETE", D + r"/rail", h_remove_rail),
    ("GET", D + r"/unparsed-location/count", h_unparsed_count),
    ("POST", D + r"/parse-location", h_parse_location),
    ("GET", r"heart_temperature/(?P<imei>[^/]+)", h_health),
    ("POST", r"heart_temperature/(?P<imei>[^/]+)", h_cmd_health),
    ("POST", r"heart_temperature/(?P<imei>[^/]+)/setting", h_set_health),
    ("GET", r"hcy/(?P<imei>[^/]+)/(?P<a>hcy-photosAuthorizationInfo)", h_hcy),
    ("POST", r"hcy/(?P<imei>[^/]+)/(?P<a>hcy-photosAuth|hcy-notificationDev|hcy-tempPageAuthSuccess)", h_hcy),
    ("GET", r"hcy/(?P<imei>[^/]+)/page/(?P<page>auth|album|setting|close)", h_hcy_page),
    ("GET", r"hcy/hcyTempPage", h_hcy_page),
    ("GET", r"self_ad_config", h_ad_config),
    ("GET", r"slideshow", h_slideshow),
    ("POST", r"slideshow", h_slideshow_count),
    ("GET", r"small_program_config", h_small_program),
    ("POST", r"version", h_version),
    ("GET", r"app/update", h_update),
    ("GET", r"questions", h_questions),
    ("GET", r"questions/(?P<c>[^/]+)", h_questions),
    ("POST", r"watch/(?P<imei>[^/]+)", h_watch_report),
    ("POST", r"operator/(?P<what>question|version|slide|marquee|button)", h_operator),
]
ROUTES = [(m, re.compile(p + r"/?$"), h) for m, p, h in ROUTES]


def parse_body(headers, raw):
    """Form, multipart and JSON bodies -> (fields, lists, files, json)."""
    ctype = headers.get("Content-Type", "")
    fields, lists, files, body_json = {}, {}, {}, None
    if not raw:
        return fields, lists, files, body_json
    if ctype.startswith("multipart/"):
        msg = email.parser.BytesParser(policy=email.policy.HTTP).parsebytes(
            b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            data = part.get_payload(decode=True) or b""
            if part.get_filename() is not None:
                files[name] = (part.get_filename(), part.get_content_type(), data)
            else:
                fields[name] = data.decode("utf-8", "replace")
                lists.setdefault(name, []).append(fields[name])
    elif "json" in ctype:
        try:
            body_json = json.loads(raw.decode("utf-8"))
        except ValueError:
            body_json = None
    else:
        for k, v in parse_qs(raw.decode("utf-8", "replace"), keep_blank_values=True).items():
            fields[k], lists[k] = v[-1], v
    return fields, lists, files, body_json


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def _serve(self):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        if path.startswith("files/") and self.command == "GET":
            return self._file(path[6:])
        path = path[len("getway/"):] if path.startswith("getway/") else path
        m = re.match(r"\d+/(devices/.*)$", path)      # {vendor}/devices/... = getway/devices/...
        if m:
            path = m.group(1)
        raw = self._body()
        for method, rx, handler in ROUTES:
            m = rx.match(path)
            if m and method == self.command:
                try:
                    fields, lists, files, body_json = parse_body(self.headers, raw)
                    params, plists = {}, {}
                    for k, v in parse_qs(url.query, keep_blank_values=True).items():
                        params[k], plists[k] = v[-1], v
                    params.update(fields)
                    plists.update(lists)
                    with LOCK:
                        out = handler(Req(self, params, plists, files, body_json), *m.groups()) or {}
                    if isinstance(out, str):      # a page
                        return self._send(200, "text/html; charset=utf-8", out.encode("utf-8"))
                    out = {"code": 0, "msg": "success", **out}
                except ApiError as e:
                    out = {"code": e.code, "msg": e.msg}
                except Exception as e:          # a fault of this stand-in: say so, keep serving
                    traceback.print_exc()
                    return self._json(500, {"code": 500, "msg": "server error: %r" % e})
                return self._json(200, out)
        self._json(404, {"code": 404, "msg": "no such path: %s %s" % (self.command, url.path)})

    def _body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or ""):
            chunks = []
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return b"".join(chunks)
                chunks.append(self.rfile.read(size))
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def _json(self, status, obj):
        self._send(status, "application/json; charset=utf-8", json.dumps(obj, ensure_ascii=False).encode("utf-8"))

    def _file(self, name):
        if name not in FILES:
            return self._json(404, {"code": 404, "msg": "no such file"})
        self._send(200, *FILES[name])

    def _send(self, status, ctype, data):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PATCH = do_DELETE = do_PUT = _serve

    def log_message(self, fmt, *args):
        print("%s %s" % (self.address_string(), fmt % args), flush=True)


def main():
    ap = argparse.ArgumentParser(description=__doc__.split("\n")[0])
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--mqtt", help="broker to publish the app's pushes on, e.g. tcp://127.0.0.1:1883 (none: no pushes)")
    args = ap.parse_args()
    if args.mqtt:
        broker = urlsplit(args.mqtt if "://" in args.mqtt else "tcp://" + args.mqtt)
        MQTT["on"] = True
        threading.Thread(target=mqtt_sender, daemon=True, args=(broker.hostname or "127.0.0.1", broker.port or 1883,
                                                                 "stand-in-" + uuid.uuid4().hex[:12])).start()
    server = ThreadingHTTPServer((args.host, args.port), Handler)
    print("backend stand-in on http://%s:%d/" % (args.host, server.server_port), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()

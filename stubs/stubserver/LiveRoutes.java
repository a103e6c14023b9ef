// Stand-in for the app's servers: the live screens' calls (live login, categories, rooms) and the live platform
// the SDK under com.galmeto talks to (its one entrance, file store and statistics), a host program: plain answers
// that let the screens and the room run (see StubServer, and RoomSocketServer for the room server).
// Tables (seed/live.json): live_types {id, cataId, type, cataName, icon}, live_rooms {roomId, roomSource,
// screenType, cataId, nickname, poster_path_400, liveStatus, onlineCount, roomType, title, shareText, notice},
// live_logins {uid, uuid, session_id, username, avatar}, kk_users {userId, uid, token, nickname, portrait, gender,
// richLevel, money, followCount, guest}, kk_presence {userId, roomId}, kk_orders {orderId, userId, amount, status},
// kk_follows {userId, roomId}, kk_gifts {giftId, giftName, unit, price}, kk_sunshine_levels {id, duration, count,
// level}, kk_red_packets {packetId, roomId, senderId, amount, count, left}, kk_grabs {packetId, userId},
// kk_devices {userId, ...}, kk_files {path, size}, kk_analytics {seq, deviceId, events}.
package stubserver;

import static stubserver.Answers.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app side: LiveLogin (host 8) gives the logged-in user a live account (uuid and a session id the platform
 * accepts as its registration token); getLiveType, getLiverecommend and getLiveList (host 3) list categories and
 * rooms; getRoomInfo (host 9, plain JSON) gives one room. The platform side ("entrance"): every request posts
 * "parameter", a JSON with its FuncTag, and gets JSON with a TagCode ("0": done). Guests get an id, the host's
 * accounts log in by uid or register with the host's session, requests of a logged-in user need its token
 * ("30001005" otherwise). Recharge orders stay unpaid.
 */
class LiveRoutes {
    static final String STORE_HOST = "http://api.kktv1.com:8080/upyun/";
    static final String BUCKET = "kkpic";
    private static final String STORE_SECRET = "kk-stand-in-store";

    static void register(StubServer s) {
        Store db = s.store();

        // 直播账号: {"access_token","uid","username","avatar"}
        s.route("LiveLogin", true, c -> {
            JsonObject q = json(c.param("data", "{}"));
            String uid = str(q, "uid");
            if (uid.isEmpty()) {
                return refused("请先登录");
            }
            Map<String, Object> login = db.find("live_logins", "uid", uid);
            if (login == null) {
                login = new LinkedHashMap<>();
                login.put("uid", uid);
                login.put("uuid", "xy" + uid);
                login = db.insert("live_logins", login);
            }
            login.put("username", str(q, "username"));
            login.put("avatar", str(q, "avatar"));
            login.put("session_id", token());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("username", login.get("username"));
            data.put("uuid", login.get("uuid"));
            data.put("session_id", login.get("session_id"));
            Map<String, Object> answer = ok();
            answer.put("data", data);
            return answer;
        });

        s.route("getLiveType", true, c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cataList", db.table("live_types"));
            Map<String, Object> answer = ok();
            answer.put("data", data);
            return answer;
        });

        Route rooms = c -> {
            JsonObject q = json(c.param("data", "{}"));
            List<Map<String, Object>> all = db.where("live_rooms", "cataId", str(q, "cataId"));
            int page = Math.max(1, num(q, "page", 1));
            int size = Math.max(1, num(q, "pagesize", 20));
            int from = (page - 1) * size;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("liveTotal", all.size());
            data.put("roomList", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
            Map<String, Object> answer = ok();
            answer.put("data", data);
            return answer;
        };
        s.route("getLiverecommend", true, rooms);
        s.route("getLiveList", true, rooms);

        // 房间信息 (host 9): ?roomId=&a=
        s.route("getRoomInfo", false, c -> {
            Map<String, Object> room = db.find("live_rooms", "roomId", c.param("roomId"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (room == null) {
                answer.put("code", "1");
                answer.put("msg", "房间不存在");
            } else {
                answer.put("data", room);
            }
            return answer;
        });

        s.route("entrance", false, c -> platform(db, json(c.param("parameter", "{}"))));

        // 文件存储的表单上传: policy, signature, file
        s.route(BUCKET, false, c -> {
            String policy = c.param("policy");
            byte[] file = c.file("file");
            if (!sign(policy).equals(c.param("signature")) || file == null) {
                throw new IllegalArgumentException("signature or file missing");
            }
            JsonObject p = json(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("path", str(p, "save-key"));
            row.put("size", file.length);
            db.insert("kk_files", row);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 200);
            answer.put("message", "ok");
            answer.put("url", str(p, "save-key"));
            answer.put("time", System.currentTimeMillis() / 1000);
            return answer;
        });

        // 统计: {"appVersion","array":[events],"seq","model","systemName","systemVersion","deviceId"}
        s.route("analytics", false, c -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("seq", c.param("seq"));
            row.put("deviceId", c.param("deviceId"));
            row.put("events", c.param("array"));
            db.insert("kk_analytics", row);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 0);
            return answer;
        });
    }

    /** One platform request, by its FuncTag. */
    static Map<String, Object> platform(Store db, JsonObject q) {
        int func = num(q, "FuncTag", 0);
        Map<String, Object> user = db.find("kk_users", "userId", str(q, "userId"));
        boolean session = user != null && !str(q, "token").isEmpty() && str(q, "token").equals(String.valueOf(user.get("token")));
        switch (func) {
            case 40000016: { // 游客 id
                Map<String, Object> guest = new LinkedHashMap<>();
                guest.put("userId", String.valueOf(nextId(db, "kk_users", "userId", 100000)));
                guest.put("guest", true);
                guest.put("nickname", "游客" + guest.get("userId"));
                guest.put("money", 0L);
                db.insert("kk_users", guest);
                Map<String, Object> a = tag("0");
                a.put("userId", guest.get("userId"));
                return a;
            }
            case 10007006: { // 游客登录
                if (user == null) {
                    return tag("1060003");
                }
                user.put("token", token());
                Map<String, Object> a = tag("0");
                a.put("token", user.get("token"));
                return a;
            }
            case 40000021: { // 开放平台账号登录
                Map<String, Object> account = db.find("kk_users", "uid", str(q, "uid"));
                if (account == null || str(q, "uid").isEmpty()) {
                    return tag("1070103");
                }
                account.put("token", token());
                return login(account);
            }
            case 10001006: { // 开放平台账号注册: 宿主的 session 作 token
                Map<String, Object> host = db.find("live_logins", "uuid", str(q, "uid"));
                if (host == null || !str(q, "token").equals(String.valueOf(host.get("session_id")))) {
                    return tag("1060007");
                }
                if (db.find("kk_users", "uid", str(q, "uid")) != null) {
                    return tag("5020102");
                }
                Map<String, Object> account = user != null && Boolean.TRUE.equals(user.get("guest")) ? user : null;
                if (account == null) {
                    account = new LinkedHashMap<>();
                    account.put("userId", String.valueOf(nextId(db, "kk_users", "userId", 100000)));
                    account = db.insert("kk_users", account);
                }
                account.put("guest", false);
                account.put("uid", str(q, "uid"));
                account.put("nickname", str(q, "nickname"));
                account.put("portrait", host.get("avatar"));
                account.put("gender", 1L);
                account.put("richLevel", 1L);
                account.put("followCount", 0L);
                account.putIfAbsent("money", 0L);
                account.put("token", token());
                Map<String, Object> rooms = tag("0");
                List<Map<String, Object>> nodes = new ArrayList<>();
                for (Map<String, Object> room : db.table("live_rooms")) {
                    nodes.add(roomNode(room));
                }
                rooms.put("roomList", nodes);
                Map<String, Object> a = tag("0");
                a.put("userId", account.get("userId"));
                a.put("canInvite", 0);
                a.put("getRecommendedListResult", rooms);
                a.put("loginResult", login(account));
                return a;
            }
        }
        if (!session) {
            return tag("30001005");
        }
        switch (func) {
            case 10001030: { // 设备
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("userId", user.get("userId"));
                device.put("device", String.valueOf(q.get("device")));
                db.insert("kk_devices", device);
                return tag("0");
            }
            case 10005001: { // 资料
                Map<String, Object> a = profile(user);
                a.put("followCount", db.where("kk_follows", "userId", user.get("userId")).size());
                return a;
            }
            case 10005029:
            case 10005030: { // 余额
                Map<String, Object> a = tag("0");
                a.put("money", user.get("money"));
                return a;
            }
            case 10005901: { // 充值订单 (未付)
                int amount = num(q, "amount", 0);
                if (amount <= 0 || amount > 5000) {
                    Map<String, Object> a = tag("1");
                    a.put("maxamount", 5000);
                    return a;
                }
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("orderId", "KK" + System.currentTimeMillis() + db.table("kk_orders").size());
                order.put("userId", user.get("userId"));
                order.put("amount", amount);
                order.put("status", "unpaid");
                db.insert("kk_orders", order);
                Map<String, Object> a = tag("0");
                a.put("orderId", order.get("orderId"));
                a.put("tradeNumber", order.get("id"));
                return a;
            }
            case 10005002: { // 改资料
                String nickname = str(q, "nickname");
                Map<String, Object> other = db.find("kk_users", "nickname", nickname);
                if (other != null && other != user) {
                    return tag("5020102");
                }
                user.put("nickname", nickname);
                user.put("gender", (long) num(q, "gender", 1));
                return tag("0");
            }
            case 10003003: { // 关注的主播
                List<Map<String, Object>> followed = new ArrayList<>();
                for (Map<String, Object> f : db.where("kk_follows", "userId", str(q, "userId"))) {
                    Map<String, Object> room = db.find("live_rooms", "roomId", f.get("roomId"));
                    if (room != null) {
                        followed.add(roomNode(room));
                    }
                }
                Map<String, Object> a = tag("0");
                a.put("roomList", followed);
                return a;
            }
            case 10003004: { // 进入房间
                Map<String, Object> room = db.find("live_rooms", "roomId", str(q, "roomId"));
                if (room == null) {
                    return tag("103");
                }
                db.table("kk_presence").removeAll(db.where("kk_presence", "userId", user.get("userId")));
                Map<String, Object> presence = new LinkedHashMap<>();
                presence.put("userId", user.get("userId"));
                presence.put("roomId", room.get("roomId"));
                db.insert("kk_presence", presence);
                Map<String, Object> a = tag("0");
                for (String key : new String[]{"roomId", "nickname", "roomType", "liveStatus", "title", "shareText"}) {
                    a.put(key, room.get(key));
                }
                a.put("poster", room.get("poster_path_400"));
                return a;
            }
            case 10003001: { // 房间服务器地址
                Map<String, Object> presence = db.find("kk_presence", "userId", user.get("userId"));
                Map<String, Object> room = presence == null ? null : db.find("live_rooms", "roomId", presence.get("roomId"));
                if (room == null) {
                    return tag("1");
                }
                String url = RoomSocketServer.start(db).url();
                Map<String, Object> a = tag("0");
                a.put("roomId", room.get("roomId"));
                a.put("roomType", room.get("roomType"));
                a.put("socketUrl", url);
                a.put("ipUrl", url);
                return a;
            }
            case 10003002: { // 调度
                Map<String, Object> a = tag("0");
                a.put("ips", List.of("127.0.0.1"));
                return a;
            }
            case 10003005: { // 预览地址
                Map<String, Object> a = tag("0");
                a.put("url", streamUrl(str(q, "roomId")));
                a.put("redirect", true);
                a.put("redirectLevel", 1);
                return a;
            }
            case 10004012: { // 上传 policy
                String path = "/" + (num(q, "pictureType", 0) == 0 ? "avatar" : "picture") + "/" + user.get("userId")
                        + "/" + System.currentTimeMillis() + ".jpg";
                JsonObject policy = new JsonObject();
                policy.addProperty("bucket", BUCKET);
                policy.addProperty("save-key", path);
                policy.addProperty("expiration", System.currentTimeMillis() / 1000 + 600);
                String encoded = Base64.getEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
                Map<String, Object> a = tag("0");
                a.put("policy", encoded);
                a.put("signature", sign(encoded));
                a.put("bucket", BUCKET);
                a.put("url", path);
                a.put("thumbUrl", path + "!thumb");
                a.put("domain", STORE_HOST + BUCKET);
                return a;
            }
            case 10004013: { // 上传完成
                String path = str(q, "url");
                if (db.find("kk_files", "path", path) == null) {
                    return tag("93");
                }
                String url = str(q, "domain") + path;
                if (num(q, "pictureType", 0) == 0) {
                    user.put("portrait", url);
                }
                Map<String, Object> a = tag("0");
                a.put("url", url);
                a.put("thumbUrl", str(q, "domain") + str(q, "thumbUrl"));
                return a;
            }
            case 10010500: { // 房间红包
                List<Map<String, Object>> packets = new ArrayList<>();
                for (Map<String, Object> p : db.where("kk_red_packets", "roomId", str(q, "roomId"))) {
                    Map<String, Object> packet = new LinkedHashMap<>(p);
                    packet.put("sender", profile(db.find("kk_users", "userId", p.get("senderId"))));
                    packets.add(packet);
                }
                Map<String, Object> a = tag("0");
                a.put("packets", packets);
                return a;
            }
            case 10010501: { // 抢红包
                Map<String, Object> packet = db.find("kk_red_packets", "packetId", str(q, "packetId"));
                if (packet == null || ((Number) packet.get("left")).intValue() <= 0) {
                    return tag("1");
                }
                for (Map<String, Object> g : db.where("kk_grabs", "packetId", packet.get("packetId"))) {
                    if (Store.same(g.get("userId"), user.get("userId"))) {
                        return tag("1");
                    }
                }
                long part = ((Number) packet.get("amount")).longValue() / ((Number) packet.get("count")).longValue();
                packet.put("left", ((Number) packet.get("left")).longValue() - 1);
                user.put("money", ((Number) user.get("money")).longValue() + part);
                Map<String, Object> grab = new LinkedHashMap<>();
                grab.put("packetId", packet.get("packetId"));
                grab.put("userId", user.get("userId"));
                db.insert("kk_grabs", grab);
                Map<String, Object> a = tag("0");
                a.put("amount", part);
                return a;
            }
            default:
                return tag("20001007");
        }
    }

    static Map<String, Object> login(Map<String, Object> account) {
        Map<String, Object> a = profile(account);
        a.put("token", account.get("token"));
        a.put("newUser", false);
        return a;
    }

    static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> a = tag("0");
        if (user != null) {
            for (String key : new String[]{"userId", "nickname", "portrait", "gender", "richLevel", "money"}) {
                a.put(key, user.get(key));
            }
        }
        return a;
    }

    /** A room as the SDK's room lists read it. */
    static Map<String, Object> roomNode(Map<String, Object> room) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("roomId", room.get("roomId"));
        node.put("nickname", room.get("nickname"));
        node.put("poster", room.get("poster_path_400"));
        node.put("onlineCount", room.get("onlineCount"));
        node.put("roomSource", room.get("roomSource"));
        node.put("screenType", room.get("screenType"));
        node.put("liveStatus", room.get("liveStatus"));
        return node;
    }

    static String streamUrl(String roomId) {
        return "http://api.kktv1.com:8080/live/" + roomId + ".flv";
    }

    /** The store's signature of a policy: MD5 (hex) of the policy and the store's secret. */
    static String sign(String policy) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((policy + "&" + STORE_SECRET).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long nextId(Store db, String table, String key, long first) {
        long max = first - 1;
        for (Map<String, Object> row : db.table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(row.get(key))));
            } catch (NumberFormatException ignored) {
                // no number
            }
        }
        return max + 1;
    }

    static Map<String, Object> tag(String code) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("TagCode", code);
        return a;
    }

    static JsonObject json(String text) {
        JsonElement e = JsonParser.parseString(text == null || text.isEmpty() ? "{}" : text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static int num(JsonObject o, String key, int orElse) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return orElse;
        }
    }
}

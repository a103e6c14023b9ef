// Stand-in for the live platform's room server, a host program: a WebSocket server on loopback (Java-WebSocket)
// that keeps the rooms' connections and answers the room messages of the SDK (com.galmeto.kkcommon.socket), from
// the stand-in server's tables (see LiveRoutes). Started on demand, once per Store, when a room server address is
// asked for.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Messages are JSON with a "MsgTag". Entering a room (10010101) needs the user's platform token and is answered
 * with a connect id, the room's notice (30000001), live state (10010389), stream (10010390, when live), red
 * packets (21) and the members (10010804, to all). The same user entering again puts the old connection out
 * (10010201, forceTag 1). Chat (10010305) goes to the room; a gift (10010268) costs its price times the count of
 * the sender's balance, is confirmed to the sender (10010268) and told to the room (10010267; 50010101 across
 * rooms from 1000 on), or refused (40000001) when the balance does not reach. Follow (10010266) and the sunshine
 * program (10010204 levels, 10010208 state, 10010265 position, 10010300 level done, 10010207 give) answer the
 * sender.
 */
public class RoomSocketServer extends WebSocketServer {
    private static final Gson GSON = new Gson();
    private static final Map<Store, RoomSocketServer> SERVERS = new ConcurrentHashMap<>();
    /** Grace for the client's timer: a level counts as done this many ms before its time is up. */
    private static final long LEVEL_GRACE = 1500;

    private final Store db;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, Sunshine> sunshine = new ConcurrentHashMap<>();

    /** Who a connection is. */
    private static class Member {
        String roomId;
        String userId;
        Map<String, Object> user;
    }

    /** A user's place in the sunshine program, which starts when the user enters a room. */
    private static class Sunshine {
        int done;
        int position = 1;
        long levelStart = System.currentTimeMillis();
        int increased;
        int level;
        int value;
    }

    private RoomSocketServer(Store db) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.db = db;
    }

    /** The room server of this store's data, started if it is not yet. */
    public static synchronized RoomSocketServer start(Store db) {
        RoomSocketServer server = SERVERS.get(db);
        if (server == null) {
            server = new RoomSocketServer(db);
            server.setReuseAddr(true);
            server.start();
            try {
                if (!server.started.await(10, TimeUnit.SECONDS)) {
                    throw new IllegalStateException("room server did not start");
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            SERVERS.put(db, server);
        }
        return server;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/room";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Member m = conn.getAttachment();
        if (m != null) {
            conn.setAttachment(null);
            synchronized (db) {
                sendMembers(m.roomId);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.err.println("room server: " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject msg = LiveRoutes.json(text);
        int tag = LiveRoutes.num(msg, "MsgTag", 0);
        synchronized (db) {
            Member m = conn.getAttachment();
            if (tag == 10010101) {
                enter(conn, msg);
            } else if (m != null) {
                handle(conn, m, tag, msg);
            }
        }
    }

    private void enter(WebSocket conn, JsonObject msg) {
        Map<String, Object> user = db.find("kk_users", "userId", Answers.str(msg, "userId"));
        Map<String, Object> room = db.find("live_rooms", "roomId", Answers.str(msg, "roomId"));
        Map<String, Object> answer = message(10010101);
        if (user == null || room == null || !Answers.str(msg, "token").equals(String.valueOf(user.get("token")))) {
            answer.put("TagCode", user == null || room == null ? "1" : "30001005");
            send(conn, answer);
            return;
        }
        Member m = new Member();
        m.roomId = String.valueOf(room.get("roomId"));
        m.userId = String.valueOf(user.get("userId"));
        m.user = user;
        for (WebSocket other : members(m.roomId)) {
            Member o = other.getAttachment();
            if (o.userId.equals(m.userId)) {
                Map<String, Object> kick = message(10010201);
                kick.put("forceTag", 1);
                kick.put("message", "你的账号在别处进入了这个房间");
                send(other, kick);
                other.setAttachment(null);
                other.close();
            }
        }
        conn.setAttachment(m);
        sunshine.put(m.userId, new Sunshine());
        answer.put("TagCode", "0");
        answer.put("connectId", UUID.randomUUID().toString());
        send(conn, answer);

        Map<String, Object> notice = message(30000001);
        notice.put("content", room.get("notice"));
        notice.put("linkUrl", "http://www.kktv1.com/share");
        send(conn, notice);
        Map<String, Object> live = message(10010389);
        live.put("liveStatus", room.get("liveStatus"));
        live.put("liveType", room.get("screenType"));
        send(conn, live);
        if (Store.same(room.get("liveStatus"), 1)) {
            Map<String, Object> stream = message(10010390);
            stream.put("url", LiveRoutes.streamUrl(m.roomId));
            Map<String, Object> clarities = new LinkedHashMap<>();
            clarities.put("level7", LiveRoutes.streamUrl(m.roomId) + "?level=7");
            clarities.put("level10", LiveRoutes.streamUrl(m.roomId) + "?level=10");
            stream.put("clarities", clarities);
            send(conn, stream);
        }
        for (Map<String, Object> packet : db.where("kk_red_packets", "roomId", m.roomId)) {
            if (((Number) packet.get("left")).intValue() > 0) {
                Map<String, Object> red = message(21);
                red.put("packetId", packet.get("packetId"));
                red.put("sender", LiveRoutes.profile(db.find("kk_users", "userId", packet.get("senderId"))));
                red.put("amount", packet.get("amount"));
                red.put("count", packet.get("count"));
                send(conn, red);
            }
        }
        sendMembers(m.roomId);
    }

    private void handle(WebSocket conn, Member m, int tag, JsonObject msg) {
        switch (tag) {
            case 10010102:
                conn.setAttachment(null);
                sendMembers(m.roomId);
                break;
            case 10010305: {
                Map<String, Object> chat = message(10010305);
                chat.put("fromUser", LiveRoutes.profile(m.user));
                chat.put("content", Answers.str(msg, "content"));
                chat.put("time", System.currentTimeMillis());
                toRoom(m.roomId, chat);
                break;
            }
            case 10010268:
                gift(conn, m, msg);
                break;
            case 10010266: {
                if (db.where("kk_follows", "userId", m.userId).stream().noneMatch(f -> Store.same(f.get("roomId"), m.roomId))) {
                    Map<String, Object> follow = new LinkedHashMap<>();
                    follow.put("userId", m.userId);
                    follow.put("roomId", m.roomId);
                    db.insert("kk_follows", follow);
                }
                Map<String, Object> answer = message(10010266);
                answer.put("TagCode", "0");
                answer.put("fansCount", db.where("kk_follows", "roomId", m.roomId).size());
                send(conn, answer);
                break;
            }
            case 10010204: {
                Map<String, Object> answer = message(10010204);
                answer.put("levels", db.table("kk_sunshine_levels"));
                answer.put("totalCount", db.table("kk_sunshine_levels").size());
                answer.put("pageSize", db.table("kk_sunshine_levels").size());
                send(conn, answer);
                break;
            }
            case 10010208:
                send(conn, state(10010208, sunshine(m)));
                break;
            case 10010265: {
                Map<String, Object> answer = message(10010265);
                answer.put("position", sunshine(m).position);
                send(conn, answer);
                break;
            }
            case 10010300:
                levelDone(conn, m);
                break;
            case 10010207: {
                Sunshine s = sunshine(m);
                Map<String, Object> room = db.find("live_rooms", "roomId", m.roomId);
                long total = room.get("sunshine") == null ? 0 : ((Number) room.get("sunshine")).longValue();
                room.put("sunshine", total + s.value);
                s.value = 0;
                Map<String, Object> answer = message(10010207);
                answer.put("TagCode", "0");
                answer.put("actorSunshine", room.get("sunshine"));
                send(conn, answer);
                break;
            }
            default:
                break;
        }
    }

    private void gift(WebSocket conn, Member m, JsonObject msg) {
        Map<String, Object> gift = db.find("kk_gifts", "giftId", Answers.str(msg, "giftId"));
        int count = Math.max(1, LiveRoutes.num(msg, "count", 1));
        if (gift == null) {
            return;
        }
        long cost = ((Number) gift.get("price")).longValue() * count;
        long money = ((Number) m.user.get("money")).longValue();
        if (money < cost) {
            Map<String, Object> refused = message(40000001);
            refused.put("TagCode", "5010104");
            refused.put("giftId", gift.get("giftId"));
            refused.put("count", count);
            refused.put("message", "余额不足，充值后再送吧");
            send(conn, refused);
            return;
        }
        m.user.put("money", money - cost);
        Map<String, Object> room = db.find("live_rooms", "roomId", m.roomId);
        Map<String, Object> sent = message(10010267);
        sent.put("sender", LiveRoutes.profile(m.user));
        Map<String, Object> receiver = new LinkedHashMap<>();
        receiver.put("userId", room.get("roomId"));
        receiver.put("nickname", room.get("nickname"));
        sent.put("receiver", receiver);
        sent.put("giftId", gift.get("giftId"));
        sent.put("giftName", gift.get("giftName"));
        sent.put("unit", gift.get("unit"));
        sent.put("count", count);
        Map<String, Object> own = new LinkedHashMap<>(sent);
        own.put("MsgTag", 10010268);
        own.put("money", m.user.get("money"));
        send(conn, own);
        toRoom(m.roomId, sent);
        if (cost >= 1000) {
            Map<String, Object> broadcast = message(50010101);
            broadcast.put("user", LiveRoutes.profile(m.user));
            broadcast.put("content", "在 " + room.get("nickname") + " 的房间送出 " + gift.get("giftName") + " × " + count);
            broadcast.put("repeatCount", 2);
            for (WebSocket other : getConnections()) {
                if (other.getAttachment() != null) {
                    send(other, broadcast);
                }
            }
        }
    }

    /** Ends the level under way if its time is (about) up; the next level starts, or all are done. */
    private void levelDone(WebSocket conn, Member m) {
        Sunshine s = sunshine(m);
        Map<String, Object> level = db.find("kk_sunshine_levels", "id", s.position);
        if (level != null && s.position > s.done
                && System.currentTimeMillis() - s.levelStart >= ((Number) level.get("duration")).longValue() * 1000 - LEVEL_GRACE) {
            int count = ((Number) level.get("count")).intValue();
            s.increased += count;
            s.value += count;
            s.level = ((Number) level.get("level")).intValue();
            s.done = s.position;
            if (db.find("kk_sunshine_levels", "id", s.position + 1) != null) {
                s.position++;
                s.levelStart = System.currentTimeMillis();
            }
        }
        send(conn, state(10010300, s));
    }

    private Sunshine sunshine(Member m) {
        return sunshine.computeIfAbsent(m.userId, k -> new Sunshine());
    }

    private Map<String, Object> state(int tag, Sunshine s) {
        Map<String, Object> answer = message(tag);
        boolean running = s.position > s.done;
        answer.put("type", 0);
        answer.put("position", s.position);
        answer.put("duration", s.done);
        answer.put("elapsed", running ? (System.currentTimeMillis() - s.levelStart) / 1000 : 0);
        answer.put("increased", s.increased);
        answer.put("currentLevel", s.level);
        answer.put("sunshine", s.value);
        return answer;
    }

    private void sendMembers(String roomId) {
        List<Object> users = new ArrayList<>();
        for (WebSocket c : members(roomId)) {
            users.add(LiveRoutes.profile(((Member) c.getAttachment()).user));
        }
        Map<String, Object> list = message(10010804);
        list.put("users", users);
        toRoom(roomId, list);
    }

    private List<WebSocket> members(String roomId) {
        List<WebSocket> found = new ArrayList<>();
        for (WebSocket c : getConnections()) {
            Member m = c.getAttachment();
            if (m != null && m.roomId.equals(roomId)) {
                found.add(c);
            }
        }
        return found;
    }

    private void toRoom(String roomId, Map<String, Object> msg) {
        for (WebSocket c : members(roomId)) {
            send(c, msg);
        }
    }

    private static Map<String, Object> message(int tag) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("MsgTag", tag);
        return msg;
    }

    private static void send(WebSocket conn, Map<String, Object> msg) {
        if (conn.isOpen()) {
            conn.send(GSON.toJson(msg));
        }
    }
}

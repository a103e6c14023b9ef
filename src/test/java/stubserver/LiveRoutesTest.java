/*
 * Tests that run the live screens' ApiService calls, the live platform's entrance and the room
 * socket against StubServer and its seeded store. Every test starts the server and resets the
 * store first, so the seeded rooms, users and balances are in place when the assertions read them.
 * `api` builds ApiService clients for the app's own hosts with the converter flag set to true.
 * `kk` builds a client for the live host with the flag set to false. `platform` posts raw entrance
 * requests and reads their TagCode. The inner `Client` queues each socket message so the test
 * thread can wait for a given MsgTag.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.api.JsonConverterFactory;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveLoginResBean;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The live screens' calls of ApiService (live login, categories, rooms) and the live platform's entrance and room
 * server against the stand-in: the host's live account registers at the platform with its session, and the room
 * server lets a logged-in user in, relays the chat and refuses a gift the balance does not reach.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoutesTest {
    /**
     * A new server handle is taken in each setUp; its store is the data that the routes and the
     * room socket read and write.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Reset is needed because tests change the store, for example by registering a platform
        // account or setting a user's money. Without it, a later test could see those changes
        // instead of the seeded values.
        server.store().reset();
    }

    private static ApiService api(String host) {
        return new Retrofit.Builder().client(new OkHttpClient())
                .addConverterFactory(JsonConverterFactory.create(new Gson(), true))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(host).build().create(ApiService.class);
    }

    /** One request to the platform's entrance. */
    private static JsonObject platform(String parameter) throws Exception {
        // The whole request travels as one form field, "parameter", holding the JSON with its
        // FuncTag. The answer body must be a JSON object, or the parse throws and the test fails.
        Request request = new Request.Builder().url("http://api.kktv1.com:8080/meShow/entrance")
                .post(new FormBody.Builder().add("parameter", parameter).build()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    @Test
    public void liveListsAndRoom() {
        // The category list is asked for as page 1 with 20 per page; the first category must be
        // the seeded "热门直播".
        LiveTypeResBean types = api("http://localhost:18765/cyvimex/manage/").getLiveType("{\"page\":1,\"pagesize\":20}")
                .toBlocking().first().data;
        assertEquals("热门直播", types.getData().getCataList().get(0).getCataName());
        // Only one room per page is asked for, yet liveTotal must be 2. So the total counts every
        // matching room, not just the page returned, whose first room is 80001.
        LiveList rooms = api("http://localhost:18765/cyvimex/manage/")
                .getLiverecommend("{\"id\":\"1\",\"cataId\":\"10\",\"type\":\"1\",\"page\":1,\"pagesize\":1}")
                .toBlocking().first().data;
        assertEquals(2, rooms.getData().getLiveTotal());
        assertEquals(80001, rooms.getData().getRoomList().get(0).getRoomId());

        // Same ApiService, but with the converter flag false, because the answers of the live host
        // are read unconverted.
        ApiService kk = new Retrofit.Builder().client(new OkHttpClient())
                .addConverterFactory(JsonConverterFactory.create(new Gson(), false))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://api.kktv1.com:8080").build().create(ApiService.class);
        // Room 80003 exists and answers errcode "0" with its host's nickname; an unknown room (1)
        // answers only the error message checked below.
        BaseRespose<LiveList.DataEntity.RoomListEntity> room = kk.getRoomInfo(80003, 70542).toBlocking().first();
        assertEquals("0", room.errcode);
        assertEquals("舞者琳", room.data.getNickname());
        assertEquals("房间不存在", kk.getRoomInfo(1, 70542).toBlocking().first().errmsg);
    }

    @Test
    public void hostSessionRegistersThePlatformAccount() throws Exception {
        // The uuid and session_id from this login are the credentials the platform steps below
        // need.
        LiveLoginResBean login = api("http://www.vendor.example/")
                .LiveLogin("{\"uid\":\"7\",\"username\":\"alice\",\"avatar\":\"\"}").toBlocking().first().data;
        String uuid = login.getData().getUuid();
        String session = login.getData().getSession_id();
        // The order is the point of this test. The lookup (40000021) fails with 1070103 before
        // registering. A forged token is refused with 1060007. Only the real session registers
        // (loginResult TagCode 0), and after that the same lookup succeeds.
        assertEquals("1070103", platform("{\"FuncTag\":40000021,\"openPlatform\":44,\"uid\":\"" + uuid + "\"}")
                .get("TagCode").getAsString());
        assertEquals("1060007", platform("{\"FuncTag\":10001006,\"uid\":\"" + uuid + "\",\"token\":\"forged\"}")
                .get("TagCode").getAsString());
        JsonObject registered = platform("{\"FuncTag\":10001006,\"uid\":\"" + uuid + "\",\"token\":\"" + session
                + "\",\"nickname\":\"alice\"}");
        assertEquals("0", registered.getAsJsonObject("loginResult").get("TagCode").getAsString());
        JsonObject again = platform("{\"FuncTag\":40000021,\"openPlatform\":44,\"uid\":\"" + uuid + "\"}");
        assertEquals("0", again.get("TagCode").getAsString());
        // a request of the account needs its token
        String userId = again.get("userId").getAsString();
        assertEquals("30001005", platform("{\"FuncTag\":10005030,\"userId\":\"" + userId + "\",\"token\":\"x\"}")
                .get("TagCode").getAsString());
        assertEquals("0", platform("{\"FuncTag\":10005030,\"userId\":\"" + userId + "\",\"token\":\""
                + again.get("token").getAsString() + "\"}").get("TagCode").getAsString());
    }

    /** A room server connection that keeps what it is told. */
    private static class Client extends WebSocketClient {
        /**
         * Filled on the socket library's thread by onMessage and drained on the test thread by
         * next; the blocking queue hands messages between the two.
         */
        final BlockingQueue<JsonObject> in = new LinkedBlockingQueue<>();

        Client(String url) throws Exception {
            super(new URI(url));
            // The constructor waits for the handshake and fails the test at once if the server did
            // not accept the connection.
            assertTrue(connectBlocking());
        }

        /**
         * Messages with another MsgTag are taken off the queue and dropped, so callers must ask
         * for tags in the order they arrive. Every message must carry MsgTag. After 5 seconds with
         * nothing new, null is returned, and the caller's get then fails the test instead of
         * hanging.
         */
        JsonObject next(int tag) throws InterruptedException {
            while (true) {
                JsonObject msg = in.poll(5, TimeUnit.SECONDS);
                if (msg == null || msg.get("MsgTag").getAsInt() == tag) {
                    return msg;
                }
            }
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            in.add(JsonParser.parseString(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    @Test
    public void roomServerRelaysChatAndChargesGifts() throws Exception {
        // The room server shares the HTTP server's store, so the users it checks are the ones this
        // test edits.
        String url = RoomSocketServer.start(server.store()).url();
        Client actor = new Client(url);
        // The first login uses a wrong token and gets 30001005. The retry with the seeded token
        // gets 0, followed by a 10010390 message whose stream url ends in the room's .flv path.
        actor.send("{\"MsgTag\":10010101,\"roomId\":80001,\"userId\":\"90001\",\"token\":\"wrong\"}");
        assertEquals("30001005", actor.next(10010101).get("TagCode").getAsString());
        actor.send("{\"MsgTag\":10010101,\"roomId\":80001,\"userId\":\"90001\",\"token\":\"actor-token\"}");
        assertEquals("0", actor.next(10010101).get("TagCode").getAsString());
        assertTrue(actor.next(10010390).get("url").getAsString().endsWith("/live/80001.flv"));

        // A chat line comes back to its own sender under the same MsgTag with the same content.
        actor.send("{\"MsgTag\":10010305,\"content\":\"hi\"}");
        assertEquals("hi", actor.next(10010305).get("content").getAsString());

        // Money is set straight in the user's row so the outcome does not rest on the seeded
        // balance. With 5, a one-unit gift is refused under MsgTag 40000001 with 5010104.
        server.store().find("kk_users", "userId", "90001").put("money", 5L);
        actor.send("{\"MsgTag\":10010268,\"giftId\":1,\"count\":1}");
        assertEquals("5010104", actor.next(40000001).get("TagCode").getAsString());
        server.store().find("kk_users", "userId", "90001").put("money", 25L);
        // With 25, two units succeed. The 10010268 reply carries money 5, and the 10010267 message
        // that follows has no money field.
        actor.send("{\"MsgTag\":10010268,\"giftId\":1,\"count\":2}");
        assertEquals(5, actor.next(10010268).get("money").getAsInt());
        assertNull(actor.next(10010267).get("money"));
        // Waits for the close handshake so the connection does not outlive the test.
        actor.closeBlocking();
    }
}

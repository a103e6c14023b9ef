/*
 * Tests the StubServer plumbing under Robolectric. Each test starts the server and adds a route,
 * stubEcho, that answers with the request path and its name parameter. The first test sends that
 * route through every host of the app, https included, and checks that the path keeps each host's
 * prefix. The other two check that an unknown path gives 404, and that the Store's find, where,
 * insert and reset behave as the route tests expect.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hosts of ApiConstants reach the stand-in server from OkHttp under Robolectric, https included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The handler's map is sent back as the JSON body; call.path() is the full request path,
        // host prefix included.
        server.route("stubEcho", false, call -> {
            Map<String, Object> answer = new HashMap<>();
            answer.put("path", call.path());
            answer.put("name", call.param("name"));
            return answer;
        });
    }

    @Test
    public void everyHostOfTheAppReachesTheServer() throws Exception {
        OkHttpClient client = new OkHttpClient();
        String[] hosts = {
                "http://localhost:18765/cyvimex/3.0/",
                "http://common.api.vendor.example/android/3.0/",
                "http://www.vendor.example/",
                "http://juhe.vendor.example/",
                "https://wallet.vendor.example/wallet/",
                "http://api.kktv1.com:8080/",
        };
        for (String host : hosts) {
            try (Response response = client.newCall(new Request.Builder().url(host + "stubEcho?name=x").build()).execute()) {
                // The host is passed as the assertion message, so a failure names the host that
                // did not reach the server.
                assertEquals(host, 200, response.code());
                String path = new java.net.URL(host).getPath();
                assertEquals(host, "{\"path\":\"" + path + "stubEcho\",\"name\":\"x\"}", response.body().string());
            }
        }
    }

    @Test
    public void unknownRoutesAnswer404() throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://common.api.vendor.example/android/3.0/noSuchCall").build()).execute()) {
            assertEquals(404, response.code());
        }
    }

    @Test
    public void storeIsSeededAndKeepsWhatIsInserted() {
        Store store = server.store();
        Map<String, Object> alice = store.find("users", "username", "alice");
        assertNotNull(alice);
        assertEquals("1", alice.get("uid"));
        // The number 2 is passed to where while uids are read back as text ("1"), so the match
        // must hold across the two forms for one row to come back.
        assertEquals(1, store.where("users", "uid", 2).size());

        Map<String, Object> row = new HashMap<>();
        row.put("username", "carol");
        // Insert returns the stored row with an id filled in; that id is what find looks up.
        Map<String, Object> carol = store.insert("users", row);
        assertEquals("carol", store.find("users", "id", carol.get("id")).get("username"));

        // Reset must drop the inserted row and restore the seeded ones: carol is gone while bob is
        // back.
        store.reset();
        assertNull(store.find("users", "username", "carol"));
        assertNotNull(store.find("users", "username", "bob"));
    }
}

// Stand-in for the app's servers: the routes of the app's start (see StubServer).
package stubserver;

import java.util.HashMap;
import java.util.Map;

/** firstStart (host 5, encoded): the first run of the app on a device is counted in the table "starts". */
class StartRoutes {
    static void register(StubServer s) {
        s.route("firstStart", true, call -> {
            Map<String, Object> start = new HashMap<>();
            start.put("packagename", call.param("packagename"));
            start.put("uid", call.uid());
            start.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            s.store().insert("starts", start);
            Map<String, Object> answer = new HashMap<>();
            answer.put("errcode", "0");
            answer.put("errmsg", "");
            return answer;
        });
    }
}

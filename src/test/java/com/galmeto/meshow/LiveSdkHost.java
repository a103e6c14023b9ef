package com.galmeto.meshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cyvimex.xianyubbs.testing.AppHost;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.galmeto.meshow.room.KKRoomActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live SDK as the host app drives it (KKOpen), against the stand-in platform and room server: fresh
 * data and a logged-out SDK before each test.
 */
@Config(application = Application.class)
public abstract class LiveSdkHost extends AppHost {
    private final List<ActivityController<KKRoomActivity>> rooms = new ArrayList<>();

    /** What one KKOpen request handed back. */
    public static class Result implements IKKOpenCallback {
        public volatile KKOpenRet ret;
        public volatile Object data;

        @Override
        public void onResult(int funcId, KKOpenRet ret, Object data) {
            this.data = data;
            this.ret = ret;
        }

        public Result await() throws InterruptedException {
            waitUntil(() -> ret != null);
            return this;
        }
    }

    @Before
    public void freshSdk() {
        server.store().reset();
        KKOpen.getInstance().unInit();
        UserManager.getInstance().logout();
        KKOpen.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** Leaves the rooms the test entered (their connections to the room server close). */
    @After
    public void leaveRooms() {
        for (ActivityController<KKRoomActivity> room : rooms) {
            if (!room.get().isDestroyed()) {
                room.pause().stop().destroy();
            }
        }
        idle();
    }

    /** A user of the host app with a live login (LiveLogin's row): the account KKOpen is given. */
    protected KKOpenUserInfo hostUser(String uid, String name) {
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("uid", uid);
        login.put("uuid", "xy" + uid);
        login.put("session_id", "s" + uid);
        login.put("username", name);
        server.store().insert("live_logins", login);
        return new KKOpenUserInfo(name, "xy" + uid, "s" + uid, 1);
    }

    /** Logs the user in to the platform (getUserInfo, registering the account the first time). */
    protected void login(KKOpenUserInfo user) throws InterruptedException {
        Result r = new Result();
        KKOpen.getInstance().getUserInfo(user, r);
        assertEquals(0, r.await().ret.errorCode);
    }

    /** The platform's row of the logged-in user. */
    protected Map<String, Object> account() {
        return server.store().find("kk_users", "userId", UserManager.getInstance().getUserId());
    }

    /** Opens the room through KKOpen and shows it until the room server's notice is in. */
    protected ActivityController<KKRoomActivity> enterRoom(KKOpenUserInfo user, long roomId) throws InterruptedException {
        Result r = new Result();
        KKOpen.getInstance().openRoom(RuntimeEnvironment.getApplication(), user,
                new KKOpenRoomInfo(String.valueOf(roomId), 1, 2), r);
        assertEquals(0, r.await().ret.errorCode);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        ActivityController<KKRoomActivity> room = Robolectric.buildActivity(KKRoomActivity.class, intent).setup();
        rooms.add(room);
        TextView notice = room.get().findViewById(com.galmeto.meshow.room.R.id.kk_room_notice);
        waitUntil(() -> notice.getText().length() > 0);
        return room;
    }
}

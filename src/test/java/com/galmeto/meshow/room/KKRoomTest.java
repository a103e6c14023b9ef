/*
 * Drives the room that KKOpen opens, end to end. Each networked test registers a host user, logs
 * in, enters room 80001 and then works the room's views. It checks the result in the server's
 * tables, the chat list or the player. Requests and socket messages finish off the test thread, so
 * the checks poll until the result shows. The last four tests build room widgets directly, with no
 * login or room.
 */
package com.galmeto.meshow.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.kkcommon.ijkplayer.VideoManager;
import com.galmeto.kkcommon.ijkplayer.widget.media.IjkVideoView;
import com.galmeto.kkcommon.room.chat.CenteredDrawableSpan;
import com.galmeto.kkcommon.struct.PlaybackState;
import com.galmeto.meshow.LiveSdkHost;
import com.galmeto.meshow.UserManager;
import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.galmeto.meshow.room.redpackage.RedPacketActivity;
import com.galmeto.meshow.room.sunshine.SunshineDetailDialog;
import com.galmeto.meshow.room.sunshine.SunshineUpAnimation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.cocos2dx.lib.GiftPlayCenter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The room KKOpen opens: it plays the room's stream, and talks to the room server (chat, gifts, follow, a
 * second entry of the same user, red packets, recharge).
 */
public class KKRoomTest extends LiveSdkHost {

    /**
     * Returns the text of the newest chat entry, or an empty string while the adapter is empty.
     * Polls that run before any message arrives then get a non-matching value instead of an index
     * error.
     */
    private static String lastLine(KKRoomActivity room) {
        ListView chat = room.findViewById(R.id.kk_room_chat);
        int n = chat.getAdapter().getCount();
        return n == 0 ? "" : chat.getAdapter().getItem(n - 1).toString();
    }

    @Test
    public void entersPlaysAndChats() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        login(alice);
        ActivityController<KKRoomActivity> c = enterRoom(alice, 80001);
        KKRoomActivity room = c.get();
        assertEquals("欢迎来到小鱼儿的直播间", ((TextView) room.findViewById(R.id.kk_room_notice)).getText().toString());
        IjkVideoView video = room.findViewById(R.id.kk_room_video);
        // Playback starts asynchronously after entry, so the test waits for it before reading the
        // path the player was given.
        waitUntil(video::isPlaying);
        // the room server's stream, on the scheduled edge
        assertTrue(video.getVideoPath(), video.getVideoPath().startsWith("http://127.0.0.1:8080/live/80001.flv?level=7"));

        ((EditText) room.findViewById(R.id.kk_room_input)).setText("大家好");
        room.findViewById(R.id.kk_room_send).performClick();
        // The sent line reaches the chat asynchronously. The expected text joins the name and the
        // message with a full-width colon.
        waitUntil(() -> lastLine(room).equals("alice：大家好"));
        // Destroying the activity through its controller must stop the player. It also leaves the
        // room destroyed, so leaveRooms skips it.
        c.pause().stop().destroy();
        assertTrue(!video.isPlaying());
    }

    @Test
    public void togglePlaybackPausesAndPlaysAgain() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        login(alice);
        IjkVideoView video = enterRoom(alice, 80001).get().findViewById(R.id.kk_room_video);
        waitUntil(video::isPlaying);
        // Each toggle flips the player in the open room and is awaited before the next one, so the
        // second toggle acts on a paused player.
        VideoManager.getInstance().togglePlayback();
        waitUntil(() -> !video.isPlaying());
        VideoManager.getInstance().togglePlayback();
        waitUntil(video::isPlaying);
    }

    @Test
    public void giftNeedsTheBalanceAndOffersRecharge() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        // One-element array so the anonymous callback can record the amount. It stays 0 until
        // payImplement runs.
        final int[] paid = {0};
        // Registering before login gives the SDK the host's payment hook, which the recharge
        // choice calls with the chosen amount.
        KKOpen.getInstance().registerApp(new IKKOpenFuncCallback() {
            @Override
            public void payImplement(android.content.Context context, int money) {
                paid[0] = money;
            }

            @Override
            public void roomModeChanged(int roomMode) {
            }
        }, null);
        login(alice);
        KKRoomActivity room = enterRoom(alice, 80001).get();

        // The freshly registered account cannot afford the gift, so the click brings up an alert
        // whose positive button leads on to recharge.
        room.findViewById(R.id.kk_room_gift).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A different alert then lists the amounts. Clicking item 1 must reach the host's
        // payImplement with 50.
        AlertDialog amounts = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(amounts != refused);
        shadowOf(amounts).clickOnItem(1);
        waitUntil(() -> paid[0] == 50);

        // Setting the server's account row gives the balance for the second attempt. The drop from
        // 100 to 90 means one rose costs 10, charged on the server first and then seen in the
        // SDK's cached balance.
        account().put("money", 100L);
        room.findViewById(R.id.kk_room_gift).performClick();
        waitUntil(() -> lastLine(room).equals("alice 送出 玫瑰 × 1"));
        assertEquals(90L, ((Number) account().get("money")).longValue());
        waitUntil(() -> UserManager.getInstance().getCurrentMoney() == 90);
    }

    @Test
    public void followIsKeptAndListed() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        login(alice);
        KKRoomActivity room = enterRoom(alice, 80001).get();
        Button follow = room.findViewById(R.id.kk_room_follow);
        follow.performClick();
        waitUntil(() -> follow.getText().toString().equals(room.getString(R.string.kk_room_followed)));
        // Exactly one follow row for the user shows the follow was stored once, not just shown on
        // the button.
        assertEquals(1, server.store().where("kk_follows", "userId", UserManager.getInstance().getUserId()).size());
    }

    @Test
    public void enteringAgainPutsTheFirstRoomOut() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        login(alice);
        KKRoomActivity first = enterRoom(alice, 80001).get();
        // A second entry by the same user brings up a dialog. Dismissing it must finish the first
        // room.
        enterRoom(alice, 80001);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.dismiss();
        idle();
        assertTrue(first.isFinishing());
    }

    @Test
    public void redPacketIsGrabbedOnce() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        login(alice);
        KKRoomActivity room = enterRoom(alice, 80001).get();
        // The chat already carries server messages after entry. The loop keeps the index of the
        // last line that mentions a red packet, and -1 means none arrived.
        waitUntil(() -> room.findViewById(R.id.kk_room_chat) != null && ((ListView) room.findViewById(R.id.kk_room_chat)).getAdapter().getCount() > 0);
        ListView chat = room.findViewById(R.id.kk_room_chat);
        int line = -1;
        for (int i = 0; i < chat.getAdapter().getCount(); i++) {
            if (chat.getAdapter().getItem(i).toString().contains("红包")) {
                line = i;
            }
        }
        assertTrue(line >= 0);
        // Clicking that line must start RedPacketActivity, which the test then builds by hand from
        // the recorded intent.
        chat.performItemClick(null, line, line);
        Intent intent = shadowOf(room).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), intent.getComponent().getClassName());
        RedPacketActivity packets = Robolectric.buildActivity(RedPacketActivity.class, intent).setup().get();
        ListView list = packets.findViewById(R.id.kk_list);
        // The list holds one packet. Grabbing it brings the account's money to 20 and the packet's
        // left count down to 4.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        waitUntil(() -> ((Number) account().get("money")).longValue() == 20);
        Map<String, Object> packet = server.store().find("kk_red_packets", "packetId", "7001");
        assertEquals(4L, ((Number) packet.get("left")).longValue());
        // A second grab of the same packet must not pay again. With no change to wait for, the
        // test drains the main looper, sleeps 300 ms for background work and drains again, then
        // checks the balance is unchanged.
        list.performItemClick(null, 0, 0);
        idle();
        Thread.sleep(300);
        idle();
        assertEquals(20L, ((Number) account().get("money")).longValue());
    }

    @Test
    public void sunshineGrowsWithTheTimeInTheRoom() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        login(alice);
        KKRoomActivity room = enterRoom(alice, 80001).get();
        View balloons = room.findViewById(R.id.kk_room_sunshine_anim);
        // level 1 lasts 3 s: the room's timer ends it and the server adds its sunshine
        waitUntil(() -> balloons.getVisibility() == View.VISIBLE);
        // The click opens the detail dialog. The wait is on the room row, because the server
        // records the sunshine there.
        room.findViewById(R.id.kk_room_sunshine).performClick();
        waitUntil(() -> "1".equals(String.valueOf(server.store().find("live_rooms", "roomId", 80001).get("sunshine"))));
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        // Once level 1 is credited, the dialog's value must read exactly "3 / 1".
        assertEquals("3 / 1", ((TextView) detail.findViewById(R.id.sunshine_value)).getText().toString());
    }

    @Test
    public void centeredSpanMeasuresAndDrawsItsDrawable() {
        ColorDrawable d = new ColorDrawable(Color.RED);
        d.setBounds(0, 0, 40, 40);
        CenteredDrawableSpan span = new CenteredDrawableSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM);
        // With bounds of 40 by 40, the reported size is the drawable's 40, whatever the text. The
        // draw call then only has to run on a 50 by 50 bitmap without throwing.
        assertEquals(40, span.getSize(new Paint(), "x", 0, 1, new Paint.FontMetricsInt()));
        span.draw(new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)), "x", 0, 1, 0, 0, 40, 50, new Paint());
    }

    @Test
    public void sunshineDetailTakesAStateBeforeItIsShown() {
        SunshineDetailDialog.Builder b = new SunshineDetailDialog.Builder(RuntimeEnvironment.getApplication(), new ArrayList<>(), null, 0, 0);
        // Updating the state of a builder that was never shown must not show it, even with an
        // empty list and a null argument.
        b.updateState(new PlaybackState(), 0, 0);
        assertTrue(!b.isShowing());
    }

    @Test
    public void sunshineBalloonsOutliveARelease() {
        SunshineUpAnimation balloons = new SunshineUpAnimation(RuntimeEnvironment.getApplication(), null);
        ImageView explode = new ImageView(RuntimeEnvironment.getApplication());
        explode.setId(R.id.explode);
        // The ImageView carries the explode id, so the animation's lookup of that id finds a view.
        balloons.addView(explode);
        balloons.show();
        // Release comes between two shows, and 3.5 s of looper time then runs every callback
        // queued in between. The test has no asserts, so it passes unless one of them throws.
        balloons.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        balloons.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void bigGiftRunsAcrossTheMarquee() throws Exception {
        KKOpenUserInfo alice = hostUser("7", "alice");
        login(alice);
        // A balance of 2000 covers the rose repriced to 1000 in the gift table, and both are set
        // before the room is entered.
        account().put("money", 2000L);
        server.store().find("kk_gifts", "giftId", "1").put("price", 1000L);
        KKRoomActivity room = enterRoom(alice, 80001).get();
        // the gift engine's surface is in the room; the animation goes to its GL thread
        assertTrue(GiftPlayCenter.getGLView() != null && GiftPlayCenter.getGLView().getParent() != null);
        room.findViewById(R.id.kk_room_gift).performClick();
        View marquee = room.findViewById(R.id.kk_room_marquee);
        // One gift click must both show the marquee and add the usual chat line.
        waitUntil(() -> marquee.getVisibility() == View.VISIBLE);
        waitUntil(() -> lastLine(room).equals("alice 送出 玫瑰 × 1"));
    }
}

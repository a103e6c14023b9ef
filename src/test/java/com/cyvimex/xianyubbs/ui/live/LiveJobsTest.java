/*
 * Drives the app's live features through Robolectric from the launcher onward. signIn resets the
 * server store, the live SDK and the static live login fields, then sets alice as the app user, so
 * every test starts logged out of the live platform. liveTab launches the splash screen, builds
 * the activity it starts, finds the LiveFragment among nested fragments, shows it and waits until
 * its rooms and categories load. Tests then tap list items through tap, read labels through text
 * and check the intents the main activity starts, building the started activity themselves when
 * they need to go further.
 */
package com.cyvimex.xianyubbs.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.live.activity.LiveListActivity;
import com.cyvimex.xianyubbs.ui.live.activity.TransparentActivity;
import com.cyvimex.xianyubbs.ui.live.presenter.LivePresenter;
import com.cyvimex.xianyubbs.ui.main.fragment.LiveFragment;
import com.cyvimex.xianyubbs.ui.wallet.activity.CastplatActivity;
import com.cyvimex.xianyubbs.ui.wallet.bean.Castplatbean;
import com.galmeto.meshow.FansOrFollows;
import com.galmeto.meshow.UserManager;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.room.KKRoomActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The live jobs from the launcher: the live tab of the home page (categories, recommended rooms, a category's
 * rooms, the follows page), the live login and the user's live account, entering a room (from the list and
 * from TransparentActivity) and a recharge asked for in the room (the order goes to the cashier, unpaid).
 */
public class LiveJobsTest extends AppHost {
    /**
     * Main activity and its controller, set by liveTab; tests read its started intents and pause
     * and resume it.
     */
    private Activity main;
    private ActivityController<? extends Activity> mainController;

    /**
     * Runs before each test so store rows, likes, orders and live login state from an earlier test
     * cannot leak in.
     */
    @Before
    public void signIn() throws Exception {
        server.store().reset();
        KKOpen.getInstance().unInit();
        UserManager.getInstance().logout();
        AppApplication.setLiveUserInfo(null);
        // Cleared because liveLoginGivesTheLiveAccount waits for nickName to become "alice"; a
        // leftover value would pass the wait at once.
        LivePresenter.userId = null;
        LivePresenter.nickName = null;
        UserItem alice = new UserItem();
        alice.setUid("1");
        alice.setUsername("alice");
        alice.setAuth("auth-1");
        alice.setGender("2");
        alice.setAvatar("http://localhost:18765/cyvimex/3.0/avatar.php?uid=1&size=middle");
        // Alice is uid "1" with auth "auth-1"; the server calls made by the screens carry this
        // user.
        AppApplication.setUserItem(alice);
    }

    @After
    public void leave() {
        // Leaves the live SDK uninitialized for whatever runs next.
        KKOpen.getInstance().unInit();
    }

    /**
     * Depth-first search for the first LiveFragment, looking into child fragments only of
     * fragments that are added; returns null for a null list or when none is found.
     */
    private static LiveFragment find(List<Fragment> fragments) {
        if (fragments == null) {
            return null;
        }
        for (Fragment f : fragments) {
            if (f == null) {
                continue;
            }
            if (f instanceof LiveFragment) {
                return (LiveFragment) f;
            }
            LiveFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The live tab of the home page, shown, with its categories and recommended rooms in. */
    private LiveFragment liveTab() throws Exception {
        // Waits for the splash screen to ask for its next activity, then builds that activity from
        // the same intent so the main screen class is not hardcoded.
        Activity splash = launch(false);
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        mainController = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        main = mainController.get();
        // The fragment may not exist right after setup, so the search is polled.
        waitUntil(() -> find(((FragmentActivity) main).getSupportFragmentManager().getFragments()) != null);
        LiveFragment live = find(((FragmentActivity) main).getSupportFragmentManager().getFragments());
        // The live tab's view sits directly in a ViewPager; the code selects its last page as the
        // live tab.
        ViewPager pager = (ViewPager) live.getView().getParent();
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        RecyclerView rooms = live.getView().findViewById(R.id.rec_live);
        // Two entries: position 0 holds the category row (rec_type inside it) and position 1 a
        // room.
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().size() == 2);
        RecyclerView types = ((RecyclerView) rooms.getLayoutManager().findViewByPosition(0).findViewById(R.id.rec_type));
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) types.getAdapter()).getData().size() == 4);
        return live;
    }

    /**
     * Robolectric does not lay out the list on its own, so each poll measures and lays it out at
     * 720 by 1280 until the holder for the position is bound, then clicks it.
     */
    private static void tap(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 720, 1280);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Needs the holder to be bound already, as after tap or a layout; otherwise this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void liveTabListsCategoriesRoomsAndFollows() throws Exception {
        LiveFragment live = liveTab();
        RecyclerView rooms = live.getView().findViewById(R.id.rec_live);
        RecyclerView types = rooms.getLayoutManager().findViewByPosition(0).findViewById(R.id.rec_type);
        // Lays out the category row so its labels can be read; this tap comes before the live
        // login is awaited.
        tap(types, 0);
        assertEquals("关注", text(types, 0, R.id.txt_name));
        assertEquals("才艺", text(types, 2, R.id.txt_name));
        assertEquals("小鱼儿", text(rooms, 1, R.id.txt_name));
        assertEquals("1.3万人", text(rooms, 1, R.id.txt_online));
        screen(main, "live-01-tab");

        // 才艺: the category's rooms
        tap(types, 2);
        // Tapping a category starts LiveListActivity, which lists one room for it.
        Activity list = follow(main);
        assertEquals(LiveListActivity.class, list.getClass());
        RecyclerView listed = list.findViewById(R.id.rec_live);
        waitUntil(() -> ((BaseQuickAdapter<?, ?>) listed.getAdapter()).getData().size() == 1);
        tap(listed, 0);
        screen(list, "live-02-category");

        // 关注: the follows page of the live platform, once the live login is in
        waitUntil(() -> AppApplication.getLiveUserInfo() != null);
        tap(types, 0);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(FansOrFollows.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveLoginGivesTheLiveAccount() throws Exception {
        liveTab();
        waitUntil(() -> AppApplication.getLiveUserInfo() != null);
        // The live login returns the live account whose uuid is "xy1".
        assertEquals("xy1", AppApplication.getLiveUserInfo().getData().getUuid());
        // the next time the tab shows, the live account's user info is read through KKOpen
        mainController.pause().resume();
        waitUntil(() -> "alice".equals(LivePresenter.nickName));
        // userId is the string form of UserManager's id, and the store's kk_users row for it maps
        // back to uid "xy1".
        assertEquals(String.valueOf(UserManager.getInstance().getUserId()), LivePresenter.userId);
        assertEquals("xy1", server.store().find("kk_users", "userId", LivePresenter.userId).get("uid"));
    }

    @Test
    public void roomOpensFromTheListAndRechargeGoesToTheCashier() throws Exception {
        LiveFragment live = liveTab();
        waitUntil(() -> AppApplication.getLiveUserInfo() != null);
        RecyclerView rooms = live.getView().findViewById(R.id.rec_live);
        // Position 1 is the room whose id 80001 must reach KKRoomActivity as a long extra.
        tap(rooms, 1);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent roomIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(KKRoomActivity.class.getName(), roomIntent.getComponent().getClassName());
        assertEquals(80001L, roomIntent.getLongExtra("roomId", 0));
        // The started room is not created automatically, so it is built from the captured intent.
        KKRoomActivity room = Robolectric.buildActivity(KKRoomActivity.class, roomIntent).setup().get();
        TextView notice = room.findViewById(com.galmeto.meshow.room.R.id.kk_room_notice);
        // A non-empty notice means the room's data has loaded.
        waitUntil(() -> notice.getText().length() > 0);
        screen(room, "live-03-room");

        room.findViewById(com.galmeto.meshow.room.R.id.kk_room_recharge).performClick();
        AlertDialog amounts = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the second amount in the recharge dialog, which must come out as 50.00.
        shadowOf(amounts).clickOnItem(1);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The cashier is started through the main activity, not the room.
        Intent cashier = shadowOf(main).getNextStartedActivity();
        assertEquals(CastplatActivity.class.getName(), cashier.getComponent().getClassName());
        Castplatbean bean = cashier.getParcelableExtra("castplat");
        assertEquals("50.00", bean.getMoney());
        // The order is found in kk_orders by the cashier bean's outtradeno and must still be
        // unpaid.
        Map<String, Object> order = server.store().find("kk_orders", "orderId", bean.getOuttradeno());
        assertNotNull(order);
        assertEquals("unpaid", order.get("status"));
        room.finish();
    }

    @Test
    public void transparentScreenOpensTheRoomOfItsId() throws Exception {
        liveTab();
        waitUntil(() -> AppApplication.getLiveUserInfo() != null);
        // The id goes in as an int, while the started room's intent is read back as a long.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransparentActivity.class).putExtra("roomId", 80003);
        Activity transparent = Robolectric.buildActivity(TransparentActivity.class, intent).setup().get();
        // TransparentActivity finishes during setup, having started the room instead.
        assertTrue(transparent.isFinishing());
        waitUntil(() -> shadowOf(transparent).peekNextStartedActivity() != null);
        Intent room = shadowOf(transparent).getNextStartedActivity();
        assertEquals(KKRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(80003L, room.getLongExtra("roomId", 0));
    }
}

/*
 * Robolectric tests that work the personal centre and the screens it launches as alice, checking
 * what each screen shows and what the server's store holds afterwards. Before each test the store
 * is reset, grantAll is called and alice is logged in through the app's own Api client, so every
 * test starts signed in. The helpers open activities fully set up, turn the intent a tap starts
 * into the next screen, find views and dialog choices by their text, press dialog buttons and
 * fetch a web view's page over HTTP. Server calls finish asynchronously, so the tests poll with
 * waitUntil rather than asserting at once.
 */
package com.cyvimex.xianyubbs.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.SystemMsgBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.nim.ChatListFragment;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.activity.AccountManagerActivity;
import com.cyvimex.xianyubbs.ui.person.activity.ModifyPasswordActivity;
import com.cyvimex.xianyubbs.ui.person.activity.ModifySignActivity;
import com.cyvimex.xianyubbs.ui.person.activity.MyDataActivity;
import com.cyvimex.xianyubbs.ui.person.activity.MySharingCircleActivity;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PeopleAttentionActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PeopleNearbyActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonMyCollectionActy;
import com.cyvimex.xianyubbs.ui.person.activity.PersonMyCommentActy;
import com.cyvimex.xianyubbs.ui.person.activity.PersonMyLikeActy;
import com.cyvimex.xianyubbs.ui.person.activity.PersonMyWalletActy;
import com.cyvimex.xianyubbs.ui.person.activity.PersonNoticeActy;
import com.cyvimex.xianyubbs.ui.person.activity.PersonSettingActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonSysMsgActy;
import com.cyvimex.xianyubbs.ui.person.activity.UserFeedbackActivity;
import com.cyvimex.xianyubbs.ui.person.adapter.MyCollectAdapter;
import com.cyvimex.xianyubbs.ui.person.bean.MyCollectBean;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The personal centre's jobs as alice (uid 1) does them: from the centre, the screens it
 * opens and their server calls against the stand-in server. Saves a PNG of each screen under target/screens/.
 */
public class PersonJobsTest extends AppHost {

    /**
     * The reset comes first so that one test's changes, such as alice's password becoming new456
     * in the My Data test, do not reach the next test's login.
     */
    @Before
    public void signIn() throws Exception {
        server.store().reset();
        grantAll();
        // Makes the fetched user the app's current one before any screen opens, so the screens
        // that need a login see alice.
        AppApplication.setUserItemWithDB(login("alice", "alice123"));
    }

    private static UserItem login(String name, String password) {
        // Builds the login form with setLoginData and blocks on the first item of the Rx
        // observable, so the user's data is in hand before the caller goes on.
        return Api.getDefault(2).getLoginDetail(WwyUtil.setLoginData(name, password, 1, null, null)).toBlocking().first().data;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // and its loading has begun.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static PersonIndexActivity centre() throws InterruptedException {
        PersonIndexActivity centre = open(PersonIndexActivity.class, new Intent());
        // Two fans is what alice has in the seeded data, so this text is a sign that the server's
        // answer has been bound; every later assertion on the centre rests on it.
        waitUntil(() -> "2".equals(text(centre, R.id.text_fans)));
        return centre;
    }

    /** Taps the view and opens the screen it starts. */
    private static Activity tap(Activity from, int id) throws InterruptedException {
        // Click handlers may start the screen only after a server answer, so the helper polls for
        // the started intent instead of reading it once.
        from.findViewById(id).performClick();
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue, so a later tap on the same screen
        // waits for its own intent and never sees this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The new activity is built with the very intent that was started, so its extras (uid,
            // url, title) reach it as they would on a device.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // Turning the checked exception into an AssertionError lets callers fail the test
            // without declaring it.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of a list's data (not its head, foot or load-more views). */
    private static int rows(Activity activity, int id) {
        // Running the main looper first lets data that was posted to the adapter be counted.
        idle();
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // A list with no adapter yet counts as zero, so a waitUntil on the count keeps polling
        // instead of throwing.
        return adapter == null ? 0 : ((BaseQuickAdapter) adapter).getData().size();
    }

    /** Presses a button (BUTTON_POSITIVE...) of the dialog on top. */
    private static void press(int button) {
        // Screens use both the support library's and the framework's AlertDialog, which share no
        // getButton type, so the helper tries the support class first and casts to the framework
        // class otherwise; any other dialog fails with a ClassCastException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        // Idling runs whatever the button's listener posted, so the caller's next assertion sees
        // its effect.
        idle();
    }

    /** Taps the choice with this text in the dialog on top. */
    private static void choose(String choice) {
        // The search starts at the top dialog's decor view, so choices in the list of a
        // single-choice dialog are found as well as its buttons.
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        assertNotNull(choice, found);
        found.performClick();
        idle();
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given text
     * exactly, in child order, and does not check whether the view is shown.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page that the screen's web view loaded, as the stand-in server answers it (not 404: the page). */
    private static String page(Activity activity) throws Exception {
        // Robolectric's WebView records the URL it is asked to load but does not fetch it, so the
        // helper waits for that URL and then requests it itself.
        android.webkit.WebView web = webView(activity.getWindow().getDecorView());
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        Response answer = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute();
        // Requiring 200 means a not-found page cannot pass a later contains check on the page
        // text.
        assertEquals(200, answer.code());
        return answer.body().string();
    }

    private static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        // The loop condition checks for a ViewGroup before the cast, so a leaf view ends the loop
        // at once and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Map<String, Object> alice() {
        // The row is read again on each call, so assertions see the store as it is after the
        // latest server call.
        return server.store().find("users", "uid", "1");
    }

    // 34
    @Test
    public void theCentreShowsCountsPointsMessagesAndTheChats() throws Exception {
        OtherInfoActivity bob = open(OtherInfoActivity.class, new Intent().putExtra("uid", "2"));
        waitUntil(() -> "bob".equals(text(bob, R.id.textName)));
        // Chatting with bob first gives the centre's chat list a row to show.
        Activity chat = tap(bob, R.id.btnChat);
        View send = find(chat.getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("七点湖边见");
        send.performClick();
        // The wait lasts until bob's chat account has user info, so the chat row can show the name
        // bob rather than the account id.
        waitUntil(() -> NimUIKit.getUserInfoProvider().getUserInfo(NimUtil.getUserAcctId("2")) != null);
        PersonIndexActivity centre = centre();
        // The expected follow, points, comment and system-message counts are the seeded figures
        // for alice (uid 1).
        assertEquals("1", text(centre, R.id.text_focus));
        assertEquals("200", text(centre, R.id.text_point));
        assertEquals("2", text(centre, R.id.text_comment_count));
        assertEquals("您收到了2条系统消息", text(centre, R.id.text_notice_info));
        assertTrue(centre.getSupportFragmentManager().findFragmentById(R.id.layoutChat) instanceof ChatListFragment);
        View row = ((ViewGroup) centre.findViewById(R.id.layoutChatRows)).getChildAt(0);
        assertEquals("bob", ((TextView) row.findViewById(R.id.textChatName)).getText().toString());
        assertEquals("七点湖边见", ((TextView) row.findViewById(R.id.textChatContent)).getText().toString());
        screen(centre, "person-34-centre");
    }

    // 35
    @Test
    public void myDataSavesANewSignatureAndAChangedPasswordSignsOut() throws Exception {
        MyDataActivity data = (MyDataActivity) tap(centre(), R.id.layout_user);
        screen(data, "person-35-my-data");
        ModifySignActivity sign = (ModifySignActivity) tap(data, R.id.layoutSign);
        ((EditText) sign.findViewById(R.id.edt_input_sign)).setText("周末爱骑车");
        sign.findViewById(R.id.lay_tv_right).performClick();
        assertTrue(sign.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the test hands
        // the signature screen's result intent to the request MyDataActivity has pending.
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(sign).getResultIntent());
        data.findViewById(R.id.lay_tv_right).performClick();
        // Saving asks for confirmation first; pressing the positive button sends the data, and the
        // screen finishes once the server has accepted it.
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(data::isFinishing);
        assertEquals("周末爱骑车", alice().get("sightml"));

        // A fresh MyDataActivity is opened because the first one has already finished after
        // saving.
        ModifyPasswordActivity password = (ModifyPasswordActivity) tap(open(MyDataActivity.class, new Intent()), R.id.layoutPassword);
        ((EditText) password.findViewById(R.id.edt_old_pwd)).setText("alice123");
        ((EditText) password.findViewById(R.id.edt_new_pwd)).setText("new456");
        ((EditText) password.findViewById(R.id.edt_second_new)).setText("new456");
        password.findViewById(R.id.txt_modify_pwd).performClick();
        waitUntil(password::isFinishing);
        assertEquals("new456", alice().get("password"));
        // A password change ends the session: the login state is cleared and the app goes back to
        // MainActivity.
        assertFalse(com.cyvimex.xianyubbs.utils.BaseUtil.isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myDataKeepsTheStoredStatusWhenOnlyTheGenderChanges() throws Exception {
        // Writes the status into the stored row and logs in again, so the app's user carries 已婚
        // before the screen opens.
        alice().put("affectivestatus", "已婚");
        AppApplication.setUserItemWithDB(login("alice", "alice123"));
        MyDataActivity data = open(MyDataActivity.class, new Intent());
        data.findViewById(R.id.layoutSex).performClick();
        choose("男");
        data.findViewById(R.id.lay_tv_right).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(data::isFinishing);
        // Choosing 男 is stored as gender "1", while the status that was not touched keeps its
        // stored value.
        assertEquals("1", alice().get("gender"));
        assertEquals("已婚", alice().get("affectivestatus"));
    }

    // 36
    @Test
    public void theFollowListOpensOnItsTabBesideTheFans() throws Exception {
        PeopleAttentionActivity people = (PeopleAttentionActivity) tap(centre(), R.id.layout_focus);
        // The follow list opens on page index 1, not on the fans page at index 0.
        assertEquals(1, ((ViewPager) people.findViewById(R.id.viewPage)).getCurrentItem());
        // Both lists are checked because both pages load together: one followed user and two fans.
        waitUntil(() -> rows(people, R.id.attention_recyclerView) == 1 && rows(people, R.id.fans_recyclerView) == 2);
        screen(people, "person-36-follows");
    }

    // 37
    @Test
    public void peopleNearbyAreListedByDistanceAndCanBeFollowed() throws Exception {
        PeopleNearbyActivity nearby = (PeopleNearbyActivity) tap(centre(), R.id.layout_near);
        waitUntil(() -> rows(nearby, R.id.near_recyclerView) == 2);
        RecyclerView list = (RecyclerView) nearby.findViewById(R.id.near_recyclerView);
        // The list is measured and laid out by hand because findViewHolderForAdapterPosition
        // returns null for items that have not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals("1千米以内", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_distance)).getText().toString());
        screen(nearby, "person-37-nearby");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_attention).performClick();
        // Alice starts with one follow, so a second row for uid 1 shows the tap reached the
        // server.
        waitUntil(() -> server.store().where("follows", "uid", "1").size() == 2);
    }

    // 38
    @Test
    public void anotherUsersPageFollowsBlacklistsAndOpensTheChat() throws Exception {
        OtherInfoActivity bob = open(OtherInfoActivity.class, new Intent().putExtra("uid", "2"));
        waitUntil(() -> "bob".equals(text(bob, R.id.textName)));
        screen(bob, "person-38-other");
        bob.findViewById(R.id.btnFocus).performClick();
        // The follow button's text changing to 取消关注 is the sign the server has accepted the
        // follow.
        waitUntil(() -> "取消关注".equals(text(bob, R.id.btnFocus)));
        assertEquals(2, server.store().where("follows", "uid", "1").size());

        shadowOf(bob).clickMenuItem(R.id.action_more);
        choose("加入黑名单");
        waitUntil(() -> server.store().find("blacklist", "uid", "1") != null);

        bob.findViewById(R.id.btnChat).performClick();
        assertEquals(P2PMessageActivity.class.getName(), shadowOf(bob).getNextStartedActivity().getComponent().getClassName());
    }

    // 39
    @Test
    public void myListsShowFavouritesCommentsLikesNoticesAndMyBiuPosts() throws Exception {
        // Alice favourites thread 2 through the API before the centre opens, so the favourites
        // list has exactly one row.
        Api.getDefault(2).collectThread("{\"type\":\"thread\",\"favoritesubmit\":\"yes\",\"id\":\"2\"}").toBlocking().first();
        PersonIndexActivity centre = centre();
        Activity favourites = tap(centre, R.id.layout_collect);
        assertTrue(favourites instanceof PersonMyCollectionActy);
        waitUntil(() -> rows(favourites, R.id.recyleviewCollection) == 1);
        Activity comments = tap(centre, R.id.layout_comment);
        assertTrue(comments instanceof PersonMyCommentActy);
        waitUntil(() -> rows(comments, R.id.recyleviewComment) == 2);
        screen(comments, "person-39-comments");
        Activity likes = tap(centre, R.id.layout_like);
        assertTrue(likes instanceof PersonMyLikeActy);
        waitUntil(() -> rows(likes, R.id.recyleviewLike) == 2);
        Activity notices = tap(centre, R.id.layout_notice);
        assertTrue(notices instanceof PersonNoticeActy);
        waitUntil(() -> rows(notices, R.id.recyleviewNotice) == 2);
        Activity biu = tap(centre, R.id.layout_biu);
        assertTrue(biu instanceof MySharingCircleActivity);
        waitUntil(() -> rows(biu, R.id.share_recyclerview) == 2);
        screen(biu, "person-39-my-biu");
    }

    @Test
    public void aFavouriteOfTemplate8WithOnePictureShowsItInThePictureView() throws Exception {
        MyCollectBean.SectionBean item = new MyCollectBean.SectionBean();
        item.setTemplate("8");
        item.setAvatar("http://localhost/a.png");
        item.setPics(java.util.Collections.singletonList("http://localhost/p.png"));
        // The collection screen only supplies a real RecyclerView; the test puts in its own
        // adapter and data, so no server answer is involved.
        RecyclerView list = (RecyclerView) open(PersonMyCollectionActy.class, new Intent()).findViewById(R.id.recyleviewCollection);
        MyCollectAdapter adapter = new MyCollectAdapter();
        list.setAdapter(adapter);
        adapter.setNewData(new java.util.ArrayList<>(java.util.Collections.singletonList(item)));
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The assertion rests on the adapter having set a tag on eight_single_img when it bound
        // the single picture.
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.eight_single_img).getTag());
    }

    // 40
    @Test
    public void systemMessagesAreReadAndOpenWhatTheyName() throws Exception {
        SystemMsgBean msg = new SystemMsgBean();
        msg.setTest3("周末活动");
        msg.setDescription("快来看看大家周末去哪儿");
        // typename thread_info with content id 1 is what makes the tapped row open
        // ThreadInfoActivity with tid "1".
        msg.setCustomContentString("{\"typename\":\"thread_info\",\"content\":{\"id\":\"1\"}}");
        // The time is in seconds, two hours before now: currentTimeMillis / 1000 - 7200.
        msg.setTime(String.valueOf(System.currentTimeMillis() / 1000 - 7200));
        // "0" marks the message as unread; after the list opens, the stored value must read "1".
        msg.setClick("0");
        AppApplication.getDaoSession().getSystemMsgBeanDao().insert(msg);
        PersonSysMsgActy messages = (PersonSysMsgActy) tap(centre(), R.id.layout_msg);
        assertEquals(1, rows(messages, R.id.recyleviewSys));
        assertEquals("1", AppApplication.getDaoSession().getSystemMsgBeanDao().loadAll().get(0).getClick());
        screen(messages, "person-40-system-messages");
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyleviewSys);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(ThreadInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("tid"));
    }

    // 41
    @Test
    public void pointsListTheKindsAndOpenThePageToEarnMore() throws Exception {
        PersonMyWalletActy points = (PersonMyWalletActy) tap(centre(), R.id.layout_point);
        waitUntil(() -> "200".equals(text(points, R.id.textPoints)));
        // Points 200 and experience 35 are the seeded figures, shown with their labels in the two
        // columns.
        assertEquals("积分 : 200", text(points, R.id.textLeft1));
        assertEquals("经验 : 35", text(points, R.id.textRight1));
        screen(points, "person-41-points");
        points.findViewById(R.id.textEarn).performClick();
        Intent earn = shadowOf(points).getNextStartedActivity();
        assertEquals(ThreadInfoActivity.class.getName(), earn.getComponent().getClassName());
        assertEquals("赚积分", earn.getStringExtra("title"));
        assertTrue(earn.getStringExtra("url").contains("qiandao_sign"));
        // The earn page is opened with the started intent and its fetched page must hold the daily
        // sign-in heading.
        assertTrue(page(open(ThreadInfoActivity.class, earn)).contains("<h1>每日签到</h1><p>每天签到一次"));
    }

    // 42
    @Test
    public void settingsClearTheCacheSwitchPushOffAndSignOut() throws Exception {
        PersonSettingActivity settings = (PersonSettingActivity) tap(centre(), R.id.lay_tv_right);
        screen(settings, "person-42-settings");
        // Each of the three links opens a web screen whose page heading must match the title the
        // intent carries.
        for (int link : new int[]{R.id.layoutWarn, R.id.layoutTechnical, R.id.layoutAbout}) {
            Activity shown = tap(settings, link);
            assertTrue(page(shown).contains("<h1>" + shown.getIntent().getStringExtra("title") + "</h1><p>"));
        }
        settings.findViewById(R.id.btn_push).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        settings.findViewById(R.id.lay_tv_right).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // getBoolean defaults to true here, so a false value shows that saving wrote both push
        // switches off.
        assertFalse(com.cyvimex.xianyubbs.utils.BaseUtil.getSp().getBoolean("OPEN_PUSH", true));
        assertFalse(com.cyvimex.xianyubbs.utils.BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH", true));

        settings = (PersonSettingActivity) tap(centre(), R.id.lay_tv_right);
        settings.findViewById(R.id.layoutCach).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        // A copy that is effectively final, because the lambda cannot capture settings, which is
        // assigned twice.
        PersonSettingActivity shown = settings;
        waitUntil(() -> text(shown, R.id.txt_cache_size).startsWith("0.00"));

        // A system message is added first, so a count of zero afterwards shows that signing out
        // deleted the stored messages.
        AppApplication.getDaoSession().getSystemMsgBeanDao().insert(new SystemMsgBean());
        settings.findViewById(R.id.btnExit).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(com.cyvimex.xianyubbs.utils.BaseUtil.isLogin());
        assertEquals(0, AppApplication.getDaoSession().getSystemMsgBeanDao().count());
        assertEquals(null, AppApplication.walletHead);
        assertTrue(AppApplication.getInstance().getAllUsers().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    // 43
    @Test
    public void accountsSwitchAndDeleteTheStoredUsers() throws Exception {
        // Logging in bob and then alice stores both accounts and leaves alice as the current user.
        AppApplication.setUserItemWithDB(login("bob", "bob123"));
        AppApplication.setUserItemWithDB(login("alice", "alice123"));
        AccountManagerActivity accounts = (AccountManagerActivity) tap(
                tap(centre(), R.id.lay_tv_right), R.id.layoutManager);
        screen(accounts, "person-43-accounts");
        RecyclerView list = (RecyclerView) accounts.findViewById(R.id.rcv_accounts);
        // Bob's row position is taken from the order of getAllUsers rather than assumed, so the
        // test does not depend on which account is listed first.
        int bob = AppApplication.getInstance().getAllUsers().get(0).getUid().equals("2") ? 0 : 1;
        list.findViewHolderForAdapterPosition(bob).itemView.findViewById(R.id.rel_account).performClick();
        assertEquals("2", AppApplication.getUserItem().getUid());

        // A fresh screen is opened so the list shows the accounts as they are after the switch.
        accounts = open(AccountManagerActivity.class, new Intent());
        list = (RecyclerView) accounts.findViewById(R.id.rcv_accounts);
        // Deleting the other row (1 - bob) removes alice, so only bob's account, uid 2, remains
        // stored.
        list.findViewHolderForAdapterPosition(1 - bob).itemView.findViewById(R.id.btn_delete).performClick();
        assertEquals(1, AppApplication.getInstance().getAllUsers().size());
        assertEquals("2", AppApplication.getInstance().getAllUsers().get(0).getUid());
    }

    // 44
    @Test
    public void feedbackOpensThePageTheServerNames() throws Exception {
        UserFeedbackActivity feedback = (UserFeedbackActivity) tap(
                tap(centre(), R.id.lay_tv_right), R.id.userFeedback);
        // The feedback screen loads the page the server names, and that page must contain the
        // message form.
        assertTrue(page(feedback).contains("<textarea name=\"message\""));
    }
}

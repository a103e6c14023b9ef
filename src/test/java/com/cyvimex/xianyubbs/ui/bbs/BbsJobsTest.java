package com.cyvimex.xianyubbs.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.bbs.activity.BbsSearchActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.PostActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.PostTreeSelectActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.ReplyActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.RewardListActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.SectionListActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.biu.activity.LikePersonsActivity;
import com.cyvimex.xianyubbs.ui.manage.activity.PushContentActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.CastplatActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.x5.X5BbsWebView;
import com.yuyh.library.imgsel.ImgSelActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum's jobs, each started the way a user starts it: a later start through the splash,
 * the forum tab, then the buttons and rows of each screen, against the stand-in server; then the rules and refusals
 * they rest on. What Robolectric can't drive is done as the app would have it done: the thread page's JavaScript
 * (see {@link ThreadPage}), the device's gallery (a MediaStore provider holding one picture) and the hand-back of a
 * screen started for a result ({@link #back}).
 */
public class BbsJobsTest extends AppHost {

    @Before
    public void freshStart() {
        server.store().reset();
        AppApplication.userItem = null; // a new process: nobody signed in
    }

    // ---- helpers ----

    /** Signed in as the login stores it (LoginPresenter): the server's user saved with setUserItemWithDB. */
    static void signIn(String name, String password) {
        UserItem user = Api.getDefault(2).getLoginDetail(WwyUtil.setLoginData(name, password, 1, null, null))
                .toBlocking().first().data;
        AppApplication.setUserItemWithDB(user);
    }

    /** The main screen on its forum tab (the bottom bar's second tab, tapped). */
    static FragmentActivity forumTab() throws Exception {
        FragmentActivity main = (FragmentActivity) openMain();
        ViewGroup tabs = main.findViewById(R.id.ctab_layout);
        tabs.getChildAt(1).performClick();
        idle();
        return main;
    }

    static View forumHome(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("bbsFragment").getView();
    }

    /** The visible view showing exactly text under root, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** The ancestor of view with id (the row holding it). */
    static View up(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        return view;
    }

    /** The item of a list (its direct child) that shows text, or null. */
    static View item(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** A screen started for a result has finished: its result goes back to the screen that started it. */
    static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Waits until the screen shows text. */
    static View waitFor(Activity activity, String text) throws InterruptedException {
        waitUntil(() -> withText(activity, text) != null);
        return withText(activity, text);
    }

    static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void type(View edit, String text) {
        ((EditText) edit).setText(text);
    }

    /** The device's gallery (MediaStore's images) holding one picture, for the image picker. */
    public static class Gallery extends ContentProvider {
        static File picture;

        static void holdPicture() throws IOException {
            picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bike.png");
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (OutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The row of a RecyclerView-built screen whose EditText is at adapter position i. */
    static EditText input(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The thread page of a ThreadInfoActivity, read the way its web view reads it. Robolectric's WebView runs no page
     * JavaScript: the page is fetched from the stand-in server at the address the screen loaded, and where the page
     * would call the app's bridge (window.myjs: on load, from a link, from a function the app runs with
     * loadUrl("javascript:...")), the test calls that bridge method with the arguments written in the page.
     */
    static class ThreadPage {
        final Activity activity;
        final android.webkit.WebView web;
        String html;

        ThreadPage(Activity activity) throws Exception {
            this.activity = activity;
            this.web = (android.webkit.WebView) find(activity.getWindow().getDecorView(), X5BbsWebView.class).getView();
            read();
        }

        static <T> T find(View root, Class<T> type) {
            if (type.isInstance(root)) return type.cast(root);
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    T found = find(((ViewGroup) root).getChildAt(i), type);
                    if (found != null) return found;
                }
            }
            return null;
        }

        String url() {
            return shadowOf(web).getLastLoadedUrl();
        }

        /** Fetches the page the web view loaded last (a javascript: URL leaves the page as it was). */
        ThreadPage read() throws IOException {
            html = new OkHttpClient().newCall(new Request.Builder().url(url()).build()).execute().body().string();
            return this;
        }

        /** The page has loaded: the web view's client hears of it and the page's onload hands INFO to myjs.jiaohu. */
        ThreadPage load() {
            shadowOf(web).getWebViewClient().onPageFinished(web, url());
            Matcher info = Pattern.compile("var INFO=(.*?);function ").matcher(html);
            assertTrue(info.find());
            bridge("jiaohu", info.group(1));
            return this;
        }

        /** A tap on the page's link with this id: its javascript:myjs.METHOD(args) call. */
        void link(String id) {
            Matcher a = Pattern.compile("id=\"" + id + "\" href=\"javascript:myjs\\.(\\w+)\\((.*?)\\)\">").matcher(html);
            assertTrue("no link " + id, a.find());
            bridge(a.group(1), args(a.group(2).replace("&quot;", "\"").replace("&amp;", "&")));
        }

        /** The page's function NAME (run by the app through loadUrl): its myjs.METHOD(args) call. */
        void function(String name) {
            Matcher f = Pattern.compile("function " + name + "\\(\\)\\{if\\(window.myjs\\)myjs\\.(\\w+)\\((.*?)\\);\\}").matcher(html);
            assertTrue("no function " + name, f.find());
            bridge(f.group(1), args(f.group(2)));
        }

        /** The quoted JavaScript strings of an argument list. */
        static Object[] args(String list) {
            List<String> args = new ArrayList<>();
            Matcher m = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'").matcher(list);
            while (m.find()) args.add(m.group(1).replaceAll("\\\\(.)", "$1"));
            return args.toArray();
        }

        void bridge(String method, Object... args) {
            Object myjs = shadowOf(web).getJavascriptInterface("myjs");
            for (Method m : myjs.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    try {
                        m.setAccessible(true);
                        m.invoke(myjs, args);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                    idle();
                    return;
                }
            }
            throw new AssertionError("no bridge method " + method);
        }
    }

    /** Opens the thread of the community list (scrolled to it) and reads its page. */
    static ThreadPage openThread(FragmentActivity main, String subject) throws Exception {
        RecyclerView list = forumHome(main).findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && subjects(list).contains(subject));
        list.scrollToPosition(subjects(list).indexOf(subject));
        idle();
        tap(item(list, subject));
        Activity thread = follow(main);
        assertEquals(ThreadInfoActivity.class, thread.getClass());
        return new ThreadPage(thread).load();
    }

    static List<String> subjects(RecyclerView list) {
        List<String> subjects = new ArrayList<>();
        for (BbsIndexBean.SectionBean row : ((BbsThreadAdapter) list.getAdapter()).getData()) {
            subjects.add(row.getSubject());
        }
        return subjects;
    }

    /** The item of the share menu (the latest dialog) showing name, tapped. */
    static void shareItem(String name) {
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(item(ThreadPage.find(menu.getWindow().getDecorView(), RecyclerView.class), name));
    }

    /** The latest alert's positive button, tapped. */
    static void confirm() {
        Dialog alert = ShadowDialog.getLatestDialog();
        tap(alert instanceof android.app.AlertDialog ? ((android.app.AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE));
    }

    // ---- jobs ----

    /** The community tab lists the newest threads (ads between them), and search finds a thread by its words. */
    @Test
    public void communityHomeListsThreadsAndSearchFindsThem() throws Exception {
        FragmentActivity main = forumTab();
        waitFor(main, "出一辆九成新自行车");
        screen(main, "bbs-19-home");
        tap(forumHome(main).findViewById(R.id.lay_image_right));
        Activity search = follow(main);
        assertEquals(BbsSearchActivity.class, search.getClass());
        type(search.findViewById(R.id.editSearch), "面馆");
        tap(search.findViewById(R.id.lay_tv_right));
        waitFor(search, "求推荐一家好吃的面馆");
        RecyclerView results = search.findViewById(R.id.recyleviewSearch);
        assertEquals(1, ((BbsThreadAdapter) results.getAdapter()).getData().size());
        screen(search, "bbs-19-search");
    }

    /** All forums by group, following one (it joins "my follows"), and a forum row opens its page. */
    @Test
    public void forumPickerFollowsAForumAndOpensIt() throws Exception {
        signIn("alice", "alice123");
        FragmentActivity main = forumTab();
        tap(forumHome(main).findViewById(R.id.layoutAllSection));
        Activity picker = follow(main);
        assertEquals(SelectModuleActivity.class, picker.getClass());
        View row = up(waitFor(picker, "本地新闻"), R.id.rel_parent);
        tap(row.findViewById(R.id.txt_follow));
        waitUntil(() -> "已关注".contentEquals(((TextView) up(withText(picker, "本地新闻"), R.id.rel_parent).findViewById(R.id.txt_follow)).getText()));
        assertEquals(1, server.store().where("forum_follows", "fid", "2").size());
        screen(picker, "bbs-20-picker");
        tap(up(withText(picker, "本地新闻"), R.id.rel_parent));
        Activity forum = follow(picker);
        assertEquals(SectionListActivity.class, forum.getClass());
        assertEquals("2", forum.getIntent().getStringExtra("fid"));
    }

    /** A forum from the home strip: its threads, sub-forums, follow button and the post button. */
    @Test
    public void forumPageShowsThreadsSubForumsFollowAndPost() throws Exception {
        signIn("bob", "bob123");
        FragmentActivity main = forumTab();
        RecyclerView strip = forumHome(main).findViewById(R.id.recyclerview);
        tap(item(strip, "闲聊灌水"));
        Activity forum = follow(main);
        waitFor(forum, "随便聊聊，说说身边的新鲜事");
        waitFor(forum, "求推荐一家好吃的面馆");
        screen(forum, "bbs-21-forum");
        tap(forum.findViewById(R.id.btnFocus));
        waitFor(forum, "已关注");
        tap(forum.findViewById(R.id.tv_title));
        tap(item(forum.findViewById(R.id.recycleSub), "水区二楼"));
        Activity sub = follow(forum);
        waitFor(sub, "闲聊灌水的分版");
        tap(forum.findViewById(R.id.btnPost));
        Activity post = follow(forum);
        assertEquals(PostActivity.class, post.getClass());
        assertEquals("1", post.getIntent().getStringExtra("fid"));
    }

    /**
     * The post button asks for a login (the member screens), then a forum in posting mode, the post screen with
     * its classification (a tree choice in PostTreeSelectActivity) and a gallery picture; the new thread heads the
     * community list and its forum.
     */
    @Test
    public void postingAThreadWithAPictureAndClassification() throws Exception {
        Gallery.holdPicture();
        FragmentActivity main = forumTab();
        tap(forumHome(main).findViewById(R.id.btn_post));
        Activity login = follow(main);
        assertEquals(LoginMainActivity.class, login.getClass());
        type(login.findViewById(R.id.ed_user), "alice");
        type(login.findViewById(R.id.ed_password), "alice123");
        tap(login.findViewById(R.id.bt_login));
        waitUntil(login::isFinishing);
        tap(forumHome(main).findViewById(R.id.btn_post));
        Activity picker = follow(main);
        tap(up(waitFor(picker, "二手交易"), R.id.rel_parent));
        Activity post = follow(picker);
        assertEquals(PostActivity.class, post.getClass());

        RecyclerView rows = post.findViewById(R.id.rlv_post);

        tap(waitFor(post, "出售"));
        type(input(rows, 0, R.id.edt_input), "出闲置台灯");
        type(input(rows, 1, R.id.edt_input), "用了一年，功能正常。");
        RecyclerView fields = post.findViewById(R.id.ryc_type);
        type(item(fields, "价格").findViewById(R.id.edt_inputtype_input), "45");
        tap(item(fields, "交易地点").findViewById(R.id.txt_selecttype_selected));
        Activity tree = follow(post);
        tap(up(withText(tree, "城东"), R.id.lin_tree_select));
        tap(up(withText(tree, "城东老街"), R.id.lin_tree_select));
        assertTrue(tree.isFinishing());
        waitFor(post, "城东老街");

        tap(post.findViewById(R.id.imb_photo));
        Activity gallery = follow(post);
        assertEquals(ImgSelActivity.class, gallery.getClass());
        ViewGroup grid = (ViewGroup) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        tap(grid.getChildAt(0));
        tap(withText(gallery, "确定(1/9)"));
        back(gallery, post);
        waitUntil(() -> rows.getAdapter().getItemCount() > 3);
        screen(post, "bbs-22-post");
        tap(post.findViewById(R.id.txt_right));
        waitUntil(post::isFinishing);

        Map<String, Object> thread = server.store().find("threads", "subject", "出闲置台灯");
        assertEquals("3", thread.get("fid"));
        assertEquals(Map.of("price", "45", "area", "1.1"), thread.get("typeoption"));
        assertTrue(String.valueOf(server.store().find("posts", "tid", thread.get("tid")).get("message")).contains("[attachimg]"));
        waitFor(main, "出闲置台灯"); // FINISHMODULE: the community tab's newest list again
        screen(main, "bbs-22-home");
        ThreadPage page = openThread(main, "出闲置台灯");
        assertTrue(page.html.contains("交易地点：城东老街"));
        page.link("img1"); // its picture, in the image viewer
        Activity viewer = follow(page.activity);
        assertEquals(BigImagePagerActivity.class, viewer.getClass());
        Thread.sleep(1500);
        screen(viewer, "bbs-22-picture");
    }

    /** The tree choice lists the direct children of a row, and back returns to the top level, with two-digit ids too. */
    @Test
    public void theTreeChoiceStepsOneLevelWithTwoDigitIds() throws Exception {
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), PostTreeSelectActivity.class);
        ask.putStringArrayListExtra(PostTreeSelectActivity.DATA, new ArrayList<>(List.of("1=城东", "1.1=城东老街", "10=城北", "10.1=城北新村")));
        Activity tree = start(PostTreeSelectActivity.class, ask);
        tap(up(withText(tree, "城东"), R.id.lin_tree_select));
        waitFor(tree, "城东老街");
        assertEquals(null, withText(tree, "城北新村"));
        tree.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(up(waitFor(tree, "城北"), R.id.lin_tree_select));
        tree.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(tree, "城东");
        assertEquals(null, withText(tree, "城东老街"));
    }

    /** A thread from the list: its page (read as the web view reads it), like, and collect from the share menu. */
    @Test
    public void readingAThreadLikesAndCollectsIt() throws Exception {
        signIn("alice", "alice123");
        FragmentActivity main = forumTab();
        ThreadPage page = openThread(main, "出一辆九成新自行车");
        assertTrue(page.url().contains("mod=viewthread") && page.url().contains("tid=3"));
        assertTrue(page.html.contains("骑了半年，车况很好，自提。") && page.html.contains("成色：九成新"));
        assertEquals("1/1页", ((TextView) page.activity.findViewById(R.id.textPage)).getText().toString());
        tap(page.activity.findViewById(R.id.imageLike));
        waitUntil(() -> server.store().where("thread_likes", "tid", "3").size() == 1);
        tap(page.activity.findViewById(R.id.imageShare));
        shareItem("收藏");
        waitUntil(() -> server.store().find("favorites", "tid", "3") != null);
        screen(page.activity, "bbs-23-thread");
        assertTrue(page.read().html.contains("1人赞过"));
    }

    /**
     * The reply bar runs the page's quick reply, which opens ReplyActivity; the sent reply shows on the page, and
     * the thread's author (bob) gets a notice.
     */
    @Test
    public void replyingShowsTheReplyOnTheThreadPage() throws Exception {
        signIn("alice", "alice123");
        ThreadPage page = openThread(forumTab(), "出一辆九成新自行车");
        tap(page.activity.findViewById(R.id.layoutReply));
        assertEquals("odz_quick_reply()", shadowOf(page.web).getLastEvaluatedJavascript());
        page.function("odz_quick_reply");
        Activity reply = follow(page.activity);
        assertEquals(ReplyActivity.class, reply.getClass());
        type(reply.findViewById(R.id.edt_content), "周末能去看看车吗");
        screen(reply, "bbs-24-reply");
        tap(reply.findViewById(R.id.lay_tv_right));
        waitUntil(reply::isFinishing);
        back(reply, page.activity);
        assertTrue(shadowOf(page.web).getLastEvaluatedJavascript().startsWith("postParameter("));
        assertTrue(page.read().html.contains("周末能去看看车吗")); // the page's postParameter reloads it
        waitUntil(() -> server.store().table("pushes").size() == 1);
        assertEquals("2", server.store().table("pushes").get(0).get("devicelist"));
    }

    /** The page's reward link opens the reward box; 10 points go from the reader to the author; the list shows it. */
    @Test
    public void rewardingPointsAndTheRewardList() throws Exception {
        signIn("bob", "bob123");
        ThreadPage page = openThread(forumTab(), "大家周末都去哪儿玩");
        page.link("reward");
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(box.findViewById(R.id.rab_point));
        GridView amounts = box.findViewById(R.id.grv_amount);
        amounts.performItemClick(amounts.getChildAt(1), 1, 1); // 10积分
        tap(box.findViewById(R.id.btn_commit));
        waitUntil(() -> "40".equals(server.store().find("credits", "uid", "2").get("score")));
        assertEquals("210", server.store().find("credits", "uid", "1").get("score"));
        assertTrue(page.read().html.contains("2人打赏"));
        page.link("rewards");
        Activity list = follow(page.activity);
        assertEquals(RewardListActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitUntil(() -> withText(list, "10") != null);
        screen(list, "bbs-25-rewards");
    }

    /** The page's likes link lists who liked the thread (LikePersonsActivity, bbsLikesRequest). */
    @Test
    public void whoLikedAThread() throws Exception {
        signIn("alice", "alice123");
        ThreadPage page = openThread(forumTab(), "大家周末都去哪儿玩");
        page.link("likes");
        Activity likes = follow(page.activity);
        assertEquals(LikePersonsActivity.class, likes.getClass());
        waitFor(likes, "bob");
        screen(likes, "bbs-26-likes");
    }

    /** A paid thread's buy link pays through Ping++, whose stand-in answers unpaid: the text stays hidden. */
    @Test
    public void buyingAPaidThreadStaysUnpaid() throws Exception {
        signIn("bob", "bob123");
        ThreadPage page = openThread(forumTab(), "新开的图书馆攻略（付费）");
        assertFalse(page.html.contains("开放时间"));
        String url = page.url();
        page.link("pay");
        idle();
        assertEquals("购买取消！支付不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(url, page.url());
        assertFalse(page.read().html.contains("开放时间"));
    }

    /** A moderator's share menu moves a thread to another forum, pushes it to the content pool, edits and deletes it. */
    @Test
    public void moderatorMovesPushesEditsAndDeletesAThread() throws Exception {
        signIn("moderator", "mod123");
        FragmentActivity main = forumTab();
        Activity thread = openThread(main, "求推荐一家好吃的面馆").activity;
        tap(thread.findViewById(R.id.imageShare));
        screen(thread, "bbs-28-menu");
        shareItem("移动板块");
        Activity move = follow(thread);
        tap(up(waitFor(move, "本地新闻"), R.id.rel_parent));
        waitUntil(move::isFinishing);
        assertEquals("2", server.store().find("threads", "tid", "2").get("fid"));

        tap(thread.findViewById(R.id.imageShare));
        shareItem("推入内容池");
        Activity push = follow(thread);
        assertEquals(PushContentActivity.class, push.getClass());
        tap(push.findViewById(R.id.btn_push));
        waitUntil(push::isFinishing);
        assertNotNull(server.store().find("content_pool", "tid", "2"));

        tap(thread.findViewById(R.id.imageShare));
        shareItem("编辑");
        Activity edit = follow(thread);
        RecyclerView rows = edit.findViewById(R.id.rlv_post);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        idle();
        type(input(rows, 0, R.id.edt_input), "求推荐一家好吃的面馆（已解决）");
        tap(edit.findViewById(R.id.txt_right));
        waitUntil(edit::isFinishing);
        assertEquals("求推荐一家好吃的面馆（已解决）", server.store().find("threads", "tid", "2").get("subject"));
        back(edit, thread);

        tap(thread.findViewById(R.id.imageShare));
        shareItem("删除");
        confirm();
        waitUntil(thread::isFinishing);
        assertEquals(null, server.store().find("threads", "tid", "2"));
    }

    // ---- rules and refusals the jobs rest on ----

    /** A guest's like and reply on a thread page open the login screen and send nothing. */
    @Test
    public void aGuestIsSentToTheLoginScreen() throws Exception {
        ThreadPage page = openThread(forumTab(), "出一辆九成新自行车");
        tap(page.activity.findViewById(R.id.imageLike));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
        page.function("odz_quick_reply");
        assertEquals(LoginMainActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.store().where("thread_likes", "tid", "3").isEmpty());
    }

    /** Search needs words (a toast, no call); words no thread holds empty the list. */
    @Test
    public void searchNeedsWordsThatAThreadHolds() throws Exception {
        FragmentActivity main = forumTab();
        tap(forumHome(main).findViewById(R.id.lay_image_right));
        Activity search = follow(main);
        tap(search.findViewById(R.id.lay_tv_right));
        assertEquals("亲！搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        BbsThreadAdapter results = (BbsThreadAdapter) ((RecyclerView) search.findViewById(R.id.recyleviewSearch)).getAdapter();
        type(search.findViewById(R.id.editSearch), "面馆");
        tap(search.findViewById(R.id.lay_tv_right));
        waitUntil(() -> results.getData().size() == 1);
        type(search.findViewById(R.id.editSearch), "没有这样的帖子");
        tap(search.findViewById(R.id.lay_tv_right));
        waitUntil(() -> results.getData().isEmpty());
    }

    /** A forum page's sort panel filters its list by a classification value (成色). */
    @Test
    public void theSortPanelFiltersAForumByClassification() throws Exception {
        FragmentActivity main = forumTab();
        tap(item(forumHome(main).findViewById(R.id.recyclerview), "二手交易"));
        Activity forum = follow(main);
        waitFor(forum, "出一辆九成新自行车");
        tap(forum.findViewById(R.id.lay_image_right));
        tap(item(forum.findViewById(R.id.recyleSort), "全新"));
        tap(forum.findViewById(R.id.btnOk));
        waitUntil(() -> withText(forum, "出一辆九成新自行车") == null);
        tap(forum.findViewById(R.id.lay_image_right));
        tap(item(forum.findViewById(R.id.recyleSort), "九成新"));
        tap(forum.findViewById(R.id.btnOk));
        waitFor(forum, "出一辆九成新自行车");
    }

    /** The post screen refuses an empty post, a missing required field and a number out of its range. */
    @Test
    public void thePostScreenRefusesEmptyAndBadFields() throws Exception {
        signIn("alice", "alice123");
        FragmentActivity main = forumTab();
        tap(item(forumHome(main).findViewById(R.id.recyclerview), "二手交易"));
        Activity forum = follow(main);
        waitFor(forum, "出一辆九成新自行车");
        tap(forum.findViewById(R.id.btnPost));
        Activity post = follow(forum);
        RecyclerView rows = post.findViewById(R.id.rlv_post);
        tap(waitFor(post, "出售"));
        tap(post.findViewById(R.id.txt_right));
        assertEquals("还没有任何内容哦！", ShadowToast.getTextOfLatestToast());
        type(input(rows, 0, R.id.edt_input), "出旧书");
        type(input(rows, 1, R.id.edt_input), "一箱旧书");
        tap(post.findViewById(R.id.txt_right));
        assertEquals("价格 不能为空！", ShadowToast.getTextOfLatestToast());
        type(item(post.findViewById(R.id.ryc_type), "价格").findViewById(R.id.edt_inputtype_input), "200000");
        tap(post.findViewById(R.id.txt_right));
        assertEquals("价格必须在 0~100000之间", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        assertEquals(null, server.store().find("threads", "subject", "出旧书"));
    }

    /** A radio field shows the chosen text, also after its picker is opened again and cancelled. */
    @Test
    public void aRadioFieldShowsTheChosenText() throws Exception {
        signIn("alice", "alice123");
        FragmentActivity main = forumTab();
        tap(item(forumHome(main).findViewById(R.id.recyclerview), "二手交易"));
        Activity forum = follow(main);
        waitFor(forum, "出一辆九成新自行车");
        tap(forum.findViewById(R.id.btnPost));
        Activity post = follow(forum);
        tap(waitFor(post, "出售"));
        TextView condition = item(post.findViewById(R.id.ryc_type), "成色").findViewById(R.id.txt_selecttype_selected);
        tap(condition);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("全新", condition.getText().toString());
        tap(condition);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancel));
        assertEquals("全新", condition.getText().toString());
    }

    /** A reply with only blanks is refused on the reply screen and nothing is sent. */
    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        signIn("alice", "alice123");
        ThreadPage page = openThread(forumTab(), "出一辆九成新自行车");
        page.function("odz_quick_reply");
        Activity reply = follow(page.activity);
        type(reply.findViewById(R.id.edt_content), "   ");
        tap(reply.findViewById(R.id.lay_tv_right));
        assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
        assertEquals(1, server.store().where("posts", "tid", "3").size()); // the first post alone
    }

    /** More points than the reader has are not given; a cash reward goes to the wallet's cashier instead. */
    @Test
    public void rewardsNeedPointsAndCashGoesToTheCashier() throws Exception {
        signIn("bob", "bob123");
        ThreadPage page = openThread(forumTab(), "大家周末都去哪儿玩");
        page.link("reward");
        View box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(box.findViewById(R.id.rab_point));
        GridView amounts = box.findViewById(R.id.grv_amount);
        amounts.performItemClick(amounts.getChildAt(4), 4, 4); // 100积分, bob has 50
        tap(box.findViewById(R.id.btn_commit));
        Thread.sleep(500);
        idle();
        assertEquals("50", server.store().find("credits", "uid", "2").get("score"));
        assertEquals(1, server.store().where("rewards", "tid", "1").size());

        page.link("reward");
        box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(box.findViewById(R.id.rab_crash));
        tap(box.findViewById(R.id.btn_commit));
        assertEquals(CastplatActivity.class.getName(), shadowOf(page.activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A member who is no moderator gets no move, push, edit or delete in the share menu. */
    @Test
    public void onlyModeratorsGetTheTools() throws Exception {
        signIn("bob", "bob123");
        ThreadPage page = openThread(forumTab(), "出一辆九成新自行车");
        tap(page.activity.findViewById(R.id.imageShare));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(menu, "收藏"));
        for (String tool : new String[]{"移动板块", "推入内容池", "编辑", "删除"}) {
            assertEquals(tool, null, withText(menu, tool));
        }
    }

    /** The page's bridge and the screen hand the member's auth and the app's settings to no site but the forum. */
    @Test
    public void anOutsidePageGetsNoAuthNorSettings() throws Exception {
        signIn("alice", "alice123");
        ThreadPage page = openThread(forumTab(), "出一辆九成新自行车");
        Object myjs = shadowOf(page.web).getJavascriptInterface("myjs");
        Method getauth = myjs.getClass().getMethod("getauth");
        getauth.setAccessible(true);
        shadowOf(page.web).getWebViewClient().onPageStarted(page.web, page.url(), null);
        assertEquals(AppApplication.getUserItem().getAuth(), getauth.invoke(myjs));

        BaseUtil.getSp().edit().putString("kept", "v").commit();
        page.web.loadUrl("http://other.example/page");
        shadowOf(page.web).getWebViewClient().onPageStarted(page.web, "http://other.example/page", null);
        assertEquals("", getauth.invoke(myjs));
        page.bridge("editshared", "kept", "w");
        assertEquals("v", BaseUtil.getSp().getString("kept", ""));
        Method getshared = myjs.getClass().getMethod("getshared", String.class);
        getshared.setAccessible(true);
        assertEquals("", getshared.invoke(myjs, "kept"));
        page.web.evaluateJavascript("shown()", null);
        ((ThreadInfoActivity) page.activity).toGiveonauth();
        idle();
        assertEquals("shown()", shadowOf(page.web).getLastEvaluatedJavascript());
    }
}

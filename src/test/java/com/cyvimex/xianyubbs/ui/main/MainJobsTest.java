/*
 * Drives the app's launcher, main tabs and a few detail screens under Robolectric against a local
 * HTTP server whose tables each test may edit before opening a screen. Each test seeds or changes
 * rows through server.store(), opens a screen with helpers inherited from AppHost such as
 * openMain, launch and follow, then clicks views and checks what the screen shows, which activity
 * it starts next, or which rows the server stored. The private helpers move the main looper's
 * clock forward (pass, tab), reach a fragment's view by its tag, and sign in user 1. The @Before
 * reset and the @After sign-out keep one test's rows and user from reaching the next test.
 */
package com.cyvimex.xianyubbs.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.activity.VideoInfoActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.widget.AutoAppBarLayout;
import com.cyvimex.xianyubbs.widget.SimpleUserdefEmoticonsKeyBoard;
import com.cyvimex.xianyubbs.x5.X5BbsWebView;
import com.cyvimex.xianyubbs.x5.X5WebView;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's jobs from the launcher: the tabs and what hides them, back twice, the update overlay, the home
 * sub-tabs, the weather panel, discover, the game tab, the title bar, the author notice and the video detail.
 */
public class MainJobsTest extends AppHost {

    /** Lets delayed work (animations, the home feed's reload) run as time passes. */
    private static void pass(long millis) throws InterruptedException {
        // The real sleep gives work on other threads, such as calls to the server, time to run
        // before the main looper's clock is moved forward by millis; the sleep is 300 ms whatever
        // millis is.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static View fragment(Activity main, String tag) {
        // Looks the fragment up by the tag it was added under and returns its root view; the tests
        // pass indexFragment, foundFragment and mGameFragment.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Clicks the tab strip's child at position, counted from 0 (the tests use 3 for the game tab
     * and 4 for discover), then lets 500 ms of looper time pass so the fragment is shown before
     * fragment() looks it up.
     */
    private static void tab(Activity main, int position) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.ctab_layout)).getChildAt(position).performClick();
        pass(500);
    }

    private static void signIn() {
        // User 1 matches rows the server holds for uid 1, and later tests look for that uid in
        // video_likes and in the pushes' from field.
        UserItem alice = new UserItem();
        alice.setUid("1");
        alice.setUsername("alice");
        alice.setAuth("auth-1");
        alice.setMobile("13800000001");
        alice.setAvatar("http://localhost:18765/cyvimex/3.0/avatar.php?uid=1&size=middle");
        AppApplication.setUserItem(alice);
    }

    /** Each test starts from the seed data. */
    @Before
    public void freshData() {
        // Rows a test changes, such as boot_settings, ad_settings or app_release, would otherwise
        // carry over into the next test.
        server.store().reset();
    }

    /** The signed-in user is kept in a static field and a cache file, which outlive one test. */
    @After
    public void signOut() {
        AppApplication.setUserItem(null);
    }

    @Test
    public void bootSettingsHideTabsAndBackTwiceLeaves() throws Exception {
        // Setting biu to 0 and game_status to 0 is expected to hide tabs 2 and 3, while tab 1
        // stays visible.
        server.store().table("boot_settings").get(0).put("biu", "0");
        server.store().table("ad_settings").get(0).put("game_status", "0");
        Activity main = openMain();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ctab_layout);
        assertEquals(View.VISIBLE, tabs.getChildAt(1).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(2).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(3).getVisibility());
        screen(main, "main-tabs-hidden");

        // The first back press must leave the activity running, and the second, sent right after
        // it, must finish it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * The host's part for TaskStackBuilder: Robolectric records Instrumentation.execStartActivities but drops the
     * user-scoped form that TaskStackBuilder.startActivities takes on SDK 35; this records it the same way.
     */
    @Implements(Instrumentation.class)
    public static class StackStarts extends ShadowInstrumentation {
        @Implementation
        protected int execStartActivitiesAsUser(Context who, IBinder thread, IBinder token, Activity target, Intent[] intents, Bundle options, int user) {
            // Hands the intents to the recording method so getNextStartedActivity returns them in
            // start order; the user argument is dropped and 0 is reported as the start result.
            execStartActivities(who, thread, token, target, intents, options);
            return 0;
        }
    }

    @Test
    @Config(shadows = StackStarts.class)
    public void aDeepLinkOpensItsThreadAndAChatNotificationTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The tid query value 12=bbs carries a type after the id; the splash must hand tid 12 to
        // ThreadInfoActivity and start nothing else.
        Activity splash = launch(false, new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/share?tid=12=bbs")));
        waitUntil(splash::isFinishing);
        Activity thread = follow(splash);
        assertEquals(ThreadInfoActivity.class, thread.getClass());
        assertEquals("12", thread.getIntent().getStringExtra("tid"));
        assertNull(shadowOf(app).getNextStartedActivity());

        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(new IMMessage("bob", "bob", "在吗"));
        // The message list under the NIM notify key is what a tapped chat notification delivers;
        // the splash must start the chat with bob first and MainActivity second, since
        // getNextStartedActivity returns starts in the order they were made.
        splash = launch(false, new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages));
        waitUntil(splash::isFinishing);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("bob", chat.getStringExtra("account"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkCutShortOfItsTypeStillOpensTheTabs() throws Exception {
        // Without the type after the id the link does not open a thread, and the splash falls back
        // to the main tabs.
        Activity splash = launch(false, new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost/share?tid=12")));
        // Waits for a start rather than for the splash to finish, then follows that start.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, follow(splash).getClass());
    }

    @Test
    public void aRefusedAdRequestStillOpensTheTabs() throws Exception {
        server.store().table("ad_settings").get(0).put("errcode", "1"); // the ad answer becomes a refusal
        Activity guide = follow(launch(true));
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        idle();
        guide.findViewById(R.id.btn_whats_start).performClick();
        waitUntil(() -> shadowOf(guide).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, follow(guide).getClass());
        // Opening main directly must also work while the ad answer is refused.
        assertEquals(MainActivity.class, openMain().getClass());
    }

    @Test
    public void aRefusedBootRequestOpensTheTabsFromTheLastStartsData() throws Exception {
        // This first start lets the app keep the boot data it must reuse when the refused answer
        // comes back.
        openMain();
        server.route("getbootDetail", true, call -> Map.of("errcode", "1", "errmsg", "")); // refused
        try {
            assertEquals(MainActivity.class, openMain().getClass());
        } finally { // the stand-in's own route again
            // Reflection calls the routes' register method again with the same server, so
            // getbootDetail answers normally for tests that run later.
            java.lang.reflect.Method register = Class.forName("stubserver.MainRoutes").getDeclaredMethod("register", server.getClass());
            register.setAccessible(true);
            register.invoke(null, server);
        }
    }

    @Test
    public void aForcedUpdateHasNoCancelAndOpensTheDownload() throws Exception {
        // Raising the release to 2.0 with force set to 1 makes the update check offer a forced
        // update.
        Map<String, Object> release = server.store().table("app_release").get(0);
        release.put("version", "2.0");
        release.put("force", "1");
        Activity main = openMain();
        // The overlay appears only after the check answers, so the test waits for its button to
        // exist.
        waitUntil(() -> main.findViewById(R.id.btn_update) != null);
        assertEquals("发现新版本V2.0", ((TextView) main.findViewById(R.id.txt_update_info)).getText().toString());
        // A forced update hides the cancel button, leaving no way past the overlay.
        assertEquals(View.GONE, main.findViewById(R.id.imb_cancel).getVisibility());
        screen(main, "main-update");
        main.findViewById(R.id.btn_update).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The update button must open the release's download_url in a viewing intent.
        assertEquals(release.get("download_url"), download.getDataString());
    }

    @Test
    public void homeSubTabsShowFocusFeedVideosHeadlinesAndLive() throws Exception {
        Activity main = openMain();
        View home = fragment(main, "indexFragment");
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        String[] titles = {"关注", "首页", "视频", "头条", "直播"};
        // Five pages in fixed order: index 0 is the focus page, 1 the feed, 2 videos, 3 headlines
        // and 4 live.
        assertEquals(titles.length, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        // The feed loads after a delay, so 1.5 s of looper time passes before it is checked.
        pass(1500);
        RecyclerView feed = (RecyclerView) pager.findViewById(R.id.rcl);
        waitUntil(() -> feed.getAdapter().getItemCount() > 1);
        screen(main, "main-home");

        pager.setCurrentItem(0, false);
        pass(500);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.dnvFocus).getVisibility()); // a guest: "您还没有登录"
        pager.setCurrentItem(2, false);
        pass(500);
        RecyclerView videos = (RecyclerView) pager.findViewById(R.id.list_video);
        waitUntil(() -> videos.getAdapter().getItemCount() >= server.store().table("videos").size());
        screen(main, "main-videos");
        pager.setCurrentItem(3, false);
        pass(500);
        RecyclerView heads = (RecyclerView) pager.findViewById(R.id.recyleviewHead);
        waitUntil(() -> heads.getAdapter().getItemCount() >= server.store().table("headlines").size());
        screen(main, "main-headlines");
    }

    @Test
    public void theWeatherPanelShowsTheWeatherAndItsPostEntryAsksAGuestToLogIn() throws Exception {
        Activity main = openMain();
        View home = fragment(main, "indexFragment");
        // The image at the right of the home title opens the weather panel, checked after 1 s of
        // looper time.
        home.findViewById(R.id.lay_image_right).performClick();
        pass(1000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.weather_dialog).getVisibility());
        assertEquals("本地", ((TextView) home.findViewById(R.id.weather_text_city)).getText().toString());
        screen(main, "main-weather");
        home.findViewById(R.id.weather_layout_post).performClick();
        // The post entry must send a guest to login and also close the panel.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.findViewById(R.id.weather_dialog).getVisibility());
    }

    @Test
    public void discoverListsItsModulesAndAModuleOpensItsScreen() throws Exception {
        Activity main = openMain();
        tab(main, 4);
        View find = fragment(main, "foundFragment");
        RecyclerView rows = (RecyclerView) find.findViewById(R.id.rec_find);
        // One leading row plus one per find_floors row: with 3 floors, for example, the adapter
        // holds 4 items.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 + server.store().table("find_floors").size());
        pass(500);
        screen(main, "main-discover");
        // Row 0 holds the module grid; its child 2 is the tile whose start is checked below.
        ViewGroup grid = (ViewGroup) rows.getChildAt(0).findViewById(R.id.grv_find_cyvimex_module);
        grid.getChildAt(2).performClick(); // 精彩视频: code 2030, the video "1"
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("aid"));
    }

    /**
     * What a page's web view shows: its last address fetched with its headers. A redirect goes to the web view's
     * client, as a device's web view hands it on.
     */
    private static String shown(android.webkit.WebView engine) throws IOException {
        // Fetches the last loaded URL with the web view's extra headers, so the server sees the
        // same request the page made.
        HttpURLConnection http = (HttpURLConnection) new URL(shadowOf(engine).getLastLoadedUrl()).openConnection();
        // Redirects are not followed here, so the web view's client decides where they go, as on a
        // device.
        http.setInstanceFollowRedirects(false);
        for (Map.Entry<String, String> header : shadowOf(engine).getLastAdditionalHttpHeaders().entrySet()) {
            http.setRequestProperty(header.getKey(), header.getValue());
        }
        if (http.getResponseCode() == 302) {
            shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, http.getHeaderField("Location"));
            // The client is expected to load the Location, so the recursive call fetches the new
            // last URL; each further 302 repeats this.
            return shown(engine);
        }
        try (InputStream in = http.getInputStream()) {
            // The body is read as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The web view inside an X5BbsWebView under root, or null. */
    private static android.webkit.WebView webView(View root) {
        // An X5BbsWebView wraps a platform WebView, which getView returns.
        if (root instanceof X5BbsWebView) return (android.webkit.WebView) ((X5BbsWebView) root).getView();
        // Searches children depth first; the first match wins, and a view that is not a group ends
        // the search on that branch.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theDailySignInOfDiscoverOpensThroughSetauthAndSignsInOnce() throws Exception {
        // Signed in as user 1, whose points the page shows.
        signIn();
        Activity main = openMain();
        tab(main, 4);
        RecyclerView rows = (RecyclerView) fragment(main, "foundFragment").findViewById(R.id.rec_find);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 + server.store().table("find_floors").size());
        pass(500);
        // Row 1 is the first floor; its child 3 is the sign-in tile.
        ViewGroup floor = (ViewGroup) rows.getChildAt(1).findViewById(R.id.grv_find_defined_module);
        floor.getChildAt(3).performClick(); // 每日签到: code 2011
        Activity page = follow(main);
        assertEquals(ThreadInfoActivity.class, page.getClass());
        android.webkit.WebView engine = webView(page.getWindow().getDecorView());
        // The page opens by loading setauth.php rather than its target directly.
        assertTrue(shadowOf(engine).getLastLoadedUrl().endsWith("setauth.php"));
        String html = shown(engine);
        assertTrue(html, html.contains("我的积分：200"));
        Matcher sign = Pattern.compile("id=\"sign\" href=\"([^\"]*)\"").matcher(html);
        assertTrue(sign.find());
        // The href is HTML-escaped, so &amp; is turned back into & before the link is resolved
        // against the page's URL.
        String url = URI.create(shadowOf(engine).getLastLoadedUrl()).resolve(sign.group(1).replace("&amp;", "&")).toString();
        // Handing the URL to the client acts as a tap on the link.
        shadowOf(engine).getWebViewClient().shouldOverrideUrlLoading(engine, url);
        html = shown(engine);
        // Signing in adds 5 points: 200 before, 205 after.
        assertTrue(html, html.contains("签到成功") && html.contains("我的积分：205"));
    }

    @Test
    public void theGameTabLoadsTheGameAddressAndTheTitleBarAsksAGuestToLogIn() throws Exception {
        Activity main = openMain();
        tab(main, 3);
        View game = fragment(main, "mGameFragment");
        X5WebView web = (X5WebView) game.findViewById(R.id.wbv_x5);
        // The game tab must load ad_settings' game_url unchanged.
        assertEquals(server.store().table("ad_settings").get(0).get("game_url"), web.getUrl());
        // For a guest, the title bar's back image starts login instead.
        game.findViewById(R.id.lay_image_back).performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutBoundWechatIsAskedForTheWechatProfile() throws Exception {
        signIn();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With com.tencent.mm installed, the app requests the profile for user 1, who has no
        // binding.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        openMain();
        // the sign-in stand-in reaches no WeChat service, so the request for the profile ends in the refusal
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPushEventSendsTheAuthorNotice() throws Exception {
        signIn();
        Activity main = openMain();
        Pushbean push = new Pushbean();
        push.setTid("1");
        push.setAuthorid("2");
        push.setAlert("alice 回复了你的帖子");
        // Posting on the PUSH channel reaches the main screen, which must send the notice to the
        // server.
        new RxManager().post("PUSH", push);
        // The test waits until the first pushes row appears.
        waitUntil(() -> !server.store().table("pushes").isEmpty());
        Map<String, Object> sent = server.store().table("pushes").get(0);
        // from is the signed-in uid, and topicDic carries the Pushbean's author id.
        assertEquals("1", sent.get("from"));
        assertTrue(String.valueOf(sent.get("topicDic")).contains("authorid=2"));
        assertNotNull(main);
    }

    @Test
    public void theVideoDetailTakesALikeAndAComment() throws Exception {
        signIn();
        // Built directly with aid 1 rather than reached through discover.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoInfoActivity.class).putExtra("aid", "1");
        Activity video = org.robolectric.Robolectric.buildActivity(VideoInfoActivity.class, open).setup().get();
        RecyclerView comments = (RecyclerView) video.findViewById(R.id.info_recyleview);
        waitUntil(() -> comments.getAdapter().getItemCount() > 1);
        screen(video, "main-video-detail");

        SimpleUserdefEmoticonsKeyBoard bar = (SimpleUserdefEmoticonsKeyBoard) video.findViewById(R.id.ek_bar);
        bar.getBtn_like().performClick();
        // The like is stored per uid, so exactly one row for user 1 is expected.
        waitUntil(() -> server.store().where("video_likes", "uid", "1").size() == 1);
        bar.getEtChat().setText("好看");
        bar.getBtnSend().performClick();
        waitUntil(() -> server.store().where("video_comments", "content", "好看").size() == 1);
        // After sending, the list must show more than two items, one more than the minimum awaited
        // above.
        waitUntil(() -> comments.getAdapter().getItemCount() > 2);
    }

    @Test
    public void aChildOfTheAutoAppBarLayoutKeepsItsXmlParams() {
        Context context = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        AutoAppBarLayout bar = new AutoAppBarLayout(context);
        View child = new View(context);
        // The attribute set supplies width match_parent, height 20dp and marginTop 8dp, as if
        // inflated from XML.
        bar.addView(child, bar.generateLayoutParams(Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "20dp").addAttribute(android.R.attr.layout_marginTop, "8dp").build()));
        assertTrue(child.getLayoutParams() instanceof AutoLayoutHelper.AutoLayoutParams);
        // The 8dp margin arrives as 16 px, so the XML value reached the params instead of being
        // dropped.
        assertEquals(16, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin);
    }
}

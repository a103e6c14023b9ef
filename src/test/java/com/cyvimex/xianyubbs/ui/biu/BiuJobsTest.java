/*
 * Drives the Biu short-post and video screens under Robolectric against the server that AppHost
 * provides. Each test taps views with performClick, follows the screen that a tap started, and
 * waits for lists that fill from network answers. State is shared through static fields, so two
 * @Before methods reset it: the server store, the logged-in user, RxManager's static event map and
 * MediaRows, the media store. giveResult hands a finished screen's result back to the screen that
 * started it. loadDetailPage replays the detail page's JavaScript handshake by fetching the page's
 * HTML and calling the "myjs" bridge through reflection.
 */
package com.cyvimex.xianyubbs.ui.biu;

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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.HotMoreActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.JcPlayActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.MoreTopicActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.PlayActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.ui.biu.fragment.BiuNewestFragment;
import com.cyvimex.xianyubbs.ui.biu.fragment.BiuTopicFragment;
import com.cyvimex.xianyubbs.ui.biu.spannable.NameClickable;
import com.cyvimex.xianyubbs.ui.main.fragment.BiuMainFragment;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.shoot.CameraActivity;
import com.cyvimex.xianyubbs.ui.shoot.VideoChooseActivity;
import com.cyvimex.xianyubbs.ui.shoot.VideoPreviewActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.SimpleUserdefEmoticonsKeyBoard;
import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * The short posts and video jobs from a later start of the app, through the Biu tab and the
 * screens a user taps, against the stand-in server. PNGs: target/screens/biu-*.png.
 */
public class BiuJobsTest extends AppHost {

    /** A fresh start: the seed data, nobody logged in, and no screen of an earlier test left on the app's event bus. */
    @Before
    public void freshData() throws Exception {
        // Brings back the seed rows. Counts such as 3 biu_posts, 1 biu_likes and 2 biu_replies
        // assume this reset.
        server.store().reset();
        // The user is held in a static field, so a login from an earlier test would otherwise
        // carry over.
        AppApplication.userItem = null;
        // BUS is a private static map in RxManager, so reflection is the only way to reach it.
        // Clearing it keeps screens of earlier tests from receiving events such as the "LOGIN"
        // post of aLinkToAnotherSiteOpensInTheBrowser.
        java.lang.reflect.Field bus = com.cyvimex.common.baserx.RxManager.class.getDeclaredField("BUS");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(null)).clear();
    }

    // ---- jobs ----

    /** The tab's newest and topic pages, the floating menu (a guest is asked to log in) and the reply bar. */
    @Test
    public void biuTab() throws Exception {
        Activity main = openMain();
        BiuMainFragment biu = openBiuTab(main);
        assertEquals("#周末去哪儿# 湖边走走，天气真好", posts(biu).get(0).getMessage());
        screen(main, "biu-29-newest");

        // Child 1 of the tab strip is the topic page. Its list loads asynchronously, which is why
        // the test waits before taking the screenshot.
        tap(biuTabs(biu).getChildAt(1));
        RecyclerView topics = list(child(biu, BiuTopicFragment.class));
        waitUntil(() -> topics.getAdapter().getItemCount() >= 4);
        screen(main, "biu-29-topics");

        tap(biuTabs(biu).getChildAt(0));
        // menu_red opens the floating menu. As a guest, its photo button starts the login screen
        // instead of the picker.
        tap(main.findViewById(R.id.menu_red));
        tap(main.findViewById(R.id.fab_showphoto));
        Activity login = follow(main);
        assertEquals(LoginMainActivity.class, login.getClass());
        logIn(login, "alice", "alice123");
        assertTrue(BaseUtil.isLogin());

        tap(main.findViewById(R.id.fab_showphoto));
        // After the login, the same button starts ImgSelActivity. The test only checks the
        // recorded intent and does not build that screen.
        assertEquals(ImgSelActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(row(list(child(biu, BiuNewestFragment.class)), 2).findViewById(R.id.comment_lay));
        assertEquals(View.VISIBLE, biu.getEkBar().getVisibility());
        // the bar's face button opens the emoticon pages; a tapped emoticon goes into the text
        tap(find(biu.getEkBar(), v -> v instanceof android.widget.ImageView && v.hasOnClickListeners()));
        View emoticons = find(biu.getEkBar(), v -> v instanceof sj.keyboard.widget.EmoticonsFuncView);
        assertTrue(emoticons.isShown());
        // Taps the first clickable view inside the emoticon pages. The assertion after it needs
        // only that some text was inserted.
        tap(find(emoticons, View::hasOnClickListeners));
        assertTrue(biu.getEkBar().getEtChat().getText().length() > 0);
        screen(main, "biu-29-emoticons");
    }

    /** Like, reply and share on the newest feed. */
    @Test
    public void newestFeed() throws Exception {
        signedIn("2");
        BiuMainFragment biu = openBiuTab(openMain());
        RecyclerView feed = list(child(biu, BiuNewestFragment.class));

        // Adapter row 1 holds posts index 0 (post id 3), so row 0 of the feed is not a post.
        tap(row(feed, 1).findViewById(R.id.like_lay));
        waitUntil(() -> "1".equals(posts(biu).get(0).getLikecount()));
        // The like count on the feed and the biu_likes row for post 3 both change, so the tap went
        // through the server.
        assertEquals(1, server.store().where("biu_likes", "postid", "3").size());

        tap(row(feed, 1).findViewById(R.id.comment_lay));
        biu.getEkBar().getEtChat().setText("好美的湖");
        tap(biu.getEkBar().getBtnSend());
        // Waits until the reply shows in the post's own reply list; the store check then confirms
        // the text that was saved.
        waitUntil(() -> posts(biu).get(0).getReplylist().size() == 1);
        assertEquals("好美的湖", server.store().where("biu_replies", "postid", "3").get(0).get("message"));
        screen(biu.getActivity(), "biu-30-feed");

        tap(row(feed, 1).findViewById(R.id.share_ly));
        // The share dialog is found by one of its option labels in the latest dialog.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友"));
    }

    /** The hot ranking's more page, a topic from the topic page, and its posts. */
    @Test
    public void topics() throws Exception {
        Activity main = openMain();
        BiuMainFragment biu = openBiuTab(main);
        // ll_more opens the hot ranking page, which needs at least three rows before the
        // screenshot.
        tap(main.findViewById(R.id.ll_more));
        Activity hot = follow(main);
        assertEquals(HotMoreActivity.class, hot.getClass());
        RecyclerView hotList = hot.findViewById(R.id.recyclerview);
        waitUntil(() -> hotList.getAdapter().getItemCount() >= 3);
        screen(hot, "biu-31-hotmore");

        tap(biuTabs(biu).getChildAt(1));
        RecyclerView topics = list(child(biu, BiuTopicFragment.class));
        waitUntil(() -> topics.getAdapter().getItemCount() >= 4);
        // clickable climbs from the topic's text to the row that takes the tap.
        tap(clickable(withText(topics, "#晒美食#")));
        Activity topic = follow(main);
        assertEquals(TopicActivity.class, topic.getClass());
        RecyclerView topicPosts = topic.findViewById(R.id.recyclerview);
        // The topic's posts have loaded once alice's name appears in the list.
        waitUntil(() -> withText(topicPosts, "alice") != null);
        screen(topic, "biu-31-topic");
    }

    /** The detail page of one's own post: like, reply, and delete from the share menu. */
    @Test
    public void detail() throws Exception {
        // uid 1 is the author of post 3, which is why delete is offered later.
        signedIn("1");
        BiuMainFragment biu = openBiuTab(openMain());
        tap(row(list(child(biu, BiuNewestFragment.class)), 1).findViewById(R.id.tv_biu_title));
        // follow returns the started screen, here the detail page of the post whose title was
        // tapped.
        BiuinfoActivity info = (BiuinfoActivity) follow(biu.getActivity());
        // The returned bridge is reused below to call the page's script functions.
        Object page = loadDetailPage(info, "3");
        screen(info, "biu-32-detail");

        SimpleUserdefEmoticonsKeyBoard bar = (SimpleUserdefEmoticonsKeyBoard) info.findViewById(R.id.ek_bar);
        tap(bar.getBtn_like());
        // The like from the detail bar is checked in the store, since the page itself is not
        // rendered.
        waitUntil(() -> server.store().where("biu_likes", "postid", "3").size() == 1);

        // the page's reply link (JavaScript) calls the app's bridge
        js(page, "changePage", "", "", "", "");
        // changePage, called with empty arguments, readies the bar for a reply to the post itself.
        idle();
        bar.getEtChat().setText("谢谢大家");
        tap(bar.getBtnSend());
        waitUntil(() -> server.store().where("biu_replies", "postid", "3").size() == 1);

        tap(info.findViewById(R.id.lay_image_right));
        // The share menu offers delete here because uid 1 wrote the post. A confirm dialog
        // follows, and after the row is gone a second dialog closes the screen.
        tap(clickable(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除")));
        tapDialogButton("确定");
        waitUntil(() -> server.store().find("biu_posts", "id", "3") == null);
        tapDialogButton("确定");
        assertTrue(info.isFinishing());
    }

    /** Publish photos with a topic picked by search; the post then leads the feed. */
    @Test
    public void publish() throws Exception {
        signedIn("2");
        // Writes a real PNG and lists it under the images Uri, so the picker's media query finds
        // it.
        String photo = picture("cat.png");
        MediaRows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        Activity main = openMain();
        BiuMainFragment biu = openBiuTab(main);
        tap(main.findViewById(R.id.menu_red));
        tap(main.findViewById(R.id.fab_showphoto));
        Activity picker = follow(main);
        // firstImage picks an ImageView whose FrameLayout sits directly in a RecyclerView, which
        // is a cell of the picker's grid.
        tap(clickable(firstImage((ViewGroup) picker.getWindow().getDecorView())));
        // The confirm label carries the picked count, so its text is only matched after one image
        // is chosen.
        tap(withText(picker.getWindow().getDecorView(), "确定(1/9)"));
        // Returns the picker's result to main, which then starts the publish screen. That screen's
        // grid shows 2 cells for one photo.
        giveResult(main, picker);
        BiuPublishActivity publish = (BiuPublishActivity) follow(main);
        waitUntil(() -> ((android.widget.GridView) publish.findViewById(R.id.gridview)).getCount() == 2);

        tap(publish.findViewById(R.id.ll_more_topic));
        Activity more = follow(publish);
        assertEquals(MoreTopicActivity.class, more.getClass());
        ((EditText) more.findViewById(R.id.et_topic)).setText("美食");
        RecyclerView found = more.findViewById(R.id.recyclerview);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> results = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) found.getAdapter();
        // Typing the search text starts a query. The wait needs both the single result in the
        // adapter's data and its row drawn in the list.
        waitUntil(() -> results.getData().size() == 1 && withText(found, "#晒美食#") != null);
        screen(more, "biu-33-topic-search");
        tap(clickable(withText(found, "#晒美食#")));
        giveResult(publish, more);
        EditText content = (EditText) publish.findViewById(R.id.et_content);
        content.setText(content.getText() + "我家的猫也爱吃鱼");
        screen(publish, "biu-33-publish");

        tap(publish.findViewById(R.id.lay_tv_right));
        waitUntil(publish::isFinishing);
        // Runs work that the main looper delays by up to 2 s after the publish screen closes,
        // before the feed is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The new post leads the feed once its message ends with the typed text.
        waitUntil(() -> posts(biu).get(0).getMessage().endsWith("我家的猫也爱吃鱼"));
        assertEquals(1, posts(biu).get(0).getSortlist().size());
        assertTrue(posts(biu).get(0).getMessage().contains("#晒美食#"));
        screen(main, "biu-33-feed");
    }

    /** Pick a video the device holds, preview and play it, and publish it. */
    @Test
    public void pickLocalVideo() throws Exception {
        signedIn("2");
        // An 8 s, 1 KiB file, which the list labels "0:08" and which passes the length and format
        // checks.
        String video = video("walk.mp4", 8000, 1024);
        MediaRows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
        Activity main = openMain();
        BiuMainFragment biu = openBiuTab(main);
        tap(main.findViewById(R.id.menu_red));
        tap(main.findViewById(R.id.fab_showShoot));
        Activity choose = follow(main);
        assertEquals(VideoChooseActivity.class, choose.getClass());
        RecyclerView videos = choose.findViewById(R.id.recycle_video);
        waitUntil(() -> withText(videos, "0:08") != null);
        screen(choose, "biu-62-choose");
        tap(row(videos, 0));
        Activity preview = follow(choose);
        assertEquals(VideoPreviewActivity.class, preview.getClass());
        tap(preview.findViewById(R.id.iv_play));
        Activity play = follow(preview);
        assertEquals(PlayActivity.class, play.getClass());
        // The play screen receives the picked file's path unchanged in the "path" extra.
        assertEquals(video, play.getIntent().getStringExtra("path"));
        screen(play, "biu-62-play");

        tap(preview.findViewById(R.id.tv_Confirm));
        // Results go back in order: preview to choose, then choose to main, which then opens the
        // publish screen.
        giveResult(choose, preview);
        giveResult(main, choose);
        BiuPublishActivity publish = (BiuPublishActivity) follow(main);
        ((EditText) publish.findViewById(R.id.et_content)).setText("#周末去哪儿# 散步");
        tap(publish.findViewById(R.id.lay_tv_right));
        waitUntil(publish::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> posts(biu).get(0).getMessage().equals("#周末去哪儿# 散步"));
        // The saved post's video path is a server file URL, not the local path.
        assertTrue(posts(biu).get(0).getVideopath().contains("biuFile?name="));
    }

    /** Record with the camera (the device's capture app answers), then play the recording. */
    @Test
    public void recordAndPlay() throws Exception {
        signedIn("2");
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.VideoCamera";
        // Without a resolve entry, nothing on the test device answers the capture intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        Activity main = openMain();
        openBiuTab(main);
        tap(main.findViewById(R.id.menu_red));
        tap(main.findViewById(R.id.fab_shoot));
        Activity recorder = follow(main);
        assertEquals(CameraActivity.class, recorder.getClass());
        // CameraActivity starts the capture intent for a result as soon as it opens.
        Intent asked = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.getAction());
        // the camera app records and answers a content Uri of its recording
        Uri recording = Uri.parse("content://com.android.camera/video/7");
        // Registers 2048 bytes behind the content Uri, so the screen can read the recording the
        // camera returned.
        shadowOf(recorder.getContentResolver()).registerInputStream(recording, new ByteArrayInputStream(new byte[2048]));
        shadowOf(recorder).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(recording));
        assertTrue(recorder.isFinishing());
        // The screen copies the recording to a file and answers its path. A frame is added for
        // that path so that a thumbnail can be made from it.
        String path = shadowOf(recorder).getResultIntent().getStringExtra("path");
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        giveResult(main, recorder);
        BiuPublishActivity publish = (BiuPublishActivity) follow(main);
        // The video area of the publish screen is visible for a recorded video.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.rl_video).getVisibility());

        tap(publish.findViewById(R.id.rl_video));
        Activity player = follow(publish);
        assertEquals(JcPlayActivity.class, player.getClass());
        assertEquals(path, player.getIntent().getStringExtra("path"));
        screen(player, "biu-63-jcplay");
    }

    // ---- rules and error paths ----

    /** Likes and replies: a guest is sent to the login; a post liked already isn't liked again; an empty reply isn't sent. */
    @Test
    public void feedLikesAndRepliesNeedALoginAndText() throws Exception {
        Activity main = openMain();
        BiuMainFragment biu = openBiuTab(main);
        RecyclerView feed = list(child(biu, BiuNewestFragment.class));
        tap(row(feed, 1).findViewById(R.id.like_lay));
        // Only the intents the guest's taps started are checked; they are not followed, so the
        // test is still a guest when signedIn runs.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(row(feed, 1).findViewById(R.id.comment_lay));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signedIn("2");
        // Reloads the feed as uid 2. The wait ends when posts index 2 (row 3) shows praid "1", a
        // like uid 2 already has in the seed.
        child(biu, BiuNewestFragment.class).onRefresh(SwipyRefreshLayoutDirection.TOP);
        waitUntil(() -> "1".equals(posts(biu).get(2).getPraid()));
        tap(row(feed, 3).findViewById(R.id.like_lay));
        assertEquals("您已经点过赞了！", ShadowToast.getTextOfLatestToast());
        tap(row(feed, 1).findViewById(R.id.comment_lay));
        // Sends with nothing typed, which only shows a toast.
        tap(biu.getEkBar().getBtnSend());
        assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().table("biu_likes").size());
        // The tables still hold only the seed rows, so neither refused action reached the server.
        assertEquals(2, server.store().table("biu_replies").size());
    }

    /** A tap on a member's name in a comment answers that member, again after a first tap; one's own name opens nothing. */
    @Test
    public void aNameInACommentIsAnsweredByName() throws Exception {
        signedIn("1");
        BiuMainFragment biu = openBiuTab(openMain());
        ViewGroup comments = (ViewGroup) row(list(child(biu, BiuNewestFragment.class)), 3).findViewById(R.id.commentList);
        // Comment 1 is by alice, who is uid 1, so tapping her name leaves the bar hidden.
        tapName(comments.getChildAt(1), "alice");
        assertEquals(View.GONE, biu.getEkBar().getVisibility());
        tapName(comments.getChildAt(0), "bob");
        // Tapping bob's name opens the bar with a hint that names bob.
        assertEquals("回复bob", biu.getEkBar().getEtChat().getHint().toString());
        biu.getEkBar().dismiss();
        // After dismiss, a second tap on the same name must open the bar again.
        tapName(comments.getChildAt(0), "bob");
        assertEquals(View.VISIBLE, biu.getEkBar().getVisibility());

        biu.getEkBar().getEtChat().setText("下次一起");
        tap(biu.getEkBar().getBtnSend());
        waitUntil(() -> server.store().table("biu_replies").size() == 3);
        Map<String, Object> reply = server.store().find("biu_replies", "message", "下次一起");
        assertEquals("1", String.valueOf(reply.get("postid")));
        // postid is read through String.valueOf because the stored value may not be a string. The
        // reply belongs to post 1 and answers bob.
        assertEquals("bob", reply.get("requtename"));
    }

    /** The publish screen asks for text, then for a photo or a video; a member without a mobile number is asked to bind one. */
    @Test
    public void publishingNeedsTextAndAPhotoOrAVideo() throws Exception {
        signedIn("2");
        // Built directly, without the main screen, so the only media is whatever the test adds;
        // here it adds none.
        BiuPublishActivity publish = Robolectric.buildActivity(BiuPublishActivity.class).setup().get();
        EditText content = (EditText) publish.findViewById(R.id.et_content);
        content.setText("");
        tap(publish.findViewById(R.id.lay_tv_right));
        assertEquals("亲！发表内容不能为空哦!", ShadowToast.getTextOfLatestToast());
        content.setText("今天天气不错");
        tap(publish.findViewById(R.id.lay_tv_right));
        assertEquals("提示,亲！至少选择一张图片或发布一段视频", ShadowToast.getTextOfLatestToast());

        // Clearing the logged-in user's mobile number makes the next send show the binding dialog.
        AppApplication.getUserItem().setMobile("");
        tap(publish.findViewById(R.id.lay_tv_right));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您还没有绑定手机号，绑定后才能发言哦"));
        // Still 3 posts, so none of the refused sends created a row.
        assertEquals(3, server.store().table("biu_posts").size());
    }

    /** The back key on the publish screen asks before the draft is dropped. */
    @Test
    public void theBackKeyAsksBeforeADraftIsDropped() throws Exception {
        signedIn("2");
        BiuPublishActivity publish = Robolectric.buildActivity(BiuPublishActivity.class).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("今天天气不错");
        // Down and up are both sent, like a real key press; the dialog shows after idle.
        publish.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        publish.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        idle();
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出此次编辑"));
        assertTrue(!publish.isFinishing());
    }

    /** The detail page's menu offers 删除 to the post's author only. */
    @Test
    public void onlyTheAuthorFindsDeleteInTheDetailMenu() throws Exception {
        signedIn("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiuinfoActivity.class).putExtra("tid", "3");
        // uid 2 opens post 3, which uid 1 wrote.
        BiuinfoActivity info = Robolectric.buildActivity(BiuinfoActivity.class, intent).setup().get();
        loadDetailPage(info, "3");
        tap(info.findViewById(R.id.lay_image_right));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(menu, "举报"));
        assertEquals(null, withText(menu, "删除"));
    }

    /** A link to another site leaves the detail page for the browser; a closed page no longer reloads on a login. */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        signedIn("2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiuinfoActivity.class).putExtra("tid", "3");
        org.robolectric.android.controller.ActivityController<BiuinfoActivity> screen =
                Robolectric.buildActivity(BiuinfoActivity.class, intent).setup();
        // The X5 WebView wraps an Android WebView. The shadow of that inner view holds the client
        // and the bridge.
        android.webkit.WebView engine = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) screen.get()
                .findViewById(R.id.wbv_x5)).getView();
        android.webkit.WebViewClient client = shadowOf(engine).getWebViewClient();
        // URLs starting with the app's own detail address stay in the page. Another host is handed
        // out as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(engine, ApiConstants.WFX_Detail_IP + "4"));
        assertTrue(client.shouldOverrideUrlLoading(engine, "http://other.example/page"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen.get()).getNextStartedActivity().getAction());

        // Destroys the screen before the LOGIN event. No reload with extra headers may then
        // happen, so the last headers stay null.
        screen.pause().stop().destroy();
        engine.loadUrl("http://other.example/page");
        new com.cyvimex.common.baserx.RxManager().post("LOGIN", true);
        idle();
        assertEquals(null, shadowOf(engine).getLastAdditionalHttpHeaders());
    }

    /** A picked video must last more than 2 s and at most 15 s and be an mp4; a large one goes through the transcoder. */
    @Test
    public void aPickedVideoMustBeAShortMp4() throws Exception {
        grantAll();
        // 1.5 s, shown as "0:01": the length check refuses it and nothing is started.
        MediaRows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video("blink.mp4", 1500, 1024));
        Activity choose = Robolectric.buildActivity(VideoChooseActivity.class).setup().get();
        RecyclerView videos = (RecyclerView) choose.findViewById(R.id.recycle_video);
        waitUntil(() -> withText(videos, "0:01") != null);
        tap(row(videos, 0));
        assertEquals("视频过短或者已损坏", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(choose).getNextStartedActivity());

        String big = video("big.mp4", 9000, 6 * 1024 * 1024);
        // Three files, one for each rule in turn: 20 s is too long, .mov is the wrong format, and
        // the 6 MiB mp4 passes but is large.
        List<String> paths = java.util.Arrays.asList(video("trip.mp4", 20000, 1024), video("cat.mov", 5000, 1024), big);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putStringArrayListExtra(VideoPreviewActivity.INTENT_IMGURLS, new ArrayList<>(paths));
        Activity preview = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) preview.findViewById(R.id.pager);
        // The pager starts at item 0, the 20 s file.
        tap(preview.findViewById(R.id.tv_Confirm));
        assertEquals("仅支持15秒以内的视频哦", ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(1, false);
        idle();
        tap(preview.findViewById(R.id.tv_Confirm));
        assertEquals("仅支持MP4格式的视频文件上传", ShadowToast.getTextOfLatestToast());
        pager.setCurrentItem(2, false);
        idle();
        tap(preview.findViewById(R.id.tv_Confirm));
        waitUntil(preview::isFinishing);
        String sent = shadowOf(preview).getResultIntent().getStringExtra(VideoPreviewActivity.VIDEODATA);
        // The answered path is a new .mp4 file, not the original. Its length equals the
        // original's.
        assertTrue(sent, !sent.equals(big) && sent.endsWith(".mp4"));
        assertEquals(new File(big).length(), new File(sent).length());
    }

    // ---- helpers ----

    /** A tap on a name in a comment row: the name's span (as CircleMovementMethod hands it the tap) and the row. */
    private static void tapName(View commentRow, String name) {
        // Finds the NameClickable spans of the comment text and matches the exact text each one
        // covers.
        TextView text = (TextView) commentRow.findViewById(R.id.commentTv);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        for (NameClickable span : spanned.getSpans(0, spanned.length(), NameClickable.class)) {
            if (name.equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                // Calls the span's onClick and then taps the view, as CircleMovementMethod would
                // on a device. Throws if no span covers the name.
                span.onClick(text);
                tap(text);
                return;
            }
        }
        throw new AssertionError("no name " + name + " in " + spanned);
    }

    /** The state LoginPresenter stores after a login (greenDAO UserItem and the USERBEAN cache) for a user of users.json. */
    private void signedIn(String uid) {
        Map<String, Object> user = server.store().find("users", "uid", uid);
        // The Gson round trip turns the seeded user map into a UserItem by its field names.
        AppApplication.setUserItemWithDB(new Gson().fromJson(new Gson().toJson(user), UserItem.class));
    }

    /** A login on the member screen's account form. */
    private static void logIn(Activity login, String name, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.ed_user)).setText(name);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        tap(login.findViewById(R.id.bt_login));
        // A login counts as done once the login screen finishes.
        waitUntil(login::isFinishing);
    }

    /** Taps the Biu tab of the main screen and waits for the newest posts. */
    private static BiuMainFragment openBiuTab(Activity main) throws InterruptedException {
        // Tab 2 is Biu. The fragment is looked up by the tag "biuFragment", and the wait for 3
        // posts matches the seed count.
        tap(((ViewGroup) main.findViewById(R.id.ctab_layout)).getChildAt(2));
        BiuMainFragment biu = (BiuMainFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("biuFragment");
        waitUntil(() -> posts(biu).size() >= 3);
        return biu;
    }

    private static ViewGroup biuTabs(BiuMainFragment biu) {
        // The TabLayout's first child is the strip that holds the tab views.
        return (ViewGroup) ((ViewGroup) biu.getView().findViewById(R.id.biu_tablayout)).getChildAt(0);
    }

    private static List<WfxlistBean> posts(BiuMainFragment biu) {
        return child(biu, BiuNewestFragment.class).getPosts();
    }

    /**
     * Returns the first child fragment of the type, or fails the test if there is none.
     */
    private static <T extends Fragment> T child(BiuMainFragment biu, Class<T> type) {
        for (Fragment f : biu.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerview);
    }

    /** The row view at an adapter position, scrolled into sight. */
    private static View row(RecyclerView list, int position) {
        // Scrolls and idles so that the holder is laid out. A position that is never bound fails
        // the test.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** A tap: the view's click, then what it posts. */
    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so a dead tap fails the
        // test. idle then runs what the click posted.
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    /**
     * Depth-first search for an exact text match, returning the first hit in child order, or null
     * if none matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches an ImageView whose parent FrameLayout sits in a RecyclerView, which is a cell of the
     * image picker's grid.
     */
    private static View firstImage(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof android.widget.ImageView && child.getParent() instanceof android.widget.FrameLayout
                    && ((View) child.getParent()).getParent() instanceof RecyclerView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = firstImage((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root (depth first) that matches. */
    private static View find(View root, java.util.function.Predicate<View> match) {
        // The root itself is tested first, so find can return root.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or its nearest ancestor that takes taps. */
    private static View clickable(View view) {
        View v = view;
        // Climbs the parents until one has a listener. The parent above the top view is not a
        // View, which ends the walk with null.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing to tap at " + view, v);
        return v;
    }

    private static void tapDialogButton(String text) throws InterruptedException {
        // Waits because the dialog may appear only after a network answer.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Hands what a finished screen answered back to the screen that started it. */
    private static void giveResult(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        // Uses the finished screen's own intent as the request, with the code and data that screen
        // set as its result.
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * The detail page's part, which its JavaScript plays on a device: the app loads the page of the post, the page
     * hands its data to the bridge "myjs" (jiaohu) and tells that it finished loading. Answers the bridge.
     */
    private static Object loadDetailPage(BiuinfoActivity info, String tid) throws Exception {
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) info.findViewById(R.id.wbv_x5);
        // The page's script is not run, so the test fetches the HTML itself with the same headers
        // the app sends.
        android.webkit.WebView engine = (android.webkit.WebView) web.getView();
        String url = ApiConstants.WFX_Detail_IP + tid;
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : BaseUtil.setWebHead().entrySet()) {
            http.setRequestProperty(header.getKey(), header.getValue());
        }
        String html;
        try (InputStream in = http.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The non-greedy match takes the object literal from "var DATA=" up to the first
        // "});function".
        Matcher data = Pattern.compile("var DATA=(\\{.*?\\});function").matcher(html);
        assertTrue(html, data.find());
        Object bridge = shadowOf(engine).getJavascriptInterface("myjs");
        js(bridge, "jiaohu", data.group(1));
        // Hands DATA to jiaohu, then reports the page as finished, which is what the screen waits
        // for.
        shadowOf(engine).getWebViewClient().onPageFinished(engine, url);
        idle();
        return bridge;
    }

    /** A call of the page's script to the bridge: method name with string arguments. */
    private static void js(Object bridge, String name, String... args) throws Exception {
        // Every argument is a String, so the parameter types are String too. getMethod finds
        // public methods only.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method method = bridge.getClass().getMethod(name, types);
        // setAccessible allows the call even when the bridge's class is not public.
        method.setAccessible(true);
        method.invoke(bridge, (Object[]) args);
        idle();
    }

    private static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A 120×90 PNG filled with one colour.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff66aa88);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A video file of size bytes whose length (as the media retriever reads it) is ms, with a first frame. */
    private static String video(String name, long ms, int size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds zero bytes of the given size. Its length in time comes only from the
            // metadata added for its path.
            out.write(new byte[size]);
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        // A frame at time 1 gives the list and the preview a thumbnail.
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        return file.getPath();
    }

    /** The device's media store ("media"): a content Uri lists the file paths put under it (column _data). */
    public static class MediaRows extends ContentProvider {
        /**
         * Static, keyed by the Uri as a string. put replaces an earlier list for the same Uri.
         */
        static final Map<String, List<String>> rows = new java.util.HashMap<>();

        static void put(Uri uri, String... paths) {
            rows.put(uri.toString(), java.util.Arrays.asList(paths));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One _data column. A Uri with no entry gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : rows.getOrDefault(uri.toString(), new ArrayList<String>())) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void mediaStore() {
        // Empties the rows and registers the provider under MediaStore.AUTHORITY, so media queries
        // from the app reach MediaRows.
        MediaRows.rows.clear();
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }
}

/*
 * Sends the forum calls of ApiService as chosen users and checks the effect in three places: the
 * returned beans, raw thread pages fetched over HTTP, and rows in the server store inherited from
 * ServerHost. Each test builds a multipart form or a JSON string, sends it with a blocking first()
 * on the Rx stream, and then reads a listing, a page or a store table to see what the call
 * changed. The assertions depend on seeded users, forums, threads and credit balances, for example
 * uid 1 named alice and uid 2 named bob.
 */
package com.cyvimex.xianyubbs.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;
import com.cyvimex.xianyubbs.bean.RewardListResponse;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.testing.ServerHost;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleBean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

/**
 * The forum calls of ApiService against the stand-in server, read into the beans the screens read: what one call
 * writes the next one shows, and refused calls carry the message the screens show.
 */
public class ForumServerTest extends ServerHost {
    /**
     * Base URL that both the ApiService calls and the raw page fetches are built on; page URLs
     * append an index.php query to it.
     */
    private static final String HOST = "http://localhost:18765/cyvimex/3.0/";

    /**
     * Binds ServerHost's two-argument api to HOST. Tests pass "" as the uid for a guest, and the
     * server answers such calls with its login refusal.
     */
    private static ApiService api(String uid) {
        return api(HOST, uid);
    }

    /**
     * Uses a fresh OkHttpClient with no uid of its own, so the viewer of a page is set only by the
     * uid parameter in the URL. The whole body is read into one string.
     */
    private static String page(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    @Test
    public void aPostedThreadWithAPictureShowsFirstInItsForumAndOnTheHome() {
        MultipartBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", "image")
                .addFormDataPart("image3", "b.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{2}))
                .addFormDataPart("image1", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1}))
                .build();
        BaseRespose<UploadPhotoResponseBean> uploaded = api("1").uploadPhoto(upload).toBlocking().first();
        String[] aids = uploaded.data.getAid().split(",");
        assertEquals(2, aids.length);
        // Store rows are maps of Object, so the stored bytes need a cast to byte[] before the
        // first byte can be compared.
        assertEquals(1, ((byte[]) server.store().find("attachments", "aid", aids[0]).get("bytes"))[0]);

        MultipartBody post = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fid", "1").addFormDataPart("subject", "新帖子")
                .addFormDataPart("message", "正文\n\n[attachimg]" + aids[0] + "[/attachimg]\n")
                .addFormDataPart("typeid", "11").build();
        BaseRespose<PostResponseBean> posted = api("1").postRequest(post).toBlocking().first();
        // Success here is errcode "0" as a string. Refusals put their text in errmsg instead, as
        // the next tests check.
        assertEquals("0", posted.data.getErrcode());

        // Page 1 of forum 1 with digest "0". The new thread is expected at index 0, so the listing
        // puts the newest thread first.
        SectionListBean forum = api("1").getSectionListDetail("{\"fid\":\"1\",\"digest\":\"0\",\"page\":1}").toBlocking().first().data;
        assertEquals("闲聊灌水", forum.getForum().getName());
        assertEquals("新帖子", forum.getList().get(0).getSubject());
        assertEquals(1, forum.getList().get(0).getPics().size());
        // Index 2 and the single sublist entry come from the seeded thread types and subforums of
        // forum 1.
        assertEquals("闲聊", forum.getThreadtypes().get(2).getName());
        assertEquals(1, forum.getSublist().size());

        // Fetched as a guest, ordered by dateline. The author name alice is uid 1's name, so the
        // home list resolves the poster's uid to a user name.
        BbsIndexBean home = api("").getBbsCommunityDetail("{\"page\":1,\"order\":\"dateline\"}").toBlocking().first().data;
        assertEquals("新帖子", home.getList().get(0).getSubject());
        assertEquals("alice", home.getList().get(0).getAuthor());
    }

    @Test
    public void aGuestCannotPostAndATitleIsNeeded() {
        MultipartBody post = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fid", "1").addFormDataPart("subject", "x").addFormDataPart("message", "y").build();
        // A guest sending an otherwise valid post gets the login message rather than a validation
        // error.
        assertEquals("请先登录", api("").postRequest(post).toBlocking().first().errmsg);
        MultipartBody untitled = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fid", "1").addFormDataPart("subject", " ").addFormDataPart("message", "y").build();
        // A subject of one space is refused as empty, so the server trims the subject before
        // checking it.
        assertEquals("标题不能为空", api("1").postRequest(untitled).toBlocking().first().errmsg);
    }

    @Test
    public void aReplyShowsOnTheThreadPage() throws Exception {
        MultipartBody reply = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tid", "2").addFormDataPart("repquote", "2").addFormDataPart("message", "楼下那家不错")
                .addFormDataPart("numsize", "0").build();
        // uid 1 (alice) replies to thread 2 with repquote set. errcode in this bean is an int, not
        // a string as in PostResponseBean.
        ReplyResponseBean answer = api("1").replyRequest(reply).toBlocking().first().data;
        assertEquals(0, answer.getErrcode());
        assertEquals("1", answer.getPage());
        assertEquals("1", answer.getPushstatus()); // a notice to the author, bob
        // devicelist names uid "2", the thread's author, who receives the notice that pushstatus
        // "1" reports.
        assertEquals("2", answer.getDevicelist());
        String html = page(HOST + "index.php?mod=viewthread&ishtml=1&tid=2&uid=1&client=1&ordertype=1");
        assertTrue(html.contains("求推荐一家好吃的面馆"));
        assertTrue(html.contains("楼下那家不错"));
        // The rendered reply row calls myjs.changePage with tid '2', the pid the reply call
        // returned, the replier's name and '2'. This ties the page to the reply that was just
        // written.
        assertTrue(html.contains("myjs.changePage('2','" + answer.getPid() + "','alice','2')"));
    }

    @Test
    public void noReplyNoticeOnOnesOwnThreadOrToAnAuthorWhoTurnedItOff() {
        // bob (uid 2) replying to his own thread 2 gets pushstatus "0", so a member gets no notice
        // for replies on their own thread.
        assertEquals("0", reply("2", "2").getPushstatus());
        // Turns off bob's notice setting directly in the store row. After this, alice's reply gets
        // no push and an empty devicelist.
        server.store().find("users", "uid", "2").put("laud_push", "0");
        ReplyResponseBean answer = reply("1", "2");
        assertEquals("0", answer.getPushstatus());
        assertEquals("", answer.getDevicelist());
    }

    private static ReplyResponseBean reply(String uid, String tid) {
        // The smallest reply form: only tid and message, with no quote and no numsize.
        MultipartBody reply = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tid", tid).addFormDataPart("message", "顶").build();
        return api(uid).replyRequest(reply).toBlocking().first().data;
    }

    @Test
    public void likeAndCollectAreToldToThePageAndUndone() throws Exception {
        assertEquals("点赞成功", api("1").likeThread("{\"id\":\"2\",\"idtype\":\"tid\",\"type\":\"click\"}").toBlocking().first().errmsg);
        CollectBean collected = api("1").collectThread("{\"ac\":\"favorite\",\"type\":\"thread\",\"favoritesubmit\":\"yes\",\"id\":\"2\"}")
                .toBlocking().first().data;
        assertEquals("0", collected.getErrcode());
        String html = page(HOST + "index.php?mod=viewthread&ishtml=1&tid=2&uid=1");
        // The thread page for uid 1 carries both flags as "1", so it reflects the like and the
        // favourite just stored.
        assertTrue(html.contains("\"shoucang\":\"1\"") && html.contains("\"praise\":\"1\""));

        api("1").likeThread("{\"id\":\"2\",\"idtype\":\"tid\",\"type\":\"delete\"}").toBlocking().first();
        // Undoing the favourite uses op "delete" with tid and uid keys instead of the id used to
        // add it. The store checks that follow confirm that both rows for thread 2 are gone.
        api("1").collectThread("{\"ac\":\"favorite\",\"op\":\"delete\",\"tid\":\"2\",\"uid\":\"1\"}").toBlocking().first();
        assertTrue(server.store().where("thread_likes", "tid", "2").isEmpty());
        assertTrue(server.store().where("favorites", "tid", "2").isEmpty());
    }

    @Test
    public void onlyTheAuthorOrAModeratorDeletes() {
        // uid 1 is refused, while uid 2 deletes thread 2 and uid 3 deletes thread 3. The null
        // lookup shows that the delete removes the row outright.
        assertEquals("没有权限", api("1").deleteThread("{\"tid\":\"2\"}").toBlocking().first().errmsg);
        assertEquals("0", api("2").deleteThread("{\"tid\":\"2\"}").toBlocking().first().errcode);
        assertNull(server.store().find("threads", "tid", "2"));
        assertEquals("0", api("3").deleteThread("{\"tid\":\"3\"}").toBlocking().first().errcode);
    }

    @Test
    public void followingAForumShowsInTheForumPicker() {
        // uid 2 follows forum 3 with focus "1". The picker then lists that forum first under
        // myfocus and marks it with focus "1" inside catlist entry 1.
        FollowResBean follow = api("2").requestFollow("{\"fid\":\"3\",\"focus\":\"1\"}").toBlocking().first().data;
        assertEquals(0, follow.getErrcode());
        SelectModuleBean picker = api("2").getModuleDetail("{\"type\":\"total\"}").toBlocking().first().data;
        assertEquals("二手交易", picker.getMyfocus().get(0).getName());
        assertEquals("1", picker.getCatlist().get(1).getForumlist().get(0).getFocus());
        assertEquals("请先登录", api("").requestFollow("{\"fid\":\"3\",\"focus\":\"1\"}").toBlocking().first().errmsg);
    }

    @Test
    public void pointsRewardsMoveCreditsAndAreListed() {
        // The 51-point reward is refused while 20 succeeds and leaves uid 2 with 30, so uid 2
        // started with 50 and 51 is one point too many.
        assertEquals("积分不足", api("2").except("{\"tid\":\"1\",\"score\":51}").toBlocking().first().errmsg);
        // Thread 1 belongs to uid 1, so uid 1 cannot reward it.
        assertEquals("不能打赏自己", api("1").except("{\"tid\":\"1\",\"score\":5}").toBlocking().first().errmsg);
        assertEquals("0", api("2").except("{\"tid\":\"1\",\"score\":20}").toBlocking().first().errcode);
        assertEquals("30", server.store().find("credits", "uid", "2").get("score"));
        // Balances are stored as strings. The 20 points move from uid 2 (50 to 30) to uid 1 (200
        // to 220).
        assertEquals("220", server.store().find("credits", "uid", "1").get("score"));
        RewardListResponse list = api("1").getRewarList("{\"page\":1,\"pagesize\":10,\"tid\":\"1\"}").toBlocking().first().data;
        // Two entries: the new reward from bob, listed first, plus one that was already there.
        assertEquals(2, list.getList().size());
        assertEquals("20", list.getList().get(0).getScore());
        assertEquals("bob", list.getList().get(0).getUsername());
    }

    @Test
    public void onlyAModeratorMovesOrPushes() {
        // Move request: moderate lists the tids, operations lists the actions, and moveto is the
        // target fid.
        String move = "{\"fid\":\"1\",\"action\":\"moderate\",\"moderate\":[\"2\"],\"operations\":[\"move\"],\"moveto\":\"2\"}";
        assertEquals("没有权限", api("1").moveBbs(move).toBlocking().first().errmsg);
        assertEquals("0", api("3").moveBbs(move).toBlocking().first().errcode);
        // After uid 3's move, thread 2's fid is "2", while uid 1 was refused with the permission
        // message.
        assertEquals("2", server.store().find("threads", "tid", "2").get("fid"));
        assertEquals("没有权限", api("1").pushContent("{\"type\":\"1\",\"tid\":\"2\"}").toBlocking().first().errmsg);
        assertEquals("0", api("3").pushContent("{\"type\":\"1\",\"tid\":\"2\"}").toBlocking().first().errcode);
        // A successful push adds a content_pool row for the thread.
        assertNotNull(server.store().find("content_pool", "tid", "2"));
    }

    @Test
    public void aSortFilterKeepsTheMatchingThreadsAndAPaidThreadStaysHidden() throws Exception {
        // Filter template for forum 3 with sortid 1. The %s placeholder fills the condition value:
        // "2" matches one thread and "1" matches none.
        String filter = "{\"fid\":\"3\",\"page\":1,\"digest\":\"0\",\"sortid\":\"1\",\"sortvalue\":{\"condition\":[\"%s\"]}}";
        assertEquals(1, api("").getSectionListDetail(String.format(filter, "2")).toBlocking().first().data.getList().size());
        assertEquals(0, api("").getSectionListDetail(String.format(filter, "1")).toBlocking().first().data.getList().size());
        String html = page(HOST + "index.php?mod=viewthread&ishtml=1&tid=4&uid=2");
        assertTrue(html.contains("myjs.toPay("));
        assertFalse(html.contains("借书和自习室"));
        assertTrue(page(HOST + "index.php?mod=viewthread&ishtml=1&tid=4&uid=1").contains("借书和自习室"));
    }
}

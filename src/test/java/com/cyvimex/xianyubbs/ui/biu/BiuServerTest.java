/*
 * Drives the post, photo, like, reply and delete calls of ApiService over HTTP, turning each call
 * blocking and checking the bean in its first emission. api(uid) builds a client for one user id
 * on a fixed base URL. first(uid) returns whichever post leads page one of the index feed when it
 * is called. Most tests therefore act on server state left by earlier calls, such as the post that
 * currently leads the feed.
 */
package com.cyvimex.xianyubbs.ui.biu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.bean.LikePersonsBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;
import com.cyvimex.xianyubbs.testing.ServerHost;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

/**
 * The biu calls of ApiService against the stand-in server, read into the beans the screens read: a published post
 * leads the feed and its topic, likes and replies are stored once, and only the author deletes.
 */
public class BiuServerTest extends ServerHost {
    /**
     * Every client in this class uses this base URL; only the user id passed with it varies.
     */
    private static final String HOST = "http://localhost:18765/cyvimex/manage/";

    /**
     * An empty uid sends a call with no user, which the server refuses with a login message.
     */
    private static ApiService api(String uid) {
        return api(HOST, uid);
    }

    private static WfxlistBean first(String uid) {
        // The request body is the raw JSON string; get(0) throws if the feed comes back empty.
        return api(uid).getWfxDetail("{\"op\":\"index\",\"page\":1}").toBlocking().first().data.getPosts().get(0);
    }

    @Test
    public void aPublishedPostWithPhotosLeadsTheFeedAndOpensItsTopic() {
        MultipartBody photos = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image0", "a.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1}))
                .addFormDataPart("image1", "b.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{2}))
                .build();
        UploadPhotoResponseBean uploaded = api("2").uploadPhotoDetail(photos).toBlocking().first().data;
        // Two image parts were sent, so pic_arr should hold two comma-separated entries, e.g.
        // "a,b" splits into length 2.
        assertEquals(2, uploaded.getPic_arr().split(",").length);
        // The leading "#猫#" places the post in topic 猫, which the topic list and topic detail
        // checks below rely on.
        String post = "{\"attachmenttype\":\"image\",\"content\":\"#猫# 我家的猫\",\"pic_arr\":\"" + uploaded.getPic_arr() + "\"}";
        assertEquals("0", api("2").postDetail(post).toBlocking().first().errcode);

        // User 2 published, but the feed is read as user 1: the author is user 2's name, and praid
        // "0" means user 1 has not liked it.
        WfxlistBean top = first("1");
        assertEquals("#猫# 我家的猫", top.getMessage());
        assertEquals("bob", top.getAuthor());
        assertEquals(2, top.getSortlist().size());
        assertEquals("0", top.getPraid());
        WfxTypelistBean topics = api("2").getWfxTypeDetail("{\"op\":\"index\",\"page\":1}").toBlocking().first().data;
        // The flag is ORed over every joined topic, so 猫 may sit at any position.
        boolean joined = false;
        for (int i = 0; i < topics.getJointopic().size(); i++) {
            joined |= "猫".equals(topics.getJointopic().get(i).getTitle());
        }
        assertTrue(joined);
        WfxTopiclistBean cat = api("1").getWfxTopicDetail("{\"tname\":\"猫\",\"page\":1}").toBlocking().first().data;
        assertEquals("1", cat.getInvolcount());
        assertEquals(top.getId(), cat.getPost_info().get(0).getId());
    }

    @Test
    public void aPostNeedsALoginAndAPhotoOrVideo() {
        assertEquals("请先登录", api("").postDetail("{\"content\":\"hi\",\"pic_arr\":\"\"}").toBlocking().first().errmsg);
        // A logged-in user with an empty pic_arr is still refused, with errcode "1".
        assertEquals("1", api("1").postDetail("{\"content\":\"hi\",\"pic_arr\":\"\"}").toBlocking().first().errcode);
    }

    @Test
    public void aLikeCountsOnceAndListsTheUser() {
        String post = first("1").getId();
        String like = "{\"postid\":\"" + post + "\",\"to_uid\":\"1\"}";
        assertEquals("0", api("2").praiseRequest(like).toBlocking().first().errcode);
        // The same like sent a second time is refused by message, and the counts below stay at 1.
        BaseRespose<WfxpraiseInfo> again = api("2").praiseRequest(like).toBlocking().first();
        assertEquals("您已经点过赞了！", again.errmsg);
        WfxlistBean liked = first("2");
        assertEquals("1", liked.getPraid());
        assertEquals("1", liked.getLikecount());
        LikePersonsBean users = api("1").likesRequest("{\"postid\":\"" + post + "\",\"page\":1}").toBlocking().first().data;
        assertEquals("bob", users.getUsers().get(0).getUsername());
    }

    @Test
    public void aReplyShowsUnderThePost() {
        String post = first("1").getId();
        WfxpraiseInfo reply = api("2").toReplayRequest("{\"postid\":\"" + post
                + "\",\"to_uid\":\"1\",\"to_username\":\"alice\",\"comment\":\"真好\"}").toBlocking().first().data;
        assertNotNull(reply.getNew_id());
        WfxlistBean row = first("1");
        assertEquals("1", row.getReplies());
        assertEquals("真好", row.getReplylist().get(0).getMessage());
        assertEquals("alice", row.getReplylist().get(0).getRequtename());
    }

    @Test
    public void onlyTheAuthorDeletesAPost() {
        WfxMainBean feed = api("1").getWfxDetail("{\"op\":\"index\",\"page\":1}").toBlocking().first().data;
        WfxlistBean alices = null;
        for (WfxlistBean p : feed.getPosts()) {
            if ("1".equals(p.getAuthorid())) {
                alices = p;
                break;
            }
        }
        // alices stays null when no post by author 1 is on page one, and this line then throws.
        String body = "{\"postid\":\"" + alices.getId() + "\"}";
        // User 2 is refused first, so the post still exists when its author deletes it.
        assertEquals("只能删除自己的帖子", api("2").todelete(body).toBlocking().first().errmsg);
        assertEquals("0", api("1").todelete(body).toBlocking().first().errcode);
        for (WfxlistBean p : api("1").getWfxDetail("{\"op\":\"index\",\"page\":1}").toBlocking().first().data.getPosts()) {
            // After the delete, no post on page one may carry the deleted id.
            assertTrue(!alices.getId().equals(p.getId()));
        }
    }
}

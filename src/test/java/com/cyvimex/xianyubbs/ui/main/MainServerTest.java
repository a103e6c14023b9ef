/*
 * Checks the server's answers to the ApiService calls used by the main screens, read through Rx
 * with toBlocking().first() into the response beans. Each test calls api with a user id and reads
 * data, errcode or errmsg; where a call writes, the test reads the server's tables through
 * server.store() to confirm the change. Several tests make the same call for different users,
 * showing which answers depend on who asks.
 */
package com.cyvimex.xianyubbs.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.bean.AppUpdateResponseBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.WxBind;
import com.cyvimex.xianyubbs.testing.ServerHost;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoInfoBean;

import java.util.Map;

import org.junit.Test;

/**
 * The main area's calls of ApiService against the stand-in server, read into the beans the screens read: boot
 * data, ad taps, the WeChat binding, video likes and comments, the update check and the focus list.
 */
public class MainServerTest extends ServerHost {
    private static final String HOST = "http://localhost:18765/cyvimex/3.0/";

    private static ApiService api(String uid) {
        // Passes HOST to the inherited api(String, String), with uid naming the user the calls are
        // made for.
        return api(HOST, uid);
    }

    @Test
    public void bootDataCarriesTheSwitchesTheForumShortcutsAndTheNewestThreads() {
        BootBean boot = api("").getbootDetail("").toBlocking().first().data;
        assertEquals("1", boot.getSetting_Bean().getCommunity_switch());
        assertTrue(boot.getBlocklist().size() > 0);
        assertEquals("1", boot.getWechat_bind());
        // The first content item must be the newest: no thread's dateline may exceed the one
        // stored for its tid.
        String newest = boot.getContent_lists().get(0).getTid();
        for (Map<String, Object> t : server.store().table("threads")) {
            assertTrue(Long.parseLong(String.valueOf(t.get("dateline")))
                    <= Long.parseLong(String.valueOf(server.store().find("threads", "tid", newest).get("dateline"))));
        }
    }

    @Test
    public void aTapOnAnAdIsCountedInItsRow() {
        // errcode 0 accepts the tap and ad 2's clicks become 1; an unknown ad id such as 99 gets
        // errcode 1.
        assertEquals("0", api("").sendGuangGaoNum("2").toBlocking().first().errcode);
        assertEquals("1", server.store().find("ads", "ad_id", "2").get("clicks"));
        assertEquals("1", api("").sendGuangGaoNum("99").toBlocking().first().errcode);
    }

    @Test
    public void aWechatAccountBindsToOneUserOnly() {
        // User 1 starts unbound.
        assertEquals("0", api("1").getbootDetail("").toBlocking().first().data.getWechat_bind());
        String wx = "{\"openid\":\"wx-1\",\"unionid\":\"u-1\"}";
        assertEquals("请先登录", api("").wxImpowerData(wx).toBlocking().first().errmsg);
        WxBind bound = api("1").wxImpowerData(wx).toBlocking().first().data;
        assertEquals("1", bound.getTag());
        assertEquals("1", api("1").getbootDetail("").toBlocking().first().data.getWechat_bind());
        // Once user 1 holds openid wx-1, user 2 gets tag 0 for the same account.
        assertEquals("0", api("2").wxImpowerData(wx).toBlocking().first().data.getTag());
    }

    @Test
    public void aVideoLikeCountsOnceAndAReplyQuotesItsComment() {
        String like = "{\"id\":\"1\",\"idtype\":\"aid\",\"operate_type\":\"add\"}";
        assertEquals("请先登录", api("").videoLike(like).toBlocking().first().errmsg);
        assertEquals("0", api("2").videoLike(like).toBlocking().first().errcode);
        // A second like by the same user is refused with a message.
        assertEquals("已经点过赞了", api("2").videoLike(like).toBlocking().first().errmsg);
        VideoInfoBean video = api("2").videoinfo("{\"aid\":\"1\",\"page\":1}").toBlocking().first().data;
        assertEquals("1", video.getLikes());
        // likes counts every like, while praise is 1 only for the user who liked: user 1 sees 0.
        assertEquals("1", video.getPraise());
        assertEquals("0", api("1").videoinfo("{\"aid\":\"1\",\"page\":1}").toBlocking().first().data.getPraise());

        String first = video.getComment_list().get(0).getId();
        // Content that is only a space is refused with errcode 1.
        BaseRespose<?> empty = api("1").videoComment("{\"aid\":\"1\",\"pid\":\"0\",\"content\":\" \"}").toBlocking().first();
        assertEquals("1", empty.errcode);
        assertEquals("0", api("1").videoComment("{\"aid\":\"1\",\"pid\":\"" + first
                + "\",\"content\":\"同感\",\"user_name\":\"alice\"}").toBlocking().first().errcode);
        VideoInfoBean after = api("1").videoinfo("{\"aid\":\"1\",\"page\":1}").toBlocking().first().data;
        // The reply is the last item in the list, and it quotes the first comment's user as its
        // parent.
        VideoInfoBean.CommentList reply = after.getComment_list().get(after.getComment_list().size() - 1);
        assertEquals("同感", reply.getContent());
        assertEquals(video.getComment_list().get(0).getUser(), reply.getParentcomment_arr().get(0).getUsername());
        // The total rises by one, for example from 3 comments to 4.
        assertEquals(String.valueOf(video.getComment_list().size() + 1), after.getComments());
    }

    @Test
    public void theUpdateIsOfferedOnlyForANewerRelease() {
        // Asking with version 1.0 while the release is also 1.0 gets status 0; raising the release
        // to 1.1 then gets status 1.
        AppUpdateResponseBean same = api("").appUpdate("{\"version\":\"1.0\"}").toBlocking().first().data;
        assertEquals(0, same.getCode());
        assertEquals("0", same.getResult().getStatus());
        server.store().table("app_release").get(0).put("version", "1.1");
        assertEquals("1", api("").appUpdate("{\"version\":\"1.0\"}").toBlocking().first().data.getResult().getStatus());
    }

    @Test
    public void theFocusListNeedsALoginAndHoldsTheFollowedForumsOnly() {
        assertEquals("1", api("").indexFocus("{\"page\":1}").toBlocking().first().errcode);
        BbsIndexBean focus = api("1").indexFocus("{\"page\":1}").toBlocking().first().data;
        assertTrue(focus.getThreadlist().size() > 0);
        for (BbsIndexBean.SectionBean row : focus.getThreadlist()) {
            // The forum of each listed thread must appear in forum_follows.
            assertTrue(server.store().find("forum_follows", "fid",
                    server.store().find("threads", "tid", row.getTid()).get("fid")) != null);
        }
    }
}

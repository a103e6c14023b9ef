/*
 * Calls the personal-centre endpoints of ApiService and the web pages those endpoints point to on
 * a local server, then checks both the returned beans and the rows left in server.store().
 * Requests go through api(uid), which hands the member's uid to ServerHost's api together with
 * HOST; an empty uid is a guest. Each request body is a JSON string, and toBlocking().first()
 * turns each Rx call into a single answer. Web pages are fetched with plain OkHttp. found() pulls
 * a link or form action out of the HTML and resolves it against the page's address, and send()
 * reposts the feedback form with its hidden fields. A test that changes data confirms the change
 * with a second call or by reading the store.
 */
package com.cyvimex.xianyubbs.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;
import com.cyvimex.xianyubbs.testing.ServerHost;
import com.cyvimex.xianyubbs.ui.bbs.bean.MyCommentBean;
import com.cyvimex.xianyubbs.ui.person.bean.PersonIndexBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.MultipartBody;

import org.junit.Test;

/**
 * The personal centre's calls of ApiService against the stand-in server, read into the beans the screens read:
 * the centre's counts, follows and the blacklist, people nearby, binding a phone, the password, profile edits, and
 * the pages the screens open: feedback, the daily sign-in, and those setauth.php opens.
 * alice (uid 1) is followed by bob (2) and the moderator (3) and follows the moderator.
 */
public class PersonServerTest extends ServerHost {
    /**
     * Every ApiService call and the setauth pages are built on this base. The mall address in the
     * setauth test is spelled out separately because it lies outside this 3.0 path.
     */
    private static final String HOST = "http://localhost:18765/cyvimex/3.0/";

    private static ApiService api(String uid) {
        return api(HOST, uid);
    }

    /**
     * Posts an empty JSON object. The result is unwrapped twice: the response's data field holds
     * the bean whose getData() carries the counts.
     */
    private static PersonIndexBean.data centre(String uid) {
        return api(uid).getPersonIndexDetail("{}").toBlocking().first().data.getData();
    }

    /**
     * Keeps the server's order, so comparing the list's string form also checks how the people are
     * sorted.
     */
    private static List<String> uids(List<NearPersonListBean.NearPersonBean> people) {
        List<String> uids = new ArrayList<>();
        for (NearPersonListBean.NearPersonBean p : people) {
            uids.add(p.getUid());
        }
        return uids;
    }

    /** The page at url, or the page its form answers when posted (form not null); fails unless 200. */
    private static String fetch(String url, FormBody form) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        // A null form means GET; otherwise the same builder becomes a POST, so one helper serves
        // both page loads and form submissions.
        okhttp3.Response answer = new OkHttpClient().newCall(form == null ? request.build() : request.post(form).build()).execute();
        // Any final answer other than 200 fails here, so an error page can never satisfy a later
        // contains() check.
        assertEquals(200, answer.code());
        return answer.body().string();
    }

    /** The first match of the pattern's group 1 in the page, as an address from the page at url. */
    private static String found(String url, String page, String pattern) {
        // Takes only the first match, so a page with several matching links yields the earliest
        // one in source order.
        Matcher m = Pattern.compile(pattern).matcher(page);
        // The pattern is the failure message, which shows which link or form the page no longer
        // has.
        assertTrue(pattern, m.find());
        // HTML writes & in attributes as &amp;, so unescaping keeps multi-parameter queries
        // intact. resolve() then turns a relative href into an absolute URL on url's host.
        return HttpUrl.parse(url).resolve(m.group(1).replace("&amp;", "&")).toString();
    }

    /** Sends the feedback page's form (its action, its hidden fields) with the text typed in. */
    private static String send(String url, String page, String message) throws IOException {
        FormBody.Builder form = new FormBody.Builder().add("message", message);
        // Only inputs written as type, then name, then value, separated by single spaces, are
        // matched. They are added in source order after the message field.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) {
            form.add(hidden.group(1), hidden.group(2));
        }
        // The form is posted to its action, resolved against the feedback page's own address.
        return fetch(found(url, page, "<form action=\"([^\"]*)\""), form.build());
    }

    @Test
    public void feedbackIsKeptAndAnEmptyOneRefused() throws IOException {
        // The page address comes from the API's answer rather than from HOST.
        String url = api("1").getFeedbackQequest("").toBlocking().first().data.getData().getUrl();
        String page = fetch(url, null);
        // Whitespace-only text counts as empty, and the refusal must leave the feedbacks table
        // with no row.
        assertTrue(send(url, page, "  ").contains("反馈内容不能为空"));
        assertTrue(server.store().table("feedbacks").isEmpty());
        // The same page is posted again, so its hidden fields must still be accepted after a
        // refused post.
        assertTrue(send(url, page, "搜索能再快一点").contains("感谢您的反馈"));
        assertEquals("搜索能再快一点", server.store().find("feedbacks", "uid", "1").get("message"));
    }

    @Test
    public void theDailySignInAddsPointsOnceADay() throws IOException {
        String url = api("1").myPonit("{}").toBlocking().first().data.getGet_credits().getUrl();
        // The sign-in link is the href of the element whose id is "sign".
        String sign = found(url, fetch(url, null), "id=\"sign\" href=\"([^\"]*)\"");
        assertTrue(fetch(sign, null).contains("签到成功"));
        // alice starts with 200 credits, so 205 means the sign-in added 5.
        assertEquals("205", api("1").myPonit("{}").toBlocking().first().data.getTotal_credits());
        // A second sign-in on the same day is refused, and the total stays 205 rather than
        // reaching 210.
        assertTrue(fetch(sign, null).contains("今天已经签到过了"));
        assertEquals("205", api("1").myPonit("{}").toBlocking().first().data.getTotal_credits());
    }

    /** A page as the app's web views ask for it: with the header of the member (uid, or "" for a guest). */
    private static okhttp3.Response page(String url, String uid, String link) throws IOException {
        // The member travels in headers, not cookies. An empty mocuzuid value is how a guest is
        // sent.
        Request request = new Request.Builder().url(url).header("mocuzuid", uid).header("link", link).build();
        // Redirects are not followed here, so the 302 and its Location can be asserted; fetch uses
        // a default client instead.
        return new OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute();
    }

    @Test
    public void setauthGoesOnToItsLinkAndThePagesItOpensKnowTheMemberFromTheHeaders() throws IOException {
        String link = HOST + "index.php?mod=guide";
        // A guest with a link is sent straight on to that link.
        okhttp3.Response redirect = page(HOST + "setauth.php", "", link);
        assertEquals(302, redirect.code());
        assertEquals(link, redirect.header("Location"));
        // A signed-in member with an empty link gets a page instead of a redirect.
        assertEquals(200, page(HOST + "setauth.php", "1", "").code());
        String mall = "http://localhost:18765/cyvimex/manage/index.php?/scorefront/goods/index";
        // The mall greets the member by name with the same 200 credits the centre reports.
        assertTrue(page(mall, "1", "").body().string().contains("alice，我的积分：200"));
        assertTrue(page(mall, "", "").body().string().contains("请先登录"));
        String invite = page(HOST + "index.php?mod=invite", "1", "").body().string();
        assertTrue(invite, invite.contains("邀请好友") && invite.contains("alice"));
        assertTrue(page(HOST + "index.php?mod=qiandao_sign&ishtml=1", "", "").body().string().contains("请先登录"));
    }

    @Test
    public void theCentreCountsWhatIsNewUntilItsListIsOpened() {
        // A guest gets only an error message, so the test does not read data here.
        assertEquals("请先登录", api("").getPersonIndexDetail("{}").toBlocking().first().errmsg);
        PersonIndexBean.data data = centre("1");
        assertEquals("2", data.getFans());
        assertEquals("1", data.getFollow());
        assertEquals("200", data.getMember_info().getCredits());
        assertEquals("2", data.getComment_count());
        assertEquals("bob", data.getComment_message().getUsername());
        // Before any list is opened, the two comments and the two private messages both count as
        // new.
        assertEquals("2", data.getPc_message().getPc_message_count());

        assertEquals(2, api("1").getPersonMyComment("{\"page\":1}").toBlocking().first().data.getData().getList().size());
        // The answer is discarded; opening the list is what marks the messages as read.
        api("1").getPcMessage("{\"page\":1,\"pagesize\":20}").toBlocking().first();
        data = centre("1");
        assertEquals("0", data.getComment_count());
        assertEquals("0", data.getPc_message().getPc_message_count());
        // Likes are not reset by opening the other lists.
        assertEquals("2", data.getLike_count());
    }

    @Test
    public void aCommentOpensThePageItsReplyStandsOn() {
        ReplyResponseBean sent = null;
        for (int i = 0; i < 10; i++) { // thread 1 of alice has one reply of bob's: the eleventh is on page 2
            sent = api("2").replyRequest(new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("tid", "1").addFormDataPart("message", "回复" + i).build()).toBlocking().first().data;
        }
        // sent holds the answer to the tenth post, the only one expected on page 2.
        assertEquals("2", sent.getPage());
        List<MyCommentBean.DataBean.ListBean> comments = new ArrayList<>();
        // Both pages of the list are read, so no comment is missed wherever the list's paging
        // places it.
        for (int page = 1; page <= 2; page++) {
            comments.addAll(api("1").getPersonMyComment("{\"page\":" + page + "}").toBlocking().first().data.getData().getList());
        }
        List<String> onPage2 = new ArrayList<>();
        for (MyCommentBean.DataBean.ListBean comment : comments) {
            if (!"1".equals(comment.getPage())) {
                onPage2.add(comment.getPid() + "@" + comment.getPage());
            }
        }
        // Exactly one comment may point beyond page 1: the tenth reply, identified by the pid the
        // reply call returned.
        assertEquals(List.of(sent.getPid() + "@2"), onPage2);
    }

    @Test
    public void aFollowShowsInBothListsAndOnTheProfile() {
        ApiService alice = api("1");
        // Following yourself is refused, and the reason comes back in errmsg.
        assertEquals("不能关注自己", alice.attentionDetail("{\"friend_id\":\"1\",\"type\":\"add_friend\"}").toBlocking().first().errmsg);
        alice.attentionDetail("{\"server\":\"1\",\"friend_id\":\"2\",\"type\":\"add_friend\"}").toBlocking().first();
        assertTrue(uids(alice.getAttentionDetail("").toBlocking().first().data.getFollow_friend()).contains("2"));
        // Both of alice's followers are now followed back, since she already followed the
        // moderator, so whichever comes first shows isfollow 1.
        assertEquals("1", alice.getAttentionDetail("").toBlocking().first().data.getFollow_me().get(0).getIsfollow());
        assertTrue(uids(api("2").getAttentionDetail("").toBlocking().first().data.getFollow_me()).contains("1"));
        assertEquals("1", alice.getThreadInfoDetail("{\"uid\":\"2\",\"page\":1,\"type\":\"thread\"}").toBlocking().first()
                .data.getProfile().getIsfollow_friend());

        alice.attentionDetail("{\"server\":\"1\",\"friend_id\":\"2\",\"type\":\"delete_friend\"}").toBlocking().first();
        // After delete_friend, the same profile call without type shows 0.
        assertEquals("0", alice.getThreadInfoDetail("{\"uid\":\"2\",\"page\":1}").toBlocking().first()
                .data.getProfile().getIsfollow_friend());
    }

    @Test
    public void nearbyPeopleComeNearestFirstByGenderAndWithoutTheBlacklisted() {
        String here = "{\"uid\":\"1\",\"latitude\":\"39.963175\",\"longitude\":\"116.400244\",\"gender\":\"%s\"}";
        // Gender 3 returns uid 30 and bob, while gender 1 returns only bob, so the gender value
        // narrows the list.
        List<NearPersonListBean.NearPersonBean> all = api("1").getNearPersonDetail(String.format(here, "3")).toBlocking().first().data.getList();
        assertEquals("[30, 2]", uids(all).toString());
        assertEquals("1305", all.get(1).getDistance());
        assertEquals("[2]", uids(api("1").getNearPersonDetail(String.format(here, "1")).toBlocking().first().data.getList()).toString());

        // Tag 1 adds bob to alice's blacklist; the profile's home_black then reads 1.
        api("1").beBlack("{\"tag\":\"1\",\"uid\":\"2\"}").toBlocking().first();
        assertEquals("1", api("1").getThreadInfoDetail("{\"uid\":\"2\",\"page\":1}").toBlocking().first().data.getHome_black());
        // Once blacklisted, bob drops out of alice's nearby list.
        assertEquals("[30]", uids(api("1").getNearPersonDetail(String.format(here, "3")).toBlocking().first().data.getList()).toString());
        // the other side does not see the one who blacklisted them either
        assertEquals("[30]", uids(api("2").getNearPersonDetail(String.format(here, "3")).toBlocking().first().data.getList()).toString());
    }

    @Test
    public void aPhoneIsBoundWithTheCodeSentToIt() {
        ApiService bob = api("2");
        String send = "{\"action\":\"bind_send\",\"mobile\":\"%s\"}";
        // A number already bound to another account, here alice's, is refused before any code is
        // sent.
        assertEquals("该手机号已绑定其他账号", bob.getCodeWithBinding(String.format(send, "13800000001")).toBlocking().first().errmsg);
        // bob has a phone: the new one needs the old one's code too
        bob.getCodeWithBinding(String.format(send, "13900000002")).toBlocking().first();
        // The code is read from the sms_codes table, where the server stores it instead of texting
        // it.
        String code = code("13900000002");
        String bind = "{\"action\":\"bind\",\"mobile\":\"13900000002\",\"verifycode\":\"%s\",\"old_verifycode\":\"%s\"}";
        // The new number's code alone is not enough while bob still has a phone.
        assertEquals("请先验证原手机号", bob.getCodeWithBinding(String.format(bind, code, "")).toBlocking().first().errmsg);
        bob.getCodeWithBinding("{\"action\":\"unbind_send\",\"mobile\":\"13800000002\"}").toBlocking().first();
        String old = code("13800000002");
        assertEquals("验证码错误", bob.getCodeWithBinding("{\"action\":\"unbind_check\",\"mobile\":\"13800000002\",\"verifycode\":\"x\"}")
                .toBlocking().first().errmsg);
        // errcode "0" means the old number's code was accepted; the wrong code "x" was refused
        // just before.
        assertEquals("0", bob.getCodeWithBinding("{\"action\":\"unbind_check\",\"mobile\":\"13800000002\",\"verifycode\":\"" + old + "\"}")
                .toBlocking().first().errcode);
        // The bind call carries both codes at once: the new number's and the old one's.
        BaseRespose<BaseRespose> bound = bob.getCodeWithBinding(String.format(bind, code, old)).toBlocking().first();
        assertEquals("绑定成功", bound.errmsg);
        assertEquals("13900000002", server.store().find("users", "uid", "2").get("mobile"));
    }

    private String code(String mobile) {
        // String.valueOf gives the code as text for building JSON, whatever type the store keeps.
        return String.valueOf(server.store().find("sms_codes", "mobile", mobile).get("code"));
    }

    @Test
    public void aNewPasswordNeedsTheOldOneAndThenSignsIn() {
        String change = "{\"ac\":\"profile\",\"op\":\"password\",\"newpassword\":\"new456\",\"set_password\":\"0\",\"oldpassword\":\"%s\"}";
        assertEquals("原密码错误", api("1").modifyPassword(String.format(change, "wrong")).toBlocking().first().errmsg);
        // errcode "0" marks success only when the old password matches.
        assertEquals("0", api("1").modifyPassword(String.format(change, "alice123")).toBlocking().first().errcode);
        String login = "{\"username\":\"alice\",\"password\":\"%s\",\"login_type\":1}";
        assertEquals("1", api("").getLoginDetail(String.format(login, "new456")).toBlocking().first().data.getUid());
        // The old password no longer signs in: any errcode other than "0" passes.
        assertTrue(!"0".equals(api("").getLoginDetail(String.format(login, "alice123")).toBlocking().first().errcode));
    }

    @Test
    public void profileEditsShowOnTheProfileAndPointsListTheKinds() {
        api("1").saveUserDatum("{\"sightml\":\"新签名\",\"gender\":\"1\",\"affectivestatus\":\"单身\",\"birthyear\":\"1990\","
                + "\"birthmonth\":\"02\",\"birthday\":\"03\"}").toBlocking().first();
        Map<String, Object> alice = server.store().find("users", "uid", "1");
        // The three birth fields are joined with their zero padding kept: 1990, 02 and 03 become
        // 1990-02-03.
        assertEquals("1990-02-03", alice.get("birth"));
        assertEquals("新签名", api("2").getThreadInfoDetail("{\"uid\":\"1\",\"page\":1}").toBlocking().first()
                .data.getProfile().getSightml());

        // Profile edits leave the credit total at 200.
        assertEquals("200", api("1").myPonit("{\"type\":\"total\"}").toBlocking().first().data.getTotal_credits());
        // user_credits lists three kinds of credit for alice.
        assertEquals(3, api("1").myPonit("{}").toBlocking().first().data.getUser_credits().size());
        assertEquals("请先登录", api("").myPonit("{}").toBlocking().first().errmsg);
    }
}

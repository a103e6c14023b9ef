// Stand-in for the app's servers: the routes of the personal centre (see StubServer): counts and message
// previews, profile edits, phone binding, password, follows and fans, people nearby, another user's page,
// blacklist, my lists (favourites, threads, comments and likes on my posts, notices, my biu posts), points,
// push setting, the feedback page's address and the live host's logout (the wallet summary, getWalletinfo, is
// WalletRoutes'), and the plain pages the app opens in its web views: feedback, daily sign-in, tech support,
// disclaimer and about.
// Tables: follows {uid, friend_id}, blacklist {uid, black_uid}, positions {uid, latitude, longitude},
// notices {uid, note, dateline}, person_seen {uid, comments, likes, notices}, credit_kinds {uid, name, value},
// credit_settings {score_name, rule, earn_name, earn_path}, pages {name, title, text, done, refused, points},
// feedbacks {uid, message, dateline}, signs {uid, day, dateline}; shared: users (core), sms_codes (member), wx_binds
// (main), biu_posts, biu_likes, biu_replies (biu), threads, posts, thread_likes, favorites, credits (forum),
// live_logins (live).
package stubserver;

import static stubserver.Answers.*;
import static stubserver.MemberRoutes.codeMatches;
import static stubserver.MemberRoutes.codes;
import static stubserver.MemberRoutes.sendCode;

import com.google.gson.JsonObject;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Who follows whom, the blacklist, the last place each user was seen and the notices are rows of their own.
 * Comments and likes "on my posts" are read from the forum's and the biu tables; the counts of new ones are
 * those that came since the user last opened that list (person_seen).
 */
class PersonRoutes {

    static void register(StubServer s) {
        Store db = s.store();

        // ---- the personal centre ----
        s.route("getPersonIndexDetail", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            Object uid = me.get("uid");
            List<Map<String, Object>> comments = commentsOnMyPosts(db, uid);
            List<Map<String, Object>> likes = likesOnMyPosts(db, uid);
            List<Map<String, Object>> notices = newestFirst(db.where("notices", "uid", uid), "dateline");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fans", String.valueOf(db.where("follows", "friend_id", uid).size()));
            data.put("follow", String.valueOf(db.where("follows", "uid", uid).size()));
            data.put("space_threads", String.valueOf(db.where("threads", "uid", uid).size()));
            data.put("space_posts", String.valueOf(db.where("biu_posts", "authorid", uid).size()));
            data.put("topic_posts", String.valueOf(db.where("biu_posts", "authorid", uid).size()));
            data.put("comment_count", String.valueOf(unread(db, uid, "comments", comments)));
            data.put("like_count", String.valueOf(unread(db, uid, "likes", likes)));
            data.put("wechat_user", db.find("wx_binds", "uid", uid) == null ? "0" : "1");
            data.put("comment_message", preview(comments));
            data.put("like_message", preview(likes));
            Map<String, Object> pc = new LinkedHashMap<>();
            pc.put("pc_message_count", String.valueOf(unread(db, uid, "notices", notices)));
            pc.put("createtime", notices.isEmpty() ? "" : text(notices.get(0).get("dateline"), ""));
            data.put("pc_message", pc);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", String.valueOf(uid));
            info.put("username", me.get("username"));
            info.put("credits", String.valueOf(BbsRoutes.credits(db, String.valueOf(uid))));
            info.put("sightml", text(me.get("sightml"), ""));
            info.put("usergroup", group(me));
            data.put("member_info", info);
            Map<String, Object> a = ok("");
            a.put("data", data);
            return a;
        });

        // ---- my data ----
        s.route("saveUserDatum", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            me.put("sightml", str(q, "sightml"));
            me.put("gender", str(q, "gender"));
            me.put("affectivestatus", str(q, "affectivestatus"));
            String year = str(q, "birthyear");
            me.put("birth", year.isEmpty() ? "" : year + "-" + str(q, "birthmonth") + "-" + str(q, "birthday"));
            return ok("保存成功");
        });
        s.route("getCodeWithBinding", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            String action = str(q, "action");
            String mobile = str(q, "mobile");
            String oldMobile = text(me.get("mobile"), "");
            switch (action) {
                case "bind_send":
                case "unbind_send":
                    if (!mobile.matches("1\\d{10}")) {
                        return refused("请输入正确的手机号");
                    }
                    if ("bind_send".equals(action) && boundToOther(db, me, mobile)) {
                        return refused("该手机号已绑定其他账号");
                    }
                    if ("unbind_send".equals(action) && !mobile.equals(oldMobile)) {
                        return refused("不是当前绑定的手机号");
                    }
                    sendCode(db, mobile, action, "验证码");
                    return ok("验证码发送成功");
                case "unbind_check":
                    if (!codeMatches(db, oldMobile, "unbind_send", str(q, "verifycode"))) {
                        return refused("验证码错误");
                    }
                    return ok("");
                case "bind":
                    if (!codeMatches(db, mobile, "bind_send", str(q, "verifycode"))) {
                        return refused("验证码错误");
                    }
                    // changing a bound phone: the old phone's code, checked in the step before, is asked again
                    if (hasMobile(oldMobile) && !codeMatches(db, oldMobile, "unbind_send", str(q, "old_verifycode"))) {
                        return refused("请先验证原手机号");
                    }
                    if (boundToOther(db, me, mobile)) {
                        return refused("该手机号已绑定其他账号");
                    }
                    me.put("mobile", mobile);
                    db.table("sms_codes").removeAll(codes(db, mobile, "bind_send"));
                    db.table("sms_codes").removeAll(codes(db, oldMobile, "unbind_send"));
                    return ok("绑定成功");
                default:
                    return refused("未知操作");
            }
        });
        s.route("modifyPassword", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            String password = str(q, "newpassword");
            if (password.isEmpty()) {
                return refused("密码不能为空");
            }
            boolean noOld = "1".equals(str(q, "set_password")) || "1".equals(str(q, "iswechat"));
            if (!noOld && !str(q, "oldpassword").equals(text(me.get("password"), ""))) {
                return refused("原密码错误");
            }
            me.put("password", password);
            me.put("password_status", "0");
            return ok("修改成功");
        });
        s.route("wxUnbindData", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            db.table("wx_binds").removeAll(db.where("wx_binds", "uid", me.get("uid")));
            me.put("wechat_user", "0");
            me.remove("wechat_name");
            return ok("解绑成功");
        });

        // ---- people ----
        s.route("getAttentionDetail", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            List<Map<String, Object>> followed = new ArrayList<>();
            for (Map<String, Object> f : db.where("follows", "uid", me.get("uid"))) {
                addPerson(db, me, followed, f.get("friend_id"), null);
            }
            List<Map<String, Object>> fans = new ArrayList<>();
            for (Map<String, Object> f : db.where("follows", "friend_id", me.get("uid"))) {
                addPerson(db, me, fans, f.get("uid"), null);
            }
            Map<String, Object> a = ok("");
            a.put("follow_friend", followed);
            a.put("follow_me", fans);
            return a;
        });
        s.route("getNearPersonDetail", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            double lat = Double.parseDouble(str(q, "latitude", "0"));
            double lng = Double.parseDouble(str(q, "longitude", "0"));
            Map<String, Object> here = db.find("positions", "uid", me.get("uid"));
            if (here == null) {
                here = new LinkedHashMap<>();
                here.put("uid", String.valueOf(me.get("uid")));
                here = db.insert("positions", here);
            }
            here.put("latitude", String.valueOf(lat));
            here.put("longitude", String.valueOf(lng));
            String gender = str(q, "gender", "3");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : db.table("positions")) {
                Map<String, Object> other = db.find("users", "uid", p.get("uid"));
                if (other == null || Store.same(other.get("uid"), me.get("uid")) || blocked(db, me, other)
                        || (!"3".equals(gender) && !Store.same(other.get("gender"), gender))) {
                    continue;
                }
                long metres = Math.round(distance(lat, lng, Double.parseDouble(String.valueOf(p.get("latitude"))),
                        Double.parseDouble(String.valueOf(p.get("longitude")))));
                addPerson(db, me, rows, other.get("uid"), String.valueOf(metres));
            }
            rows.sort(Comparator.comparing((Map<String, Object> r) -> Long.parseLong(String.valueOf(r.get("distance")))));
            Map<String, Object> a = ok("");
            a.put("list", rows);
            return a;
        });
        s.route("attentionDetail", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            String friend = str(q, "friend_id");
            if (db.find("users", "uid", friend) == null) {
                return refused("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : db.where("follows", "uid", me.get("uid"))) {
                if (Store.same(f.get("friend_id"), friend)) {
                    rows.add(f);
                }
            }
            if ("delete_friend".equals(str(q, "type"))) {
                db.table("follows").removeAll(rows);
                return ok("取消关注成功");
            }
            if (Store.same(friend, me.get("uid"))) {
                return refused("不能关注自己");
            }
            if (rows.isEmpty()) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("uid", String.valueOf(me.get("uid")));
                f.put("friend_id", friend);
                db.insert("follows", f);
            }
            return ok("关注成功");
        });
        s.route("beBlack", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            String other = str(q, "uid");
            if (Store.same(other, me.get("uid"))) {
                return refused("不能把自己加入黑名单");
            }
            List<Map<String, Object>> rows = blackRows(db, me.get("uid"), other);
            if ("1".equals(str(q, "tag"))) {
                if (rows.isEmpty()) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("uid", String.valueOf(me.get("uid")));
                    b.put("black_uid", other);
                    db.insert("blacklist", b);
                }
                return ok("加入黑名单成功");
            }
            db.table("blacklist").removeAll(rows);
            return ok("取消黑名单成功");
        });

        // ---- another user's page ----
        s.route("getThreadInfoDetail", true, c -> {
            JsonObject q = body(c);
            Map<String, Object> other = db.find("users", "uid", str(q, "uid"));
            if (other == null) {
                return refused("用户不存在");
            }
            Map<String, Object> me = user(db, c);
            List<Map<String, Object>> threads = newestFirst(db.where("threads", "uid", other.get("uid")), "dateline");
            Map<String, Object> profile = new LinkedHashMap<>(group(other));
            profile.put("username", other.get("username"));
            profile.put("sightml", text(other.get("sightml"), ""));
            profile.put("isfollow_friend", me != null && follows(db, me.get("uid"), other.get("uid")) ? "1" : "0");
            Map<String, Object> a = ok("");
            a.put("profile", profile);
            a.put("home_black", me != null && !blackRows(db, me.get("uid"), other.get("uid")).isEmpty() ? "1" : "0");
            a.put("pagecount", String.valueOf(pages(threads.size())));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : slice(threads, page(q))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("tid", String.valueOf(t.get("tid")));
                r.put("subject", t.get("subject"));
                r.put("author", other.get("username"));
                r.put("avatar", other.get("avatar"));
                r.put("pics", BbsRoutes.pics(db, t));
                list.add(r);
            }
            a.put("threadlist", list);
            return a;
        });

        s.route("getBiuInfoDetail", true, c -> {
            JsonObject q = body(c);
            List<Map<String, Object>> posts = newestFirst(db.where("biu_posts", "authorid", str(q, "uid")), "id");
            Map<String, Object> a = ok("");
            a.put("posts_totalpage", String.valueOf(pages(posts.size())));
            a.put("posts_pagecount", String.valueOf(PAGE));
            a.put("posts", BiuRoutes.posts(db, c, slice(posts, page(q))));
            return a;
        });

        // ---- my lists ----
        s.route("myCollection", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            List<Map<String, Object>> threads = new ArrayList<>();
            if ("favorite".equals(str(q, "type"))) {
                for (Map<String, Object> f : newestFirst(db.where("favorites", "uid", me.get("uid")), "dateline")) {
                    Map<String, Object> t = db.find("threads", "tid", f.get("tid"));
                    if (t != null) {
                        threads.add(t);
                    }
                }
            } else {
                threads = newestFirst(db.where("threads", "uid", me.get("uid")), "dateline");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : slice(threads, page(q))) {
                Map<String, Object> author = db.find("users", "uid", t.get("uid"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("tid", String.valueOf(t.get("tid")));
                r.put("template", "7");
                r.put("subject", t.get("subject"));
                r.put("author", author == null ? "" : author.get("username"));
                r.put("avatar", author == null ? "" : author.get("avatar"));
                r.put("views", text(t.get("views"), "0"));
                r.put("time", day(text(t.get("dateline"), "0")));
                r.put("pics", BbsRoutes.pics(db, t));
                list.add(r);
            }
            Map<String, Object> a = ok("");
            a.put("total", String.valueOf(pages(threads.size())));
            a.put("threadlist", list);
            return a;
        });
        s.route("getPersonMyComment", true, c -> myReactions(db, c, true));
        s.route("getPersonMyLike", true, c -> myReactions(db, c, false));
        s.route("getPcMessage", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            int size = Integer.parseInt(str(q, "pagesize", String.valueOf(PAGE)));
            List<Map<String, Object>> notices = newestFirst(db.where("notices", "uid", me.get("uid")), "dateline");
            int page = page(q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : notices.subList(Math.min(notices.size(), (page - 1) * size),
                    Math.min(notices.size(), page * size))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("note", n.get("note"));
                r.put("dateline", minute(text(n.get("dateline"), "0")));
                list.add(r);
            }
            markSeen(db, me.get("uid"), "notices", notices);
            Map<String, Object> a = ok("");
            a.put("page_count", String.valueOf(Math.max(1, (notices.size() + size - 1) / size)));
            a.put("list", list);
            return a;
        });

        s.route("getMyBiuDetail", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            List<Map<String, Object>> posts = newestFirst(db.where("biu_posts", "authorid", me.get("uid")), "id");
            List<Map<String, Object>> rows = BiuRoutes.posts(db, c, slice(posts, page(q)));
            for (Map<String, Object> r : rows) {
                // the time line groups the posts by day
                r.put("create_time", day(String.valueOf(r.get("create_time"))));
            }
            Map<String, Object> a = ok("");
            a.put("posts_totalpage", pages(posts.size()));
            a.put("posts", rows);
            return a;
        });

        // ---- points, push, feedback ----
        s.route("myPonit", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            Map<String, Object> settings = db.table("credit_settings").isEmpty() ? new LinkedHashMap<>()
                    : db.table("credit_settings").get(0);
            long score = BbsRoutes.credits(db, String.valueOf(me.get("uid")));
            List<Map<String, Object>> credits = new ArrayList<>();
            credits.add(credit(text(settings.get("score_name"), "积分"), String.valueOf(score)));
            for (Map<String, Object> r : db.where("credit_kinds", "uid", me.get("uid"))) {
                credits.add(credit(r.get("name"), String.valueOf(r.get("value"))));
            }
            Map<String, Object> earn = new LinkedHashMap<>();
            earn.put("get_credits_name", text(settings.get("earn_name"), ""));
            earn.put("url", "http://" + c.header("Host") + text(settings.get("earn_path"), "") + "&uid=" + me.get("uid"));
            Map<String, Object> a = ok("");
            a.put("total_credits", String.valueOf(score));
            a.put("credits_rule", text(settings.get("rule"), ""));
            a.put("get_credits", earn);
            a.put("user_credits", credits);
            return a;
        });
        s.route("laudPushStateManager", true, c -> {
            Map<String, Object> me = user(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            if (q.has("status")) {
                me.put("laud_push", "1".equals(str(q, "status")) ? "1" : "0");
            }
            Map<String, Object> a = ok("");
            a.put("errcode", 0);
            a.put("status", text(me.get("laud_push"), "1"));
            return a;
        });
        s.route("getFeedbackQequest", true, c -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", "http://" + c.header("Host") + "/feedback/index.html?uid=" + c.uid());
            Map<String, Object> a = ok("");
            a.put("data", data);
            return a;
        });
        s.route("index.html", false, c -> feedbackPage(db, c)); // the address getFeedbackQequest answers
        s.route("tech_support", false, c -> plainPage(db, "tech_support", "text", ""));
        // the pages an ad or a channel code opens (ThreadInfoActivity, type 6): on to the page the header link names
        s.route("setauth.php", false, c -> c.header("link").isEmpty() ? BbsRoutes.html("") : URI.create(c.header("link")));
        s.route("LiveLoginOut", true, c -> {
            String uid = str(body(c), "uid");
            db.table("live_logins").removeAll(db.where("live_logins", "uid", uid));
            return ok("");
        });
    }

    // ---- comments and likes on my posts ----

    /** A page of MyCommentBean: the comments (or likes) others gave to my threads and biu posts, newest first. */
    private static Map<String, Object> myReactions(Store db, Call c, boolean comments) {
        Map<String, Object> me = user(db, c);
        if (me == null) {
            return refused("请先登录");
        }
        JsonObject q = body(c);
        List<Map<String, Object>> all = comments ? commentsOnMyPosts(db, me.get("uid")) : likesOnMyPosts(db, me.get("uid"));
        markSeen(db, me.get("uid"), comments ? "comments" : "likes", all);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pages", String.valueOf(pages(all.size())));
        data.put("list", slice(all, page(q)));
        Map<String, Object> a = ok("");
        a.put("data", data);
        return a;
    }

    /** Rows of MyCommentBean.ListBean for the replies of others to my threads (taxonomy 1) and biu posts (2). */
    private static List<Map<String, Object>> commentsOnMyPosts(Store db, Object uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : db.where("threads", "uid", uid)) {
            List<Map<String, Object>> replies = BbsRoutes.replies(db, t);
            for (int i = 0; i < replies.size(); i++) {
                Map<String, Object> r = replies.get(i);
                if (!Store.same(r.get("uid"), uid)) {
                    // the page of the thread the reply stands on, as replyRequest answers it
                    list.add(reaction(db, r.get("uid"), r.get("dateline"), r.get("message"), "1",
                            t.get("tid"), r.get("pid"), t.get("subject"), firstPic(db, t), pages(i + 1)));
                }
            }
        }
        for (Map<String, Object> p : db.where("biu_posts", "authorid", uid)) {
            for (Map<String, Object> r : db.where("biu_replies", "postid", p.get("id"))) {
                if (!Store.same(r.get("authorid"), uid)) {
                    list.add(reaction(db, r.get("authorid"), r.get("create_time"), r.get("message"), "2",
                            p.get("id"), "0", p.get("message"), "", 1));
                }
            }
        }
        return newestFirst(list, "createtime");
    }

    /** Rows of MyCommentBean.ListBean for the likes of others on my threads and biu posts; content is the post. */
    private static List<Map<String, Object>> likesOnMyPosts(Store db, Object uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : db.where("threads", "uid", uid)) {
            for (Map<String, Object> l : db.where("thread_likes", "tid", t.get("tid"))) {
                if (!Store.same(l.get("uid"), uid)) {
                    list.add(reaction(db, l.get("uid"), l.get("dateline"), t.get("subject"), "1", t.get("tid"), "0",
                            t.get("subject"), firstPic(db, t), 1));
                }
            }
        }
        for (Map<String, Object> p : db.where("biu_posts", "authorid", uid)) {
            for (Map<String, Object> l : db.where("biu_likes", "postid", p.get("id"))) {
                if (!Store.same(l.get("uid"), uid)) {
                    list.add(reaction(db, l.get("uid"), l.get("create_time"), p.get("message"), "2", p.get("id"), "0",
                            p.get("message"), "", 1));
                }
            }
        }
        return newestFirst(list, "createtime");
    }

    private static Map<String, Object> reaction(Store db, Object who, Object time, Object content, String taxonomy,
                                                Object lid, Object pid, Object post, String img, int page) {
        Map<String, Object> user = db.find("users", "uid", who);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("uid", String.valueOf(who));
        r.put("username", user == null ? "" : user.get("username"));
        r.put("createtime", text(time, "0"));
        r.put("content", text(content, ""));
        r.put("post_content", text(post, ""));
        r.put("img", img);
        r.put("taxonomy", taxonomy);
        r.put("lid", String.valueOf(lid));
        r.put("pid", text(pid, "0"));
        r.put("page", String.valueOf(page));
        return r;
    }

    /** The newest reaction's {username, createtime} (empty when there is none). */
    private static Map<String, Object> preview(List<Map<String, Object>> reactions) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", reactions.isEmpty() ? "" : reactions.get(0).get("username"));
        m.put("createtime", reactions.isEmpty() ? "" : reactions.get(0).get("createtime"));
        return m;
    }

    /** How many of the rows came since the user last opened their list (rows there were then count as read). */
    private static int unread(Store db, Object uid, String what, List<Map<String, Object>> rows) {
        Map<String, Object> row = db.find("person_seen", "uid", uid);
        return (int) Math.max(0, rows.size() - (row == null ? 0 : number(row.get(what))));
    }

    /** Marks the rows as read: their number is kept. */
    private static void markSeen(Store db, Object uid, String what, List<Map<String, Object>> rows) {
        Map<String, Object> row = db.find("person_seen", "uid", uid);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("uid", String.valueOf(uid));
            row = db.insert("person_seen", row);
        }
        row.put(what, String.valueOf(rows.size()));
    }

    // ---- people ----

    /** Adds a NearPersonBean row for uid (isfollow: whether I follow them; distance in metres or none). */
    private static void addPerson(Store db, Map<String, Object> me, List<Map<String, Object>> rows, Object uid, String distance) {
        Map<String, Object> u = db.find("users", "uid", uid);
        if (u == null) {
            return;
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("uid", String.valueOf(u.get("uid")));
        p.put("username", u.get("username"));
        p.put("avatar", u.get("avatar"));
        p.put("sightml", text(u.get("sightml"), ""));
        p.put("isfollow", follows(db, me.get("uid"), u.get("uid")) ? "1" : "0");
        if (distance != null) {
            p.put("distance", distance);
        }
        rows.add(p);
    }

    private static boolean follows(Store db, Object uid, Object friend) {
        for (Map<String, Object> f : db.where("follows", "uid", uid)) {
            if (Store.same(f.get("friend_id"), friend)) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> blackRows(Store db, Object uid, Object other) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : db.where("blacklist", "uid", uid)) {
            if (Store.same(b.get("black_uid"), other)) {
                rows.add(b);
            }
        }
        return rows;
    }

    /** Either put the other on a blacklist. */
    private static boolean blocked(Store db, Map<String, Object> me, Map<String, Object> other) {
        return !blackRows(db, me.get("uid"), other.get("uid")).isEmpty() || !blackRows(db, other.get("uid"), me.get("uid")).isEmpty();
    }

    /** Metres between two points on the earth (haversine). */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** UserGroupBean of a user: {type, gender, level, grouptitle}. */
    private static Map<String, Object> group(Map<String, Object> u) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("type", "管理员".equals(u.get("grouptitle")) ? "admin" : "member");
        g.put("gender", text(u.get("gender"), "0"));
        g.put("level", text(u.get("level"), "1"));
        g.put("grouptitle", text(u.get("grouptitle"), ""));
        return g;
    }

    private static Map<String, Object> credit(Object name, String value) {
        Map<String, Object> credit = new LinkedHashMap<>();
        credit.put("name", name);
        credit.put("value", value);
        return credit;
    }

    // ---- phone codes ----

    private static boolean hasMobile(String mobile) {
        return !mobile.isEmpty() && !"未绑定".equals(mobile);
    }

    private static boolean boundToOther(Store db, Map<String, Object> me, String mobile) {
        for (Map<String, Object> u : db.where("users", "mobile", mobile)) {
            if (!Store.same(u.get("uid"), me.get("uid"))) {
                return true;
            }
        }
        return false;
    }

    // ---- threads ----

    private static String firstPic(Store db, Map<String, Object> thread) {
        List<String> pics = BbsRoutes.pics(db, thread);
        return pics.isEmpty() ? "" : pics.get(0);
    }

    // ---- pages (plain HTML: the web views here run no script) ----

    /** The feedback page, /feedback/index.html?uid=N: its form's send (op=send) keeps the text in feedbacks. */
    private static byte[] feedbackPage(Store db, Call c) {
        String message = c.param("message").trim();
        if ("send".equals(c.param("op")) && !message.isEmpty()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", c.param("uid"));
            row.put("message", message);
            row.put("dateline", now());
            db.insert("feedbacks", row);
            return plainPage(db, "feedback", "done", "");
        }
        String form = "<form action=\"index.html\" method=\"post\"><input type=\"hidden\" name=\"uid\" value=\""
                + BbsRoutes.attr(c.param("uid")) + "\"><input type=\"hidden\" name=\"op\" value=\"send\">"
                + "<p><textarea name=\"message\" rows=\"6\"></textarea></p><p><button type=\"submit\">提交</button></p></form>";
        return plainPage(db, "feedback", "send".equals(c.param("op")) ? "refused" : "text", form);
    }

    /**
     * The daily sign-in page, index.php?mod=qiandao_sign&uid=N (else the member of the mocuzuid header): its link
     * (op=sign) adds the page's points once a day.
     */
    static byte[] signPage(Store db, Call c) {
        String uid = c.param("uid", c.uid());
        if (db.find("users", "uid", uid) == null) {
            return plainPage(db, "qiandao_sign", "text", "<p>请先登录</p>");
        }
        String today = day(now());
        boolean signed = false;
        for (Map<String, Object> r : db.where("signs", "uid", uid)) {
            signed |= today.equals(r.get("day"));
        }
        String shown = "text";
        if ("sign".equals(c.param("op"))) {
            shown = signed ? "refused" : "done";
            if (!signed) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("day", today);
                row.put("dateline", now());
                db.insert("signs", row);
                long points = number(db.find("pages", "name", "qiandao_sign").get("points"));
                BbsRoutes.setCredits(db, uid, BbsRoutes.credits(db, uid) + points);
                signed = true;
            }
        }
        return plainPage(db, "qiandao_sign", shown, "<p>我的积分：" + BbsRoutes.credits(db, uid) + "</p>" + (signed
                ? "<p>今日已签到</p>"
                : "<p><a id=\"sign\" href=\"index.php?mod=qiandao_sign&amp;op=sign&amp;uid=" + BbsRoutes.attr(uid) + "\">签到</a></p>"));
    }

    /** 积分商城 (scorefront, with the member's points) and 邀请好友 (invite): the page of that name for the member. */
    static byte[] memberPage(Store db, Call c, String name) {
        Map<String, Object> me = user(db, c);
        if (me == null) {
            return plainPage(db, name, "text", "<p>请先登录</p>");
        }
        return plainPage(db, name, "text", "<p>" + BbsRoutes.esc(text(me.get("username")))
                + ("scorefront".equals(name) ? "，我的积分：" + BbsRoutes.credits(db, c.uid()) : "") + "</p>");
    }

    /** 免责声明 (index.php?mod=system_setting&declare=1) and 关于我们 (about_us=1). */
    static byte[] settingPage(Store db, Call c) {
        return plainPage(db, c.param("declare").isEmpty() ? "about_us" : "declare", "text", "");
    }

    /** The page of that name in pages: its title, its text under key (text, done, refused), then the HTML. */
    private static byte[] plainPage(Store db, String name, String key, String html) {
        Map<String, Object> p = db.find("pages", "name", name);
        String title = text(p.get("title"));
        return BbsRoutes.html(title, "<h1>" + BbsRoutes.esc(title) + "</h1><p>"
                + BbsRoutes.esc(text(p.get(key))).replace("\n", "<br>") + "</p>" + html);
    }

    // ---- times ----

    private static long number(Object value) {
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A time stamp (seconds) as yyyy-MM-dd. */
    private static String day(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(number(stamp) * 1000));
    }

    /** A time stamp (seconds) as yyyy-MM-dd HH:mm. */
    private static String minute(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(number(stamp) * 1000));
    }
}

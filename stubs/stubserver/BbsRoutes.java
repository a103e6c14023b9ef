// Stand-in for the app's servers: the routes of the forum (bbs) screens (see StubServer).
package stubserver;

import static stubserver.Answers.*;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum: forum groups and forums ("forum_groups", "forums"), followed forums ("forum_follows"), threads
 * ("threads") and their posts ("posts": the first post of a thread has first "1", replies "0"), likes
 * ("thread_likes"), favorites ("favorites"), points rewards ("rewards", points in "credits"), uploaded pictures
 * ("attachments") and the content pool ("content_pool"). All host 2 calls, encoded; one JSON text in the form
 * field "json", or a multipart form. The thread page (index.php?mod=viewthread) is a small HTML page of the thread
 * and its replies whose links call the app's JS bridges (window.myjs). Moderators are users whose houseauth is "1".
 */
class BbsRoutes {
    static final String SERVER = "http://localhost:18765/cyvimex/3.0/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    static void register(StubServer s) {
        Store db = s.store();

        // 社区首页各tab: {"page":n,"order":"dateline|lastpost|heats|digest"}
        s.route("getBbsCommunityDetail", true, call -> {
            Map<String, Object> in = json(call);
            String order = str(in, "order");
            List<Map<String, Object>> threads = new ArrayList<>();
            for (Map<String, Object> t : db.table("threads")) {
                if (!"digest".equals(order) || "1".equals(str(t, "digest"))) {
                    threads.add(t);
                }
            }
            sort(threads, "lastpost".equals(order) ? "lastpost" : "heats".equals(order) ? "views" : "dateline");
            Map<String, Object> answer = ok("");
            answer.put("total", String.valueOf(pages(threads.size())));
            answer.put("list", rows(db, slice(threads, num(in, "page", 1)), call.uid()));
            return answer;
        });

        // 搜索: {"submod":"forum","page":n,"srchtxt":text}
        s.route("searchThread", true, call -> {
            Map<String, Object> in = json(call);
            String text = str(in, "srchtxt").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> t : db.table("threads")) {
                if (!text.isEmpty() && (str(t, "subject").contains(text) || message(db, t).contains(text))) {
                    found.add(t);
                }
            }
            sort(found, "dateline");
            Map<String, Object> answer = ok("");
            answer.put("total", String.valueOf(pages(found.size())));
            answer.put("threadlist", rows(db, slice(found, num(in, "page", 1)), call.uid()));
            return answer;
        });

        // 版块选择: 我的关注 + 全部分组
        s.route("getModuleDetail", true, call -> {
            String uid = call.uid();
            List<Object> myfocus = new ArrayList<>();
            for (Map<String, Object> f : db.where("forum_follows", "uid", uid)) {
                Map<String, Object> forum = db.find("forums", "fid", f.get("fid"));
                if (forum != null) {
                    myfocus.add(forumEntity(db, forum, uid));
                }
            }
            List<Object> catlist = new ArrayList<>();
            for (Map<String, Object> g : db.table("forum_groups")) {
                List<Object> forums = new ArrayList<>();
                for (Map<String, Object> forum : db.where("forums", "gid", g.get("gid"))) {
                    if (str(forum, "parent").isEmpty()) {
                        forums.add(forumEntity(db, forum, uid));
                    }
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("fid", str(g, "gid"));
                group.put("name", str(g, "name"));
                group.put("forumlist", forums);
                catlist.add(group);
            }
            Map<String, Object> answer = ok("");
            answer.put("myfocus", myfocus);
            answer.put("catlist", catlist);
            return answer;
        });

        // 关注/取消关注版块: {"fid":fid,"focus":"1|0"}
        s.route("requestFollow", true, call -> {
            Map<String, Object> in = json(call);
            String uid = call.uid();
            if (uid.isEmpty()) {
                return refused("请先登录");
            }
            String fid = str(in, "fid");
            if (db.find("forums", "fid", fid) == null) {
                return refused("版块不存在");
            }
            db.table("forum_follows").removeIf(r -> Store.same(r.get("uid"), uid) && Store.same(r.get("fid"), fid));
            if ("1".equals(str(in, "focus"))) {
                db.insert("forum_follows", map("uid", uid, "fid", fid));
                return ok("关注成功");
            }
            return ok("取消关注成功");
        });

        // 版主移动帖子: {"fid":from,"moderate":[tid],"operations":["move"],"moveto":fid,...}
        s.route("moveBbs", true, call -> {
            Map<String, Object> in = json(call);
            if (!moderator(db, call.uid())) {
                return refused("没有权限");
            }
            String moveto = str(in, "moveto");
            if (db.find("forums", "fid", moveto) == null) {
                return refused("版块不存在");
            }
            for (Object tid : list(in.get("moderate"))) {
                Map<String, Object> t = db.find("threads", "tid", tid);
                if (t != null) {
                    t.put("fid", moveto);
                    t.put("typeid", "");
                }
            }
            return ok("移动成功");
        });

        // 版块页: {"fid":fid,"page":n,"digest":"0|1"} 或 {"fid","page","typeid"}，可带 sortid/sortvalue 筛选
        s.route("getSectionListDetail", true, call -> {
            Map<String, Object> in = json(call);
            String fid = str(in, "fid");
            Map<String, Object> forum = db.find("forums", "fid", fid);
            if (forum == null) {
                return refused("版块不存在");
            }
            String uid = call.uid();
            List<Map<String, Object>> threads = new ArrayList<>();
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> t : db.where("threads", "fid", fid)) {
                if ("1".equals(str(t, "top"))) {
                    top.add(t);
                }
                if ("1".equals(str(in, "digest")) && !"1".equals(str(t, "digest"))) continue;
                if (in.containsKey("typeid") && !str(in, "typeid").equals(str(t, "typeid"))) continue;
                if (!matchesSort(t, str(in, "sortid"), in.get("sortvalue"))) continue;
                threads.add(t);
            }
            sort(threads, "dateline");

            Map<String, Object> head = new LinkedHashMap<>();
            head.put("fid", fid);
            head.put("name", str(forum, "name"));
            head.put("des", str(forum, "des"));
            head.put("focus", following(db, uid, fid) ? "1" : "0");
            List<Object> types = new ArrayList<>();
            types.add(map("id", "", "name", "全部"));
            types.add(map("id", "", "name", "精华"));
            for (Object type : list(forum.get("threadtypes"))) {
                types.add(type);
            }
            List<Object> tops = new ArrayList<>();
            for (Map<String, Object> t : top) {
                tops.add(map("tid", str(t, "tid"), "subject", str(t, "subject")));
            }
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> sub : db.where("forums", "parent", fid)) {
                subs.add(map("fid", str(sub, "fid"), "name", str(sub, "name")));
            }
            Map<String, Object> answer = ok("");
            answer.put("forum", head);
            answer.put("threadtypes", types);
            answer.put("top", tops);
            answer.put("total", String.valueOf(pages(threads.size())));
            answer.put("list", rows(db, slice(threads, num(in, "page", 1)), uid));
            answer.put("sublist", subs);
            answer.put("threadsort", threadsort(forum));
            return answer;
        });

        // 发帖页的分类信息和主题分类: {"fid":fid}
        s.route("getPostType", true, call -> {
            Map<String, Object> forum = db.find("forums", "fid", str(json(call), "fid"));
            if (forum == null) {
                return refused("版块不存在");
            }
            Map<String, Object> answer = ok("");
            putTypes(answer, forum);
            return answer;
        });

        // 编辑帖子: 不带editsubmit时取帖子内容，editsubmit为yes时保存
        s.route("getEditPostInfo", true, call -> {
            Map<String, Object> in = json(call);
            Map<String, Object> t = db.find("threads", "tid", str(in, "tid"));
            if (t == null) {
                return refused("帖子不存在");
            }
            if (!Store.same(t.get("uid"), call.uid()) && !moderator(db, call.uid())) {
                return refused("没有权限");
            }
            Map<String, Object> first = firstPost(db, t);
            if ("yes".equals(str(in, "editsubmit"))) {
                t.put("subject", str(in, "subject"));
                first.put("message", str(in, "message"));
                for (String key : new String[]{"typeid", "type1", "type2", "sortid"}) {
                    if (in.containsKey(key)) t.put(key, str(in, key));
                }
                if (in.containsKey("typeoption")) {
                    t.put("typeoption", GSON.fromJson(str(in, "typeoption"), new TypeToken<Map<String, Object>>() {
                    }.getType()));
                }
                return ok("编辑成功");
            }
            Map<String, Object> forum = db.find("forums", "fid", t.get("fid"));
            Map<String, Object> answer = ok("");
            putTypes(answer, forum);
            answer.put("selectsortid", str(t, "sortid"));
            answer.put("list", map("optionlist", filledOptions(forum, t)));
            answer.put("postinfo", map("subject", str(t, "subject"), "message", str(first, "message")));
            return answer;
        });

        // 上传帖子图片: multipart image0..imageN，按序号返回逗号分隔的aid
        s.route("uploadPhoto", true, call -> {
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            List<String> aids = new ArrayList<>();
            for (byte[] bytes : numbered(call, "image").values()) {
                aids.add(attach(db, call.uid(), bytes));
            }
            if (aids.isEmpty()) {
                return refused("没有图片");
            }
            Map<String, Object> answer = ok("上传成功");
            answer.put("aid", String.join(",", aids));
            return answer;
        });

        // 发帖: multipart fid, subject, message（图片为[attachimg]aid[/attachimg]）, typeid, sortid, typeoption...
        s.route("postRequest", true, call -> {
            String uid = call.uid();
            Map<String, Object> user = db.find("users", "uid", uid);
            if (user == null) {
                return refused("请先登录");
            }
            String fid = call.param("fid");
            Map<String, Object> forum = db.find("forums", "fid", fid);
            if (forum == null) {
                return refused("请选择版块");
            }
            String subject = call.param("subject").trim();
            if (subject.isEmpty()) {
                return refused("标题不能为空");
            }
            String now = now();
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("tid", nextId(db, "threads", "tid"));
            t.put("fid", fid);
            t.put("uid", uid);
            t.put("subject", subject);
            t.put("dateline", now);
            t.put("lastpost", now);
            t.put("views", "0");
            t.put("typeid", call.param("typeid"));
            t.put("type1", call.param("type1"));
            t.put("type2", call.param("type2"));
            t.put("sortid", call.param("sortid"));
            Map<String, Object> typeoption = call.param("typeoption").isEmpty() ? new LinkedHashMap<>()
                    : GSON.fromJson(call.param("typeoption"), new TypeToken<Map<String, Object>>() {
            }.getType());
            for (Object option : options(forum, call.param("sortid"))) {
                String identifier = str(asMap(option), "identifier");
                if ("image".equals(str(asMap(option), "type")) && call.file(identifier) != null) {
                    typeoption.put(identifier, attachmentUrl(attach(db, uid, call.file(identifier))));
                }
            }
            t.put("typeoption", typeoption);
            t.put("digest", "0");
            t.put("top", "0");
            db.insert("threads", t);
            db.insert("posts", map("pid", nextId(db, "posts", "pid"), "tid", t.get("tid"), "uid", uid,
                    "message", call.param("message"), "dateline", now, "first", "1"));
            Map<String, Object> answer = ok("发布成功");
            answer.put("tid", t.get("tid"));
            return answer;
        });

        // 回复: multipart tid, repquote, message, file0..fileN
        s.route("replyRequest", true, call -> {
            String uid = call.uid();
            if (db.find("users", "uid", uid) == null) {
                return refused("请先登录");
            }
            Map<String, Object> t = db.find("threads", "tid", call.param("tid"));
            if (t == null) {
                return refused("帖子不存在");
            }
            String message = call.param("message").trim();
            if (message.isEmpty()) {
                return refused("回复内容不能为空");
            }
            StringBuilder text = new StringBuilder(message);
            for (byte[] bytes : numbered(call, "file").values()) {
                text.append("\n[attachimg]").append(attach(db, uid, bytes)).append("[/attachimg]");
            }
            String now = now();
            String pid = nextId(db, "posts", "pid");
            db.insert("posts", map("pid", pid, "tid", t.get("tid"), "uid", uid, "message", text.toString(),
                    "dateline", now, "first", "0", "repquote", call.param("repquote")));
            t.put("lastpost", now);
            Map<String, Object> answer = ok("回复成功");
            answer.put("pid", pid);
            answer.put("page", String.valueOf(pages(replies(db, t).size())));
            // a notice goes to the thread's author, when that is another member whose push setting is on
            Map<String, Object> author = db.find("users", "uid", t.get("uid"));
            boolean push = author != null && !Store.same(author.get("uid"), uid) && "1".equals(text(author.get("laud_push"), "1"));
            answer.put("devicelist", push ? str(author, "uid") : "");
            answer.put("pushstatus", push ? "1" : "0");
            return answer;
        });

        // 点赞: {"id":tid,"idtype":"tid","type":"click|delete"}
        s.route("likeThread", true, call -> {
            Map<String, Object> in = json(call);
            String uid = call.uid();
            if (uid.isEmpty()) {
                return refused("请先登录");
            }
            String tid = str(in, "id");
            if (db.find("threads", "tid", tid) == null) {
                return refused("帖子不存在");
            }
            db.table("thread_likes").removeIf(r -> Store.same(r.get("uid"), uid) && Store.same(r.get("tid"), tid));
            if ("delete".equals(str(in, "type"))) {
                return ok("取消点赞成功");
            }
            db.insert("thread_likes", map("tid", tid, "uid", uid, "dateline", now()));
            return ok("点赞成功");
        });

        // 收藏: {"type":"thread","favoritesubmit":"yes","id":tid}；取消: {"op":"delete","tid":tid}
        s.route("collectThread", true, call -> {
            Map<String, Object> in = json(call);
            String uid = call.uid();
            if (uid.isEmpty()) {
                return refused("请先登录");
            }
            boolean delete = "delete".equals(str(in, "op"));
            String tid = delete ? str(in, "tid") : str(in, "id");
            if (db.find("threads", "tid", tid) == null) {
                return refused("帖子不存在");
            }
            db.table("favorites").removeIf(r -> Store.same(r.get("uid"), uid) && Store.same(r.get("tid"), tid));
            if (delete) {
                return ok("取消收藏成功");
            }
            db.insert("favorites", map("tid", tid, "uid", uid, "dateline", now()));
            return ok("收藏成功");
        });

        // 删除帖子: {"tid":tid}，作者或版主
        s.route("deleteThread", true, call -> {
            Map<String, Object> t = db.find("threads", "tid", str(json(call), "tid"));
            if (t == null) {
                return refused("帖子不存在");
            }
            if (!Store.same(t.get("uid"), call.uid()) && !moderator(db, call.uid())) {
                return refused("没有权限");
            }
            db.table("threads").remove(t);
            db.table("posts").removeIf(r -> Store.same(r.get("tid"), t.get("tid")));
            return ok("删除成功");
        });

        // 积分打赏: {"tid":tid,"score":n}
        s.route("except", true, call -> {
            Map<String, Object> in = json(call);
            String uid = call.uid();
            Map<String, Object> user = db.find("users", "uid", uid);
            if (user == null) {
                return refused("请先登录");
            }
            Map<String, Object> t = db.find("threads", "tid", str(in, "tid"));
            if (t == null) {
                return refused("帖子不存在");
            }
            long score = num(in, "score", 0);
            if (score <= 0) {
                return refused("请输入正确的打赏积分");
            }
            if (Store.same(t.get("uid"), uid)) {
                return refused("不能打赏自己");
            }
            if (credits(db, uid) < score) {
                return refused("积分不足");
            }
            setCredits(db, uid, credits(db, uid) - score);
            setCredits(db, str(t, "uid"), credits(db, str(t, "uid")) + score);
            db.insert("rewards", map("tid", t.get("tid"), "ruid", uid, "touid", t.get("uid"),
                    "score", String.valueOf(score), "score_name", "积分", "date", now()));
            return ok("打赏成功");
        });

        // 打赏列表: {"page":n,"pagesize":n,"tid":tid}
        s.route("getRewarList", true, call -> {
            Map<String, Object> in = json(call);
            List<Map<String, Object>> rewards = db.where("rewards", "tid", str(in, "tid"));
            Collections.reverse(rewards);
            int size = (int) num(in, "pagesize", PAGE);
            int page = (int) num(in, "page", 1);
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i >= 0 && i < rewards.size() && i < page * size; i++) {
                Map<String, Object> r = rewards.get(i);
                Map<String, Object> giver = db.find("users", "uid", r.get("ruid"));
                list.add(map("ruid", str(r, "ruid"), "username", str(giver, "username"), "avatar", str(giver, "avatar"),
                        "date", str(r, "date"), "score", str(r, "score"), "score_name", str(r, "score_name")));
            }
            Map<String, Object> answer = ok("");
            answer.put("pages", String.valueOf(Math.max(1, (rewards.size() + size - 1) / size)));
            answer.put("list", list);
            return answer;
        });

        // 赞过帖子的人: {"tid":tid,"page":n}
        s.route("bbsLikesRequest", true, call -> {
            Map<String, Object> in = json(call);
            List<Map<String, Object>> likes = db.where("thread_likes", "tid", str(in, "tid"));
            Collections.reverse(likes);
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> like : slice(likes, num(in, "page", 1))) {
                Map<String, Object> u = db.find("users", "uid", like.get("uid"));
                users.add(map("uid", str(like, "uid"), "username", str(u, "username"),
                        "signature", str(u, "sightml"), "avatar", str(u, "avatar")));
            }
            Map<String, Object> answer = ok("");
            answer.put("pages", String.valueOf(pages(likes.size())));
            answer.put("users", users);
            return answer;
        });

        // 版主推入内容池: {"type":"1..4","tid":id}
        s.route("pushContent", true, call -> {
            Map<String, Object> in = json(call);
            if (!moderator(db, call.uid())) {
                return refused("没有权限");
            }
            if (str(in, "tid").isEmpty()) {
                return refused("没有内容");
            }
            db.table("content_pool").removeIf(r -> Store.same(r.get("type"), in.get("type")) && Store.same(r.get("tid"), in.get("tid")));
            db.insert("content_pool", map("type", str(in, "type"), "tid", str(in, "tid"), "uid", call.uid(), "dateline", now()));
            return ok("推送成功");
        });

        // 打赏的钱包下单（钱包主机，不加密）：只有未支付的订单
        s.route("wallerGetorder", false, call -> {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("payType", "1");
            order.put("signstr", "unpaid");
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", "");
            answer.put("msg", "");
            answer.put("resultData", order);
            return answer;
        });

        // 上传的图片
        s.route("attachment", true, call -> {
            Map<String, Object> a = db.find("attachments", "aid", call.param("aid"));
            return a == null ? new byte[0] : a.get("bytes");
        });

        // 帖子页（网页）：index.php?mod=viewthread&tid=..&uid=..[&page=n]
        s.route("index.php", true, call -> {
            Matcher biu = Pattern.compile("^/api/sharecircle/post/post_detail(?:_share)?/(\\w+)").matcher(call.query());
            if (biu.find()) {
                return BiuRoutes.detailPage(s, call, biu.group(1)); // biu的帖子页及其分享链接 (biu)
            }
            if ("connect".equals(call.param("mod"))) {
                return MemberRoutes.qqConnectPage(db, call); // QQ登录 (member)
            }
            if ("qiandao_sign".equals(call.param("mod"))) {
                return PersonRoutes.signPage(db, call); // 每日签到 (person)
            }
            if (call.query().startsWith("/scorefront/") || "invite".equals(call.param("mod"))) {
                return PersonRoutes.memberPage(db, call, call.param("mod", "scorefront")); // 积分商城、邀请好友 (person)
            }
            if ("system_setting".equals(call.param("mod"))) {
                return PersonRoutes.settingPage(db, call); // 免责声明、关于我们 (person)
            }
            if (!"viewthread".equals(call.param("mod"))) {
                return html("<p>" + esc(call.param("mod")) + "</p>");
            }
            Map<String, Object> t = db.find("threads", "tid", call.param("tid"));
            if (t == null) {
                return html("<p>帖子不存在或已被删除</p>");
            }
            t.put("views", String.valueOf(num(t, "views", 0) + 1));
            return html(threadPage(db, t, call.param("uid"), (int) Math.max(1, num(call.param("page"), 1))));
        });
    }

    // ---- the thread page ----

    static byte[] html(String body) {
        return html("详情", body);
    }

    /** A page of the stand-in server with its title (the thread page's, the person pages'). */
    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String threadPage(Store db, Map<String, Object> t, String viewer, int page) {
        String tid = str(t, "tid");
        Map<String, Object> first = firstPost(db, t);
        Map<String, Object> author = db.find("users", "uid", t.get("uid"));
        List<Map<String, Object>> replies = replies(db, t);
        long pagecount = pages(replies.size());
        boolean liked = !where2(db, "thread_likes", tid, viewer).isEmpty();
        boolean favored = !where2(db, "favorites", tid, viewer).isEmpty();
        String link = SERVER + "index.php?mod=viewthread&tid=" + tid;

        Map<String, Object> share = map("sharesubject", str(t, "subject"), "sharetext", str(t, "subject"),
                "sharelink", link, "shareIcon", "");
        Map<String, Object> info = map("replies_pagecount", String.valueOf(pagecount), "shoucang", favored ? "1" : "0",
                "praise", liked ? "1" : "0", "fid", str(t, "fid"), "pid", str(first, "pid"), "shareSNS", share);

        StringBuilder h = new StringBuilder();
        h.append("<script>")
                .append("var INFO=").append(GSON.toJson(info)).append(";")
                .append("function odz_quick_reply(){if(window.myjs)myjs.changePage(").append(js(tid)).append(",")
                .append(js(str(first, "pid"))).append(",").append(js(str(t, "subject"))).append(",")
                .append(js(str(t, "uid"))).append(");}")
                .append("function postParameter(){location.reload();}")
                .append("function closeDashang(){var d=document.getElementById('dashang');if(d)d.style.display='none';}")
                .append("function get_uids(u){}function get_auths(a){}function Share_success(){}")
                .append("window.onload=function(){if(window.myjs)myjs.jiaohu(JSON.stringify(INFO));};")
                .append("</script>");
        if (page == 1) {
            h.append("<h1 id=\"subject\">").append(esc(str(t, "subject"))).append("</h1>");
            h.append("<p class=\"author\">").append(esc(str(author, "username"))).append(" · ")
                    .append(time(str(t, "dateline"))).append(" · 阅读 ").append(esc(str(t, "views"))).append("</p>");
            long price = num(t, "price", 0);
            if (price > 0 && !Store.same(t.get("uid"), viewer)) {
                String order = GSON.toJson(map("title", str(t, "subject"), "des", "购买查看全文",
                        "price", String.valueOf(price), "ordernumber", "T" + tid + "U" + viewer));
                h.append("<div id=\"buy\"><p>购买后可查看全文（").append(price / 100.0).append("元）</p>")
                        .append("<a id=\"pay\" href=\"javascript:myjs.toPay(").append(attr(js(order))).append(",")
                        .append(attr(js(SERVER + "pay"))).append(",").append(attr(js(link + "&paid=1")))
                        .append(")\">购买</a></div>");
            } else {
                h.append("<div id=\"message\">").append(render(db, str(first, "message"))).append("</div>");
            }
            h.append(options(db.find("forums", "fid", t.get("fid")), t));
            int likes = db.where("thread_likes", "tid", tid).size();
            h.append("<p><a id=\"likes\" href=\"javascript:myjs.community_like_users('").append(tid).append("')\">")
                    .append(likes).append("人赞过</a> ");
            h.append("<a id=\"reward\" href=\"javascript:myjs.dashangnew(").append(attr(js(str(author, "username"))))
                    .append(",'','',").append(attr(js(tid))).append(",'1',").append(attr(js(str(t, "uid")))).append(",")
                    .append(attr(js(str(author, "avatar")))).append(",'0','1')\">打赏</a> ");
            h.append("<a id=\"rewards\" href=\"javascript:myjs.reward_list('").append(tid).append("')\">")
                    .append(db.where("rewards", "tid", tid).size()).append("人打赏</a>");
            if (Store.same(t.get("uid"), viewer) || moderator(db, viewer)) {
                h.append(" <a id=\"edit\" href=\"javascript:myjs.executeEdit('").append(str(t, "fid")).append("','")
                        .append(tid).append("','").append(str(first, "pid")).append("')\">编辑</a>");
            }
            h.append("</p><div id=\"dashang\"></div>");
        }
        h.append("<ul id=\"replies\">");
        for (Map<String, Object> r : slice(replies, page)) {
            Map<String, Object> u = db.find("users", "uid", r.get("uid"));
            h.append("<li id=\"pid").append(str(r, "pid")).append("\"><b>").append(esc(str(u, "username")))
                    .append("</b> ").append(time(str(r, "dateline"))).append("<div>")
                    .append(render(db, str(r, "message"))).append("</div><a href=\"javascript:myjs.changePage(")
                    .append(attr(js(tid))).append(",").append(attr(js(str(r, "pid")))).append(",")
                    .append(attr(js(str(u, "username")))).append(",").append(attr(js(str(t, "uid")))).append(")\">回复</a></li>");
        }
        h.append("</ul><p>").append(page).append("/").append(pagecount).append("页</p>");
        return h.toString();
    }

    /** The message with its [attachimg]aid[/attachimg] tags as pictures; a tap on one opens the app's image viewer. */
    static String render(Store db, String message) {
        Matcher m = Pattern.compile("\\[attachimg\\](\\w+)\\[/attachimg\\]").matcher(message);
        List<String> all = new ArrayList<>();
        while (m.find()) all.add(attachmentUrl(m.group(1)));
        String imglist = GSON.toJson(map("imglist", all));
        m.reset();
        StringBuilder out = new StringBuilder();
        int at = 0;
        while (m.find()) {
            out.append(esc(message.substring(at, m.start())).replace("\n", "<br>"));
            String url = attachmentUrl(m.group(1));
            out.append("<a id=\"img").append(m.group(1)).append("\" href=\"javascript:myjs.openImage(").append(attr(js(url)))
                    .append(",").append(attr(js(imglist))).append(")\"><img src=\"").append(url).append("\" width=\"100%\"></a>");
            at = m.end();
        }
        out.append(esc(message.substring(at)).replace("\n", "<br>"));
        return out.toString();
    }

    /** The classification values of a thread, as "title: value" lines. */
    static String options(Map<String, Object> forum, Map<String, Object> t) {
        StringBuilder out = new StringBuilder();
        for (String line : optionLines(forum, t)) {
            out.append("<p class=\"option\">").append(esc(line)).append("</p>");
        }
        return out.toString();
    }

    static String js(String text) {
        return "'" + text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n") + "'";
    }

    static String attr(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;");
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- rows of the lists ----

    static List<Object> rows(Store db, List<Map<String, Object>> threads, String viewer) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : threads) {
            Map<String, Object> user = db.find("users", "uid", t.get("uid"));
            Map<String, Object> forum = db.find("forums", "fid", t.get("fid"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("tid", str(t, "tid"));
            row.put("fid", str(t, "fid"));
            row.put("uid", str(t, "uid"));
            row.put("subject", str(t, "subject"));
            row.put("author", str(user, "username"));
            row.put("avatar", str(user, "avatar"));
            row.put("default_avatar", "");
            row.put("views", str(t, "views"));
            row.put("replies", String.valueOf(replies(db, t).size()));
            row.put("time", time(str(t, "dateline")));
            row.put("lastpost", time(str(t, "lastpost")));
            row.put("pics", pics(db, t));
            row.put("usergroup", user == null ? null : map("type", "member", "gender", str(user, "gender"),
                    "level", str(user, "level"), "grouptitle", str(user, "grouptitle")));
            row.put("template", forum == null ? "7" : str(forum, "template"));
            List<String> lines = optionLines(forum, t);
            for (int i = 0; i < 5; i++) {
                row.put("field" + (i + 1), i < lines.size() ? lines.get(i) : "");
            }
            row.put("adtype", "");
            rows.add(row);
        }
        return rows;
    }

    static Map<String, Object> forumEntity(Store db, Map<String, Object> forum, String uid) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int todayposts = 0;
        for (Map<String, Object> t : db.where("threads", "fid", forum.get("fid"))) {
            if (time(str(t, "dateline")).startsWith(today)) todayposts++;
        }
        List<Object> types = list(forum.get("threadtypes"));
        return map("fid", str(forum, "fid"), "name", str(forum, "name"), "icon", str(forum, "icon"),
                "todayposts", String.valueOf(todayposts), "focus", following(db, uid, str(forum, "fid")) ? "1" : "0",
                "threads", types.isEmpty() ? "" : str(asMap(types.get(0)), "id"));
    }

    // ---- classifications (sorts) and thread types of a forum ----

    static void putTypes(Map<String, Object> answer, Map<String, Object> forum) {
        List<Object> sorts = list(forum.get("sorts"));
        if (!sorts.isEmpty()) {
            List<Object> types = new ArrayList<>();
            for (Object sort : sorts) {
                types.add(map("sortid", str(asMap(sort), "sortid"), "name", str(asMap(sort), "name"),
                        "optionlist", asMap(sort).get("options")));
            }
            answer.put("fronttypes", map("required", str(forum, "sortrequired").isEmpty() ? "false" : str(forum, "sortrequired"), "types", types));
        }
        List<Object> threadtypes = list(forum.get("threadtypes"));
        if (!threadtypes.isEmpty()) {
            answer.put("threadtypes", map("required", str(forum, "typerequired").isEmpty() ? "false" : str(forum, "typerequired"),
                    "types", threadtypes, "typelists", map("type1", new ArrayList<>(), "type2", new ArrayList<>())));
        }
    }

    static List<Object> options(Map<String, Object> forum, String sortid) {
        if (forum == null) return new ArrayList<>();
        for (Object sort : list(forum.get("sorts"))) {
            if (str(asMap(sort), "sortid").equals(sortid)) {
                return list(asMap(sort).get("options"));
            }
        }
        return new ArrayList<>();
    }

    /** The thread's classification fields with their values filled in (for editing). */
    static List<Object> filledOptions(Map<String, Object> forum, Map<String, Object> t) {
        List<Object> filled = new ArrayList<>();
        Map<String, Object> values = asMap(t.get("typeoption"));
        for (Object option : options(forum, str(t, "sortid"))) {
            Map<String, Object> copy = new LinkedHashMap<>(asMap(option));
            Object value = values.get(str(copy, "identifier"));
            if (value instanceof Collection) {
                List<String> chosen = new ArrayList<>();
                for (Object v : (Collection<?>) value) chosen.add(String.valueOf(v));
                copy.put("mValueList", chosen);
                copy.put("value", String.join(",", chosen));
            } else {
                copy.put("value", value == null ? "" : String.valueOf(value));
            }
            filled.add(copy);
        }
        return filled;
    }

    /** "title：value" of each filled classification field; radio and checkbox values are shown by their text. */
    static List<String> optionLines(Map<String, Object> forum, Map<String, Object> t) {
        List<String> lines = new ArrayList<>();
        Map<String, Object> values = asMap(t.get("typeoption"));
        for (Object o : options(forum, str(t, "sortid"))) {
            Map<String, Object> option = asMap(o);
            Object value = values.get(str(option, "identifier"));
            if (value == null || String.valueOf(value).isEmpty() || "image".equals(str(option, "type"))) continue;
            List<Object> choices = list(asMap(option.get("rules")).get("choices"));
            List<String> shown = new ArrayList<>();
            for (Object v : value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value)) {
                String text = String.valueOf(v);
                if (("radio".equals(str(option, "type")) || "checkbox".equals(str(option, "type"))) && text.matches("\\d+")
                        && Integer.parseInt(text) >= 1 && Integer.parseInt(text) <= choices.size()) {
                    text = String.valueOf(choices.get(Integer.parseInt(text) - 1));
                }
                for (Object choice : "select".equals(str(option, "type")) ? choices : new ArrayList<>()) {
                    if (String.valueOf(choice).startsWith(text + "=")) {
                        text = String.valueOf(choice).substring(text.length() + 1); // 树形选项 "id=名称"
                    }
                }
                shown.add(text);
            }
            lines.add(str(option, "title") + "：" + String.join("、", shown) + str(option, "unit"));
        }
        return lines;
    }

    /** The sort tabs of a forum page: one group per radio/checkbox field, "不限" (fieldid "0") first. */
    static List<Object> threadsort(Map<String, Object> forum) {
        List<Object> sorts = new ArrayList<>();
        for (Object s : list(forum.get("sorts"))) {
            List<Object> data = new ArrayList<>();
            for (Object o : list(asMap(s).get("options"))) {
                Map<String, Object> option = asMap(o);
                String type = str(option, "type");
                if (!"radio".equals(type) && !"checkbox".equals(type)) continue;
                List<Object> choices = new ArrayList<>();
                choices.add(map("fieldid", "0", "fieldname", "不限"));
                List<Object> texts = list(asMap(option.get("rules")).get("choices"));
                for (int i = 0; i < texts.size(); i++) {
                    choices.add(map("fieldid", String.valueOf(i + 1), "fieldname", String.valueOf(texts.get(i))));
                }
                data.add(map("keyid", str(option, "identifier"), "name", str(option, "title"),
                        "multiple", "checkbox".equals(type) ? "1" : "0", "choices", choices));
            }
            if (!data.isEmpty()) {
                sorts.add(map("sortid", str(asMap(s), "sortid"), "name", str(asMap(s), "name"), "data", data));
            }
        }
        return sorts;
    }

    /** Whether a thread passes the forum page's sort filter: its sortid, and per keyid one of the chosen fieldids. */
    static boolean matchesSort(Map<String, Object> t, String sortid, Object sortvalue) {
        if (sortid.isEmpty()) return true;
        if (!sortid.equals(str(t, "sortid"))) return false;
        Map<String, Object> values = asMap(t.get("typeoption"));
        for (Map.Entry<String, Object> e : asMap(sortvalue).entrySet()) {
            List<String> chosen = new ArrayList<>();
            for (Object v : list(e.getValue())) chosen.add(String.valueOf(v));
            if (chosen.isEmpty() || chosen.contains("0")) continue;
            Object value = values.get(e.getKey());
            boolean hit = false;
            for (Object v : value instanceof Collection ? (Collection<?>) value : Collections.singletonList(value)) {
                hit |= v != null && chosen.contains(String.valueOf(v));
            }
            if (!hit) return false;
        }
        return true;
    }

    // ---- store helpers ----

    static Map<String, Object> firstPost(Store db, Map<String, Object> t) {
        for (Map<String, Object> p : db.where("posts", "tid", t.get("tid"))) {
            if ("1".equals(str(p, "first"))) return p;
        }
        Map<String, Object> p = db.insert("posts", map("pid", nextId(db, "posts", "pid"), "tid", t.get("tid"),
                "uid", t.get("uid"), "message", "", "dateline", str(t, "dateline"), "first", "1"));
        return p;
    }

    static String message(Store db, Map<String, Object> t) {
        return str(firstPost(db, t), "message");
    }

    static List<Map<String, Object>> replies(Store db, Map<String, Object> t) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> p : db.where("posts", "tid", t.get("tid"))) {
            if (!"1".equals(str(p, "first"))) replies.add(p);
        }
        return replies;
    }

    static List<String> pics(Store db, Map<String, Object> t) {
        List<String> pics = new ArrayList<>();
        Matcher m = Pattern.compile("\\[attachimg\\](\\w+)\\[/attachimg\\]").matcher(message(db, t));
        while (m.find()) pics.add(attachmentUrl(m.group(1)));
        return pics;
    }

    static String attach(Store db, String uid, byte[] bytes) {
        String aid = nextId(db, "attachments", "aid");
        db.insert("attachments", map("aid", aid, "uid", uid, "bytes", bytes));
        return aid;
    }

    static String attachmentUrl(String aid) {
        return SERVER + "attachment?aid=" + aid;
    }

    /** The multipart parts name0, name1, ... in the order of their number. */
    static Map<Integer, byte[]> numbered(Call call, String name) {
        Map<Integer, byte[]> parts = new TreeMap<>();
        for (int i = 0; i < 100; i++) {
            byte[] bytes = call.file(name + i);
            if (bytes != null) parts.put(i, bytes);
        }
        return parts;
    }

    static boolean moderator(Store db, String uid) {
        Map<String, Object> user = db.find("users", "uid", uid);
        return user != null && "1".equals(str(user, "houseauth"));
    }

    static boolean following(Store db, String uid, String fid) {
        return !uid.isEmpty() && !where2(db, "forum_follows", fid, uid, "fid").isEmpty();
    }

    static List<Map<String, Object>> where2(Store db, String table, String tid, String uid) {
        return where2(db, table, tid, uid, "tid");
    }

    static List<Map<String, Object>> where2(Store db, String table, String id, String uid, String key) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : db.where(table, key, id)) {
            if (Store.same(r.get("uid"), uid)) found.add(r);
        }
        return found;
    }

    static long credits(Store db, String uid) {
        return num(db.find("credits", "uid", uid), "score", 0);
    }

    static void setCredits(Store db, String uid, long score) {
        Map<String, Object> row = db.find("credits", "uid", uid);
        if (row == null) {
            db.insert("credits", map("uid", uid, "score", String.valueOf(score)));
        } else {
            row.put("score", String.valueOf(score));
        }
    }

    static String nextId(Store db, String table, String key) {
        long max = 0;
        for (Map<String, Object> r : db.table(table)) {
            max = Math.max(max, num(r, key, 0));
        }
        return String.valueOf(max + 1);
    }

    // ---- plain helpers ----

    static Map<String, Object> json(Call call) {
        // the JSON text of a call: field "json" (the forum's calls) or "data" (bbsLikesRequest, declared by biu)
        Map<String, Object> in = GSON.fromJson(call.param("json", call.param("data", "{}")), new TypeToken<Map<String, Object>>() {
        }.getType());
        return in == null ? new LinkedHashMap<>() : in;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** A value as text ("" when missing); whole numbers without ".0". */
    static String str(Map<String, Object> map, String key) {
        Object v = map == null ? null : map.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? "" : String.valueOf(v);
    }

    static long num(Map<String, Object> map, String key, long orElse) {
        return num(str(map, key), orElse);
    }

    static long num(String text, long orElse) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return orElse;
        }
    }

    static String time(String seconds) {
        long s = num(seconds, 0);
        return s == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(s * 1000));
    }

    /** Newest first by the key (unix seconds or a count). */
    static void sort(List<Map<String, Object>> rows, String key) {
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r, key, 0))
                .thenComparingLong(r -> num(r, "tid", 0)).reversed());
    }
}

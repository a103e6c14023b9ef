// Stand-in for the app's servers: the routes of the biu screens (short posts with photos or a video, topics,
// likes, replies; see StubServer). Tables: biu_posts, biu_topics, biu_likes, biu_replies, biu_files.
package stubserver;

import static stubserver.Answers.*;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Posts hold the author's uid, the text, the names of their images in biu_files (with the stored size) and an
 * optional video URL. A post belongs to every topic whose "#title#" its text holds; posting a new "#title#"
 * opens that topic. Likes and replies are rows of their own, so a like or reply shows in every list.
 */
class BiuRoutes {
    private static final Pattern TOPIC = Pattern.compile("#([^#|.]+)#");
    /** A post's share link (weiurl); ShareDialog reads the post id after "post_detail_share/". */
    private static final String SHARE = "/api/sharecircle/post/post_detail_share/";

    static void register(StubServer s) {
        Store db = s.store();
        // ---- feed, ranking ----
        s.route("getWfxDetail", true, c -> {
            int page = page(body(c));
            List<Map<String, Object>> all = newestFirst(db.table("biu_posts"), "id");
            Map<String, Object> a = ok("");
            a.put("hastopic", c.uid().isEmpty() ? 0 : db.where("biu_posts", "authorid", c.uid()).size());
            a.put("posts_totalpage", pages(all.size()));
            a.put("posts", posts(db, c, slice(all, page)));
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> p : slice(hottest(db), 1)) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", p.get("id"));
                h.put("username", p.get("author"));
                h.put("content", p.get("message"));
                h.put("img", firstImage(db, c, p));
                hot.add(h);
            }
            a.put("hot_post", hot);
            a.put("topics", topics(db, c, db.table("biu_topics")));
            return a;
        });
        s.route("hotMoreRequest", true, c -> {
            int page = page(body(c));
            List<Map<String, Object>> all = hottest(db);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : slice(all, page)) {
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("id", p.get("id"));
                h.put("content", p.get("message"));
                h.put("likes", String.valueOf(db.where("biu_likes", "postid", p.get("id")).size()));
                h.put("readcount", String.valueOf(p.getOrDefault("readcount", "0")));
                List<Map<String, Object>> images = images(db, c, p);
                h.put("sortlist", images.isEmpty() ? null : images.get(0));
                list.add(h);
            }
            Map<String, Object> a = ok("");
            a.put("pageCount", pages(all.size()));
            a.put("hot_post", list);
            return a;
        });
        // ---- topics ----
        s.route("getWfxTypeDetail", true, c -> {
            Map<String, Object> a = ok("");
            a.put("isrectopic", slice(topics(db, c, db.table("biu_topics")), page(body(c))));
            List<Map<String, Object>> joined = new ArrayList<>();
            if (!c.uid().isEmpty()) {
                for (Map<String, Object> t : db.table("biu_topics")) {
                    for (Map<String, Object> p : postsOf(db, t)) {
                        if (Store.same(p.get("authorid"), c.uid())) {
                            joined.add(t);
                            break;
                        }
                    }
                }
            }
            a.put("jointopic", topics(db, c, joined));
            return a;
        });
        s.route("getSearchDetail", true, c -> {
            String name = body(c).has("tname") ? body(c).get("tname").getAsString().trim() : "";
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> t : db.table("biu_topics")) {
                if (!name.isEmpty() && String.valueOf(t.get("title")).contains(name)) {
                    found.add(t);
                }
            }
            Map<String, Object> a = ok("");
            a.put("topic", topics(db, c, found));
            return a;
        });
        s.route("getWfxTopicDetail", true, c -> {
            JsonObject q = body(c);
            Map<String, Object> t = q.has("tid") ? db.find("biu_topics", "id", q.get("tid").getAsString())
                    : db.find("biu_topics", "title", q.has("tname") ? q.get("tname").getAsString() : "");
            Map<String, Object> a = ok("");
            if (t == null) { // a #title# nobody has opened yet: an empty topic of that name
                a.put("id", 0);
                a.put("title", q.has("tname") ? q.get("tname").getAsString() : "");
                a.put("intro", "");
                a.put("involcount", "0");
                a.put("piccount", "0");
                a.put("part_avatars", new ArrayList<>());
                a.put("post_info", new ArrayList<>());
                a.put("posts_totalpage", 0);
                return a;
            }
            List<Map<String, Object>> posts = postsOf(db, t);
            Map<String, Object> info = topic(db, c, t);
            a.put("id", Integer.parseInt(String.valueOf(t.get("id"))));
            a.put("title", t.get("title"));
            a.put("intro", t.getOrDefault("intro", ""));
            a.put("detailimg", info.get("listimg"));
            a.put("topic_weiurl", "http://" + c.header("Host") + "/cyvimex/manage/biuTopic?tid=" + t.get("id"));
            a.put("involcount", info.get("involcount"));
            a.put("piccount", info.get("piccount"));
            List<String> avatars = new ArrayList<>();
            for (Map<String, Object> u : participants(db, posts)) {
                avatars.add(String.valueOf(u.get("avatar")));
            }
            a.put("part_avatars", avatars);
            a.put("posts_totalpage", pages(posts.size()));
            a.put("post_info", posts(db, c, slice(posts, page(body(c)))));
            return a;
        });
        // ---- like, reply, delete ----
        s.route("praiseRequest", true, c -> {
            Map<String, Object> user = user(db, c);
            Map<String, Object> post = db.find("biu_posts", "id", str(body(c), "postid"));
            if (user == null) {
                return refused("请先登录");
            }
            if (post == null) {
                return refused("帖子不存在");
            }
            for (Map<String, Object> like : db.where("biu_likes", "postid", post.get("id"))) {
                if (Store.same(like.get("uid"), c.uid())) {
                    return refused("您已经点过赞了！");
                }
            }
            Map<String, Object> like = new HashMap<>();
            like.put("postid", post.get("id"));
            like.put("uid", c.uid());
            db.insert("biu_likes", like);
            Map<String, Object> a = ok("");
            a.put("devicelist", "");
            return a;
        });
        s.route("toReplayRequest", true, c -> {
            JsonObject q = body(c);
            Map<String, Object> user = user(db, c);
            Map<String, Object> post = db.find("biu_posts", "id", str(q, "postid"));
            if (user == null) {
                return refused("请先登录");
            }
            if (post == null) {
                return refused("帖子不存在");
            }
            if (str(q, "comment").trim().isEmpty()) {
                return refused("回复内容不能为空！");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("postid", post.get("id"));
            reply.put("authorid", c.uid());
            reply.put("author", user.get("username"));
            reply.put("message", str(q, "comment"));
            reply.put("pid", str(q, "to_uid"));
            reply.put("requtename", str(q, "to_username"));
            reply.put("to_cid", str(q, "to_cid"));
            reply.put("create_time", now());
            reply = db.insert("biu_replies", reply);
            Map<String, Object> a = ok("");
            a.put("new_id", reply.get("id"));
            a.put("devicelist", "");
            return a;
        });
        s.route("todelete", true, c -> {
            Map<String, Object> user = user(db, c);
            Map<String, Object> post = db.find("biu_posts", "id", str(body(c), "postid"));
            if (user == null) {
                return refused("请先登录");
            }
            if (post == null) {
                return refused("帖子不存在");
            }
            if (!Store.same(post.get("authorid"), c.uid()) && !"管理员".equals(user.get("grouptitle"))) {
                return refused("只能删除自己的帖子");
            }
            db.table("biu_posts").remove(post);
            db.table("biu_likes").removeAll(db.where("biu_likes", "postid", post.get("id")));
            db.table("biu_replies").removeAll(db.where("biu_replies", "postid", post.get("id")));
            return ok("删除成功");
        });
        // ---- publish ----
        s.route("uploadPhotoDetail", true, c -> {
            if (user(db, c) == null) {
                return refused("请先登录");
            }
            List<String> names = new ArrayList<>();
            byte[] cover = c.file("image");
            if (cover != null) {
                names.add(saveFile(db, cover, "jpg"));
            }
            for (int i = 0; c.file("image" + i) != null; i++) {
                names.add(saveFile(db, c.file("image" + i), "jpg"));
            }
            if (names.isEmpty()) {
                return refused("请选择图片");
            }
            List<String> urls = new ArrayList<>();
            for (String name : names) {
                urls.add(fileUrl(c, name));
            }
            Map<String, Object> a = ok("");
            a.put("pic_arr", String.join(",", urls));
            return a;
        });
        s.route("uploadVideoDetail", true, c -> {
            if (user(db, c) == null) {
                return refused("请先登录");
            }
            byte[] video = c.file("video");
            if (video == null) {
                return refused("请选择视频");
            }
            Map<String, Object> a = ok("");
            a.put("video_url", fileUrl(c, saveFile(db, video, "mp4")));
            return a;
        });
        s.route("postDetail", true, c -> {
            JsonObject q = body(c);
            Map<String, Object> user = user(db, c);
            if (user == null) {
                return refused("请先登录");
            }
            String content = str(q, "content");
            if (content.trim().isEmpty()) {
                return refused("亲！发表内容不能为空哦!");
            }
            List<Object> images = new ArrayList<>();
            for (String url : str(q, "pic_arr").split(",")) {
                String name = url.contains("name=") ? url.substring(url.indexOf("name=") + 5).trim() : "";
                if (db.find("biu_files", "name", name) != null) {
                    images.add(name);
                }
            }
            String video = "video".equals(str(q, "attachmenttype")) ? str(q, "videopath") : "";
            if (images.isEmpty() && video.isEmpty()) {
                return refused("提示,亲！至少选择一张图片或发布一段视频");
            }
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("authorid", c.uid());
            post.put("author", user.get("username"));
            post.put("message", content);
            post.put("images", images);
            post.put("videopath", video);
            post.put("readcount", "0");
            post.put("create_time", now());
            db.insert("biu_posts", post);
            Matcher m = TOPIC.matcher(content);
            while (m.find()) {
                if (db.find("biu_topics", "title", m.group(1)) == null) {
                    Map<String, Object> topic = new HashMap<>();
                    topic.put("title", m.group(1));
                    topic.put("intro", "");
                    db.insert("biu_topics", topic);
                }
            }
            return ok("");
        });
        // ---- who liked or took part ----
        s.route("likesRequest", true, c -> {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> like : newestFirst(db.where("biu_likes", "postid", str(body(c), "postid")), "id")) {
                addUser(db, users, like.get("uid"));
            }
            return people(users, page(body(c)));
        });
        s.route("topicLikesRequest", true, c -> {
            Map<String, Object> t = db.find("biu_topics", "id", str(body(c), "tid"));
            return people(t == null ? new ArrayList<>() : participants(db, postsOf(db, t)), page(body(c)));
        });
        s.route("getJuheList", true, c -> {
            // likes of a post of the aggregated (juhe) host: rows {postid, username, avatar, signature}
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> like : db.where("juhe_likes", "postid", str(body(c), "postid"))) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("uid", String.valueOf(like.getOrDefault("uid", "")));
                u.put("username", like.get("username"));
                u.put("signature", like.getOrDefault("signature", ""));
                u.put("avatar", like.get("avatar"));
                users.add(u);
            }
            return people(users, page(body(c)));
        });
        // ---- files ----
        s.route("biuFile", false, c -> {
            Map<String, Object> file = db.find("biu_files", "name", c.param("name"));
            if (file != null && file.get("bytes") instanceof byte[]) {
                return file.get("bytes");
            }
            return placeholder(c.param("name"));
        });
    }

    // ---- the post page ----

    /**
     * The post page that BiuinfoActivity shows: the post, its pictures, who liked it and the replies. On load it
     * hands the post's data to the app (myjs.jiaohu); a reply opens the app's input bar (myjs.changePage), and the
     * app adds a sent reply with postParameter. Its address, index.php?/api/sharecircle/post/post_detail/ID, ends
     * in the forum's route "index.php", so that route is the one to hand such a call here with the ID.
     */
    static byte[] detailPage(StubServer s, Call c, String id) {
        Store db = s.store();
        Map<String, Object> row = db.find("biu_posts", "id", id);
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>详情</title></head><body>");
        if (row == null) {
            h.append("<p>帖子不存在或已被删除</p>");
        } else {
            row.put("readcount", String.valueOf(Long.parseLong(String.valueOf(row.getOrDefault("readcount", "0"))) + 1));
            Map<String, Object> p = posts(db, c, List.of(row)).get(0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sharelink", p.get("weiurl"));
            data.put("sharesubject", p.get("author") + "的biu");
            data.put("sharetext", p.get("message"));
            data.put("shareIcon", firstImage(db, c, row));
            data.put("uid", p.get("authorid"));
            data.put("username", p.get("author"));
            data.put("is_liked", p.get("praid"));
            h.append("<script>var DATA=").append(new com.google.gson.Gson().toJson(data)).append(";")
                    .append("function get_uids(u){}function get_auths(a){}")
                    .append("function postParameter(id,uid,name,touid,toname,msg){var li=document.createElement('li');")
                    .append("li.textContent=name+(toname?' 回复 '+toname:'')+': '+msg;document.getElementById('replies').appendChild(li);}")
                    .append("window.onload=function(){if(window.myjs)myjs.jiaohu(JSON.stringify(DATA));};</script>");
            h.append("<p id=\"author\">").append(esc(p.get("author"))).append(" · ").append(esc(p.get("showtime"))).append("</p>");
            h.append("<div id=\"message\">").append(esc(p.get("message"))).append("</div>");
            if (!String.valueOf(p.get("videopath")).isEmpty()) {
                h.append("<video id=\"video\" controls src=\"").append(esc(p.get("videopath"))).append("\"></video>");
            }
            for (Object img : (List<?>) p.get("sortlist")) {
                h.append("<img width=\"100%\" src=\"").append(esc(((Map<?, ?>) img).get("thumb_image"))).append("\">");
            }
            h.append("<p><a id=\"likes\" href=\"javascript:myjs.post_like_users('").append(id).append("')\">")
                    .append(p.get("likecount")).append("人喜欢</a> · <a id=\"reply\" href=\"javascript:myjs.changePage('','','','')\">回复</a></p><ul id=\"replies\">");
            for (Map<String, Object> r : db.where("biu_replies", "postid", id)) {
                String to = String.valueOf(r.getOrDefault("requtename", ""));
                h.append("<li><a href=\"javascript:myjs.changePage('").append(esc(r.get("authorid"))).append("','")
                        .append(esc(r.get("author"))).append("','").append(esc(p.get("replies"))).append("','")
                        .append(esc(r.get("id"))).append("')\">").append(esc(r.get("author")))
                        .append(to.isEmpty() ? "" : " 回复 " + esc(to)).append(": ").append(esc(r.get("message"))).append("</a></li>");
            }
            h.append("</ul>");
        }
        return h.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String esc(Object text) {
        return String.valueOf(text == null ? "" : text).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    // ---- answers ----

    /** A page of LikePersonsBean: {pages, users}. */
    private static Map<String, Object> people(List<Map<String, Object>> users, int page) {
        Map<String, Object> a = ok("");
        a.put("pages", pages(users.size()));
        a.put("users", slice(users, page));
        return a;
    }

    /** The rows of WfxlistBean for the current user (praid: whether they liked it). */
    static List<Map<String, Object>> posts(Store db, Call c, List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            Object id = p.get("id");
            Map<String, Object> author = db.find("users", "uid", p.get("authorid"));
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", String.valueOf(id));
            w.put("message", p.get("message"));
            w.put("author", p.get("author"));
            w.put("authorid", String.valueOf(p.get("authorid")));
            w.put("avatar", author == null ? "" : author.get("avatar"));
            w.put("create_time", String.valueOf(p.get("create_time")));
            w.put("showtime", showtime(String.valueOf(p.get("create_time"))));
            w.put("videopath", p.getOrDefault("videopath", ""));
            w.put("sortlist", images(db, c, p));
            Map<String, Object> group = new LinkedHashMap<>();
            if (author != null) {
                group.put("type", "管理员".equals(author.get("grouptitle")) ? "admin" : "member");
                group.put("gender", author.get("gender"));
                group.put("level", author.get("level"));
                group.put("grouptitle", author.get("grouptitle"));
            }
            w.put("usergroup_level", group);
            List<Map<String, Object>> likes = newestFirst(db.where("biu_likes", "postid", id), "id");
            List<String> likers = new ArrayList<>();
            boolean liked = false;
            for (Map<String, Object> like : likes) {
                likers.add(String.valueOf(like.get("uid")));
                liked |= Store.same(like.get("uid"), c.uid());
            }
            w.put("praid", liked ? "1" : "0");
            w.put("likecount", String.valueOf(likes.size()));
            w.put("praiselist", likers);
            List<Map<String, Object>> replies = db.where("biu_replies", "postid", id);
            w.put("replies", String.valueOf(replies.size()));
            List<Map<String, Object>> preview = new ArrayList<>();
            for (Map<String, Object> r : replies.subList(0, Math.min(6, replies.size()))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("author", r.get("author"));
                b.put("authorid", String.valueOf(r.get("authorid")));
                b.put("message", r.get("message"));
                b.put("pid", String.valueOf(r.getOrDefault("pid", "")));
                b.put("requtename", r.getOrDefault("requtename", ""));
                preview.add(b);
            }
            w.put("replylist", preview);
            w.put("weiurl", "http://" + c.header("Host") + "/cyvimex/manage/index.php?" + SHARE + id);
            w.put("sharetext", p.get("message"));
            list.add(w);
        }
        return list;
    }

    /** The images of a post as WfxImgsBean rows {thumb, thumb_image, weight, height}. */
    private static List<Map<String, Object>> images(Store db, Call c, Map<String, Object> post) {
        List<Map<String, Object>> list = new ArrayList<>();
        Object names = post.get("images");
        if (names instanceof List) {
            for (Object name : (List<?>) names) {
                String url = fileUrl(c, String.valueOf(name));
                Map<String, Object> file = db.find("biu_files", "name", name);
                Map<String, Object> img = new LinkedHashMap<>();
                img.put("thumb", url);
                img.put("thumb_image", url);
                img.put("weight", file == null ? "300" : String.valueOf(file.get("weight")));
                img.put("height", file == null ? "300" : String.valueOf(file.get("height")));
                list.add(img);
            }
        }
        return list;
    }

    private static String firstImage(Store db, Call c, Map<String, Object> post) {
        List<Map<String, Object>> images = images(db, c, post);
        return images.isEmpty() ? "" : String.valueOf(images.get(0).get("thumb"));
    }

    /** HottopicInfo rows, most people first. */
    private static List<Map<String, Object>> topics(Store db, Call c, List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : rows) {
            list.add(topic(db, c, t));
        }
        list.sort(Comparator.comparing((Map<String, Object> t) -> Integer.parseInt(String.valueOf(t.get("involcount")))).reversed());
        return list;
    }

    private static Map<String, Object> topic(Store db, Call c, Map<String, Object> t) {
        List<Map<String, Object>> posts = postsOf(db, t);
        int pictures = 0;
        String cover = t.get("img") == null ? "" : fileUrl(c, String.valueOf(t.get("img")));
        for (Map<String, Object> p : posts) {
            pictures += images(db, c, p).size();
            if (cover.isEmpty()) {
                cover = firstImage(db, c, p);
            }
        }
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("id", String.valueOf(t.get("id")));
        h.put("title", t.get("title"));
        h.put("listimg", cover);
        h.put("involcount", String.valueOf(participants(db, posts).size()));
        h.put("piccount", String.valueOf(pictures));
        return h;
    }

    // ---- queries ----

    /** The posts whose text holds "#title#", newest first. */
    private static List<Map<String, Object>> postsOf(Store db, Map<String, Object> topic) {
        List<Map<String, Object>> found = new ArrayList<>();
        String tag = "#" + topic.get("title") + "#";
        for (Map<String, Object> p : newestFirst(db.table("biu_posts"), "id")) {
            if (String.valueOf(p.get("message")).contains(tag)) {
                found.add(p);
            }
        }
        return found;
    }

    /** The authors of these posts as LikesBean rows, each once. */
    private static List<Map<String, Object>> participants(Store db, List<Map<String, Object>> posts) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> p : posts) {
            addUser(db, users, p.get("authorid"));
        }
        return users;
    }

    private static void addUser(Store db, List<Map<String, Object>> users, Object uid) {
        for (Map<String, Object> u : users) {
            if (Store.same(u.get("uid"), uid)) {
                return;
            }
        }
        Map<String, Object> row = db.find("users", "uid", uid);
        if (row != null) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("uid", String.valueOf(row.get("uid")));
            u.put("username", row.get("username"));
            u.put("signature", row.getOrDefault("sightml", ""));
            u.put("avatar", row.get("avatar"));
            users.add(u);
        }
    }

    /** Posts with most likes first (then newest). */
    private static List<Map<String, Object>> hottest(Store db) {
        List<Map<String, Object>> all = newestFirst(db.table("biu_posts"), "id");
        all.sort(Comparator.comparing((Map<String, Object> p) -> db.where("biu_likes", "postid", p.get("id")).size()).reversed());
        return all;
    }

    /** "刚刚", "5分钟前", "3小时前", else the month, day and time. */
    private static String showtime(String seconds) {
        long time = Long.parseLong(seconds) * 1000;
        long ago = (System.currentTimeMillis() - time) / 60000;
        if (ago < 1) {
            return "刚刚";
        } else if (ago < 60) {
            return ago + "分钟前";
        } else if (ago < 24 * 60) {
            return ago / 60 + "小时前";
        }
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    // ---- files ----

    private static String saveFile(Store db, byte[] bytes, String extension) throws java.io.IOException {
        Map<String, Object> file = new HashMap<>();
        file.put("bytes", bytes);
        BufferedImage image = "mp4".equals(extension) ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        file.put("weight", image == null ? 300 : image.getWidth());
        file.put("height", image == null ? 300 : image.getHeight());
        file = db.insert("biu_files", file);
        String name = "biu" + file.get("id") + "." + extension;
        file.put("name", name);
        return name;
    }

    private static String fileUrl(Call c, String name) {
        return "http://" + c.header("Host") + "/cyvimex/manage/biuFile?name=" + name;
    }
}

// Stand-in for the app's servers: the routes of the start, the main tabs, discover and video (see StubServer).
package stubserver;

import static stubserver.Answers.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Boot data, ads, live start, home feed, discover, headlines, videos with likes and comments, weather, app
 * update, WeChat binding and the author notice. Every route is one of Api.getDefault(N), so all are encoded.
 * Tables (seed/main.json): ads, ad_settings, boot_settings, home_channels, live_start, find_channels,
 * find_floors, headlines, videos, video_comments, video_likes, weather, app_release, wx_binds, pushes; images
 * names the files served under /img/. The home feed and the focus list read the forum's tables (BbsRoutes):
 * threads, forums, forum_follows and the content pool.
 */
class MainRoutes {
    /** Rows of a page of the home feed, the headlines and the video lists. */
    private static final Gson GSON = new Gson();

    static void register(StubServer s) {
        Store db = s.store();
        for (Map<String, Object> image : db.table("images")) {
            String file = String.valueOf(image.get("file"));
            s.route(String.valueOf(image.get("name")), false, call -> Files.readAllBytes(Paths.get(file)));
        }

        s.route("getLoadDetail", true, call -> {
            Map<String, Object> answer = ok();
            answer.putAll(first(db, "ad_settings"));
            answer.put("adlist", db.table("ads"));
            return answer;
        });

        // a tap on an ad (BaseUtil.sendGuangGaoNum), counted in the ad's row
        s.route("sendGuangGaoNum", true, call -> {
            Map<String, Object> ad = db.find("ads", "ad_id", call.param("id"));
            if (ad == null) {
                return refused("广告不存在");
            }
            ad.put("clicks", String.valueOf(number(String.valueOf(ad.get("clicks")), 0) + 1));
            return ok();
        });

        s.route("getbootDetail", true, call -> {
            Map<String, Object> settings = first(db, "boot_settings");
            Map<String, Object> answer = homePage(db, String.valueOf(settings.get("pool_status")), 1, call.uid());
            answer.put("setting_Bean", settings);
            // "0" asks a logged-in user without a bound WeChat account to bind one
            boolean unbound = !call.uid().isEmpty() && db.find("wx_binds", "uid", call.uid()) == null;
            answer.put("wechat_bind", unbound ? "0" : "1");
            answer.put("updataUntread", 0);
            answer.put("home_channel", db.table("home_channels"));
            // the forum shortcuts at the top of the community tab
            List<Map<String, Object>> blocks = new ArrayList<>();
            for (Map<String, Object> forum : db.table("forums")) {
                if (forum.get("parent") == null) {
                    Map<String, Object> block = new LinkedHashMap<>();
                    block.put("icon", forum.get("icon"));
                    block.put("blockname", forum.get("name"));
                    block.put("target_id", forum.get("fid"));
                    blocks.add(block);
                }
            }
            answer.put("blocklist", blocks);
            return answer;
        });

        s.route("getliveDetail", true, call -> {
            Map<String, Object> answer = ok();
            answer.put("data", first(db, "live_start"));
            return answer;
        });

        s.route("getHomeList", true, call -> {
            Map<String, String> data = data(call);
            return homePage(db, data.get("pool_status"), number(data.get("page"), 1), call.uid());
        });

        s.route("getTopicDetail", true, call -> {
            String tid = data(call).get("tid");
            Map<String, Object> answer = ok();
            answer.put("count", String.valueOf(topicCount(db, tid)));
            return answer;
        });

        s.route("getFindData", true, call -> {
            Map<String, Object> answer = ok();
            answer.put("channel", db.table("find_channels"));
            answer.put("floor_channel", db.table("find_floors"));
            return answer;
        });

        s.route("indexHead", true, call -> {
            Map<String, String> data = data(call);
            int size = number(data.get("pagesize"), 20);
            Map<String, Object> page = page(db.table("headlines"), number(data.get("page"), 1), size);
            Map<String, Object> answer = ok();
            answer.put("data", page);
            return answer;
        });

        s.route("videolist", true, call -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> video : db.table("videos")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cid", video.get("id"));
                item.put("title", video.get("title"));
                item.put("extra", video.get("url"));
                item.put("img", java.util.Collections.singletonList(video.get("cover")));
                item.put("popularity", video.get("popularity"));
                item.put("showtime", video.get("showtime"));
                item.put("play_time", video.get("play_time"));
                items.add(item);
            }
            Map<String, Object> answer = ok();
            answer.put("data", page(items, number(data(call).get("page"), 1), PAGE));
            return answer;
        });

        s.route("videoinfo", true, call -> {
            Map<String, String> data = data(call);
            String aid = data.get("aid");
            Map<String, Object> video = db.find("videos", "id", aid);
            if (video == null) {
                return refused("视频不存在");
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : db.where("video_comments", "aid", aid)) {
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("like", String.valueOf(likes(db, "cid", c.get("id"))));
                row.put("praise", liked(db, "cid", c.get("id"), call.uid()) ? "1" : "0");
                List<Map<String, Object>> parents = new ArrayList<>();
                Map<String, Object> parent = db.find("video_comments", "id", c.get("pid"));
                if (parent != null) {
                    Map<String, Object> quoted = new HashMap<>();
                    quoted.put("username", parent.get("user"));
                    parents.add(quoted);
                }
                row.put("parentcomment_arr", parents);
                comments.add(row);
            }
            int pages = pages(comments.size());
            Map<String, Object> answer = ok();
            answer.put("title", video.get("title"));
            answer.put("description", video.get("description"));
            answer.put("play_url", video.get("url"));
            answer.put("play_img", video.get("cover"));
            answer.put("time", video.get("time"));
            answer.put("comments", String.valueOf(comments.size()));
            answer.put("likes", String.valueOf(likes(db, "aid", aid)));
            answer.put("praise", liked(db, "aid", aid, call.uid()) ? "1" : "0");
            answer.put("replies_pagecount", pages);
            answer.put("comment_list", slice(comments, number(data.get("page"), 1), PAGE));
            return answer;
        });

        // a like of the video (idtype "aid") or of a comment (idtype "cid"); operate_type "add" or "delete"
        s.route("videoLike", true, call -> {
            Map<String, String> data = data(call);
            String uid = call.uid();
            if (uid.isEmpty()) {
                return refused("请先登录");
            }
            String id = data.get("id");
            String idtype = data.get("idtype");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> like : db.where("video_likes", "uid", uid)) {
                if (Store.same(like.get("target"), id) && Store.same(like.get("idtype"), idtype)) {
                    mine.add(like);
                }
            }
            if ("delete".equals(data.get("operate_type"))) {
                if (mine.isEmpty()) {
                    return refused("还没有点赞");
                }
                db.table("video_likes").removeAll(mine);
            } else {
                if (!mine.isEmpty()) {
                    return refused("已经点过赞了");
                }
                Map<String, Object> like = new HashMap<>();
                like.put("target", id);
                like.put("idtype", idtype);
                like.put("uid", uid);
                like.put("username", data.get("username"));
                db.insert("video_likes", like);
            }
            return ok();
        });

        // a comment on a video (aid); pid is the comment replied to, or "0"
        s.route("videoComment", true, call -> {
            Map<String, String> data = data(call);
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            String content = data.get("content");
            if (content == null || content.trim().isEmpty()) {
                return refused("回复内容不能为空");
            }
            Map<String, Object> comment = new HashMap<>();
            comment.put("aid", data.get("aid"));
            comment.put("pid", data.getOrDefault("pid", "0"));
            comment.put("uid", call.uid());
            comment.put("user", data.get("user_name"));
            comment.put("avatar", data.get("avatar"));
            comment.put("content", content);
            comment.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            db.insert("video_comments", comment);
            return ok();
        });

        // the newest threads of the forums the user follows
        s.route("indexFocus", true, call -> {
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            List<Map<String, Object>> threads = new ArrayList<>();
            for (Map<String, Object> t : db.table("threads")) {
                if (BbsRoutes.following(db, call.uid(), BbsRoutes.str(t, "fid"))) {
                    threads.add(t);
                }
            }
            BbsRoutes.sort(threads, "dateline");
            Map<String, Object> answer = ok();
            answer.put("total", String.valueOf(pages(threads.size())));
            answer.put("threadlist", BbsRoutes.rows(db, slice(threads, number(data(call).get("page"), 1), PAGE), call.uid()));
            return answer;
        });

        s.route("weather", true, call -> {
            Map<String, Object> answer = ok();
            answer.put("result", Map.of("weatherinfo", first(db, "weather")));
            return answer;
        });

        // status "1" when the released version is newer than the asking app's one
        s.route("appUpdate", true, call -> {
            Map<String, Object> release = new LinkedHashMap<>(first(db, "app_release"));
            boolean newer = compareVersions(String.valueOf(release.get("version")), data(call).get("version")) > 0;
            release.put("status", newer ? "1" : "0");
            Map<String, Object> answer = ok();
            answer.put("code", 0);
            answer.put("result", release);
            return answer;
        });

        s.route("wxImpowerData", true, call -> {
            Map<String, String> data = data(call);
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            String openid = data.get("openid");
            Map<String, Object> bound = db.find("wx_binds", "openid", openid);
            Map<String, Object> answer = ok();
            if (bound != null && !Store.same(bound.get("uid"), call.uid())) {
                answer.put("tag", "0");
                return answer;
            }
            if (bound == null) {
                db.table("wx_binds").removeAll(db.where("wx_binds", "uid", call.uid()));
                Map<String, Object> bind = new HashMap<>();
                bind.put("uid", call.uid());
                bind.put("openid", openid);
                bind.put("unionid", data.get("unionid"));
                db.insert("wx_binds", bind);
            }
            answer.put("tag", "1");
            return answer;
        });

        // the notice to a thread's author: kept in "pushes" for the push service
        s.route("push", true, call -> {
            Map<String, Object> push = new HashMap<>(data(call));
            push.put("from", call.uid());
            db.insert("pushes", push);
            return ok();
        });
    }

    /**
     * A page of the home feed with its total_page: pool "0" is the forum's newest threads, any other pool the
     * content pool (threads, headlines, videos that moderators pushed), newest first.
     */
    static Map<String, Object> homePage(Store db, String poolStatus, int page, String uid) {
        List<Object> rows = new ArrayList<>();
        if ("0".equals(poolStatus)) {
            List<Map<String, Object>> threads = new ArrayList<>(db.table("threads"));
            BbsRoutes.sort(threads, "dateline");
            rows.addAll(BbsRoutes.rows(db, threads, uid));
        } else {
            List<Map<String, Object>> pool = new ArrayList<>(db.table("content_pool"));
            BbsRoutes.sort(pool, "dateline");
            for (Map<String, Object> entry : pool) {
                Map<String, Object> row = poolRow(db, entry);
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        Map<String, Object> answer = ok();
        answer.put("content_lists", slice(rows, page, PAGE));
        answer.put("total_page", pages(rows.size()));
        return answer;
    }

    /** A content pool entry as a hot-pool row; type "1" thread, "3" headline, "4" video (others: biu posts). */
    static Map<String, Object> poolRow(Store db, Map<String, Object> entry) {
        String type = BbsRoutes.str(entry, "type");
        String tid = BbsRoutes.str(entry, "tid");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("cid", tid);
        row.put("showtime", BbsRoutes.time(BbsRoutes.str(entry, "dateline")));
        List<String> img = new ArrayList<>();
        if ("1".equals(type)) {
            Map<String, Object> t = db.find("threads", "tid", tid);
            if (t == null) {
                return null;
            }
            row.put("title", t.get("subject"));
            row.put("popularity", BbsRoutes.str(t, "views"));
            img.addAll(BbsRoutes.pics(db, t));
        } else if ("3".equals(type)) {
            Map<String, Object> h = db.find("headlines", "aid", tid);
            if (h == null) {
                return null;
            }
            row.put("title", h.get("subject"));
            row.put("popularity", BbsRoutes.str(h, "replies"));
            for (Object pic : BbsRoutes.list(h.get("pics"))) {
                img.add(BbsRoutes.str(BbsRoutes.asMap(pic), "url"));
            }
        } else if ("4".equals(type)) {
            Map<String, Object> v = db.find("videos", "id", tid);
            if (v == null) {
                return null;
            }
            row.put("title", v.get("title"));
            row.put("popularity", v.get("popularity"));
            row.put("extra", v.get("url"));
            row.put("lengthtime", v.get("play_time"));
            img.add(BbsRoutes.str(v, "cover"));
        } else {
            Map<String, Object> post = db.find("biu_posts", "id", tid);
            if (post == null) {
                return null;
            }
            row.put("title", post.get("message"));
            row.put("popularity", BbsRoutes.str(post, "readcount"));
        }
        row.put("img", img);
        row.put("total", String.valueOf(img.size()));
        return row;
    }

    /** How many have joined the biu topic: the authors of the biu posts that name it as #title#. */
    static int topicCount(Store db, String tid) {
        Map<String, Object> topic = db.find("biu_topics", "id", tid);
        if (topic == null) {
            return 0;
        }
        String tag = "#" + topic.get("title") + "#";
        java.util.Set<String> authors = new java.util.HashSet<>();
        for (Map<String, Object> post : db.table("biu_posts")) {
            if (String.valueOf(post.get("message")).contains(tag)) {
                authors.add(String.valueOf(post.get("authorid")));
            }
        }
        return authors.size();
    }

    static int likes(Store db, String idtype, Object id) {
        int n = 0;
        for (Map<String, Object> like : db.where("video_likes", "target", id)) {
            if (idtype.equals(like.get("idtype"))) {
                n++;
            }
        }
        return n;
    }

    static boolean liked(Store db, String idtype, Object id, String uid) {
        for (Map<String, Object> like : db.where("video_likes", "uid", uid)) {
            if (idtype.equals(like.get("idtype")) && Store.same(like.get("target"), id)) {
                return true;
            }
        }
        return false;
    }

    /** {"total": page count as text, "list": the page's rows}. */
    static Map<String, Object> page(List<Map<String, Object>> rows, int page, int size) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", String.valueOf(Math.max(1, (rows.size() + size - 1) / size)));
        result.put("list", slice(rows, page, size));
        return result;
    }

    /** The JSON object that the call sends in its "data" field, as text values. */
    static Map<String, String> data(Call call) {
        Map<String, Object> parsed = GSON.fromJson(call.param("data", "{}"), new TypeToken<Map<String, Object>>() {
        }.getType());
        Map<String, String> data = new HashMap<>();
        if (parsed != null) {
            for (Map.Entry<String, Object> e : parsed.entrySet()) {
                Object v = e.getValue();
                // whole numbers come back as text without ".0"
                if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
                    v = String.valueOf(((Double) v).longValue());
                }
                data.put(e.getKey(), v == null ? null : String.valueOf(v));
            }
        }
        return data;
    }

    static Map<String, Object> first(Store db, String table) {
        List<Map<String, Object>> rows = db.table(table);
        return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
    }

    static int number(String text, int orElse) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return orElse;
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = number(i < x.length ? x[i] : "0", 0) - number(i < y.length ? y[i] : "0", 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}

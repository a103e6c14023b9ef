// Stand-in for the app's servers: the routes of login, register and profile completion (see StubServer), the
// QQ sign-in page and the chat service's account call (NIM REST "user/create.action").
// Tables: users (core; rows added here by register), sms_codes {mobile, action, code} (shared with person),
// security_answers {uid, questionid, answer} (seed/member.json), wx_binds {uid, openid, unionid} (shared with main),
// qq_binds {uid, qq_openid}, avatars {uid, bytes}, nim_accounts {accid, name, token}.
package stubserver;

import static stubserver.Answers.*;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Login checks the password of the "users" row (and its security question, if it has one) or an SMS code that
 * getCodeDetail issued; the answer is the user as api's UserItem reads it. Register adds a "users" row. A WeChat
 * or QQ sign-in is tied to a user by a row of wx_binds or qq_binds. All host 2 calls are encoded; each sends one
 * JSON text as the form field "data".
 */
class MemberRoutes {
    /** Where the avatars are served (route "avatar.php", the address BaseUtil.getHeadurl builds). */
    static final String SERVER = "http://localhost:18765/cyvimex/3.0/";
    static final String NEED_QUESTION = "请选择安全提问以及填写正确的答案";
    private static final String SEND_KEY = "cyvimex_app_mobile_send";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        Store db = s.store();

        // 短信验证码: {"mobile","send_key","action": "verify_login" (login, binding) | "verifycode" (register)}
        s.route("getCodeDetail", true, c -> {
            JsonObject q = body(c);
            String mobile = str(q, "mobile");
            String action = str(q, "action");
            if (!SEND_KEY.equals(str(q, "send_key"))) {
                return refused("非法请求");
            }
            if (!mobile.matches("1\\d{10}")) {
                return refused("请输入正确的手机号");
            }
            if ("verifycode".equals(action) && db.find("users", "mobile", mobile) != null) {
                return refused("该手机号已被注册");
            }
            sendCode(db, mobile, action, "验证码");
            return ok("验证码已发送");
        });

        // 登录: {"username","password","login_type":1} | {"mobile","code","login_type":2}; with "questionid" and
        // "answer" (security question), "type":"qq" and qq_* (bind a QQ sign-in), or "is_wechatbind":"1" with
        // "openid","unionid","wechatname" (bind a WeChat sign-in; an unknown user name or phone makes the account).
        s.route("getLoginDetail", true, c -> {
            JsonObject q = body(c);
            boolean wechat = "1".equals(str(q, "is_wechatbind"));
            boolean qq = "qq".equals(str(q, "type"));
            String openid = str(q, "openid");
            String qqOpenid = str(q, "qq_openid");
            if (wechat && openid.isEmpty()) {
                return refused("微信授权信息无效");
            }
            if (qq && qqOpenid.isEmpty()) {
                return refused("QQ授权信息无效");
            }
            if (wechat && boundToOther(db, "wx_binds", "openid", openid, null)) {
                return refused("该微信已绑定其他账号");
            }
            if (qq && boundToOther(db, "qq_binds", "qq_openid", qqOpenid, null)) {
                return refused("该QQ已绑定其他账号");
            }

            String type = str(q, "login_type");
            boolean byCode = "2".equals(type) || (type.isEmpty() && str(q, "password").isEmpty() && !str(q, "mobile").isEmpty());
            Map<String, Object> user;
            if (byCode) {
                String mobile = str(q, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return refused("请输入正确的手机号");
                }
                if (str(q, "code").isEmpty()) {
                    return refused("请输入验证码");
                }
                if (!codeMatches(db, mobile, "verify_login", str(q, "code"))
                        && !codeMatches(db, mobile, "verifycode", str(q, "code"))) {
                    return refused("验证码错误");
                }
                user = db.find("users", "mobile", mobile);
                if (user == null && wechat) {
                    user = newUser(db, freeName(db, str(q, "wechatname", "wx_" + mobile.substring(7))), "", mobile);
                }
                if (user == null) {
                    return refused("该手机号未注册，请先注册");
                }
                db.table("sms_codes").removeAll(codes(db, mobile, "verify_login"));
                db.table("sms_codes").removeAll(codes(db, mobile, "verifycode"));
            } else {
                String name = str(q, "username");
                String password = str(q, "password");
                if (name.isEmpty()) {
                    return refused("请输入用户名");
                }
                if (password.isEmpty()) {
                    return refused("请输入密码");
                }
                user = db.find("users", "username", name);
                if (user == null && wechat) {
                    user = newUser(db, name, password, "");
                } else if (user == null || !password.equals(text(user.get("password")))) {
                    return refused("用户名或密码错误");
                }
                Map<String, Object> question = db.find("security_answers", "uid", user.get("uid"));
                if (question != null && !(Store.same(question.get("questionid"), str(q, "questionid"))
                        && Store.same(question.get("answer"), str(q, "answer")))) {
                    return refused(NEED_QUESTION);
                }
            }

            Object uid = user.get("uid");
            if (wechat) {
                if (boundToOther(db, "wx_binds", "uid", uid, null)) {
                    return refused("该账号已绑定其他微信");
                }
                Map<String, Object> bind = new LinkedHashMap<>();
                bind.put("uid", String.valueOf(uid));
                bind.put("openid", openid);
                bind.put("unionid", str(q, "unionid"));
                db.insert("wx_binds", bind);
                user.put("wechat_user", "1");
                user.put("wechat_name", str(q, "wechatname"));
            }
            if (qq && db.find("qq_binds", "qq_openid", qqOpenid) == null) {
                db.table("qq_binds").removeAll(db.where("qq_binds", "uid", uid));
                Map<String, Object> bind = new LinkedHashMap<>();
                bind.put("uid", String.valueOf(uid));
                bind.put("qq_openid", qqOpenid);
                db.insert("qq_binds", bind);
            }
            return login(db, user, "登录成功");
        });

        // 注册: {"username","password","regtype":"u"} | {"username","password" (may be empty),"regtype":"m",
        // "mobile","code"}; the screen logs in with the same data next, so the code stays valid for that login.
        s.route("getRegisterDetail", true, c -> {
            JsonObject q = body(c);
            String name = str(q, "username").trim();
            String password = str(q, "password");
            String mobile = "";
            if (name.isEmpty()) {
                return refused("用户名不能为空");
            }
            if (name.length() > 15) {
                return refused("用户名不能超过15个字符");
            }
            if ("m".equals(str(q, "regtype"))) {
                mobile = str(q, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    return refused("请输入正确的手机号");
                }
                if (!codeMatches(db, mobile, "verifycode", str(q, "code"))) {
                    return refused("验证码错误");
                }
                if (db.find("users", "mobile", mobile) != null) {
                    return refused("该手机号已被注册");
                }
            } else if (password.isEmpty()) {
                return refused("密码不能为空");
            }
            if (db.find("users", "username", name) != null) {
                return refused("该用户名已被注册");
            }
            Map<String, Object> user = newUser(db, name, password, mobile);
            Map<String, Object> a = ok("注册成功");
            a.put("uid", user.get("uid"));
            return a;
        });

        // 微信登录: {"openid","unionid","wx_access_token","wx_refresh_token"}; tag "1" with the bound user, or
        // tag "0" alone for a WeChat account nobody has bound yet.
        s.route("wxLoginData", true, c -> {
            JsonObject q = body(c);
            Map<String, Object> bind = str(q, "openid").isEmpty() ? null : db.find("wx_binds", "openid", str(q, "openid"));
            Map<String, Object> user = bind == null ? null : db.find("users", "uid", bind.get("uid"));
            if (user == null) {
                Map<String, Object> a = ok("");
                a.put("tag", "0");
                return a;
            }
            Map<String, Object> a = login(db, user, "登录成功");
            a.put("tag", "1");
            return a;
        });

        // 微信注册: {"openid","username","unionid","wx_access_token","wx_refresh_token","headimgurl"}
        s.route("wxRegisterData", true, c -> {
            JsonObject q = body(c);
            String openid = str(q, "openid");
            String name = str(q, "username").trim();
            if (openid.isEmpty()) {
                return refused("微信授权信息无效");
            }
            if (name.isEmpty()) {
                return refused("用户名不能为空");
            }
            if (name.length() > 15) {
                return refused("用户名不能超过15个字符");
            }
            if (db.find("wx_binds", "openid", openid) != null) {
                return refused("该微信已绑定其他账号");
            }
            if (db.find("users", "username", name) != null) {
                return refused("该用户名已被注册");
            }
            Map<String, Object> user = newUser(db, name, "", "");
            user.put("avatar", str(q, "headimgurl"));
            user.put("iswechat", "1");
            user.put("wechat_user", "1");
            Map<String, Object> bind = new LinkedHashMap<>();
            bind.put("uid", String.valueOf(user.get("uid")));
            bind.put("openid", openid);
            bind.put("unionid", str(q, "unionid"));
            db.insert("wx_binds", bind);
            return login(db, user, "注册成功");
        });

        // 完善资料 of the logged-in user: {"sightml","gender","affectivestatus","birthyear","birthmonth","birthday"}
        s.route("saveUserData", true, c -> {
            Map<String, Object> me = me(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            JsonObject q = body(c);
            for (String key : new String[]{"sightml", "gender", "affectivestatus"}) {
                if (q.has(key) && !q.get(key).isJsonNull()) {
                    me.put(key, str(q, key));
                }
            }
            if (!str(q, "birthyear").isEmpty()) {
                me.put("birth", str(q, "birthyear") + "-" + str(q, "birthmonth") + "-" + str(q, "birthday"));
            }
            me.put("isperfect", "1");
            return ok("保存成功");
        });

        // 上传头像 of the logged-in user: {"avatar": Base64 of the image}; answers the address it is served at
        s.route("saveUserHead", true, c -> {
            Map<String, Object> me = me(db, c);
            if (me == null) {
                return refused("请先登录");
            }
            byte[] image;
            try {
                image = Base64.getMimeDecoder().decode(str(body(c), "avatar"));
            } catch (IllegalArgumentException notBase64) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return refused("头像上传失败");
            }
            Object uid = me.get("uid");
            db.table("avatars").removeAll(db.where("avatars", "uid", uid));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", String.valueOf(uid));
            row.put("bytes", image);
            db.insert("avatars", row);
            // a new address for each upload, so that image caches load the new picture
            String url = SERVER + "avatar.php?uid=" + uid + "&size=middle&v=" + System.currentTimeMillis();
            me.put("avatar", url);
            Map<String, Object> a = ok("上传成功");
            a.put("avatar", url);
            return a;
        });

        // a member's avatar: avatar.php?uid=N, the image uploaded by saveUserHead, else a placeholder
        s.route("avatar.php", false, c -> {
            Map<String, Object> row = db.find("avatars", "uid", c.param("uid"));
            return row == null ? placeholder("avatar" + c.param("uid")) : row.get("bytes");
        });

        // the chat service's account call (NIM REST, form accid, name, token): code 200, or 414 for an accid
        // that already has an account
        s.route("create.action", false, c -> {
            Map<String, Object> a = new LinkedHashMap<>();
            String accid = c.param("accid");
            if (accid.isEmpty()) {
                a.put("code", 414);
                a.put("desc", "accid is empty");
                return a;
            }
            if (db.find("nim_accounts", "accid", accid) != null) {
                a.put("code", 414);
                a.put("desc", "already register");
                return a;
            }
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("accid", accid);
            account.put("name", c.param("name"));
            account.put("token", c.param("token"));
            db.insert("nim_accounts", account);
            a.put("code", 200);
            a.put("info", account);
            return a;
        });
    }

    /**
     * The QQ sign-in page (index.php?mod=connect), standing in for QQ's own: op=qq_redirect asks for a QQ number,
     * op=callback answers the app's bridge myjs.qqconnect with the bound user (as UserItem's JSON) or, for a QQ
     * account nobody has bound yet, {"code":"1"} with the QQ sign-in data that the binding login sends back.
     */
    static byte[] qqConnectPage(Store db, Call c) {
        if (!"callback".equals(c.param("op")) || !c.param("qq").matches("\\d{5,12}")) {
            return BbsRoutes.html("QQ登录", "<p>QQ登录</p><form action=\"index.php\" method=\"get\">"
                    + "<input type=\"hidden\" name=\"mod\" value=\"connect\"><input type=\"hidden\" name=\"op\" value=\"callback\">"
                    + "<p><input name=\"qq\" type=\"number\" placeholder=\"QQ号\"></p>"
                    + "<p><button type=\"submit\">授权并登录</button></p></form>");
        }
        String qqOpenid = "qq" + c.param("qq");
        Map<String, Object> bind = db.find("qq_binds", "qq_openid", qqOpenid);
        Map<String, Object> user = bind == null ? null : db.find("users", "uid", bind.get("uid"));
        Map<String, Object> value;
        if (user != null) {
            value = login(db, user, "登录成功");
            value.put("code", "0");
        } else {
            value = new LinkedHashMap<>();
            value.put("code", "1");
            value.put("qq_openid", qqOpenid);
            value.put("con_request_conuin", c.param("qq"));
            value.put("con_request_conuin_secret", token());
            value.put("con_request_conuintoken", token());
            value.put("con_request_isqqshow", "1");
        }
        String json = new com.google.gson.Gson().toJson(value);
        return BbsRoutes.html("QQ登录", "<p>正在登录...</p><script>var value = " + json.replace("</", "<\\/") + ";"
                + "if (window.myjs) { myjs.qqconnect(JSON.stringify(value)); }</script>");
    }

    // ---- users ----

    /** Adds a user with the next free uid; an empty password means none is set yet (password_status "1"). */
    private static Map<String, Object> newUser(Store db, String name, String password, String mobile) {
        long max = 0;
        for (Map<String, Object> u : db.table("users")) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(u.get("uid"))));
            } catch (NumberFormatException notNumeric) {
                // uids that are no numbers don't count
            }
        }
        String uid = String.valueOf(max + 1);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", uid);
        user.put("uid", uid);
        user.put("username", name);
        user.put("password", password);
        user.put("mobile", mobile);
        user.put("email", "");
        user.put("avatar", "");
        user.put("auth", "auth-" + uid);
        user.put("gender", "0");
        user.put("level", "1");
        user.put("grouptitle", "Newbie");
        user.put("sightml", "");
        user.put("birth", "");
        user.put("iswechat", "0");
        user.put("password_status", password.isEmpty() ? "1" : "0");
        user.put("isperfect", "0");
        user.put("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        return db.insert("users", user);
    }

    /** A user name like base that nobody has yet. */
    private static String freeName(Store db, String base) {
        String name = base.length() > 12 ? base.substring(0, 12) : base;
        for (int i = 1; db.find("users", "username", name) != null; i++) {
            name = (base.length() > 12 ? base.substring(0, 12) : base) + i;
        }
        return name;
    }

    /** The answer of a login: the user's fields that UserItem holds, without the password. */
    private static Map<String, Object> login(Store db, Map<String, Object> user, String errmsg) {
        Map<String, Object> a = ok(errmsg);
        for (String key : new String[]{"uid", "username", "auth", "avatar", "gender", "mobile", "email", "birth",
                "sightml", "affectivestatus", "level", "grouptitle", "houseauth", "iswechat", "password_status",
                "code_image", "dateline", "isperfect"}) {
            a.put(key, text(user.get(key)));
        }
        a.put("ttauth", db.find("wx_binds", "uid", user.get("uid")) == null ? "0" : "1");
        return a;
    }

    private static Map<String, Object> me(Store db, Call c) {
        return c.uid().isEmpty() ? null : db.find("users", "uid", c.uid());
    }

    /** Whether a row of table has key = value for a user other than uid (any user when uid is null). */
    private static boolean boundToOther(Store db, String table, String key, Object value, Object uid) {
        for (Map<String, Object> r : db.where(table, key, value)) {
            if (uid == null || !Store.same(r.get("uid"), uid)) {
                return true;
            }
        }
        return false;
    }

    static List<Map<String, Object>> codes(Store db, String mobile, String action) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : db.where("sms_codes", "mobile", mobile)) {
            if (Store.same(r.get("action"), action)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** A new code for the mobile and action, in place of the ones sent before; the stand-in's text message. */
    static void sendCode(Store db, String mobile, String action, String text) {
        db.table("sms_codes").removeAll(codes(db, mobile, action));
        Map<String, Object> code = new LinkedHashMap<>();
        code.put("mobile", mobile);
        code.put("action", action);
        code.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
        db.insert("sms_codes", code);
        System.err.println("stubserver: SMS to " + mobile + ": " + text + " " + code.get("code"));
    }

    static boolean codeMatches(Store db, String mobile, String action, String code) {
        for (Map<String, Object> r : codes(db, mobile, action)) {
            if (Store.same(r.get("code"), code)) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for the app's servers: the routes of the wallet (host 7, https wallet.vendor.example), a billing service:
// its token, SMS codes, opening and binding a wallet, wallet info, transactions, withdrawal requests, the withdrawal
// accounts, pay password and pay phone; and the app's pay-channel switch (host 2). No money ever moves in: every
// payment stays unpaid (the wallet's order route, wallerGetorder, is the forum's: BbsRoutes).
// Tables: wallets {id, phone, paypwd, balance, drawlimit, withdrawnote, alipay, wepurse}, wallet_bindings
// {username, wallet}, wallet_records {wallet, trantype, tradeno, title, channelname, orderstatus, starttime, fee,
// paytype, appname, otherusername}, wallet_tokens {access_token, expires}, pay_switches {pay_type, pay_status};
// sms_codes {mobile, action, code} (member's, shared).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet is a JSON service behind an OAuth token: every call but getToken needs "Authorization: bearer TOKEN"
 * of a token it gave out and that has not expired (or, for the calls of Api.getDefault, the channel's client
 * credentials), else it answers code "401" (the screens then fetch a new token).
 * Each request is one JSON text (form field "data") signed as the app's SignUtil signs it; a wrong sign is refused.
 * <p>
 * The app reaches these routes through two clients: Api.getWallDefault(7) reads plain {code, msg, resultData}, and
 * Api.getDefault(7) (which hands out whichever client of host 7 was made last) reads 3DES-encoded {errcode, errmsg,
 * ...}. So each answer takes the shape of the client that asked: the getDefault client sends the header channelid.
 * <p>
 * A user (username) is bound to one wallet; a wallet is known by its phone.
 */
class WalletRoutes {
    /** The channel's sign key, the one the app signs with (BaseUtil.WalletSign). */
    private static final String SIGN_KEY = "YOUR_WALLET_SIGN_KEY";
    private static final int TOKEN_SECONDS = 7200;
    private static final String DRAW_LIMIT = "10.00";
    private static final String WITHDRAW_NOTE = "最低提现" + DRAW_LIMIT + "元，提现申请提交后1-3个工作日到账";
    /** The channel's client credentials, as the app sends them (Api). */
    private static final String CLIENT = "Basic " + java.util.Base64.getEncoder()
            .encodeToString("YOUR_CLIENT_ID:YOUR_CLIENT_SECRET".getBytes(StandardCharsets.UTF_8));
    /** The wallet calls the app makes through Api.getDefault(7). */
    private static final java.util.Set<String> APP_CALLS = new java.util.HashSet<>(java.util.Arrays.asList(
            "bindingWallet", "walletWithdraw", "modifyWaccount", "modifyPaypwd", "modifyPayPhone"));
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();
    private static final Gson PLAIN = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A wallet call, run once its token and sign are good; in: the request's fields. */
    private interface Body {
        Object answer(Call c, Map<String, String> in) throws Exception;
    }

    static void register(StubServer s) {
        Store db = s.store();

        // 令牌: form fields username, password, grant_type "password", scope, client_secret
        s.route("getToken", false, c -> {
            if (!"password".equals(c.param("grant_type")) || c.param("username").isEmpty() || c.param("password").isEmpty()) {
                return answer(c, "400", "invalid_grant", null);
            }
            byte[] bytes = new byte[16];
            RANDOM.nextBytes(bytes);
            StringBuilder token = new StringBuilder();
            for (byte b : bytes) {
                token.append(String.format("%02x", b));
            }
            db.insert("wallet_tokens", map("access_token", token.toString(),
                    "expires", System.currentTimeMillis() + TOKEN_SECONDS * 1000L));
            return answer(c, "0", "", map("access_token", token.toString(), "token_type", "bearer",
                    "expires_in", String.valueOf(TOKEN_SECONDS - 1), "scope", "wallet"));
        });

        // 发送验证码: {"channelcode","phone","busitype": 0 open | 2 bind | 3 pay password | 5 pay phone}
        wallet(s, db, "getVcode", (c, in) -> {
            String phone = in.getOrDefault("phone", "");
            String busitype = in.getOrDefault("busitype", "");
            if (!phone.matches("1\\d{10}")) {
                return answer(c, "1002", "请输入正确的手机号码", null);
            }
            if ("0".equals(busitype) && db.find("wallets", "phone", phone) != null) {
                return answer(c, "1006", "该手机号已开通云钱包，请直接绑定", null);
            }
            if ("2".equals(busitype) && db.find("wallets", "phone", phone) == null) {
                return answer(c, "1008", "该手机号未开通云钱包", null);
            }
            MemberRoutes.sendCode(db, phone, "wallet" + busitype, "云钱包验证码");
            return answer(c, "0", "", "验证码已发送");
        });

        // 校验验证码: as getVcode, with "code"; a code is good once
        wallet(s, db, "checkVcode", (c, in) -> {
            List<Map<String, Object>> sent = MemberRoutes.codes(db, in.get("phone"), "wallet" + in.get("busitype"));
            if (sent.isEmpty() || !Store.same(sent.get(0).get("code"), in.get("code"))) {
                return answer(c, "1003", "验证码错误", null);
            }
            db.table("sms_codes").removeAll(sent);
            return answer(c, "0", "", "验证成功");
        });

        // 开通: {"channelcode","phone","paypwd","username"}
        wallet(s, db, "openWallet", (c, in) -> {
            String phone = in.getOrDefault("phone", "");
            if (mine(db, in) != null) {
                return answer(c, "1005", "您已开通云钱包", null);
            }
            if (!phone.matches("1\\d{10}")) {
                return answer(c, "1002", "请输入正确的手机号码", null);
            }
            if (db.find("wallets", "phone", phone) != null) {
                return answer(c, "1006", "该手机号已开通云钱包，请直接绑定", null);
            }
            if (!in.getOrDefault("paypwd", "").matches("\\d{6}")) {
                return answer(c, "1007", "支付密码须为6位数字", null);
            }
            Map<String, Object> w = db.insert("wallets", map("phone", phone, "paypwd", in.get("paypwd"),
                    "balance", "0.00", "drawlimit", DRAW_LIMIT, "withdrawnote", WITHDRAW_NOTE, "alipay", "", "wepurse", ""));
            db.insert("wallet_bindings", map("username", in.get("username"), "wallet", w.get("id")));
            return answer(c, "0", "开通成功", info(w));
        });

        // 绑定: {"channelcode","phone","username"}; the user's wallet becomes the one of that phone
        wallet(s, db, "bindingWallet", (c, in) -> {
            Map<String, Object> w = db.find("wallets", "phone", in.get("phone"));
            if (w == null) {
                return answer(c, "1008", "该手机号未开通云钱包", null);
            }
            db.table("wallet_bindings").removeAll(db.where("wallet_bindings", "username", in.get("username")));
            db.insert("wallet_bindings", map("username", in.get("username"), "wallet", w.get("id")));
            return answer(c, "0", "绑定成功", info(w));
        });

        // 钱包信息 (the personal centre and the wallet home): {"channelcode","username"}
        wallet(s, db, "getWalletinfo", (c, in) -> {
            Map<String, Object> w = mine(db, in);
            return w == null ? answer(c, "1004", "钱包未开通", null) : answer(c, "0", "", info(w));
        });

        // 交易记录: {"channelcode","phone","username","isdefault","month": "yyyy-MM","pageNum","pagesize"}; one
        // WalltranInfo per month, newest first
        wallet(s, db, "getTransaction", (c, in) -> {
            Map<String, Object> w = mine(db, in);
            if (w == null) {
                return answer(c, "1004", "钱包未开通", null);
            }
            String month = in.getOrDefault("month", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : db.where("wallet_records", "wallet", w.get("id"))) {
                if (String.valueOf(r.get("starttime")).startsWith(month)) {
                    rows.add(r);
                }
            }
            rows.sort((a, b) -> String.valueOf(b.get("starttime")).compareTo(String.valueOf(a.get("starttime"))));
            int size = (int) Math.max(1, number(in.get("pagesize"), 20));
            int from = (int) Math.max(0, (number(in.get("pageNum"), 1) - 1) * size);
            rows = from >= rows.size() ? Collections.emptyList() : rows.subList(from, Math.min(rows.size(), from + size));
            Map<String, Map<String, Object>> months = new LinkedHashMap<>();
            for (Map<String, Object> r : rows) {
                String key = String.valueOf(r.get("starttime")).substring(0, 7);
                Map<String, Object> m = months.computeIfAbsent(key, k -> map("month", k.replace("-", "年") + "月",
                        "totalincome", BigDecimal.ZERO, "totalcost", BigDecimal.ZERO, "record", new ArrayList<>()));
                BigDecimal fee = money(r.get("fee"));
                String total = income(r) ? "totalincome" : "totalcost";
                m.put(total, ((BigDecimal) m.get(total)).add(fee));
                Map<String, Object> record = new LinkedHashMap<>(r);
                record.remove("id");
                record.remove("wallet");
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) m.get("record");
                list.add(record);
            }
            for (Map<String, Object> m : months.values()) {
                m.put("totalincome", text((BigDecimal) m.get("totalincome")));
                m.put("totalcost", text((BigDecimal) m.get("totalcost")));
            }
            return answer(c, "0", "", new ArrayList<>(months.values()));
        });

        // 提现: {"channelcode","phone","username","type": "1" Alipay | "2" WeChat,"money","paypwd"}; a request the
        // wallet records (处理中) and takes from the balance
        wallet(s, db, "walletWithdraw", (c, in) -> {
            Map<String, Object> w = mine(db, in);
            if (w == null) {
                return answer(c, "1004", "钱包未开通", null);
            }
            if (!Store.same(w.get("paypwd"), in.get("paypwd"))) {
                return answer(c, "1009", "支付密码错误", null);
            }
            boolean alipay = !"2".equals(in.get("type"));
            String account = String.valueOf(w.get(alipay ? "alipay" : "wepurse"));
            if (account.trim().isEmpty() || "null".equals(account)) {
                return answer(c, "1013", "请先绑定" + (alipay ? "支付宝" : "微信") + "提现账号", null);
            }
            BigDecimal amount = money(in.get("money"));
            if (amount.signum() <= 0) {
                return answer(c, "1010", "请输入提现金额", null);
            }
            if (amount.compareTo(money(w.get("drawlimit"))) < 0) {
                return answer(c, "1011", "提现金额小于最小提现金额" + w.get("drawlimit") + "元", null);
            }
            if (amount.compareTo(money(w.get("balance"))) > 0) {
                return answer(c, "1012", "余额不足", null);
            }
            w.put("balance", text(money(w.get("balance")).subtract(amount)));
            db.insert("wallet_records", map("wallet", w.get("id"), "trantype", "3", "tradeno", "W" + System.currentTimeMillis(),
                    "title", "提现", "channelname", alipay ? "支付宝" : "微信", "orderstatus", "处理中", "starttime", now(),
                    "fee", text(amount), "paytype", alipay ? "支付宝" : "微信", "appname", "", "otherusername", ""));
            return answer(c, "0", "", map("accountbalance", w.get("balance"),
                    "withdrawsuccessnote", "提现申请已提交，预计1-3个工作日到账"));
        });

        // 提现账号: {"channelcode","phone","username","accountname","paytype": "1" Alipay | "2" WeChat}
        wallet(s, db, "modifyWaccount", (c, in) -> {
            Map<String, Object> w = mine(db, in);
            if (w == null) {
                return answer(c, "1004", "钱包未开通", null);
            }
            if (in.getOrDefault("accountname", "").trim().isEmpty()) {
                return answer(c, "1014", "请输入账号", null);
            }
            w.put("2".equals(in.get("paytype")) ? "wepurse" : "alipay", in.get("accountname"));
            return answer(c, "0", "修改成功", info(w));
        });

        // 支付密码: {"channelcode","phone","username","paypwd"}
        wallet(s, db, "modifyPaypwd", (c, in) -> {
            Map<String, Object> w = mine(db, in);
            if (w == null) {
                return answer(c, "1004", "钱包未开通", null);
            }
            if (!in.getOrDefault("paypwd", "").matches("\\d{6}")) {
                return answer(c, "1007", "支付密码须为6位数字", null);
            }
            w.put("paypwd", in.get("paypwd"));
            return answer(c, "0", "修改成功", null);
        });

        // 钱包手机: {"channelcode","oldphone","newphone","username"}
        wallet(s, db, "modifyPayPhone", (c, in) -> {
            Map<String, Object> w = mine(db, in);
            if (w == null || !Store.same(w.get("phone"), in.get("oldphone"))) {
                return answer(c, "1004", "钱包未开通", null);
            }
            String phone = in.getOrDefault("newphone", "");
            if (!phone.matches("1\\d{10}")) {
                return answer(c, "1002", "请输入正确的手机号码", null);
            }
            if (db.find("wallets", "phone", phone) != null) {
                return answer(c, "1006", "该手机号已开通云钱包", null);
            }
            w.put("phone", phone);
            return answer(c, "0", "修改成功", info(w));
        });

        // 支付方式开关 (host 2, encoded): one channel per answer
        s.route("getModeOfPaymentSwitch", true, c -> {
            List<Map<String, Object>> switches = db.table("pay_switches");
            return map("errcode", "0", "errmsg", "", "data", switches.isEmpty() ? null : switches.get(0));
        });
    }

    /**
     * Registers a wallet call: a good token first ("401"), then a good sign. The calls the app sends through its own
     * client, Api.getDefault(7), are taken on the channel's client credentials too (that client signs in with them):
     * after a screen's token refresh that client is the one made for the token request, so a call that needed the
     * token would be refused again and again.
     */
    private static void wallet(StubServer s, Store db, String name, Body body) {
        boolean appCall = APP_CALLS.contains(name);
        s.route(name, false, c -> {
            if (!authorized(db, c) && !(appCall && CLIENT.equals(c.header("Authorization").trim()))) {
                return answer(c, "401", "401", null);
            }
            Map<String, String> in = fields(c.param("data"));
            if (in == null || !sign(in).equals(in.get("sign"))) {
                return answer(c, "1001", "签名错误", null);
            }
            return body.answer(c, in);
        });
    }

    /**
     * The answer in the shape its client reads: 3DES-encoded {errcode, errmsg, data's fields} for Api.getDefault
     * (it sends channelid), else plain {code, msg, resultData}.
     */
    @SuppressWarnings("unchecked")
    private static Object answer(Call c, String code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (c.header("channelid").isEmpty()) {
            // resultData stays in a refusal, as null: the converter reads the data before the code, and null suits
            // every bean (the whole answer would not do for a String or a List)
            answer.put("code", code);
            answer.put("msg", msg);
            answer.put("resultData", data);
            return PLAIN.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        if (data instanceof Map) {
            answer.putAll((Map<String, Object>) data);
        }
        answer.put("errcode", code);
        answer.put("errmsg", msg);
        return StubServer.encode(GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
    }

    private static boolean authorized(Store db, Call c) {
        String[] auth = c.header("Authorization").trim().split("\\s+", 2);
        if (auth.length != 2 || !"bearer".equalsIgnoreCase(auth[0])) {
            return false;
        }
        Map<String, Object> token = db.find("wallet_tokens", "access_token", auth[1]);
        return token != null && ((Number) token.get("expires")).longValue() > System.currentTimeMillis();
    }

    /** The request's JSON object as text fields, or null when it is none. */
    private static Map<String, String> fields(String data) {
        JsonElement json;
        try {
            json = JsonParser.parseString(data);
        } catch (RuntimeException notJson) {
            return null;
        }
        if (!json.isJsonObject()) {
            return null;
        }
        Map<String, String> in = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
            in.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        return in;
    }

    /**
     * SignUtil's sign: "key=value&" of every field but sign whose value is not blank, sorted, then "key=" and the
     * channel's key; MD5 in upper-case hex.
     */
    static String sign(Map<String, String> in) throws Exception {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<String, String> e : in.entrySet()) {
            if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().trim().isEmpty()) {
                parts.add(e.getKey() + "=" + e.getValue() + "&");
            }
        }
        Collections.sort(parts);
        String text = String.join("", parts) + "key=" + SIGN_KEY;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** The wallet bound to the request's username, or null. */
    private static Map<String, Object> mine(Store db, Map<String, String> in) {
        Map<String, Object> binding = db.find("wallet_bindings", "username", in.get("username"));
        return binding == null ? null : db.find("wallets", "id", binding.get("wallet"));
    }

    /** The wallet as WalletInfo reads it (no password). */
    private static Map<String, Object> info(Map<String, Object> w) {
        return map("phone", w.get("phone"), "balance", w.get("balance"), "drawlimit", w.get("drawlimit"),
                "withdrawnote", w.get("withdrawnote"), "alipay", w.get("alipay"), "wepurse", w.get("wepurse"));
    }

    /** Top-ups (1) and received rewards (5) are income. */
    private static boolean income(Map<String, Object> record) {
        return Store.same(record.get("trantype"), "1") || Store.same(record.get("trantype"), "5");
    }

    private static BigDecimal money(Object value) {
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException notMoney) {
            return BigDecimal.ZERO;
        }
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static long number(Object value, long orElse) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException notNumber) {
            return orElse;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return m;
    }
}

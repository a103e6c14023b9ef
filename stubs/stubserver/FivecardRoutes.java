// Stand-in for the app's servers: the routes of the five-card screens (see StubServer).
package stubserver;

import static stubserver.Answers.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The five-card member card (open, buy, redeem, history), its shops (lists, offer days, details, likes) and the
 * merchant side (login, scanned card's rights, recording a purchase, records, password). Every route is one of
 * Api.getDefault(4), so all are encoded. Tables (seed/fivecard.json): five_card and five_prices (the card),
 * five_areas, five_shops (offer_days: ISO weekdays 1-7 of the half-price offer), five_merchants (a shop's login,
 * sauth is its token), five_members (a user's card: level "2" advanced until end_timestamp in seconds, imageauth
 * the code the merchant scans as "2,imageauth"), five_purchases, five_records, five_redeem_codes, five_praises,
 * five_orders (left unpaid: billing is a stand-in). Pictures are drawn plain: five_shop.png?c=RRGGBB and the
 * member code five_code.png?auth=imageauth.
 */
class FivecardRoutes {
    /**
     * Wires each five-card route name into the StubServer through register, binding the image
     * routes to PNG bytes and every other handler to a map begun with ok() or refused(), with
     * request fields read through MainRoutes.data. The handlers share the server's Store and
     * change its rows in place, so a like, card upgrade or purchase shows up in later reads
     * without being saved again. Calls depend on order: a merchant must pass fiveLogin to get the
     * sauth that QueryLevel, Recode, getBuyinfo and FiveEdpwd look up, and FiveEdpwd replaces that
     * token. A user needs openCard before getOrder or ActCard, whose new end_timestamp then
     * decides level() and userInfo.
     */
    static final String BASE = "http://localhost:" + StubServer.BASE_PORT;

    static void register(StubServer s) {
        Store db = s.store();

        s.route("five_shop.png", false, call -> picture(call.param("c", "F79325"), null));
        s.route("five_code.png", false, call -> picture("FFFFFF", "2," + call.param("auth")));

        s.route("getFiveMainData", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> shop : db.table("five_shops")) {
                shops.add(listItem(shop, null));
            }
            Map<String, Object> answer = ok();
            answer.put("shopInfos", slice(shops, MainRoutes.number(data.get("page"), 1), PAGE));
            answer.put("userInfo", userInfo(db, call.uid()));
            return answer;
        });

        s.route("getFiveCardData", true, call -> {
            Map<String, Object> answer = ok();
            answer.putAll(MainRoutes.first(db, "five_card"));
            answer.put("price", db.table("five_prices"));
            return answer;
        });

        s.route("getLevelList", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            List<Date> days = new ArrayList<>();
            String date = data.get("date");
            if (date == null || date.isEmpty()) {
                // 全部: the offers of today and the next 29 days, as the day strip shows them
                Calendar day = today();
                for (int i = 0; i < 30; i++) {
                    days.add(day.getTime());
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            } else {
                try {
                    days.add(new SimpleDateFormat("yyyy-M-d").parse(date));
                } catch (ParseException e) {
                    return refused("日期有误");
                }
            }
            List<Map<String, Object>> offers = new ArrayList<>();
            for (Date day : days) {
                for (Map<String, Object> shop : db.table("five_shops")) {
                    if (offersOn(shop, day)) {
                        offers.add(listItem(shop, new SimpleDateFormat("yyyy-MM-dd").format(day)));
                    }
                }
            }
            Map<String, Object> answer = ok();
            answer.put("list", slice(offers, MainRoutes.number(data.get("page"), 1),
                    MainRoutes.number(data.get("pagesize"), PAGE)));
            return answer;
        });

        s.route("getShoplist", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            List<Map<String, Object>> shops = new ArrayList<>();
            for (Map<String, Object> shop : db.table("five_shops")) {
                if (matches(shop, "category", data.get("category")) && matches(shop, "level", data.get("level"))
                        && matches(shop, "area_id", data.get("area_id"))) {
                    shops.add(shop);
                }
            }
            String order = data.get("order");
            if ("praise_num".equals(order) || "buy_num".equals(order)) {
                shops.sort(Comparator.comparingLong((Map<String, Object> shop) -> count(shop, order)).reversed());
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> shop : shops) {
                items.add(listItem(shop, null));
            }
            Map<String, Object> answer = ok();
            answer.put("list", slice(items, MainRoutes.number(data.get("page"), 1),
                    MainRoutes.number(data.get("pagesize"), PAGE)));
            answer.put("area", db.table("five_areas"));
            return answer;
        });

        s.route("getShopinfo", true, call -> {
            Map<String, Object> shop = db.find("five_shops", "sid", MainRoutes.data(call).get("sid"));
            if (shop == null) {
                return refused("商家不存在");
            }
            Map<String, Object> answer = ok();
            for (String key : new String[]{"name", "level", "level1_des", "level2_des", "buy_num", "praise_num",
                    "address", "loc", "message", "tel"}) {
                answer.put(key, shop.get(key));
            }
            String color = text(shop.get("color"));
            answer.put("pic", shopPicture(color));
            answer.put("top_pic", List.of(image(shopPicture(color), 750, 400), image(shopPicture("F79325"), 750, 400)));
            answer.put("message_pic", List.of(image(shopPicture(color), 600, 400)));
            answer.put("praised", praisedToday(db, call.uid(), shop.get("sid")) ? "1" : "0");
            answer.put("share_text", shop.get("name"));
            answer.put("share_url", BASE + "/cyvimex/card/shop?sid=" + shop.get("sid"));
            return answer;
        });

        s.route("toPrise", true, call -> {
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            Map<String, Object> shop = db.find("five_shops", "sid", MainRoutes.data(call).get("sid"));
            if (shop == null) {
                return refused("商家不存在");
            }
            if (praisedToday(db, call.uid(), shop.get("sid"))) {
                return refused("您今天已经点过赞了。");
            }
            Map<String, Object> praise = new LinkedHashMap<>();
            praise.put("uid", call.uid());
            praise.put("sid", shop.get("sid"));
            praise.put("date", day(new Date()));
            db.insert("five_praises", praise);
            shop.put("praise_num", String.valueOf(count(shop, "praise_num") + 1));
            return ok();
        });

        s.route("openCard", true, call -> {
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            if (db.find("five_members", "uid", call.uid()) != null) {
                return refused("您已开通五折卡");
            }
            Map<String, String> data = MainRoutes.data(call);
            if (text(data.get("realname")).isEmpty() || text(data.get("tel")).isEmpty()) {
                return refused("请填写姓名和电话");
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("uid", call.uid());
            for (String key : new String[]{"realname", "sex", "age", "tel"}) {
                member.put(key, text(data.get(key)));
            }
            member.put("level", "1");
            member.put("end_timestamp", "0");
            member.put("imageauth", "card-" + token());
            member.put("create_time", time(new Date()));
            db.insert("five_members", member);
            return ok();
        });

        s.route("getOrder", true, call -> {
            Map<String, Object> member = member(db, call.uid());
            if (member == null) {
                return refused(call.uid().isEmpty() ? "请先登录" : "请先开通五折卡");
            }
            Map<String, Object> price = db.find("five_prices", "price_id", MainRoutes.data(call).get("price_id"));
            if (price == null) {
                return refused("请选择购买时长！");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", call.uid());
            order.put("price_id", price.get("price_id"));
            order.put("ordernumber", "FC" + System.currentTimeMillis() + (db.table("five_orders").size() + 1));
            order.put("amoumt", new BigDecimal(text(price.get("price"))).movePointRight(2).toBigInteger().toString());
            order.put("duration", price.get("duration"));
            order.put("appcode", "fivecard");
            order.put("status", "unpaid");
            db.insert("five_orders", order);
            Map<String, Object> answer = ok();
            for (String key : new String[]{"ordernumber", "amoumt", "duration", "appcode"}) {
                answer.put(key, order.get(key));
            }
            return answer;
        });

        s.route("ActCard", true, call -> {
            Map<String, Object> member = member(db, call.uid());
            if (member == null) {
                return refused(call.uid().isEmpty() ? "请先登录" : "请先开通五折卡");
            }
            Map<String, Object> code = db.find("five_redeem_codes", "code", text(MainRoutes.data(call).get("code")).trim());
            if (code == null) {
                return refused("兑换码无效");
            }
            if (!text(code.get("used_by")).isEmpty()) {
                return refused("兑换码已被使用");
            }
            code.put("used_by", call.uid());
            // an advanced card still in force is lengthened; otherwise it starts today
            long now = System.currentTimeMillis() / 1000;
            long from = "2".equals(level(member)) ? count(member, "end_timestamp") : now;
            int days = (int) count(code, "duration");
            long end = from + days * 24L * 3600;
            member.put("level", "2");
            member.put("end_timestamp", String.valueOf(end));
            Map<String, Object> purchase = new LinkedHashMap<>();
            purchase.put("uid", call.uid());
            purchase.put("type", "1");
            purchase.put("start_time", day(new Date(now * 1000)));
            purchase.put("end_time", day(new Date(end * 1000)));
            purchase.put("duration", String.valueOf(days));
            db.insert("five_purchases", purchase);
            Map<String, Object> answer = ok();
            answer.put("level", "2");
            answer.put("end_time", purchase.get("end_time"));
            return answer;
        });

        s.route("getCardCastInfo", true, call -> {
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            List<Map<String, Object>> records = newestFirst(db.where("five_records", "uid", call.uid()), "create_time");
            BigDecimal saved = BigDecimal.ZERO;
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> record : records) {
                saved = saved.add(new BigDecimal(text(record.get("price")))
                        .subtract(new BigDecimal(text(record.get("discount_price")))));
                items.add(recordItem(db, record));
            }
            Map<String, Object> answer = ok();
            answer.put("save_money", saved.stripTrailingZeros().toPlainString());
            answer.put("list", slice(items, MainRoutes.number(MainRoutes.data(call).get("page"), 1), PAGE));
            return answer;
        });

        s.route("getCardBuyInfo", true, call -> {
            if (call.uid().isEmpty()) {
                return refused("请先登录");
            }
            List<Map<String, Object>> purchases = new ArrayList<>(db.where("five_purchases", "uid", call.uid()));
            Collections.reverse(purchases);
            Map<String, Object> answer = ok();
            answer.put("list", slice(purchases, MainRoutes.number(MainRoutes.data(call).get("page"), 1), PAGE));
            return answer;
        });

        s.route("fiveLogin", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            Map<String, Object> merchant = db.find("five_merchants", "username", data.get("username"));
            if (merchant == null || !text(merchant.get("password")).equals(data.get("password"))) {
                return refused("用户名或密码错误");
            }
            merchant.put("sauth", "sauth-" + token());
            Map<String, Object> shop = db.find("five_shops", "sid", merchant.get("sid"));
            Map<String, Object> answer = ok();
            answer.put("sauth", merchant.get("sauth"));
            for (String key : new String[]{"name", "address", "tel", "loc", "category"}) {
                answer.put(key, shop.get(key));
            }
            return answer;
        });

        s.route("QueryLevel", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            Map<String, Object> shop = merchantShop(db, data.get("sauth"));
            if (shop == null) {
                return refused("请重新登录");
            }
            Map<String, Object> member = db.find("five_members", "imageauth", data.get("imageauth"));
            if (member == null) {
                return refused("该卡不存在");
            }
            Map<String, Object> answer = ok();
            answer.put("shop_level", shop.get("level"));
            answer.put("user_level", level(member));
            return answer;
        });

        s.route("Recode", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            Map<String, Object> shop = merchantShop(db, data.get("sauth"));
            if (shop == null) {
                return refused("请重新登录");
            }
            Map<String, Object> member = db.find("five_members", "imageauth", data.get("imageauth"));
            if (member == null) {
                return refused("该卡不存在");
            }
            String level = "2".equals(data.get("level")) ? "2" : "1";
            if ("2".equals(level) && !("2".equals(level(member)) && "2".equals(text(shop.get("level"))))) {
                return refused("该卡不能使用高级权益");
            }
            BigDecimal price;
            BigDecimal discount;
            try {
                price = new BigDecimal(text(data.get("price")));
                discount = new BigDecimal(text(data.get("discount_price")));
            } catch (NumberFormatException e) {
                return refused("请输入正确的价格");
            }
            if (discount.compareTo(price) > 0) {
                return refused("折后价不能大于原价！");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("uid", member.get("uid"));
            record.put("sid", shop.get("sid"));
            record.put("level", level);
            record.put("price", price.toPlainString());
            record.put("discount_price", discount.toPlainString());
            record.put("number", text(data.get("number")));
            record.put("create_time", time(new Date()));
            db.insert("five_records", record);
            shop.put("buy_num", String.valueOf(count(shop, "buy_num") + 1));
            return ok();
        });

        s.route("getBuyinfo", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            Map<String, Object> shop = merchantShop(db, data.get("sauth"));
            if (shop == null) {
                return refused("请重新登录");
            }
            String date = text(data.get("date"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> record : newestFirst(db.where("five_records", "sid", shop.get("sid")), "create_time")) {
                if (text(record.get("create_time")).startsWith(date)) {
                    items.add(recordItem(db, record));
                }
            }
            Map<String, Object> answer = ok();
            answer.put("list", slice(items, MainRoutes.number(data.get("page"), 1), PAGE));
            return answer;
        });

        s.route("FiveEdpwd", true, call -> {
            Map<String, String> data = MainRoutes.data(call);
            Map<String, Object> merchant = db.find("five_merchants", "sauth", data.get("sauth"));
            if (merchant == null) {
                return refused("请重新登录");
            }
            if (!text(merchant.get("password")).equals(data.get("old_password"))) {
                return refused("原密码错误");
            }
            if (text(data.get("new_password")).isEmpty()) {
                return refused("请输入新密码！");
            }
            merchant.put("password", data.get("new_password"));
            merchant.put("sauth", "sauth-" + token());
            Map<String, Object> answer = ok();
            answer.put("sauth", merchant.get("sauth"));
            return answer;
        });
    }

    /** The user's card as the card home reads it; empty, level "1", without login or card. */
    private static Map<String, Object> userInfo(Store db, String uid) {
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> user = uid.isEmpty() ? null : db.find("users", "uid", uid);
        Map<String, Object> member = member(db, uid);
        info.put("username", user == null ? "" : text(user.get("username")));
        info.put("level", member == null ? "1" : level(member));
        long end = member == null ? 0 : count(member, "end_timestamp");
        info.put("end_timestamp", String.valueOf(end));
        info.put("end_time", end == 0 ? "" : day(new Date(end * 1000)));
        info.put("code_image", member == null ? "" : BASE + "/img/five_code.png?auth=" + member.get("imageauth"));
        return info;
    }

    private static Map<String, Object> member(Store db, String uid) {
        return uid.isEmpty() ? null : db.find("five_members", "uid", uid);
    }

    /** "2" while the advanced rights are in force, else "1". */
    private static String level(Map<String, Object> member) {
        boolean advanced = "2".equals(text(member.get("level")))
                && count(member, "end_timestamp") > System.currentTimeMillis() / 1000;
        return advanced ? "2" : "1";
    }

    private static Map<String, Object> merchantShop(Store db, String sauth) {
        Map<String, Object> merchant = sauth == null || sauth.isEmpty() ? null : db.find("five_merchants", "sauth", sauth);
        return merchant == null ? null : db.find("five_shops", "sid", merchant.get("sid"));
    }

    private static Map<String, Object> listItem(Map<String, Object> shop, String date) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("sid", shop.get("sid"));
        item.put("name", shop.get("name"));
        item.put("pic", shopPicture(text(shop.get("color"))));
        item.put("shop_des", shop.get("shop_des"));
        item.put("level", shop.get("level"));
        item.put("date", date);
        return item;
    }

    private static Map<String, Object> recordItem(Store db, Map<String, Object> record) {
        Map<String, Object> item = new LinkedHashMap<>(record);
        Map<String, Object> shop = db.find("five_shops", "sid", record.get("sid"));
        Map<String, Object> user = db.find("users", "uid", record.get("uid"));
        item.put("name", shop == null ? "" : shop.get("name"));
        item.put("username", user == null ? "" : user.get("username"));
        return item;
    }

    private static boolean offersOn(Map<String, Object> shop, Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        int iso = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 .. Sunday 7
        for (String d : text(shop.get("offer_days")).split(",")) {
            if (d.trim().equals(String.valueOf(iso))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Map<String, Object> shop, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || "0".equals(wanted) || wanted.equals(text(shop.get(key)));
    }

    private static boolean praisedToday(Store db, String uid, Object sid) {
        if (uid.isEmpty()) {
            return false;
        }
        for (Map<String, Object> praise : db.where("five_praises", "uid", uid)) {
            if (Store.same(praise.get("sid"), sid) && day(new Date()).equals(praise.get("date"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> image(String url, int width, int height) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("url", url);
        image.put("width", String.valueOf(width));
        image.put("height", String.valueOf(height));
        return image;
    }

    private static String shopPicture(String color) {
        return BASE + "/img/five_shop.png?c=" + color;
    }

    /** A plain PNG in one colour, with the code text on it; a placeholder file where the JVM can't draw. */
    private static byte[] picture(String color, String code) throws Exception {
        try {
            BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Integer.parseInt(color, 16)));
            g.fillRect(0, 0, 300, 200);
            if (code != null) {
                g.setColor(Color.BLACK);
                g.drawString(code, 20, 100);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Throwable noGraphics) {
            return Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        }
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static long count(Map<String, Object> row, String key) {
        try {
            return new BigDecimal(text(row.get(key))).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}

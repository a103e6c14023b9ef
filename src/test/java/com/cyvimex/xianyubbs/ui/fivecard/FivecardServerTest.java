/*
 * Exercises the five-card calls of ApiService through the inherited api helper, one client per
 * caller uid, with request bodies built by json from alternating key and value arguments. Each
 * test reads the result through toBlocking().first() and checks either the data bean or the errmsg
 * of a refused call. Calls in one test depend on earlier calls in that test: a card must be opened
 * before a code redeems, and the merchant's sauth from fiveLogin must be passed to every later
 * merchant call. Some checks read rows straight from the server store to see fields the beans do
 * not carry.
 */
package com.cyvimex.xianyubbs.ui.fivecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.xianyubbs.api.ApiService;
import com.cyvimex.xianyubbs.bean.CardBuyInfoMain;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.CardrightbuyInfo;
import com.cyvimex.xianyubbs.bean.FiveListMainBean;
import com.cyvimex.xianyubbs.bean.FiveRegistInfo;
import com.cyvimex.xianyubbs.bean.FiveShopInfo;
import com.cyvimex.xianyubbs.bean.FivemainBean;
import com.cyvimex.xianyubbs.bean.MerchantsInfo;
import com.cyvimex.xianyubbs.bean.OrderInfo;
import com.cyvimex.xianyubbs.testing.ServerHost;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

/**
 * The five-card calls of ApiService against the stand-in server, read into the beans the screens read: a card
 * opened or redeemed shows on the card home, a merchant's recorded purchase shows in both histories, refused
 * calls carry the message the screens show.
 */
public class FivecardServerTest extends ServerHost {
    /**
     * Base path shared by every call in this class; api(uid) pairs it with the caller's uid.
     */
    private static final String HOST = "http://localhost:18765/cyvimex/card/";

    /**
     * Uid "2" is bob and "1" is alice; "" is no signed-in user, which user calls refuse with a
     * login message while merchant calls authenticate through the sauth field instead.
     */
    private static ApiService api(String uid) {
        return api(HOST, uid);
    }

    /**
     * Arguments alternate key, value: json("page", 1) gives a body with "page" set to the number
     * 1. Keys must be Strings or the cast throws, and an odd count throws on pairs[i + 1].
     */
    private static String json(Object... pairs) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o.toString();
    }

    /**
     * One sequence on bob's card: closed, opened, then advanced one level by a single-use code.
     */
    @Test
    public void anOpenedCardShowsItsCodeAndARedeemedCodeMakesItAdvanced() throws Exception {
        // Before opening, the card home has no code image and level "1".
        FivemainBean before = api("2").getFiveMainData(json("page", 1)).toBlocking().first().data;
        assertEquals("", before.getUserInfo().getCode_image());
        assertEquals("1", before.getUserInfo().getLevel());
        // Redeeming before the card is opened is refused, so this check must stay ahead of
        // openCard.
        assertEquals("请先开通五折卡", api("2").ActCard(json("code", "FIVE30")).toBlocking().first().errmsg);

        assertTrue(api("2").openCard(json("realname", "鲍勃", "sex", "1", "age", "29", "tel", "13800000002"))
                .toBlocking().first().success());
        // A second open is refused once the card exists, even with a different body.
        assertEquals("您已开通五折卡", api("2").openCard(json("realname", "鲍勃", "tel", "1"))
                .toBlocking().first().errmsg);
        FivemainBean opened = api("2").getFiveMainData(json("page", 1)).toBlocking().first().data;
        // The code image link carries the card's auth token, the "card-" form a merchant later
        // sends as imageauth.
        assertTrue(opened.getUserInfo().getCode_image().contains("five_code.png?auth=card-"));
        assertEquals("bob", opened.getUserInfo().getUsername());

        assertTrue(api("2").ActCard(json("code", "FIVE30")).toBlocking().first().success());
        // The same code is refused a second time, and an unknown code gets its own message.
        assertEquals("兑换码已被使用", api("2").ActCard(json("code", "FIVE30")).toBlocking().first().errmsg);
        assertEquals("兑换码无效", api("2").ActCard(json("code", "NOPE")).toBlocking().first().errmsg);
        FivemainBean advanced = api("2").getFiveMainData(json("page", 1)).toBlocking().first().data;
        // The redemption moved the level from "1" to "2".
        assertEquals("2", advanced.getUserInfo().getLevel());
        assertEquals("1", api("2").getCardBuyInfo(json("page", 1)).toBlocking().first().data.getList().get(0).getType());
    }

    /**
     * Orders are priced from the card's price list and saved unpaid until payment.
     */
    @Test
    public void anOrderForAPriceIsMadeInCentsAndStaysUnpaid() throws Exception {
        CardInfo card = api("1").getFiveCardData("").toBlocking().first().data;
        // Takes the second price offered (index 1); its order must come back as 8000 for 90.
        String priceId = card.getPrice().get(1).getPrice_id();
        OrderInfo order = api("1").getOrder(json("price_id", priceId)).toBlocking().first().data;
        assertEquals("8000", order.getAmoumt());
        assertEquals("90", order.getDuration());
        // Status is not in OrderInfo, so the row is looked up in the store by its order number.
        Map<String, Object> row = server.store().find("five_orders", "ordernumber", order.getOrdernumber());
        assertEquals("unpaid", row.get("status"));
        // Without a uid the same order request is refused.
        assertEquals("请先登录", api("").getOrder(json("price_id", priceId)).toBlocking().first().errmsg);
    }

    /**
     * A merchant logs in, checks a scanned card, records a purchase and both sides see it.
     */
    @Test
    public void aMerchantRecordsAScannedCardsPurchaseIntoBothHistories() throws Exception {
        assertEquals("用户名或密码错误", api("").fiveLogin(json("username", "hupan", "password", "x"))
                .toBlocking().first().errmsg);
        // A wrong password is refused first; the correct one returns the merchant with its sauth.
        MerchantsInfo merchant = api("").fiveLogin(json("username", "hupan", "password", "hupan123"))
                .toBlocking().first().data;
        assertEquals("湖畔小馆", merchant.getName());
        assertEquals("0571-88880001", merchant.getTel()[0]);

        // imageauth is the card token from the code image; both the shop's and the user's level
        // come back as "2".
        FiveRegistInfo levels = api("").QueryLevel(json("sauth", merchant.getSauth(), "imageauth", "card-alice"))
                .toBlocking().first().data;
        assertEquals("2", levels.getShop_level());
        assertEquals("2", levels.getUser_level());
        assertEquals("该卡不存在", api("").QueryLevel(json("sauth", merchant.getSauth(), "imageauth", "x"))
                .toBlocking().first().errmsg);
        // A discounted price of 12 above the original 10 is refused before anything is recorded.
        assertEquals("折后价不能大于原价！", api("").Recode(json("level", "1", "price", "10", "discount_price", "12",
                "number", "", "imageauth", "card-alice", "sauth", merchant.getSauth())).toBlocking().first().errmsg);
        // Price 100 discounted to 50 saves 50, which shows up in alice's saving total below.
        assertTrue(api("").Recode(json("level", "2", "price", "100", "discount_price", "50", "number", "B7",
                "imageauth", "card-alice", "sauth", merchant.getSauth())).toBlocking().first().success());

        CardBuyInfoMain shopRecords = api("").getBuyinfo(json("page", 1, "date", "", "sauth", merchant.getSauth()))
                .toBlocking().first().data;
        // The record just made is the first entry in the merchant's history.
        assertEquals("B7", shopRecords.getList().get(0).getNumber());
        assertEquals("alice", shopRecords.getList().get(0).getUsername());
        // The same purchase appears in alice's own history under the merchant's name.
        CardrightbuyInfo mine = api("1").getCardCastInfo(json("page", 1)).toBlocking().first().data;
        assertEquals("湖畔小馆", mine.getList().get(0).getName());
        assertEquals("114", mine.getSave_money()); // 60 + 4 seeded, 50 now
        FiveShopInfo shop = api("1").getShopinfo(json("sid", "1")).toBlocking().first().data;
        // Count of purchases read for shop "1".
        assertEquals("4", shop.getBuy_num());
    }

    /**
     * The password change needs the old password and the sauth from a login.
     */
    @Test
    public void aMerchantChangesThePasswordWithTheOldOne() throws Exception {
        String sauth = api("").fiveLogin(json("username", "hupan", "password", "hupan123")).toBlocking().first()
                .data.getSauth();
        // A wrong old password is refused and nothing changes.
        assertEquals("原密码错误", api("").FiveEdpwd(json("new_password", "n", "old_password", "bad", "sauth", sauth))
                .toBlocking().first().errmsg);
        BaseRespose<?> changed = api("").FiveEdpwd(json("new_password", "new456", "old_password", "hupan123",
                "sauth", sauth)).toBlocking().first();
        assertTrue(changed.success());
        // After the change the old password no longer logs in and the new one does.
        assertFalse(api("").fiveLogin(json("username", "hupan", "password", "hupan123")).toBlocking().first().success());
        assertTrue(api("").fiveLogin(json("username", "hupan", "password", "new456")).toBlocking().first().success());
    }

    /**
     * Likes are limited per day, and the shop lists filter by category and sort by likes.
     */
    @Test
    public void aShopIsLikedOnceADayAndTheListsFilterAndSort() throws Exception {
        // Alice's first like on shop "3" succeeds; a second one the same day is refused.
        assertTrue(api("1").toPrise(json("sid", "3")).toBlocking().first().success());
        assertEquals("您今天已经点过赞了。", api("1").toPrise(json("sid", "3")).toBlocking().first().errmsg);
        FiveShopInfo shop = api("1").getShopinfo(json("sid", "3")).toBlocking().first().data;
        // praised "1" marks that the caller has liked it; praise_num reads 6 after this like.
        assertEquals("1", shop.getPraised());
        assertEquals("6", shop.getPraise_num());

        // With category "1", only one shop is listed, and the area list starts with id "0".
        FiveListMainBean food = api("").getShoplist(json("page", 1, "pagesize", "10", "order", "0", "category", "1",
                "level", "0", "area_id", "0")).toBlocking().first().data;
        assertEquals(1, food.getList().size());
        assertEquals("0", food.getArea().get(0).getId());
        // Sorting by praise_num puts the cinema first.
        FiveListMainBean liked = api("").getShoplist(json("page", 1, "pagesize", "10", "order", "praise_num",
                "category", "0", "level", "0", "area_id", "0")).toBlocking().first().data;
        assertEquals("星光影城", liked.getList().get(0).getName());

        // the cinema offers on Saturdays and Sundays: 2024-6-1 was a Saturday
        FiveListMainBean saturday = api("").getLevelList(json("page", 1, "pagesize", "10", "date", "2024-6-1"))
                .toBlocking().first().data;
        assertEquals(1, saturday.getList().size());
        // The date is sent without zero padding and returned padded.
        assertEquals("2024-06-01", saturday.getList().get(0).getDate());
        // Without a date the list fills at least the requested page size of 10.
        assertTrue(api("").getLevelList(json("page", 1, "pagesize", "10")).toBlocking().first().data
                .getList().size() >= 10);
    }
}

package com.cyvimex.xianyubbs.ui.fivecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.FiveMainShopInfo;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.fivecard.activity.CardrightsActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.EdiytPwdActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveBuyActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveMainActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveMapActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveOpenActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FivePreferentialActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveShopInfoActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveShopcastActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FivelistInfoActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveshopListActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.MerchantsEntranceActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.Merchantsback;
import com.cyvimex.xianyubbs.ui.fivecard.activity.RegistActivity;
import com.cyvimex.xianyubbs.ui.fivecard.adapter.FivemainAdapter;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.CastplatActivity;
import com.google.zxing.activity.CaptureActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The five-card jobs as a user runs them: from a later start of the app through the discover tab's
 * "五卡会员" module (SkipUtil code 2015) to the card home, and on through the screens a user taps, against the
 * stand-in server (seed/fivecard.json: alice holds an advanced card, bob none; merchant hupan/hupan123 runs
 * 湖畔小馆). Then the rules those jobs rest on. PNGs under target/screens/fivecard-*.
 */
public class FivecardJobsTest extends AppHost {

    @Before
    public void freshState() {
        server.store().reset();
        AppApplication.userItem = null;
        AppApplication.suserItem = null;
    }

    /** The card home with its shops, a login through its card, the user's code; offers by day, all shops. */
    @Test
    public void cardHomeShowsTheShopsTheUsersCodeTheOffersAndTheShopList() throws Exception {
        FiveMainActivity home = openCardHome();
        assertEquals(1 + 3, list(home).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.five_main_login).getVisibility());
        screen(home, "fivecard-52-home");

        tap(home.findViewById(R.id.five_main_login));
        login(home, "alice", "alice123");
        waitUntil(() -> home.findViewById(R.id.five_code_bg).getVisibility() == View.VISIBLE);
        assertEquals("alice", text(home, R.id.five_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.five_card_h).getVisibility());
        screen(home, "fivecard-52-home-alice");

        tap(home.findViewById(R.id.icon1));
        Activity offers = follow(home);
        assertEquals(FivePreferentialActivity.class, offers.getClass());
        waitUntil(() -> list(offers).getAdapter().getItemCount() > 0);
        screen(offers, "fivecard-52-offers");

        tap(home.findViewById(R.id.icon4));
        Activity shops = follow(home);
        assertEquals(FiveshopListActivity.class, shops.getClass());
        waitUntil(() -> list(shops).getAdapter().getItemCount() == 3);
        screen(shops, "fivecard-52-shops");
    }

    /** A shop's detail; a like (first the login it asks for), its phones, its map. */
    @Test
    public void shopDetailTakesALikeOnceADayAndShowsPhonesAndMap() throws Exception {
        FiveMainActivity home = openCardHome();
        tap(view(home, textIs("湖畔小馆")));
        Activity shop = follow(home);
        assertEquals(FivelistInfoActivity.class, shop.getClass());
        waitUntil(() -> "12人点赞".equals(text(shop, R.id.info_castz)));
        assertEquals("湖畔小馆", text(shop, R.id.info_name));
        assertEquals("3人消费", text(shop, R.id.info_castnum));

        tap(shop.findViewById(R.id.info_castz_pree));
        login(shop, "alice", "alice123");
        // the login reloads the detail: its button now offers the signed-in user's rights
        waitUntil(() -> "高级权益".equals(text(shop, R.id.info_h)));
        tap(shop.findViewById(R.id.info_castz_pree));
        waitUntil(() -> "13人点赞".equals(text(shop, R.id.info_castz)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        tap(shop.findViewById(R.id.info_castz_pree));
        assertEquals("您今天已经点过赞了。", ShadowToast.getTextOfLatestToast());
        assertEquals("13", server.store().find("five_shops", "sid", "1").get("praise_num"));
        screen(shop, "fivecard-53-shop");

        tap(shop.findViewById(R.id.info_call));
        assertNotNull(view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), textIs("13800001111")));

        tap(shop.findViewById(R.id.info_address));
        Intent toMap = shadowOf(shop).peekNextStartedActivity();
        assertEquals("湖畔小馆", toMap.getStringExtra("title"));
        assertEquals("30.262", toMap.getStringExtra("h"));
        Activity map = follow(shop);
        assertEquals(FiveMapActivity.class, map.getClass());
        screen(map, "fivecard-53-map");
    }

    /** A login on a shop's detail reloads it; its pictures show once, not once more per load. */
    @Test
    public void aLoginOnTheShopDetailShowsItsPicturesOnce() throws Exception {
        FiveMainActivity home = openCardHome();
        tap(view(home, textIs("湖畔小馆")));
        Activity shop = follow(home);
        waitUntil(() -> "12人点赞".equals(text(shop, R.id.info_castz)));
        ViewGroup pictures = (ViewGroup) shop.findViewById(R.id.pic_ly);
        assertEquals(1, pictures.getChildCount());
        tap(shop.findViewById(R.id.info_castz_pree));
        login(shop, "alice", "alice123");
        waitUntil(() -> "高级权益".equals(text(shop, R.id.info_h)));
        assertEquals(1, pictures.getChildCount());
    }

    /** Bob, without a card, opens one from the card home; back there his code shows. */
    @Test
    public void openingACardShowsTheNewCodeOnTheCardHome() throws Exception {
        FiveMainActivity home = openCardHomeAs("bob", "bob123");
        waitUntil(() -> home.findViewById(R.id.five_main_open).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.five_main_open));
        Activity open = follow(home);
        assertEquals(FiveOpenActivity.class, open.getClass());
        fillOpenForm(open, "13800000002", "鲍勃");
        screen(open, "fivecard-54-open");
        tap(open.findViewById(R.id.sure));
        waitUntil(() -> "开卡成功".equals(dialogMessage()));
        confirm();
        assertTrue(open.isFinishing());

        waitUntil(() -> home.findViewById(R.id.five_code_bg).getVisibility() == View.VISIBLE);
        Map<String, Object> card = server.store().find("five_members", "uid", "2");
        assertEquals("鲍勃", card.get("realname"));
        assertEquals("1", card.get("sex"));
        screen(home, "fivecard-54-home-bob");
    }

    /** Alice's card rights, buying 30 days (an order for the cashier, which stays unpaid), redeeming a code. */
    @Test
    public void buyingGoesToTheCashierUnpaidAndACodeIsRedeemed() throws Exception {
        FiveMainActivity home = openCardHomeAs("alice", "alice123");
        Activity buy = openBuyScreen(home);
        tap(((ViewGroup) buy.findViewById(R.id.mRadioGroup)).getChildAt(0));
        tap(buy.findViewById(R.id.five_open_ok));
        screen(buy, "fivecard-55-buy");
        tap(buy.findViewById(R.id.sure));
        waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Activity cashier = follow(buy);
        assertEquals(CastplatActivity.class, cashier.getClass());
        assertEquals("¥30.00", text(cashier, R.id.cast_money));
        assertEquals("unpaid", server.store().table("five_orders").get(0).get("status"));
        screen(cashier, "fivecard-55-cashier");

        ((TextView) buy.findViewById(R.id.buy_act)).setText("FIVE30");
        tap(buy.findViewById(R.id.ly_jh));
        tap(buy.findViewById(R.id.sure));
        waitUntil(() -> "激活成功!".equals(dialogMessage()));
        assertEquals("1", server.store().find("five_redeem_codes", "code", "FIVE30").get("used_by"));
        confirm();
        assertTrue(buy.isFinishing());
    }

    /** The card's history: rights with the expiry, purchases at merchants with the money saved, card purchases. */
    @Test
    public void cardHistoryShowsTheRightsTheSpendingAndThePurchases() throws Exception {
        FiveMainActivity home = openCardHomeAs("alice", "alice123");
        Activity rights = openCardRights(home);
        assertEquals("已开通", text(rights, R.id.open_type_h));
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(4102415999000L));
        assertEquals("（有效期至" + end + "）", text(rights, R.id.open_type_thime));
        screen(rights, "fivecard-56-rights");

        tap(view(rights, textIs("消费记录")));
        waitUntil(() -> view(rights, textIs("累计节省64元")) != null);
        assertNotNull(view(rights, textIs("折后价：￥60")));
        assertNotNull(view(rights, textIs("星光影城")));
        screen(rights, "fivecard-56-spending");

        tap(view(rights, textIs("购卡记录")));
        waitUntil(() -> view(rights, textIs("365天")) != null);
        screen(rights, "fivecard-56-purchases");
    }

    /**
     * The merchant's entrance from the card home: login, a scan of alice's card code (the camera is a stand-in
     * that takes the code text) into a recorded purchase, which the shop's records show; shop info, password.
     */
    @Test
    public void merchantScansACardRecordsAPurchaseAndManagesTheShop() throws Exception {
        FiveMainActivity home = openCardHome();
        Activity back = merchantLogin(home, "hupan", "hupan123");
        assertEquals(Merchantsback.class, back.getClass());
        screen(back, "fivecard-57-merchant");

        RegistActivity regist = (RegistActivity) scan(back, "2,card-alice");
        waitUntil(() -> "当前卡为高级权益卡".equals(text(regist, R.id.user_p)));
        assertTrue(((android.widget.RadioButton) regist.findViewById(R.id.rd2)).isChecked());
        ((TextView) regist.findViewById(R.id.price)).setText("100");
        ((TextView) regist.findViewById(R.id.cprice)).setText("50");
        ((TextView) regist.findViewById(R.id.mNum)).setText("B0002");
        screen(regist, "fivecard-57-regist");
        tap(regist.findViewById(R.id.sure));
        confirm();
        waitUntil(() -> "提交成功！".equals(dialogMessage()));
        confirm();
        assertTrue(regist.isFinishing());

        // logged in already: the entrance goes straight to the merchant's menu
        tap(home.commonTitleBar.tv_right);
        Activity again = follow(home);
        assertEquals(Merchantsback.class, again.getClass());
        tap(again.findViewById(R.id.mback2));
        Activity records = follow(again);
        assertEquals(FiveShopcastActivity.class, records.getClass());
        waitUntil(() -> view(records, textIs("流水号：B0002")) != null);
        assertNotNull(view(records, textIs("用户：alice")));
        screen(records, "fivecard-57-records");

        tap(again.findViewById(R.id.mback3));
        Activity info = follow(again);
        assertEquals(FiveShopInfoActivity.class, info.getClass());
        assertEquals("湖畔小馆", text(info, R.id.shop_name));
        assertEquals("13800001111", text(info, R.id.shop_tel1));
        assertEquals("经典美食", text(info, R.id.shop_type));
        screen(info, "fivecard-57-shopinfo");
        tap(info.findViewById(R.id.sure));
        Activity password = follow(info);
        assertEquals(EdiytPwdActivity.class, password.getClass());
        String sauth = AppApplication.getsUserItem().getSauth();
        changePassword(password, "hupan123", "hupan456", "hupan456");
        waitUntil(() -> "提交成功！".equals(dialogMessage()));
        assertEquals("hupan456", server.store().find("five_merchants", "username", "hupan").get("password"));
        assertNotEquals(sauth, AppApplication.getsUserItem().getSauth());
    }

    // ---- rules ----

    /** The card home's lists: a category shows its shops only, a day of the offer strip that day's offers. */
    @Test
    public void shopListsFilterByCategoryAndOffersByDay() throws Exception {
        FiveMainActivity home = openCardHome();
        tap(home.findViewById(R.id.icon2));
        Activity food = follow(home);
        waitUntil(() -> list(food).getAdapter().getItemCount() > 0);
        assertEquals(1, list(food).getAdapter().getItemCount());
        assertNotNull(view(food, textIs("湖畔小馆")));

        tap(home.findViewById(R.id.icon1));
        Activity offers = follow(home);
        waitUntil(() -> list(offers).getAdapter().getItemCount() > 0);
        // the first cell of the strip is 全部: the offers of the next 30 days, a page of 10
        waitUntil(() -> view(offers, textIs("全部")) != null);
        touch(view(offers, textIs("全部")));
        waitUntil(() -> list(offers).getAdapter().getItemCount() == 10);
    }

    /** The offers open on today, the day the strip marks: today's offers (one shop a weekday), not all days'. */
    @Test
    public void theOffersOpenOnToday() throws Exception {
        FivePreferentialActivity offers = openOffers();
        assertEquals(1, shown(offers).size());
        assertEquals(day(0), shown(offers).get(0).getDate());
    }

    /** A tap on another day of the strip marks that day alone and loads that day's offers. */
    @Test
    public void aTapOnADayMarksItAndLoadsItsOffers() throws Exception {
        FivePreferentialActivity offers = openOffers();
        ViewGroup strip = (ViewGroup) offers.findViewById(R.id.data_pick);
        tap(strip.getChildAt(2));
        assertEquals(0xfff79325, ((TextView) strip.getChildAt(2).findViewById(R.id.five_num)).getCurrentTextColor());
        assertEquals(0xff000000, ((TextView) strip.getChildAt(1).findViewById(R.id.five_num)).getCurrentTextColor());
        waitUntil(() -> day(1).equals(shown(offers).get(0).getDate()));
    }

    /** A pull-up whose request fails ends the spinner, and the next pull-up asks for that page again. */
    @Test
    public void aFailedPullUpEndsTheSpinnerAndIsTriedAgain() throws Exception {
        FivePreferentialActivity offers = openOffers();
        touch(view(offers, textIs("全部")));
        waitUntil(() -> shown(offers).size() == 10);
        SwipyRefreshLayout pull = (SwipyRefreshLayout) offers.findViewById(R.id.swipyrefreshlayout);
        server.route("getLevelList", true, call -> Map.of("errcode", "1", "errmsg", "down"));
        try {
            pull.setRefreshing(true);
            offers.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            waitUntil(() -> !pull.isRefreshing());
        } finally { // the server's own route again
            Method register = Class.forName("stubserver.FivecardRoutes").getDeclaredMethod("register", StubServer.class);
            register.setAccessible(true);
            register.invoke(null, server);
        }
        offers.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        waitUntil(() -> shown(offers).size() == 20);
    }

    /** Opening a card: phone, name and agreement are asked for, the name in two or more Chinese characters. */
    @Test
    public void theOpenFormChecksPhoneNameAndAgreement() throws Exception {
        FiveMainActivity home = openCardHomeAs("bob", "bob123");
        waitUntil(() -> home.findViewById(R.id.five_main_open).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.five_main_open));
        Activity open = follow(home);
        tap(open.findViewById(R.id.sure));
        assertEquals("请输入您的电话号码！", dialogMessage());
        ((TextView) open.findViewById(R.id.open_phone)).setText("13800000002");
        ((TextView) open.findViewById(R.id.open_name)).setText("Bob");
        tap(open.findViewById(R.id.sure));
        assertEquals("请勾选五折卡协议！", dialogMessage());
        tap(open.findViewById(R.id.five_open_check));
        tap(open.findViewById(R.id.sure));
        assertEquals("姓名必须为中文汉字！", dialogMessage());
        ((TextView) open.findViewById(R.id.open_name)).setText("鲍");
        tap(open.findViewById(R.id.sure));
        assertEquals("姓名必须为2位以上中文汉字！", dialogMessage());
        assertNull(server.store().find("five_members", "uid", "2"));
    }

    /** Buying asks for the agreement and a duration, redeeming for a code; a used code activates nothing. */
    @Test
    public void buyingAndRedeemingAskForAgreementDurationAndAFreshCode() throws Exception {
        FiveMainActivity home = openCardHomeAs("alice", "alice123");
        Activity buy = openBuyScreen(home);
        tap(buy.findViewById(R.id.sure));
        assertEquals("请阅读并同意五折卡协议！", dialogMessage());
        tap(buy.findViewById(R.id.five_open_ok));
        tap(buy.findViewById(R.id.ly_buy));
        tap(buy.findViewById(R.id.sure));
        assertEquals("请选择购买时长！", dialogMessage());
        tap(buy.findViewById(R.id.ly_jh));
        tap(buy.findViewById(R.id.sure));
        assertEquals("请填写兑换码！", dialogMessage());

        ((TextView) buy.findViewById(R.id.buy_act)).setText("FIVEUSED");
        tap(buy.findViewById(R.id.sure));
        ((TextView) buy.findViewById(R.id.buy_act)).setText("FIVE30");
        tap(buy.findViewById(R.id.sure));
        waitUntil(() -> "激活成功!".equals(dialogMessage()));
        List<Map<String, Object>> redeemed = server.store().where("five_purchases", "type", "1");
        assertEquals(1, redeemed.size());
        assertEquals("30", redeemed.get(0).get("duration"));
    }

    /**
     * The merchant: a wrong password leads nowhere; a scanned text that is no card code is passed over, an unknown
     * card is told; a discount above the price is refused; a new password must be typed twice alike.
     */
    @Test
    public void merchantLoginScanAndRecordRules() throws Exception {
        FiveMainActivity home = openCardHome();
        tap(home.commonTitleBar.tv_right);
        Activity entrance = follow(home);
        assertEquals(MerchantsEntranceActivity.class, entrance.getClass());
        tap(entrance.findViewById(R.id.login));
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        Activity back = merchantLogin(entrance, "hupan", "wrong", "hupan", "hupan123");
        assertEquals(Merchantsback.class, back.getClass());

        assertNull(scan(back, "http://localhost:18765/not-a-card"));
        RegistActivity unknown = (RegistActivity) scan(back, "2,no-such-card");
        waitUntil(() -> "发生错误，该卡不存在！".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) unknown.findViewById(R.id.price)).setText("80");
        ((TextView) unknown.findViewById(R.id.cprice)).setText("90");
        tap(unknown.findViewById(R.id.sure));
        assertEquals("折后价不能大于原价！", dialogMessage());
        assertTrue(server.store().where("five_records", "sid", "1").size() == 1);

        tap(home.commonTitleBar.tv_right);
        Activity menu = follow(home);
        tap(menu.findViewById(R.id.mback3));
        Activity info = follow(menu);
        tap(info.findViewById(R.id.sure));
        changePassword(follow(info), "hupan123", "hupan456", "hupan789");
        assertEquals("两次输入密码不相同，请重新输入！", dialogMessage());
    }

    /** A price field holding no number (a lone decimal point) is asked again, and nothing is recorded. */
    @Test
    public void aPriceThatIsNoNumberIsAskedAgain() throws Exception {
        Activity back = merchantLogin(openCardHome(), "hupan", "hupan123");
        RegistActivity regist = (RegistActivity) scan(back, "2,card-alice");
        waitUntil(() -> "当前卡为高级权益卡".equals(text(regist, R.id.user_p)));
        ((TextView) regist.findViewById(R.id.price)).setText(".");
        ((TextView) regist.findViewById(R.id.cprice)).setText("50");
        tap(regist.findViewById(R.id.sure));
        assertEquals("请输入正确的价格！", dialogMessage());
        assertEquals(1, server.store().where("five_records", "sid", "1").size());
    }

    // ---- steps ----

    /**
     * From a later start: the discover tab, then its "五卡会员" module; the card home once its shops and its card
     * are in (two answers, in either order; the entries ignore taps until the card's data has come, its colour).
     */
    private static FiveMainActivity openCardHome() throws Exception {
        Activity main = openMain();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.ctab_layout);
        tabs.getChildAt(4).performClick();
        waitUntil(() -> view(main, textIs("五卡会员")) != null);
        tap(view(main, textIs("五卡会员")));
        FiveMainActivity home = (FiveMainActivity) follow(main);
        waitUntil(() -> list(home).getAdapter().getItemCount() > 1
                && home.findViewById(R.id.card_bg).getBackground() instanceof GradientDrawable);
        return home;
    }

    /** The card home's 五折优惠, once its first list is in. */
    private static FivePreferentialActivity openOffers() throws Exception {
        FiveMainActivity home = openCardHome();
        tap(home.findViewById(R.id.icon1));
        FivePreferentialActivity offers = (FivePreferentialActivity) follow(home);
        waitUntil(() -> list(offers).getAdapter().getItemCount() > 0);
        return offers;
    }

    private static List<FiveMainShopInfo> shown(Activity offers) {
        return ((FivemainAdapter) list(offers).getAdapter()).getData();
    }

    /** The date in n days, as the offers carry it. */
    private static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The card home, then its login button with the user's name and password. */
    private static FiveMainActivity openCardHomeAs(String user, String password) throws Exception {
        FiveMainActivity home = openCardHome();
        tap(home.findViewById(R.id.five_main_login));
        login(home, user, password);
        return home;
    }

    /** The member login the screen started: the name and password typed in and sent; waits until it closed. */
    private static void login(Activity from, String user, String password) throws Exception {
        Activity login = follow(from);
        assertEquals(LoginMainActivity.class, login.getClass());
        ((TextView) login.findViewById(R.id.ed_user)).setText(user);
        ((TextView) login.findViewById(R.id.ed_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        waitUntil(login::isFinishing);
    }

    /** The card of an open card (once its data is in) leads to its rights. */
    private static Activity openCardRights(FiveMainActivity home) throws Exception {
        waitUntil(() -> home.findViewById(R.id.five_code_bg).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.five_card));
        Activity rights = follow(home);
        assertEquals(CardrightsActivity.class, rights.getClass());
        return rights;
    }

    /** The rights' button to the purchase of the advanced rights. */
    private static Activity openBuyScreen(FiveMainActivity home) throws Exception {
        Activity rights = openCardRights(home);
        tap(rights.findViewById(R.id.sure));
        Activity buy = follow(rights);
        assertEquals(FiveBuyActivity.class, buy.getClass());
        return buy;
    }

    private static void fillOpenForm(Activity open, String phone, String name) {
        ((TextView) open.findViewById(R.id.open_phone)).setText(phone);
        ((TextView) open.findViewById(R.id.open_name)).setText(name);
        ((TextView) open.findViewById(R.id.open_age)).setText("29");
        tap(open.findViewById(R.id.man));
        tap(open.findViewById(R.id.five_open_check));
    }

    /**
     * The card home's 商家入口, then the merchant login with each name and password in turn (a refused login
     * leaves the screen as it is); the merchant's menu it opens.
     */
    private static Activity merchantLogin(FiveMainActivity home, String user, String password) throws Exception {
        tap(home.commonTitleBar.tv_right);
        Activity entrance = follow(home);
        assertEquals(MerchantsEntranceActivity.class, entrance.getClass());
        return merchantLogin(entrance, user, password);
    }

    private static Activity merchantLogin(Activity entrance, String... namesAndPasswords) throws Exception {
        for (int i = 0; i < namesAndPasswords.length; i += 2) {
            ((TextView) entrance.findViewById(R.id.username)).setText(namesAndPasswords[i]);
            ((TextView) entrance.findViewById(R.id.passwd)).setText(namesAndPasswords[i + 1]);
            tap(entrance.findViewById(R.id.login));
        }
        waitUntil(entrance::isFinishing);
        Activity back = follow(entrance);
        assertNull("a refused login opened a screen", shadowOf(entrance).peekNextStartedActivity());
        return back;
    }

    /**
     * The merchant menu's 扫码登记: the scanner screen takes the code text (no camera here) and hands it on; the
     * screen that the menu opens for it, or null when it opens none.
     */
    private static Activity scan(Activity back, String code) {
        tap(back.findViewById(R.id.mback1));
        Activity scanner = follow(back);
        assertEquals(CaptureActivity.class, scanner.getClass());
        assertTrue(scanner.getIntent().getBooleanExtra("isfive", false));
        TextView field = (TextView) view(scanner, v -> v instanceof android.widget.EditText);
        field.setText(code);
        tap(view(scanner, textIs("确定")));
        assertTrue(scanner.isFinishing());
        return shadowOf(back).peekNextStartedActivity() == null ? null : follow(back);
    }

    private static void changePassword(Activity screen, String old, String fresh, String again) {
        ((TextView) screen.findViewById(R.id.old_pwd)).setText(old);
        ((TextView) screen.findViewById(R.id.new_pwd)).setText(fresh);
        ((TextView) screen.findViewById(R.id.new_pwd2)).setText(again);
        tap(screen.findViewById(R.id.sure));
    }

    // ---- views ----

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.myListView);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps v, or the nearest parent that takes clicks (a list row, a grid cell). */
    private static void tap(View v) {
        assertNotNull("no such view", v);
        View target = v;
        while (!target.hasOnClickListeners() && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // a check box or radio button takes a tap without a click listener
        assertTrue("nothing takes the tap", target.performClick() || target.isClickable());
        idle();
    }

    /** A finger down and up on v, through its window (for views that read touches, not clicks). */
    private static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static Predicate<View> textIs(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown();
    }

    private static View view(Activity activity, Predicate<View> matches) {
        return view(activity.getWindow().getDecorView(), matches);
    }

    /** The first view under root that matches, depth first, or null. */
    private static View view(View root, Predicate<View> matches) {
        if (matches.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = view(group.getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The alert shown last that is still up (loading dialogs left aside), or null. */
    private static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return (AlertDialog) shown.get(i);
            }
        }
        return null;
    }

    /** The message of the alert shown last, or null. */
    private static String dialogMessage() {
        AlertDialog alert = alert();
        TextView message = alert == null ? null : (TextView) alert.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Presses the confirm button of the alert shown last. */
    private static void confirm() {
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}

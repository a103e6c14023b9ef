package com.cyvimex.xianyubbs.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.AccountActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.BindingActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.CastplatActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.ConsumptionInfoActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.EdPhoneActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.EdpwdActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.OpenWalletActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.PaySuccessActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.RechargeActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.TranrecordActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.WalletActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.WithdrawalsActivcity;
import com.cyvimex.xianyubbs.ui.wallet.bean.Castplatbean;
import com.wevey.selector.dialog.PayDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet's jobs from the app's start: the main screen, a login through the avatar, the personal centre's
 * wallet line, and on through the wallet's screens against the stand-in wallet (a billing service: every payment
 * stays unpaid). alice (alice123) has a wallet with a zero balance (phone 13800000001, pay password 123456), bob
 * (bob123) has none; 13900000002 is a wallet bound to nobody. SMS codes are read where the stand-in "sends" them.
 */
public class WalletJobsTest extends AppHost {
    private static final String ALICE_PHONE = "13800000001";

    /**
     * A paid answer of the pay SDK, for the one test that needs it. Lives in the tests alone: the app and its
     * stand-ins never answer paid. Only that test names it (a shadow makes a sandbox of its own).
     */
    @Implements(PayTask.class)
    public static class PaidAnswer {
        @Implementation
        protected String pay(String orderInfo, boolean isShowPayLoading) {
            return "resultStatus={9000};memo={};result={paid}";
        }
    }

    /** Each test starts as a new process would: the seed's data, no user, wallet or wallet token in memory. */
    @Before
    public void freshStart() {
        server.store().reset();
        AppApplication.userItem = null;
        AppApplication.walletItem = null;
        AppApplication.walletHead = null;
    }

    // ---- the jobs ----

    /** Bob, without a wallet, opens one with a new phone number from the personal centre. */
    @Test
    public void openWallet() throws Exception {
        Activity centre = personalCentre("bob", "bob123");
        waitUntil(() -> AppApplication.getWalletHead() != null);
        assertEquals("点击开通钱包", text(centre, R.id.text_money));
        Activity open = tap(centre, R.id.layout_money);
        assertEquals(OpenWalletActivity.class, open.getClass());
        type(open, R.id.phone_num, "13700000003");
        type(open, R.id.ed_code, askCode(open, "13700000003"));
        type(open, R.id.pay_pwd, "246810");
        screen(open, "wallet-45-open");
        idle();
        open.findViewById(R.id.bt_submit).performClick();
        Activity home = next(open);
        assertEquals(WalletActivity.class, home.getClass());
        Map<String, Object> wallet = server.store().find("wallets", "phone", "13700000003");
        assertEquals(wallet.get("id"), server.store().find("wallet_bindings", "username", "bob").get("wallet"));
        waitUntil(() -> "0.00".equals(text(home, R.id.balance)));
    }

    /** With the wallet token gone (expired) before the submit, the SMS code is still checked: a wrong one opens none. */
    @Test
    public void openingWithoutTokenStillChecksTheCode() throws Exception {
        Activity centre = personalCentre("bob", "bob123");
        waitUntil(() -> AppApplication.getWalletHead() != null);
        Activity open = tap(centre, R.id.layout_money);
        type(open, R.id.phone_num, "13700000003");
        String code = askCode(open, "13700000003");
        type(open, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        type(open, R.id.pay_pwd, "246810");
        AppApplication.setWalletHead(null, 0);
        idle();
        open.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("wallets", "phone", "13700000003"));
        assertNull(shadowOf(open).peekNextStartedActivity());
    }

    /** Alice's wallet line shows her balance; a tap opens the wallet home with its six entries. */
    @Test
    public void walletHome() throws Exception {
        server.store().find("wallets", "phone", ALICE_PHONE).put("balance", "12.50");
        Activity home = walletHome(personalCentre("alice", "alice123"));
        waitUntil(() -> "12.50".equals(text(home, R.id.balance)));
        RecyclerView grid = home.findViewById(R.id.recyclerview);
        assertEquals(6, grid.getAdapter().getItemCount());
        screen(home, "wallet-46-home");
    }

    /**
     * A recharge of 20 yuan by Alipay (WeChat is switched off by the app's pay switch): the order is placed and
     * the pay SDK answers unpaid, so no success screen opens and the balance stays.
     */
    @Test
    public void rechargeEndsUnpaid() throws Exception {
        Activity recharge = entry(walletHome(personalCentre("alice", "alice123")), 0);
        assertEquals(RechargeActivity.class, recharge.getClass());
        waitUntil(() -> recharge.findViewById(R.id.wxpay).getVisibility() == View.GONE);
        choosePrice(recharge, 2);
        assertEquals("立即支付 20元", text(recharge, R.id.bt_pay));
        screen(recharge, "wallet-47-recharge");
        recharge.findViewById(R.id.bt_pay).performClick();
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(recharge).peekNextStartedActivity());
        assertFalse(recharge.isFinishing());
        assertEquals("0.00", server.store().find("wallets", "phone", ALICE_PHONE).get("balance"));
    }

    /** Alice withdraws 20.00 of her 50.00 to her Alipay account with her pay password. */
    @Test
    public void withdraw() throws Exception {
        server.store().find("wallets", "phone", ALICE_PHONE).put("balance", "50.00");
        Activity withdraw = entry(walletHome(personalCentre("alice", "alice123")), 1);
        assertEquals(WithdrawalsActivcity.class, withdraw.getClass());
        type(withdraw, R.id.price_pay, "20");
        screen(withdraw, "wallet-48-withdraw");
        withdraw.findViewById(R.id.bt_pay).performClick();
        payPassword("123456");
        Activity done = next(withdraw);
        assertEquals(PaySuccessActivity.class, done.getClass());
        assertEquals("30.00", server.store().find("wallets", "phone", ALICE_PHONE).get("balance"));
        assertEquals("提现金额：　20元", text(done, R.id.price));
        screen(done, "wallet-48-done");
    }

    /**
     * The records of this month (none), then of May 2024 picked in the date dialog, and one record's details.
     */
    @Test
    public void transactions() throws Exception {
        Activity records = entry(walletHome(personalCentre("alice", "alice123")), 2);
        assertEquals(TranrecordActivity.class, records.getClass());
        waitUntil(() -> records.findViewById(R.id.err_view).getVisibility() == View.VISIBLE);
        records.findViewById(R.id.lay_image_right).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 4, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView list = records.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idle();
        screen(records, "wallet-49-records");
        assertEquals("2024年05月", text(list.getChildAt(0), R.id.mon_name));
        Activity info = tapItem(records, list, 1);
        assertEquals(ConsumptionInfoActivity.class, info.getClass());
        assertEquals("+10.00", text(info, R.id.money));
        screen(info, "wallet-49-info");
    }

    /**
     * Alice binds a WeChat account for withdrawals, then resets her pay password with an SMS code; right after it
     * (the change drops the wallet token) the pay phone's first code still goes to her phone.
     */
    @Test
    public void accountAndPayPassword() throws Exception {
        Activity home = walletHome(personalCentre("alice", "alice123"));
        Activity account = entry(home, 3);
        assertEquals(AccountActivity.class, account.getClass());
        assertEquals("alice@example.com", text(account, R.id.ali_ed));
        type(account, R.id.wx_ed, "alice_wx");
        account.findViewById(R.id.wx_btn).performClick();
        waitUntil(() -> "修改".equals(text(account, R.id.wx_btn)));
        assertEquals("alice_wx", server.store().find("wallets", "phone", ALICE_PHONE).get("wepurse"));
        screen(account, "wallet-50-account");

        Activity pwd = entry(home, 4);
        assertEquals(EdpwdActivity.class, pwd.getClass());
        type(pwd, R.id.ed_code, askCode(pwd, ALICE_PHONE));
        type(pwd, R.id.ed_pwd, "135790");
        type(pwd, R.id.ed_spwd, "135790");
        idle();
        pwd.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> "修改支付密码成功".equals(alert()));
        assertEquals("135790", server.store().find("wallets", "phone", ALICE_PHONE).get("paypwd"));
        screen(pwd, "wallet-50-paypwd");
        askCode(entry(home, 5), ALICE_PHONE);
    }

    /**
     * The cashier of a thread reward. The reward is offered by the thread page's JavaScript (dashangnew) and its
     * popup, which Robolectric can't run: the cashier is started with the Intent that X5BbsWebView builds there. The
     * pay SDK answers unpaid: no "PAYSUCCESS", the cashier stays open.
     */
    @Test
    public void cashierEndsUnpaid() throws Exception {
        Activity centre = personalCentre("alice", "alice123");
        waitUntil(() -> text(centre, R.id.text_money).startsWith("余额"));
        List<Object> events = payEvents();
        Activity cashier = cashier(centre, "5");
        assertEquals("¥5.00", text(cashier, R.id.cast_money));
        screen(cashier, "wallet-51-cashier");
        cashier.findViewById(R.id.bt_pay).performClick();
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(events.contains(true));
        assertFalse(cashier.isFinishing());
    }

    // ---- the rules they rest on ----

    /**
     * Opening needs a number without a wallet: one that has a wallet is refused and sent to binding, where a wrong
     * code binds nothing and the right one makes that wallet bob's.
     */
    @Test
    public void takenNumberIsBoundNotOpened() throws Exception {
        Activity centre = signedIn("bob");
        waitUntil(() -> AppApplication.getWalletHead() != null);
        Activity open = tap(centre, R.id.layout_money);
        type(open, R.id.phone_num, "13900000002");
        open.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> "该手机号已开通云钱包，请直接绑定".equals(ShadowToast.getTextOfLatestToast()));
        idle();
        Activity bind = tap(open, R.id.bing);
        assertEquals(BindingActivity.class, bind.getClass());
        type(bind, R.id.phone_num, "13900000002");
        String code = askCode(bind, "13900000002");
        type(bind, R.id.ed_code, code.equals("000000") ? "111111" : "000000");
        idle();
        bind.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().find("wallet_bindings", "username", "bob"));
        type(bind, R.id.ed_code, askCode(bind, "13900000002"));
        idle();
        bind.findViewById(R.id.bt_submit).performClick();
        assertEquals(WalletActivity.class, next(bind).getClass());
        assertEquals("2", server.store().find("wallet_bindings", "username", "bob").get("wallet"));
    }

    /** A withdrawal below the wallet's limit is stopped on the screen; a wrong pay password is refused. */
    @Test
    public void withdrawalRefusals() throws Exception {
        server.store().find("wallets", "phone", ALICE_PHONE).put("balance", "50.00");
        Activity withdraw = entry(walletHome(signedIn("alice")), 1);
        type(withdraw, R.id.price_pay, "5");
        withdraw.findViewById(R.id.bt_pay).performClick();
        idle();
        assertEquals("提现金额小于最小提现金额10.00元", alert());
        ShadowDialog.getLatestDialog().dismiss();
        type(withdraw, R.id.price_pay, "20");
        idle();
        withdraw.findViewById(R.id.bt_pay).performClick();
        payPassword("999999");
        waitUntil(() -> "支付密码错误".equals(alert()));
        assertNull(shadowOf(withdraw).peekNextStartedActivity());
        assertEquals("50.00", server.store().find("wallets", "phone", ALICE_PHONE).get("balance"));
    }

    /** An amount typed and then cleared, or a lone ".", leaves nothing to withdraw: the button is off again. */
    @Test
    public void clearedOrBadAmountDisablesWithdrawal() throws Exception {
        server.store().find("wallets", "phone", ALICE_PHONE).put("balance", "50.00");
        Activity withdraw = entry(walletHome(signedIn("alice")), 1);
        type(withdraw, R.id.price_pay, "20");
        assertTrue(withdraw.findViewById(R.id.bt_pay).isEnabled());
        type(withdraw, R.id.price_pay, "");
        assertFalse(withdraw.findViewById(R.id.bt_pay).isEnabled());
        type(withdraw, R.id.price_pay, ".");
        assertFalse(withdraw.findViewById(R.id.bt_pay).isEnabled());
    }

    /** An expired wallet token: the call answered "401" fetches a new token and is sent again, once. */
    @Test
    public void expiredTokenIsRenewedAndTheCallRepeated() throws Exception {
        Activity account = entry(walletHome(signedIn("alice")), 3);
        server.store().table("wallet_tokens").clear();
        type(account, R.id.wx_ed, "alice_wx");
        account.findViewById(R.id.wx_btn).performClick();
        waitUntil(() -> "修改".equals(text(account, R.id.wx_btn)));
        assertEquals("alice_wx", server.store().find("wallets", "phone", ALICE_PHONE).get("wepurse"));
        assertEquals(1, server.store().table("wallet_tokens").size());
    }

    /** The pay phone changes only with a code for the old number, then one for a new, different number. */
    @Test
    public void payPhoneNeedsCodesForOldAndNewNumber() throws Exception {
        Activity phone = entry(walletHome(signedIn("alice")), 5);
        assertEquals(EdPhoneActivity.class, phone.getClass());
        assertEquals("138****0001", text(phone, R.id.phone_num));
        type(phone, R.id.ed_code, askCode(phone, ALICE_PHONE));
        idle();
        phone.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> "确认修改".equals(text(phone, R.id.bt_submit)));
        type(phone, R.id.phone_num, ALICE_PHONE);
        phone.findViewById(R.id.tv_getcode).performClick();
        assertEquals("新旧手机号不能相同！", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.phone_num, "13600000006");
        idle();
        type(phone, R.id.ed_code, askCode(phone, "13600000006"));
        idle();
        phone.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> "手机号修改成功!".equals(alert()));
        assertNotNull(server.store().find("wallets", "phone", "13600000006"));
        screen(phone, "wallet-50-payphone");
    }

    /**
     * Only a paid answer (this test's own PaidAnswer) opens the recharge's success screen, and makes the
     * cashier post "PAYSUCCESS" (true) and close with RESULT_OK.
     */
    @Test
    @Config(shadows = PaidAnswer.class)
    public void paidAnswerOpensSuccessAndPostsPaySuccess() throws Exception {
        Activity home = walletHome(signedIn("alice"));
        Activity recharge = entry(home, 0);
        waitUntil(() -> recharge.findViewById(R.id.wxpay).getVisibility() == View.GONE);
        recharge.findViewById(R.id.bt_pay).performClick();
        Activity done = next(recharge);
        assertEquals(PaySuccessActivity.class, done.getClass());
        assertEquals("5.00", AppApplication.getWalletItem().getBalance());
        screen(done, "wallet-47-paid");

        List<Object> events = payEvents();
        Activity cashier = cashier(home, "5");
        cashier.findViewById(R.id.bt_pay).performClick();
        waitUntil(cashier::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        waitUntil(() -> events.contains(true));
    }

    // ---- a user's steps ----

    /** From the main screen: the title bar's avatar, a login with name and password, the avatar again. */
    private static Activity personalCentre(String user, String password) throws Exception {
        Activity main = openMain();
        Activity login = tap(main, shown(main, R.id.lay_image_back));
        assertEquals(LoginMainActivity.class, login.getClass());
        type(login, R.id.ed_user, user);
        type(login, R.id.ed_password, password);
        login.findViewById(R.id.bt_login).performClick();
        waitUntil(login::isFinishing);
        Activity centre = tap(main, shown(main, R.id.lay_image_back));
        assertEquals(PersonIndexActivity.class, centre.getClass());
        return centre;
    }

    /**
     * A signed-in user's personal centre, for the rules' tests: the state a login stores (LoginPresenter: the user
     * of the login answer in greenDAO and the cache), then the screen that the title bar's avatar opens.
     */
    private Activity signedIn(String user) {
        Map<String, Object> row = server.store().find("users", "username", user);
        UserItem item = new UserItem();
        item.setUid(String.valueOf(row.get("uid")));
        item.setUsername(user);
        item.setAuth(String.valueOf(row.get("auth")));
        item.setAvatar(String.valueOf(row.get("avatar")));
        AppApplication.setUserItemWithDB(item);
        return Robolectric.buildActivity(PersonIndexActivity.class).setup().get();
    }

    /** The personal centre's wallet line, once it shows the balance, opens the wallet home. */
    private static Activity walletHome(Activity centre) throws Exception {
        waitUntil(() -> text(centre, R.id.text_money).startsWith("余额"));
        Activity home = tap(centre, R.id.layout_money);
        assertEquals(WalletActivity.class, home.getClass());
        return home;
    }

    /** One of the wallet home's six entries. */
    private static Activity entry(Activity home, int position) {
        return tapItem(home, home.findViewById(R.id.recyclerview), position);
    }

    /** The cashier as a thread reward starts it: bob's thread 2, the amount chosen in the reward popup. */
    private static Activity cashier(Activity from, String money) {
        Castplatbean reward = new Castplatbean();
        reward.setName("bob");
        reward.setPhone("13900000002");
        reward.setMoney(money);
        reward.setRemark("谢谢分享");
        reward.setAuthorid("2");
        reward.setTid("2");
        reward.setType("1");
        CastplatActivity.startAction(from, reward);
        Activity cashier = follow(from);
        assertEquals(CastplatActivity.class, cashier.getClass());
        return cashier;
    }

    /** One of the recharge amounts (0-7). */
    private static void choosePrice(Activity recharge, int position) {
        RecyclerView prices = recharge.findViewById(R.id.recyclerview);
        prices.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ck).performClick();
        idle();
    }

    /** Types the six digits into the pay password dialog. */
    private static void payPassword(String password) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        ((PayDialog) ShadowDialog.getLatestDialog()).getPwd().setText(password);
    }

    /** The message of the alert on screen, or null. */
    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps "get code" and answers the code that the stand-in then texts to phone. */
    private String askCode(Activity activity, String phone) throws Exception {
        List<Map<String, Object>> before = server.store().where("sms_codes", "mobile", phone);
        idle();
        activity.findViewById(R.id.tv_getcode).performClick();
        List<Map<String, Object>> sent = new ArrayList<>();
        waitUntil(() -> {
            sent.clear();
            sent.addAll(server.store().where("sms_codes", "mobile", phone));
            sent.removeIf(row -> before.stream().anyMatch(old -> old == row));
            return !sent.isEmpty();
        });
        return String.valueOf(sent.get(0).get("code"));
    }

    /** What is posted under "PAYSUCCESS" from now on (the main screen posts its boot data under it too). */
    private static List<Object> payEvents() {
        List<Object> events = new ArrayList<>();
        new RxManager().on("PAYSUCCESS", events::add);
        return events;
    }

    private static Activity tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
    }

    private static Activity tap(Activity from, View view) {
        idle();
        view.performClick();
        return follow(from);
    }

    private static Activity tapItem(Activity from, RecyclerView list, int position) {
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(from);
    }

    /** The screen that from opens once the server has answered. */
    private static Activity next(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view with id that is on screen (the main screen's tabs each have a title bar). */
    private static View shown(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + id + " on screen");
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}

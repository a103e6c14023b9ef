package com.cyvimex.xianyubbs.ui.member;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.testing.AppHost;
import com.cyvimex.xianyubbs.testing.Login;
import com.cyvimex.xianyubbs.ui.member.activity.AgreementActivity;
import com.cyvimex.xianyubbs.ui.member.activity.OrganizingDataActivity;
import com.cyvimex.xianyubbs.ui.member.activity.QqLoginActivity;
import com.cyvimex.xianyubbs.ui.member.activity.SafetyVerifyActivity;
import com.cyvimex.xianyubbs.ui.member.activity.WxLoginActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.member.login.fragment.MobileLoginFragment;
import com.cyvimex.xianyubbs.ui.member.login.fragment.UserLoginFragment;
import com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.xianyubbs.ui.member.regist.fragment.MobileRegisterFragment;
import com.cyvimex.xianyubbs.ui.member.regist.fragment.UserRegisterFragment;
import com.cyvimex.xianyubbs.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.xianyubbs.ui.member.wxbinding.fragment.MobileBindingFragment;
import com.cyvimex.xianyubbs.ui.member.wxbinding.fragment.PswBindingFragment;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The member jobs from the app's start against the stand-in server: login by password
 * and by SMS code, the security question, WeChat and QQ sign-in with their binding, register, and the profile
 * completion after it; then the refusals they rest on.
 */
public class MemberJobsTest extends AppHost {

    @Before
    public void seed() {
        server.store().reset();
    }

    // ---- the jobs ----

    /** The home tab's guest avatar opens the login screen; alice logs in by password. */
    @Test
    public void passwordLoginStoresTheUser() throws Exception {
        AtomicInteger loginEvents = new AtomicInteger();
        new RxManager().on("LOGIN", o -> loginEvents.incrementAndGet());
        Activity main = openMain();
        shown(main, R.id.lay_image_back).performClick();

        UserItem alice = Login.as(main, "alice", "alice123");

        assertEquals("1", alice.getUid());
        assertEquals("auth-1", alice.getAuth());
        assertEquals("alice", AppApplication.getInstance().getAllUsers().get(0).getUsername());
        assertEquals("alice", ((UserItem) CacheServerResponse.readObject(main, CacheConstants.USERBEAN)).getUsername());
        assertEquals(1, loginEvents.get());
        waitUntil(() -> NimUtil.getUserAcctId("1").equals(AppApplication.getNimBean().getAcctid()));
        // the screen that asked for login now sees the user: its avatar opens the personal centre
        shown(main, R.id.lay_image_back).performClick();
        assertEquals(PersonIndexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The second page (免密登录): a code sent to bob's phone logs him in. */
    @Test
    public void smsCodeLogin() throws Exception {
        LoginMainActivity login = openLogin();
        tab(login, "免密登录");
        View page = page(login, MobileLoginFragment.class);
        type(page, R.id.ed_phone, "13800000002");
        page.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> !codes("13800000002").isEmpty());
        type(page, R.id.ed_code, code("13800000002"));
        screen(login, "member-13-sms");
        page.findViewById(R.id.bt_login).performClick();
        waitUntil(login::isFinishing);

        assertEquals("bob", AppApplication.getUserItem().getUsername());
        assertTrue(codes("13800000002").isEmpty()); // a code serves once
    }

    /** Grace's account has a security question: the server asks for it, SafetyVerifyActivity logs her in. */
    @Test
    public void securityQuestionLogin() throws Exception {
        LoginMainActivity login = openLogin();
        View page = page(login, UserLoginFragment.class);
        type(page, R.id.ed_user, "grace");
        type(page, R.id.ed_password, "grace123");
        page.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SafetyVerifyActivity verify = (SafetyVerifyActivity) follow(login);
        assertFalse(isLoggedIn());

        verify.findViewById(R.id.tv_choose).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.sure).performClick(); // the first question: 母亲的名字
        assertEquals(SafetyVerifyActivity.safetyQuestions[0], ((TextView) verify.findViewById(R.id.tv_choose)).getText().toString());
        ((EditText) verify.findViewById(R.id.et_answer)).setText("Mary");
        screen(verify, "member-14-question");
        verify.findViewById(R.id.bt_ok).performClick();
        waitUntil(verify::isFinishing);

        assertEquals("30", AppApplication.getUserItem().getUid());
    }

    /** A second look at the questions, scrolled and then cancelled, keeps the question shown; its answer logs in. */
    @Test
    public void aCancelledPickKeepsTheShownQuestion() throws Exception {
        Intent ask = new Intent().putExtra("name", "grace").putExtra("psw", "grace123");
        SafetyVerifyActivity verify = start(SafetyVerifyActivity.class, ask);
        verify.findViewById(R.id.tv_choose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle();
        verify.findViewById(R.id.tv_choose).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Method swipe = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        swipe.setAccessible(true);
        swipe.invoke(picker.findViewById(R.id.np), 2, true); // as a swipe to the third question
        picker.findViewById(R.id.cancel).performClick();
        idle();
        assertEquals(SafetyVerifyActivity.safetyQuestions[0], ((TextView) verify.findViewById(R.id.tv_choose)).getText().toString());
        ((EditText) verify.findViewById(R.id.et_answer)).setText("Mary");
        verify.findViewById(R.id.bt_ok).performClick();
        waitUntil(verify::isFinishing);

        assertEquals("30", AppApplication.getUserItem().getUid());
    }

    /**
     * WeChat sign-in. The UMeng stand-in answers that WeChat is not installed (the toast the code shows), so
     * the test hands LoginMainActivity.wxLogin the data UMeng's getPlatformInfo would give. A WeChat account
     * nobody has bound goes to WxLoginActivity, which registers it under the name typed there.
     */
    @Test
    public void wechatLoginRegistersANewAccount() throws Exception {
        LoginMainActivity login = openLogin();
        page(login, UserLoginFragment.class).findViewById(R.id.iv_wx_login).performClick();
        idle();
        assertEquals("请先安装微信!", ShadowToast.getTextOfLatestToast());

        login.wxLogin(wechat("wx-open-1", "微信用户"));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        WxLoginActivity wx = (WxLoginActivity) follow(login);
        EditText name = (EditText) wx.findViewById(R.id.ed_wx_username);
        assertEquals("微信用户", name.getText().toString());
        name.setText("wxcarol");
        screen(wx, "member-15-wechat");
        wx.findViewById(R.id.bt_wx_login).performClick();
        waitUntil(wx::isFinishing);

        assertEquals("wxcarol", AppApplication.getUserItem().getUsername());
        assertEquals(OrganizingDataActivity.class.getName(), shadowOf(wx).getNextStartedActivity().getComponent().getClassName());
        // the next WeChat sign-in of that account logs straight in
        Login.out();
        LoginMainActivity again = Login.screen();
        again.wxLogin(wechat("wx-open-1", "微信用户"));
        waitUntil(again::isFinishing);
        assertEquals("wxcarol", AppApplication.getUserItem().getUsername());
    }

    /**
     * QQ sign-in. The QQ page (ThreadInfoActivity, request code 1111) answers through its JavaScript bridge,
     * which Robolectric's WebView doesn't run: the test fetches the page's answer for the QQ number a user
     * enters and hands it to LoginMainActivity as the page's result, as X5BbsWebView.qqconnect does. An unbound
     * QQ goes to QqLoginActivity, where alice binds it; then the same QQ logs straight in.
     */
    @Test
    public void qqLoginBindsThenLogsIn() throws Exception {
        LoginMainActivity login = openLogin();
        page(login, UserLoginFragment.class).findViewById(R.id.iv_qq_login).performClick();
        Intent qqPage = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(ApiConstants.qqWebClient, qqPage.getStringExtra("url"));
        shadowOf(login).receiveResult(qqPage, Activity.RESULT_OK, new Intent().putExtra("return", qqAnswer("123456")));
        QqLoginActivity qq = (QqLoginActivity) follow(login);
        assertTrue(login.isFinishing());
        ((EditText) qq.findViewById(R.id.ed_user)).setText("alice");
        ((EditText) qq.findViewById(R.id.ed_password)).setText("alice123");
        screen(qq, "member-16-qq");
        qq.findViewById(R.id.bt_qq_login).performClick();
        waitUntil(qq::isFinishing);
        assertEquals("alice", AppApplication.getUserItem().getUsername());

        Login.out();
        LoginMainActivity again = Login.screen();
        page(again, UserLoginFragment.class).findViewById(R.id.iv_qq_login).performClick();
        qqPage = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(qqPage, Activity.RESULT_OK, new Intent().putExtra("return", qqAnswer("123456")));
        assertTrue(again.isFinishing());
        assertEquals("alice", AppApplication.getUserItem().getUsername());
    }

    /** An unbound QQ can also register: QqLoginActivity's 注册 opens the register forms, the new account is bound to the QQ. */
    @Test
    public void qqSignInRegistersANewAccount() throws Exception {
        LoginMainActivity login = Login.screen();
        page(login, UserLoginFragment.class).findViewById(R.id.iv_qq_login).performClick();
        Intent qqPage = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(qqPage, Activity.RESULT_OK, new Intent().putExtra("return", qqAnswer("765432")));
        QqLoginActivity qq = (QqLoginActivity) follow(login);
        qq.findViewById(R.id.tv_binding).performClick();
        RegisterMainActivity register = (RegisterMainActivity) follow(qq);
        tab(register, "用户名注册");
        View form = page(register, UserRegisterFragment.class);
        type(form, R.id.ed_nickname, "gina");
        type(form, R.id.ed_password, "gina123");
        form.findViewById(R.id.bt_submit).performClick();
        waitUntil(register::isFinishing);

        String uid = AppApplication.getUserItem().getUid();
        assertEquals("gina", AppApplication.getUserItem().getUsername());
        assertEquals(uid, server.store().find("qq_binds", "qq_openid", "qq765432").get("uid"));
    }

    /**
     * Register by user name from the login screen: the agreement opens from the form, the new account logs
     * in, gets its chat account (the NIM REST stand-in) and goes on to OrganizingDataActivity.
     */
    @Test
    public void registerByUserName() throws Exception {
        RegisterMainActivity register = openRegister(openLogin());
        tab(register, "用户名注册");
        View form = page(register, UserRegisterFragment.class);
        form.findViewById(R.id.ysxy_txt).performClick();
        Activity agreement = follow(register);
        assertEquals(AgreementActivity.class, agreement.getClass());
        screen(agreement, "member-17-agreement");

        type(form, R.id.ed_nickname, "dave");
        type(form, R.id.ed_password, "dave123");
        screen(register, "member-17-register");
        form.findViewById(R.id.bt_submit).performClick();
        waitUntil(register::isFinishing);

        assertEquals("dave", AppApplication.getUserItem().getUsername());
        assertEquals("dave123", server.store().find("users", "username", "dave").get("password"));
        String uid = AppApplication.getUserItem().getUid();
        waitUntil(() -> server.store().find("nim_accounts", "accid", NimUtil.getUserAcctId(uid)) != null);
        assertEquals(OrganizingDataActivity.class, follow(register).getClass());
    }

    /** After registering, OrganizingDataActivity sends the avatar (Base64) and the profile. */
    @Test
    public void completeProfileAfterRegister() throws Exception {
        RegisterMainActivity register = openRegister(openLogin());
        tab(register, "用户名注册");
        View form = page(register, UserRegisterFragment.class);
        type(form, R.id.ed_nickname, "erin");
        type(form, R.id.ed_password, "erin123");
        form.findViewById(R.id.bt_submit).performClick();
        waitUntil(register::isFinishing);
        OrganizingDataActivity profile = (OrganizingDataActivity) follow(register);
        Dialog uploading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !uploading.isShowing()); // the default avatar is ready
        assertEquals("erin", ((TextView) profile.findViewById(R.id.tv_nickname)).getText().toString());

        profile.findViewById(R.id.iv_man).performClick();
        screen(profile, "member-18-profile");
        profile.findViewById(R.id.bt_ok).performClick();
        waitUntil(profile::isFinishing);

        Map<String, Object> erin = server.store().find("users", "username", "erin");
        assertEquals("1", erin.get("gender"));
        assertEquals("1", erin.get("isperfect"));
        assertEquals(String.valueOf(erin.get("avatar")), AppApplication.getUserItem().getAvatar());
        // her avatar's address serves what she sent; a member who sent none has a placeholder picture
        assertArrayEquals((byte[]) server.store().find("avatars", "uid", erin.get("uid")).get("bytes"), get(AppApplication.getUserItem().getAvatar()));
        assertEquals("PNG", new String(get(BaseUtil.getHeadurl("1")), 1, 3, StandardCharsets.US_ASCII));
    }

    private static byte[] get(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        }
    }

    // ---- rules and refusals ----

    /** A wrong password or an empty field: the screen shows nothing (showErrorTip only hides the dialog), stores no user and stays. */
    @Test
    public void refusedLoginStoresNothingAndStays() throws Exception {
        LoginMainActivity login = Login.screen();
        View page = page(login, UserLoginFragment.class);
        type(page, R.id.ed_user, "alice");
        type(page, R.id.ed_password, "wrong");
        page.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen(login, "member-13-refused");
        type(page, R.id.ed_user, "");
        type(page, R.id.ed_password, "alice123");
        Thread.sleep(1100); // the login button takes one tap a second
        page.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(login.isFinishing());
        assertFalse(isLoggedIn());
        assertTrue(AppApplication.getInstance().getAllUsers().isEmpty());
    }

    /** A wrong SMS code or a wrong security answer is refused and the screen stays. */
    @Test
    public void wrongCodeOrAnswerIsRefused() throws Exception {
        LoginMainActivity login = Login.screen();
        View page = page(login, MobileLoginFragment.class);
        type(page, R.id.ed_phone, "13800000002");
        page.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> !codes("13800000002").isEmpty());
        type(page, R.id.ed_code, code("13800000002").equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.bt_login).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());

        Intent ask = new Intent(login, SafetyVerifyActivity.class).putExtra("name", "grace").putExtra("psw", "grace123");
        SafetyVerifyActivity verify = start(SafetyVerifyActivity.class, ask);
        verify.findViewById(R.id.tv_choose).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        ((EditText) verify.findViewById(R.id.et_answer)).setText("Anna");
        verify.findViewById(R.id.bt_ok).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertFalse(verify.isFinishing());
        assertFalse(isLoggedIn());
    }

    /** WeChat binding: by password to an existing account, or by an SMS code; either way the WeChat then logs straight in. */
    @Test
    public void wechatBindingByPasswordOrMobile() throws Exception {
        WxBindingActivity binding = openWxBinding("wx-open-2");
        View psw = page(binding, PswBindingFragment.class);
        type(psw, R.id.ed_nickname, "alice");
        type(psw, R.id.ed_password, "alice123");
        screen(binding, "member-15-binding");
        psw.findViewById(R.id.bt_binding).performClick();
        waitUntil(binding::isFinishing);
        assertEquals("alice", AppApplication.getUserItem().getUsername());
        assertEquals("1", server.store().find("wx_binds", "openid", "wx-open-2").get("uid"));

        Login.out();
        WxBindingActivity byPhone = openWxBinding("wx-open-3");
        tab(byPhone, "免密注册绑定");
        View mobile = page(byPhone, MobileBindingFragment.class);
        type(mobile, R.id.ed_phone, "13800000002");
        mobile.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> !codes("13800000002").isEmpty());
        type(mobile, R.id.ed_code, code("13800000002"));
        mobile.findViewById(R.id.bt_binding).performClick();
        waitUntil(byPhone::isFinishing);
        assertEquals("bob", AppApplication.getUserItem().getUsername());

        Login.out();
        LoginMainActivity again = Login.screen();
        again.wxLogin(wechat("wx-open-3", "微信用户"));
        waitUntil(again::isFinishing);
        assertEquals("bob", AppApplication.getUserItem().getUsername());
    }

    /** Register by phone needs the code sent to that phone; a taken user name is refused. */
    @Test
    public void registerByPhoneNeedsTheCodeAndAFreeName() throws Exception {
        RegisterMainActivity register = openRegister(Login.screen());
        View form = page(register, MobileRegisterFragment.class);
        type(form, R.id.ed_nickname, "alice");
        type(form, R.id.ed_phone, "13900000009");
        form.findViewById(R.id.tv_getcode).performClick();
        waitUntil(() -> !codes("13900000009").isEmpty());
        type(form, R.id.ed_code, code("13900000009"));
        form.findViewById(R.id.bt_submit).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(register.isFinishing()); // 该用户名已被注册

        type(form, R.id.ed_nickname, "frank");
        Thread.sleep(1100); // the submit button takes one tap a second
        form.findViewById(R.id.bt_submit).performClick();
        waitUntil(register::isFinishing);
        assertEquals("frank", AppApplication.getUserItem().getUsername());
        assertEquals("13900000009", server.store().find("users", "username", "frank").get("mobile"));
    }

    // ---- steps ----

    /** The app's start, then the home tab's guest avatar, which opens the login screen. */
    private static LoginMainActivity openLogin() throws Exception {
        Activity main = openMain();
        shown(main, R.id.lay_image_back).performClick();
        return (LoginMainActivity) follow(main);
    }

    /** The login screen's 注册 button. */
    private static RegisterMainActivity openRegister(LoginMainActivity login) {
        page(login, UserLoginFragment.class).findViewById(R.id.bt_register).performClick();
        return (RegisterMainActivity) follow(login);
    }

    /** A new WeChat account's sign-in, then WxLoginActivity's 绑定已有账号. */
    private static WxBindingActivity openWxBinding(String openid) throws Exception {
        LoginMainActivity login = Login.screen();
        login.wxLogin(wechat(openid, "微信用户"));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        WxLoginActivity wx = (WxLoginActivity) follow(login);
        wx.findViewById(R.id.tv_binding).performClick();
        return (WxBindingActivity) follow(wx);
    }

    /** What UMeng's getPlatformInfo hands over for a WeChat account. */
    private static Map<String, String> wechat(String openid, String name) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("unionid", "union-" + openid);
        data.put("accessToken", "token-" + openid);
        data.put("refreshToken", "refresh-" + openid);
        data.put("name", name);
        data.put("iconurl", "");
        return data;
    }

    /** The QQ page's answer for a QQ number: the value its script hands to myjs.qqconnect. */
    private static String qqAnswer(String qq) throws Exception {
        String html = new String(get(ApiConstants.qqWebClient.replace("op=qq_redirect", "op=callback") + "&qq=" + qq),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("var value = (\\{.*?\\});").matcher(html);
        assertTrue(html, m.find());
        return m.group(1).replace("<\\/", "</");
    }

    private List<Map<String, Object>> codes(String mobile) {
        return server.store().where("sms_codes", "mobile", mobile);
    }

    /** The SMS code the stand-in sent to a phone. */
    private String code(String mobile) {
        return String.valueOf(codes(mobile).get(0).get("code"));
    }

    private static boolean isLoggedIn() {
        return BaseUtil.isLogin();
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity.getClass().getSimpleName());
    }

    /** A tap on the title bar's tab of that title. */
    private static void tab(Activity activity, String title) {
        View tab = text(activity.getWindow().getDecorView(), title);
        assertNotNull("no tab " + title, tab);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll to the page
    }

    private static View text(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The view with that id that the user sees (several tabs hold one). */
    private static View shown(Activity activity, int id) {
        View found = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + activity.getResources().getResourceEntryName(id), found);
        return found;
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

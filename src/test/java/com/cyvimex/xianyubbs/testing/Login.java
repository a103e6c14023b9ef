package com.cyvimex.xianyubbs.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.member.login.fragment.UserLoginFragment;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A real login for the tests of every area: the app's own login screen (LoginMainActivity, page 密码登录) with
 * a name and password typed in and 登录 tapped, against the stand-in server. The app then stores the user as
 * after a user's login: greenDAO UserItem, cache USERBEAN, the chat stand-in's login, the Rx "LOGIN" event.
 * Seeded users: stubs/stubserver/seed/users.json (alice/alice123, bob/bob123). Each AppHost test starts as a
 * fresh install, with nobody logged in; {@link #out()} logs out within a test.
 */
public final class Login {

    private Login() {
    }

    /**
     * Logs in and answers the stored user; fails if the login screen doesn't close (a refused login).
     *
     * @param from the screen that asked for login (it started LoginMainActivity, e.g. BaseUtil.checkLogin or
     *             checkLoginForResult): that Intent is followed, and a login started for a result hands its
     *             result back to from. With null (or when from started no login screen) the login screen is
     *             opened on its own.
     */
    public static UserItem as(Activity from, String name, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        bootData();
        ShadowActivity.IntentForResult request = null;
        Intent intent = null;
        if (from != null) {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && LoginMainActivity.class.getName().equals(next.getComponent().getClassName())) {
                request = shadowOf(from).getNextStartedActivityForResult();
                intent = request != null ? request.intent : shadowOf(from).getNextStartedActivity();
            }
        }
        if (intent == null) {
            intent = new Intent(app, LoginMainActivity.class);
        }

        LoginMainActivity login = AppHost.start(LoginMainActivity.class, intent);
        View page = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserLoginFragment) {
                page = f.getView();
            }
        }
        if (page == null) {
            throw new AssertionError("the login screen shows no password page");
        }
        ((EditText) page.findViewById(R.id.ed_user)).setText(name);
        ((EditText) page.findViewById(R.id.ed_password)).setText(password);
        page.findViewById(R.id.bt_login).performClick();
        try {
            AppHost.waitUntil(login::isFinishing);
        } catch (AssertionError stayed) {
            throw new AssertionError("login as " + name + " was refused: the login screen stayed");
        }
        if (request != null && request.requestCode >= 0) {
            shadowOf(from).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        }
        return AppApplication.getUserItem();
    }

    /**
     * The login screen as BaseUtil.checkLogin opens it (a plain Intent, no result asked for), for tests that type
     * into it themselves.
     */
    public static LoginMainActivity screen() throws Exception {
        bootData();
        return AppHost.start(LoginMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginMainActivity.class));
    }

    /** The login pages read the boot data that the app's start (the splash) caches: a start if none is cached. */
    private static void bootData() throws Exception {
        if (CacheServerResponse.readObject(RuntimeEnvironment.getApplication(), CacheConstants.BOOTBEAN) == null) {
            Activity splash = AppHost.launch(false);
            AppHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            shadowOf(splash).getNextStartedActivity(); // the main screen it opens is not part of the login
        }
    }

    /**
     * Logs out as the app's own logout does with the user (PersonSettingActivity): the stored UserItem goes, no
     * current user in memory or cache. Tests that need a guest call it (the current user is static app state).
     */
    public static void out() {
        AppApplication.getInstance().deleteUser(AppApplication.getUserItem());
        AppApplication.setUserItem(null);
    }
}

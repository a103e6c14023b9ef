/*
 * Sends the user's account requests through HttpTaskManager and turns each answer into a
 * MessageCenter message, updating UserManager first where the answer carries account data. Every
 * request passes through send, which adds this service's userId when the caller has not set one.
 * Each answer arrives in an anonymous callback that stores what it needs on success and then calls
 * dispatch, so listeners learn of failures too. registerUser reports success through
 * RegisterParser instead of dispatch, and saveDeviceInfo reports nothing. refreshMoney delays its
 * balance read on the main looper's Handler.
 */
package com.galmeto.meshow.room.login;

import android.os.Handler;
import android.os.Looper;

import com.galmeto.kkcommon.messaging.EventMessage;
import com.galmeto.kkcommon.messaging.MessageCenter;
import com.galmeto.kkcommon.net.http.HttpTask;
import com.galmeto.kkcommon.net.http.HttpTaskManager;
import com.galmeto.kkcommon.net.http.IHttpCallback;
import com.galmeto.kkcommon.net.model.parser.Parser;
import com.galmeto.kkcommon.struct.DeviceInfo;
import com.galmeto.kkcommon.struct.ThirdPartyUser;
import com.galmeto.kkcommon.struct.UserProfile;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.meshow.UserManager;
import com.galmeto.meshow.room.parser.LoginParser;
import com.galmeto.meshow.room.parser.RegisterParser;
import com.galmeto.meshow.room.parser.TradeOrderParser;
import com.galmeto.meshow.room.parser.UserInfoParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account requests of the live platform. Each one reports its outcome as a MessageCenter
 * message whose type is the request's FuncTag and whose result code is the answer's TagCode.
 */
public class LoginService {
    /**
     * TAG only labels the debug line written by send; OWNER is the owner name every task of this
     * service is filed under in HttpTaskManager.
     */
    private static final String TAG = "LoginService";
    private static final String OWNER = "LoginService";

    /** Asks for a guest id; string data: the id. */
    public static final int FUNC_GUEST_ID = 40000016;
    /** Logs the guest id in. */
    public static final int FUNC_GUEST_LOGIN = 10007006;
    /** Logs in with another platform's account; 1070103: no such account yet. */
    public static final int FUNC_LOGIN = 40000021;
    /** Registers another platform's account; success is reported as the login 10001013. */
    public static final int FUNC_REGISTER = 10001006;
    public static final int FUNC_USER_INFO = 10005001;
    public static final int FUNC_UPDATE_PROFILE = 10005002;
    public static final int FUNC_BALANCE = 10005029;
    /** Reads the balance again after a payment; string data: the balance. */
    public static final int FUNC_REFRESH_MONEY = 10005030;
    /** Makes a recharge order; string data: the order id. */
    public static final int FUNC_ORDER_ID = 10005901;
    public static final int FUNC_SAVE_DEVICE = 10001030;

    /**
     * Created lazily by getInstance, which holds the class lock, so concurrent first calls still
     * share one instance.
     */
    private static LoginService instance;
    /**
     * Bound to the main looper, so refreshMoney's delayed read starts on the main thread whichever
     * thread asks for it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 until setUserId is called.
     */
    private long userId;

    public static synchronized LoginService getInstance() {
        if (instance == null) {
            instance = new LoginService();
        }
        return instance;
    }

    /** The user the account requests are made for. */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Nobody is logged in: the open platform has no login page of its own, so the user enters as a
     * guest first (a guest id, then the guest login, then the host account's login).
     */
    public void showLogin() {
        send(FUNC_GUEST_ID, new JSONObject(), new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                // optString with a null fallback yields null when the key is absent, and a missing
                // body also yields null, so listeners get null data in both cases.
                String id = p.getJson() == null ? null : p.getJson().optString("userId", null);
                dispatch(FUNC_GUEST_ID, p.getRc(), id);
            }
        });
    }

    public void guestLogin() {
        JSONObject params = new JSONObject();
        put(params, "userId", UserManager.getInstance().getUserId());
        send(FUNC_GUEST_LOGIN, params, new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                if (p.isSuccess()) {
                    // Only a success changes the token and visitor flag; a refusal leaves
                    // UserManager as it was and shows only in the result code.
                    UserManager.getInstance().setToken(p.getJson().optString("token", null));
                    UserManager.getInstance().setVisitor(true);
                }
                dispatch(FUNC_GUEST_LOGIN, p.getRc(), null);
            }
        });
    }

    /** Logs in the account uid of the platform openPlatform (e.g. 44, the open platform). */
    public void login(final int openPlatform, final String uid) {
        JSONObject params = new JSONObject();
        put(params, "openPlatform", openPlatform);
        put(params, "uid", uid);
        send(FUNC_LOGIN, params, new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                if (p.isSuccess()) {
                    LoginParser login = new LoginParser();
                    // LoginParser reads the same answer text again and fills loginInfo and token
                    // only when its TagCode is 0; release then drops its parsed JSON once the
                    // values are copied.
                    login.parse(p.getJson().toString());
                    UserManager user = UserManager.getInstance();
                    user.setUserId(login.loginInfo.getUserId());
                    user.setUid(uid);
                    user.setToken(login.token);
                    user.setVisitor(false);
                    user.setNickName(login.loginInfo.nickName);
                    user.setAvatarUrl(login.loginInfo.avatarUrl);
                    user.setGender(login.loginInfo.gender);
                    user.setRichLevel(login.loginInfo.richLevel);
                    user.setMoney(login.loginInfo.money);
                    login.release();
                }
                dispatch(FUNC_LOGIN, p.getRc(), null);
            }
        });
    }

    /**
     * Registers the account. A successful answer carries its login, which RegisterParser reports as
     * message 10001013; a refusal is reported as 10001006.
     */
    public void registerUser(final ThirdPartyUser user) {
        JSONObject params = new JSONObject();
        put(params, "openPlatform", user.getOpenPlatform());
        put(params, "uid", user.uid);
        put(params, "token", user.token);
        put(params, "nickname", user.name);
        put(params, "userId", UserManager.getInstance().getUserId());
        send(FUNC_REGISTER, params, new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                // A refusal and a success without "loginResult" are both reported under
                // FUNC_REGISTER with the answer's result code and no data.
                if (!p.isSuccess() || !p.getJson().has("loginResult")) {
                    dispatch(FUNC_REGISTER, p.getRc(), null);
                    return;
                }
                // UserManager already holds the new userId, uid, nickname and visitor flag before
                // RegisterParser is handed the answer.
                UserManager.getInstance().setUserId(p.getJson().optLong("userId"));
                UserManager.getInstance().setUid(user.uid);
                UserManager.getInstance().setNickName(user.name);
                UserManager.getInstance().setVisitor(false);
                RegisterParser register = new RegisterParser(user.name, user.token);
                register.parse(p.getJson().toString());
                register.release();
            }
        });
    }

    public void saveDeviceInfo(DeviceInfo info) {
        JSONObject params = new JSONObject();
        try {
            // If the device info cannot be turned into JSON, nothing is sent and nothing is
            // reported.
            put(params, "device", info.toJson());
        } catch (JSONException e) {
            return;
        }
        send(FUNC_SAVE_DEVICE, params, new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                // No message is dispatched for this request; success only sets the deviceInfoSaved
                // flag, and a failure changes nothing.
                if (p.isSuccess()) {
                    UserManager.getInstance().setDeviceInfoSaved(true);
                }
            }
        });
    }

    /** Reads the profile into UserManager. */
    public void requestUserInfo() {
        send(FUNC_USER_INFO, new JSONObject(), new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                if (p.isSuccess()) {
                    // Built with save true, the parser copies the profile into UserManager itself,
                    // so this callback only parses and releases.
                    UserInfoParser info = new UserInfoParser(true);
                    info.parse(p.getJson().toString());
                    info.release();
                }
                dispatch(FUNC_USER_INFO, p.getRc(), null);
            }
        });
    }

    public void requestBalance() {
        requestMoney(FUNC_BALANCE);
    }

    /** Reads the balance again after delayMillis (a payment just made). */
    public void refreshMoney(long delayMillis) {
        // Each call posts its own delayed read, so two quick calls give two refresh messages.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestMoney(FUNC_REFRESH_MONEY);
            }
        }, delayMillis);
    }

    private void requestMoney(final int funcTag) {
        send(funcTag, new JSONObject(), new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                String money = null;
                if (p.isSuccess()) {
                    // optLong gives 0 when "money" is absent: a success answer of {"money":1200}
                    // is stored as 1200 and reported as "1200", one without the key stores and
                    // reports 0.
                    money = String.valueOf(p.getJson().optLong("money"));
                    if (funcTag == FUNC_BALANCE || funcTag == FUNC_REFRESH_MONEY) {
                        UserManager.getInstance().setMoney(p.getJson().optLong("money"));
                    }
                }
                dispatch(funcTag, p.getRc(), money);
            }
        });
    }

    /** A recharge order of money (yuan); reported with the order id. */
    public void requestOrderId(int money) {
        JSONObject params = new JSONObject();
        put(params, "amount", money);
        send(FUNC_ORDER_ID, params, new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                String orderId = null;
                int rc = p.getRc();
                if (p.getJson() != null) {
                    TradeOrderParser order = new TradeOrderParser();
                    // When the answer has a body, TradeOrderParser's return value replaces the
                    // Parser's result code, so the reported code is the one it parses; without a
                    // body the Parser's code is reported with a null order id.
                    rc = order.parse(p.getJson().toString());
                    orderId = order.orderId;
                    order.release();
                }
                dispatch(FUNC_ORDER_ID, rc, orderId);
            }
        });
    }

    public void updateProfile(UserProfile profile) {
        JSONObject params = new JSONObject();
        put(params, "nickname", profile.getNickName());
        put(params, "gender", profile.getGender());
        send(FUNC_UPDATE_PROFILE, params, new IHttpCallback<Parser>() {
            @Override
            public void onResponse(Parser p) {
                // Only the result is reported; UserManager's nickname and gender are not touched
                // here.
                dispatch(FUNC_UPDATE_PROFILE, p.getRc(), null);
            }
        });
    }

    private void send(int funcTag, JSONObject params, IHttpCallback<Parser> callback) {
        // A caller-set userId wins: guestLogin and registerUser send UserManager's id, while every
        // other request here gets this service's userId.
        if (!params.has("userId")) {
            put(params, "userId", userId);
        }
        Logger.debug(TAG, "request " + funcTag);
        HttpTaskManager.getInstance().addTask(new HttpTask<Parser>(funcTag, params, new Parser(), callback), OWNER);
    }

    private static void dispatch(int type, int rc, String data) {
        // The message's type is the request tag, its second field the result code and its fourth
        // the string data; the third is always -1 and the last two always null.
        MessageCenter.getInstance().dispatchMessage(new EventMessage(type, rc, -1, data, null, null));
    }

    private static void put(JSONObject obj, String key, Object value) {
        try {
            obj.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}

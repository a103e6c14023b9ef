/*
 * Processes the reply to a password retrieval. The nested loginResult object goes through
 * UserInfoParser and fills UserManager with token, nickname, money, phone, user name, password
 * flag, register time, area and coupon count. The encoded udpd field yields the user id and
 * password, which are stored there as well. It returns the outer TagCode, or -1 when it is absent
 * or unreadable, and neither nested section changes it.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.kkcommon.struct.UserInfo;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.meshow.UserManager;

import org.json.JSONObject;

public class RetrievePasswordParser extends BaseParser {

    private final String userIdKey = "userId";

    private final String passwordKey = "password";

    private final String phoneNumKey = "phoneNum";

    private final String noPwdKey = "noPwd";

    private final String areaKey = "area";

    private final String registerTimeKey = "registerTime";

    private final String couponCountKey = "couponCount";

    public long userId;

    public String password;

    private UserInfoParser loginParser;

    private long money = 0;

    /**
     * Set only when UserManager had no area and the reply's area differs from its current one;
     * nothing here clears it, reset included.
     */
    public boolean areaChanged;

    /**
     * Set when the reply's user id differs from UserManager's; reset does not clear it either.
     */
    public boolean accountChanged = false;

    private String nickname;

    public String token;

    /**
     * Clears password, user id, stored JSON and the login parser, so getLoginInfo returns null
     * afterwards. Token, nickname, money and both change flags keep their values.
     */
    public void reset() {
        password = null;
        jsonObject = null;
        userId = 0;
        if (loginParser != null) {
            loginParser.release();
        }
        loginParser = null;
    }

    @Override
    public int parse(String jsonStr) {
        int result = -1;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("TagCode")) {
                String temp = jsonObject.getString("TagCode");
                if (temp != null) {
                    result = Integer.parseInt(temp);
                }

                if (result == 0) {
                    String key = "loginResult";
                    // If loginResult is missing or is not an object, this gives null. The udpd
                    // block below still runs.
                    JSONObject loginResultObj = jsonObject.optJSONObject(key);
                    if (loginResultObj != null) {
                        loginParser = new UserInfoParser(false);
                        loginParser.parse(loginResultObj.toString());
                        // This runs before the udpd block below stores a new user id, so the
                        // comparison is against the previous account.
                        if (loginParser.userInfo.getUserId() != UserManager.getInstance().getUserId()) {
                            accountChanged = true;
                        }

                        token = getString(loginResultObj, "token");
                        // A null or empty token leaves the stored token untouched; nickname
                        // follows the same rule.
                        if (token != null && !token.equalsIgnoreCase("")) {
                            UserManager.getInstance().setToken(token);
                        }

                        nickname = getString(loginResultObj, "nickname");
                        if (nickname != null && !nickname.equalsIgnoreCase("")) {
                            UserManager.getInstance().setNickname(nickname);
                        }

                        money = getLong(loginResultObj, "money");
                        UserManager.getInstance().setMoney(money);

                        UserManager.getInstance().setPhoneNum(getString(loginResultObj, phoneNumKey));
                        UserManager.getInstance().setUserName(getString(loginResultObj, "username"));
                        UserManager.getInstance().setHasPassword(!getBoolean(loginResultObj, noPwdKey));
                        // Register time is read from the top-level reply, not from loginResultObj
                        // like the fields around it.
                        UserManager.getInstance().setRegisterTime(jsonObject.optLong(registerTimeKey));
                        if (loginResultObj.has(areaKey)) {
                            int area = loginResultObj.getInt(areaKey);
                            // Example: with no area set in UserManager and a reply area of 3 that
                            // differs from getArea, 3 is stored and areaChanged is set. Once an
                            // area is set, later replies never change it here.
                            if (!UserManager.getInstance().hasArea() && area != UserManager.getInstance().getArea()) {
                                UserManager.getInstance().setArea(area);
                                areaChanged = true;
                            }
                        }
                        AppConfig.getInstance().setCouponCount(getInt(loginResultObj, couponCountKey));
                    } // if(loginResultObj可解析为对象)

                    key = "udpd";
                    String decodeString = getString(key);
                    JSONObject udpdObj = CommonUtil.decodeToJson(decodeString);
                    if (udpdObj != null) {
                        userId = getLong(udpdObj, userIdKey);
                        //解包
                        password = getString(udpdObj, passwordKey);
                        UserManager.getInstance().setUserId(userId);
                        UserManager.getInstance().setPassword(password);
                        // Built from the decoded user id as text plus the decoded password, so it
                        // is stored only after both plain values.
                        String newPassword = CommonUtil.encryptPassword(userId + "", password);
                        UserManager.getInstance().setEncryptedPassword(newPassword);
                    }
                } // if(RESPONSE == 0)
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns null, with an error log, when no loginResult object has been parsed since
     * construction or the last reset.
     */
    public UserInfo getLoginInfo() {
        UserInfo userInfo = null;
        if (loginParser != null) {
            userInfo = loginParser.userInfo;
        } else {
            Logger.error("RetrievePasswordParser", "loginResult is empty!!");
        }
        return userInfo;
    }

}

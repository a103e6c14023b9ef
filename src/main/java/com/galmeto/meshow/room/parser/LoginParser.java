/*
 * Turns a login answer's text into loginInfo, token and newUser, filling them only when TagCode is
 * 0; parse returns that TagCode, or -1 when it is absent or the text is not JSON.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.kkcommon.struct.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login answer: the account (loginInfo), its session token and whether it was just made.
 */
public class LoginParser extends BaseParser {
    public UserInfo loginInfo = new UserInfo();
    public String token;
    public boolean newUser;

    @Override
    public int parse(String jsonStr) {
        int result = -1;
        try {
            jsonObject = new JSONObject(jsonStr);
            result = jsonObject.optInt("TagCode", -1);
            if (result == 0) {
                // Shares the profile mapping with UserInfoParser; money is read separately from
                // the parsed object.
                UserInfoParser.fill(loginInfo, jsonObject);
                loginInfo.money = getLong("money");
                token = getString("token");
                newUser = getBoolean(jsonObject, "newUser");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void release() {
        jsonObject = null;
    }
}

/*
 * Parses a profile answer into userInfo and, when built with save true, copies parts of it into
 * UserManager. parse returns the TagCode, or -1 when it is absent or the text is not JSON, and
 * fills nothing unless it is 0. The static fill is the shared mapping from a platform user object
 * to profile fields, also used by LoginParser.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.kkcommon.struct.UserInfo;
import com.galmeto.kkcommon.struct.UserProfile;
import com.galmeto.meshow.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user's profile answer. With save, the profile is the logged-in user's and goes into
 * UserManager; without it only userInfo is filled.
 */
public class UserInfoParser extends BaseParser {
    public UserInfo userInfo = new UserInfo();
    private final boolean save;

    public UserInfoParser(boolean save) {
        this.save = save;
    }

    @Override
    public int parse(String jsonStr) {
        int result = -1;
        try {
            jsonObject = new JSONObject(jsonStr);
            result = jsonObject.optInt("TagCode", -1);
            if (result == 0) {
                fill(userInfo, jsonObject);
                userInfo.money = getLong("money");
                if (save) {
                    UserManager user = UserManager.getInstance();
                    user.setNickName(userInfo.nickName);
                    user.setAvatarUrl(userInfo.avatarUrl);
                    user.setGender(userInfo.gender);
                    user.setRichLevel(userInfo.richLevel);
                    // Money stays only in userInfo, while the follow count goes straight to
                    // UserManager without being kept in userInfo.
                    user.setFollowCount(getInt("followCount"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /** The profile fields of a platform user object. */
    static void fill(UserProfile profile, JSONObject obj) {
        profile.userId = obj.optLong("userId");
        profile.nickName = getString(obj, "nickname");
        profile.avatarUrl = getString(obj, "portrait");
        // Missing numeric keys become 0 through optInt and optLong; the avatar comes from the
        // "portrait" key.
        profile.gender = obj.optInt("gender");
        profile.richLevel = obj.optInt("richLevel");
        profile.actorLevel = obj.optInt("actorLevel");
        profile.vipId = obj.optInt("vipId");
        profile.luckId = obj.optInt("luckId");
    }

    public void release() {
        jsonObject = null;
    }
}

package com.galmeto.kkcommon.socket.message.parser;

import android.content.Context;
import com.galmeto.kkcommon.CommonCache;

import org.json.JSONObject;

/**
 * The user now follows the broadcaster: kept in CommonCache with the broadcaster's fans count.
 */
public class FollowArtistParser extends TagParser {

    public FollowArtistParser(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public void parse() {
        if (jsonObject.optInt("TagCode", 0) == 0) {
            CommonCache.getInstance().setFollowed(true);
            CommonCache.getInstance().setFansCount(jsonObject.optInt("fansCount"));
        }
    }
}

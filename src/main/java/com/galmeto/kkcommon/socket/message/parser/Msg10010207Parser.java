package com.galmeto.kkcommon.socket.message.parser;

import android.content.Context;
import com.galmeto.kkcommon.CommonCache;

import org.json.JSONObject;

/**
 * The user gave the sunshine to the broadcaster: the broadcaster's sunshine, kept in CommonCache.
 */
public class Msg10010207Parser extends TagParser {

    public Msg10010207Parser(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public void parse() {
        if (jsonObject.optInt("TagCode", 0) == 0) {
            CommonCache.getInstance().setActorSunshine(jsonObject.optInt("actorSunshine"));
        }
    }
}

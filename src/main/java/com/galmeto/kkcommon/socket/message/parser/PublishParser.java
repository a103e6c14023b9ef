package com.galmeto.kkcommon.socket.message.parser;

import android.content.Context;
import com.galmeto.kkcommon.CommonCache;

import org.json.JSONObject;

/**
 * Broadcaster app: the stream is published (its address, kept in CommonCache).
 */
public class PublishParser extends TagParser {

    public PublishParser(JSONObject jsonObject, Context context) {
        super(jsonObject, context);
    }

    @Override
    public void parse() {
        CommonCache.getInstance().setPublishUrl(jsonObject.optString("publishUrl", null));
    }
}

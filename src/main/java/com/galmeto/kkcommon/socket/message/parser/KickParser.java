/*
 * Reads a kick message into public fields when parse runs, and toBundle then copies those fields
 * into a Bundle for the exit dialog. parse must run first, or the Bundle holds 0 and nulls.
 */
package com.galmeto.kkcommon.socket.message.parser;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * The user is put out of the room: why (forceTag) and what the exit dialog says.
 */
public class KickParser extends TagParser {
    public int forceTag;
    public String title;
    public String message;
    public String positiveText;
    public String positiveUrl;
    public String cancelText;
    public String cancelUrl;

    public KickParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        // A message without forceTag gives 0.
        forceTag = jsonObject.optInt("forceTag");
        // The null fallback keeps absent texts as null rather than empty strings, and those nulls
        // go into the Bundle unchanged.
        title = jsonObject.optString("title", null);
        message = jsonObject.optString("message", null);
        positiveText = jsonObject.optString("positiveText", null);
        positiveUrl = jsonObject.optString("positiveUrl", null);
        cancelText = jsonObject.optString("cancelText", null);
        cancelUrl = jsonObject.optString("cancelUrl", null);
    }

    /** The exit dialog's content, as RoomDialogHelper.showForceExitDialog reads it. */
    public Bundle toBundle() {
        // The Bundle keys are not the JSON keys: for example, title is stored as forceTitle and
        // message as forceMsg.
        Bundle bundle = new Bundle();
        bundle.putInt("forceTag", forceTag);
        bundle.putCharSequence("forceTitle", title);
        bundle.putCharSequence("forceMsg", message);
        bundle.putCharSequence("forcePositiveStr", positiveText);
        bundle.putCharSequence("forcePositiveUrl", positiveUrl);
        bundle.putCharSequence("forceCancelStr", cancelText);
        bundle.putCharSequence("forceCancelUrl", cancelUrl);
        return bundle;
    }
}

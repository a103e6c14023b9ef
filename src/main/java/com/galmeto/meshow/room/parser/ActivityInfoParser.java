/*
 * Turns a server JSON reply into one ActivityDetail held in the public activity field and returns
 * a status code for the caller to branch on. The code is the reply's TagCode when present, -1 when
 * TagCode is absent, 92 when the detail parsed but has no usable activityUrl, and 103 when parsing
 * throws, including a TagCode that is not a number.
 */
package com.galmeto.meshow.room.parser;

import android.text.TextUtils;

import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.meshow.room.struct.ActivityDetail;

import org.json.JSONObject;

public class ActivityInfoParser extends BaseParser {

    /**
     * Stays null unless TagCode is 0; when 92 is returned it is still set and left set.
     */
    public ActivityDetail activity;

    @Override
    public int parse(String jsonStr) {
        int result = -1;
        try {
            jsonObject = new JSONObject(jsonStr);
            //获取错误码
            if (jsonObject.has("TagCode")) {
                String tempString = jsonObject.getString("TagCode");
                if (tempString != null) {
                    result = Integer.parseInt(tempString);
                }

                if (result == 0) {

                    activity = new ActivityDetail();
                    activity.activityIcon = getString("activityIcon");
                    activity.statisticUnit = getString("statisticUnit");
                    activity.giftId = getInt("giftId");
                    activity.androidIcon = getString("androidIcon");
                    activity.activityUrl = getString("activityUrl");
                    activity.backgroundRgb = getString("backgroundRgb");
                    activity.textRgb = getString("textRgb");
                    activity.order = getInt("order");
                    activity.totalCount = getInt("totalCount");
                    activity.diffCount = getInt("diffCount");
                    activity.roomShowType = getInt("roomShowType");

                    activity.familyDiffCount = getInt("familyDiffCount");
                    activity.familyOrder = getInt("familyOrder");
                    activity.familyTotalCount = getInt("familyTotalCount");

                    // The text "null" is treated like an empty URL, so
                    // {"TagCode":"0","activityUrl":"null"} returns 92, not 0.
                    if (TextUtils.isEmpty(activity.activityUrl) || "null".equals(activity.activityUrl)) {
                        return 92;
                    }

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 103;
        }
        return result;
    }

    public void release() {}
}

/*
 * Reads ActivityBanner entries from the activities array of a JSON reply into the public
 * activities field. It returns the numeric TagCode, or -1 when TagCode is missing or parsing fails
 * before it is read.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.meshow.room.struct.ActivityBanner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityListParser extends BaseParser {

    /**
     * Stays null when TagCode is not 0, when activities is absent, or when the array is empty, so
     * readers must null-check it.
     */
    public ArrayList<ActivityBanner> activities;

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

                if (result == 0 && jsonObject.has("activities")) {
                    // The array is read as text and parsed again. An element that is not a JSON
                    // object makes the cast throw, which is caught below; entries already added
                    // stay in the list and result is left unchanged.
                    String arrayStr = jsonObject.optString("activities");
                    JSONArray jsonArray = new JSONArray(arrayStr);
                    if (jsonArray.length() > 0) {
                        activities = new ArrayList<ActivityBanner>();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        ActivityBanner activity = new ActivityBanner();
                        activity.picUrl = object.optString("picUrl");
                        activity.pageUrl = object.optString("pageUrl");
                        activity.linkTo = object.optString("linkTo");
                        activity.display = object.optInt("display");
                        activity.action = object.optInt("action");
                        
                        activities.add(activity);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}

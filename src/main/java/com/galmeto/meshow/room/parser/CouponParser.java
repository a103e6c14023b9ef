/*
 * Reads coupon counts and prices from a JSON reply into four public long fields and returns the
 * numeric TagCode, or -1 when it is absent.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.net.http.parser.BaseParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponParser extends BaseParser {
    public long usedCount;
    public long totalCount;
    public long originalPrice;
    public long nowPrice;



    @Override
    public int parse(String jsonStr) {
        int result = -1;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("TagCode")) {
                String tempString = jsonObject.getString("TagCode");
                if (tempString != null) {
                    result = Integer.parseInt(tempString);
                }

                if (result == 0) {
                    // Each field is assigned only when its key is present, so a missing key leaves
                    // the value from the previous parse, or 0 on a new instance.
                    if (jsonObject.has("usedCount"))
                    usedCount = jsonObject.getLong("usedCount");
                    if (jsonObject.has("totalCount"))
                    totalCount = jsonObject.getLong("totalCount");
                    if (jsonObject.has("originalPrice"))
                    originalPrice = jsonObject.getLong("originalPrice");
                    if (jsonObject.has("nowPrice"))
                    nowPrice = jsonObject.getLong("nowPrice");

                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught, so a non-numeric TagCode throws NumberFormatException
            // out to the caller.
            e.printStackTrace();
        }
        return result;
    }


}

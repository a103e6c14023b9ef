/*
 * Reads a trade order reply. On TagCode 0 it keeps tradeNumber and orderId; otherwise it keeps
 * maxAmount from the lowercase maxamount key. It returns the TagCode, or -1 when TagCode is
 * absent.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.kkcommon.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TradeOrderParser extends BaseParser {
    public String tradeNumber;
    public String orderId;
    private static final String TAG = "z";
    /**
     * Filled only when TagCode is not 0; after a success it keeps any earlier value.
     */
    public int maxAmount;


    @Override
    public int parse(String jsonStr) {
        int result = -1;
        String key = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("TagCode")) {
                String rcString = jsonObject.getString("TagCode");
                Logger.debug(TAG, rcString);

                if (rcString != null) {
                    result = Integer.parseInt(rcString);
                }
                if (result == 0) {
                    key = "tradeNumber";
                    tradeNumber = getString(key);
                    Logger.debug(TAG, tradeNumber);

                    key = "orderId";
                    orderId = getString(key);
                    Logger.debug(TAG, orderId);

                } else {
                    maxAmount = getInt("maxamount");
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught; a non-numeric TagCode throws NumberFormatException to
            // the caller.
            e.printStackTrace();
        }
        return result;
    }

    public void release() {
        jsonObject = null;
    }

}

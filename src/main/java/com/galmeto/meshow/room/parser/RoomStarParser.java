/*
 * Builds a gift ranking list from the userGiftRankingList array of a JSON reply. Each entry's
 * fields are copied into a GiftRankInfo, and only entries whose ranking is within the limit set by
 * the constructor's rank type are kept. It returns the TagCode, or -1 when TagCode is missing or
 * unreadable; problems inside the array do not change a result of 0. Entries accumulate in
 * rankList across calls until release drops the list.
 */
package com.galmeto.meshow.room.parser;

import com.galmeto.kkcommon.net.http.parser.BaseParser;
import com.galmeto.kkcommon.struct.GiftRankInfo;
import com.galmeto.kkcommon.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomStarParser extends BaseParser {

    private final String tag = "RoomStarParser";

    private final String rankListKey = "userGiftRankingList";

    /**
     * Inclusive limits: rank type 2 keeps rankings up to 100, any other type up to 20.
     */
    private final int defaultRankLimit = 20;
    private final int vipRankLimit = 100;


    public ArrayList<GiftRankInfo> rankList;
    private int rankType;

    public RoomStarParser(int type) {
        // Created once here and only appended to by parse, so a second reply's entries are added
        // to the first's.
        rankList = new ArrayList<GiftRankInfo>();
        rankType = type;
    }

    @Override
    public int parse(String jsonStr) {
        Logger.info(tag, "jsonStr->" + jsonStr);
        int result = -1;
        String key = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("TagCode")) {
                String newStr = null;
                String rcString = jsonObject.getString("TagCode");
                if (rcString != null) {
                    result = Integer.parseInt(rcString);
                }
                if (result == 0) {
                    key = rankListKey;
                    newStr = getString(key);
                    if (newStr != null) {
                        // This inner try stops at the first bad element, such as one that is not a
                        // JSON object. Entries already added are kept and result stays 0.
                        try {
                            JSONArray starRankArray = new JSONArray(newStr);
                            int count = starRankArray.length();
                            for (int i = 0; i < count; i++) {
                                // A JSON null element comes back as a non-null object whose text
                                // is "null", so the text check is what skips it.
                                if (starRankArray.get(i) == null || starRankArray.get(i).toString().equals("null")) {
                                    continue;
                                }
                                JSONObject singleObj = (JSONObject) starRankArray.get(i);
                                GiftRankInfo rankInfo = new GiftRankInfo();
                                // Absent keys leave the GiftRankInfo defaults in place; a missing
                                // ranking is compared against the limit as it stands.
                                if (singleObj.has("userId")) {
                                    rankInfo.userId = singleObj.getLong("userId");
                                }
                                if (singleObj.has("giftId")) {
                                    rankInfo.giftId = singleObj.getInt("giftId");
                                }
                                if (singleObj.has("giftName")) {
                                    rankInfo.giftName = singleObj.getString("giftName");
                                }
                                if (singleObj.has("giftLevel")) {
                                    rankInfo.giftLevel = singleObj.getInt("giftLevel");
                                }
                                if (singleObj.has("total")) {
                                    rankInfo.total = singleObj.getInt("total");
                                }
                                if (singleObj.has("ranking")) {
                                    rankInfo.ranking = singleObj.getInt("ranking");
                                }
                                if (singleObj.has("needMore")) {
                                    rankInfo.needMore = singleObj.getInt("needMore");
                                }
                                if (singleObj.has("androidIcon")) {
                                    rankInfo.androidIcon = singleObj.getString("androidIcon");
                                }
                                // Example: an entry ranked 35 is kept when rankType is 2 and
                                // dropped otherwise; rank 20 is kept for both.
                                if (rankType == 2) {
                                    if (rankInfo.ranking <= vipRankLimit) {
                                        rankList.add(rankInfo);
                                    }
                                } else {
                                    //普通用户砍掉20以后的排名
                                    if (rankInfo.ranking <= defaultRankLimit) {
                                        rankList.add(rankInfo);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * After this, rankList is null and readers must check for null. A later parse adds nothing,
     * because the add fails and the inner catch absorbs it.
     */
    public void release() {
        jsonObject = null;
        if (rankList != null) {
            rankList.clear();
        }
        rankList = null;
    }

}

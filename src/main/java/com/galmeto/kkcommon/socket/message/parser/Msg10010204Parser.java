/*
 * Turns the "levels" array into one ListItem per entry and keeps the counts the message gives for
 * paging.
 */
package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.ListItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The levels of the sunshine program (Messages.firstData): each level's id, duration (s), sunshine and level.
 */
public class Msg10010204Parser extends TagParser {
    public ArrayList<ListItem> items = new ArrayList<ListItem>();
    public int totalCount;
    public int pageSize;

    public Msg10010204Parser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        JSONArray array = jsonObject.optJSONArray("levels");
        // Because the null check sits in the loop condition, a missing "levels" array leaves items
        // empty.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so items can be shorter than the
            // array.
            if (o == null) {
                continue;
            }
            ListItem item = new ListItem();
            item.id = o.optInt("id");
            item.duration = o.optLong("duration");
            item.count = o.optInt("count");
            item.level = o.optInt("level");
            items.add(item);
        }
        // Without totalCount or pageSize, both fall back to the number of parsed levels: three
        // valid levels give 3 and 3.
        totalCount = jsonObject.optInt("totalCount", items.size());
        pageSize = jsonObject.optInt("pageSize", items.size());
    }
}

/*
 * Reads a game id and an "options" array into two parallel lists, where votes.get(i) counts the
 * votes for options.get(i). A missing array leaves both lists empty.
 */
package com.galmeto.kkcommon.socket.message.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The votes of a room game (its start with 20020123): each option's name and count.
 */
public class GameVoteParser extends TagParser {
    public int gameId;
    public ArrayList<String> options = new ArrayList<String>();
    public ArrayList<Integer> votes = new ArrayList<Integer>();

    public GameVoteParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        gameId = jsonObject.optInt("gameId");
        JSONArray array = jsonObject.optJSONArray("options");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Non-object entries are skipped for both lists at once, so [{"name":"A","count":3},
            // 5] gives options [A] and votes [3].
            if (o != null) {
                options.add(o.optString("name"));
                votes.add(o.optInt("count"));
            }
        }
    }
}

package com.galmeto.kkcommon.socket.message.parser;

import org.json.JSONObject;

/**
 * The sunshine program's position (Messages.thirdData): the level under way.
 */
public class Msg10010265Parser extends TagParser {
    public int position;

    public Msg10010265Parser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        position = jsonObject.optInt("position");
    }
}

package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.PlaybackState;

import org.json.JSONObject;

/**
 * A level of the sunshine program is done (Messages.fourthData): the user's new state and sunshine.
 */
public class Msg10010300Parser extends TagParser {
    private PlaybackState state;
    public int sunshine;

    public Msg10010300Parser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        state = Msg10010208Parser.state(jsonObject);
        sunshine = jsonObject.optInt("sunshine");
    }

    public PlaybackState getState() {
        return state;
    }
}

package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.PlaybackState;

import org.json.JSONObject;

/**
 * The user's state in the sunshine program (Messages.secondData) and the sunshine gathered.
 */
public class Msg10010208Parser extends TagParser {
    private PlaybackState state;
    public int sunshine;

    public Msg10010208Parser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        state = state(jsonObject);
        sunshine = jsonObject.optInt("sunshine");
    }

    public PlaybackState getState() {
        return state;
    }

    /** A user's state in the program: type, position, duration, elapsed, increased and level. */
    static PlaybackState state(JSONObject o) {
        PlaybackState s = new PlaybackState();
        s.type = o.optInt("type");
        s.position = o.optInt("position");
        s.duration = o.optInt("duration");
        s.elapsed = o.optLong("elapsed");
        s.increased = o.optInt("increased");
        s.currentLevel = o.optInt("currentLevel");
        return s;
    }
}

package com.galmeto.kkcommon.struct;

/**
 * Where the user is in a timed program: type 1 means it cannot go on, position is the level under
 * way (its ListItem id), duration the last level done (position = duration: none under way),
 * elapsed the seconds done in the position, increased how much was got and currentLevel the level
 * reached.
 */
public class PlaybackState {
    public int type;
    public int position;
    public int duration;
    public long elapsed;
    public int increased;
    public int currentLevel;
}

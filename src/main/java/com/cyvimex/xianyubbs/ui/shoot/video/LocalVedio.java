package com.cyvimex.xianyubbs.ui.shoot.video;

/**
 * A video file on the device; duration is the "m:ss" text shown on its cell, filled in later.
 */
public class LocalVedio {
    private String path;
    private String duration;

    public LocalVedio(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}

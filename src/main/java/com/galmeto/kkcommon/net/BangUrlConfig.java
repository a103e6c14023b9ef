package com.galmeto.kkcommon.net;

/**
 * H5 pages of the "bang" app.
 */
public enum BangUrlConfig {
    BANG_H5_SHARE_URL("http://share.example/bang/room/");

    private final String url;

    BangUrlConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

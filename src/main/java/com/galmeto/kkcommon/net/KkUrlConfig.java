package com.galmeto.kkcommon.net;

/**
 * H5 pages of the live platform.
 */
public enum KkUrlConfig {
    KK_DYNAMIC_SHARE_URL("http://share.example/dynamic/");

    private final String url;

    KkUrlConfig(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

package com.galmeto.kkcommon.config;

import com.galmeto.kkcommon.AppContext;
import com.galmeto.kkcommon.R;

/**
 * Addresses of the live platform, from the settings (R.string.kk_server_url, kk_upload_url,
 * kk_analytics_url) unless set otherwise.
 */
public class ServerConfig {
    private static ServerConfig instance;
    private String serverUrl;
    private String uploadUrl;
    private String defaultShareUrl = "http://share.example/";

    public static synchronized ServerConfig getInstance() {
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    /** The platform's one entrance: every request posts "parameter" (JSON with its FuncTag) here. */
    public String getServerUrl() {
        if (serverUrl == null && AppContext.getContext() != null) {
            serverUrl = AppContext.getContext().getString(R.string.kk_server_url);
        }
        return serverUrl;
    }

    /** Form upload of the file store; the bucket is appended. */
    public String getUploadUrl() {
        if (uploadUrl == null && AppContext.getContext() != null) {
            uploadUrl = AppContext.getContext().getString(R.string.kk_upload_url);
        }
        return uploadUrl;
    }

    public String getAnalyticsUrl() {
        return AppContext.getContext() == null ? "" : AppContext.getContext().getString(R.string.kk_analytics_url);
    }

    public String getDefaultShareUrl() {
        return defaultShareUrl;
    }
}

package com.galmeto.kkcommon.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Stream addresses: puts a scheduled edge IP in place of the host name.
 */
public class StreamUrlUtil {

    /**
     * http streams (isHttp) get the IP as host and the original host in the "wsHost" query so the
     * edge knows the stream; rtmp streams only change the host. "" when either value is empty or
     * the URL has no host.
     */
    public static String applyIp(String ip, String url, boolean isHttp) {
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String authority = uri.getPort() > 0 ? ip + ":" + uri.getPort() : ip;
        Uri.Builder builder = uri.buildUpon().encodedAuthority(authority);
        if (isHttp) {
            builder.appendQueryParameter("wsHost", host);
        }
        return builder.build().toString();
    }
}

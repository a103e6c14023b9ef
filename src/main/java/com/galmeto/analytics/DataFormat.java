/*
 * Wraps a batch of stored events into the upload envelope that AnalyticsService sends. The
 * envelope holds the app version, the event array, a fresh random seq per call, the device model,
 * Android release, SDK level and a device id. A null or empty array, or a JSON error, yields null,
 * which callers treat as nothing to send.
 */
package com.galmeto.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.galmeto.analytics.utils.Log;
import com.galmeto.analytics.utils.SPUtils;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFormat {

    private static final String TAG = DataFormat.class.getSimpleName();

    /**
     * JSONArray转换成正式格式
     * @param array
     * @return
     */
    public static final String format(Context context, JSONArray array) {
        if (array == null) {
            return null;
        }
        if (array.length() <= 0) {
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put(EventConst.APP_VERSION, AnalyticsConfig.getAppVersion());
            obj.put(EventConst.ARRAY, array);
            obj.put(EventConst.SEQ, UUID.randomUUID());
            obj.put(EventConst.MODEL, Build.MODEL);
            obj.put(EventConst.SYSTEM_NAME, Build.VERSION.RELEASE);
            obj.put(EventConst.SYSTEM_VERSION, Build.VERSION.SDK);
            // The device id is generated once and saved through SPUtils under the deviceId key, so
            // each later envelope from this install reuses it.
            String deviceId = (String) SPUtils.get(context, EventConst.DEVICE_ID, "");
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SPUtils.put(context, EventConst.DEVICE_ID, deviceId);
            }
            obj.put(EventConst.DEVICE_ID, deviceId);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return obj.toString();
    }
}

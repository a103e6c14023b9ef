/*
 * Reads the Android ID, model, OS release and package name once, in the constructor, and toJson
 * writes them under the same names.
 */
package com.galmeto.kkcommon.struct;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device the SDK runs on, as the platform records it once per user.
 */
public class DeviceInfo implements Serializable {
    public String deviceId;
    public String model;
    public String osVersion;
    public String packageName;

    public DeviceInfo(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        packageName = context.getPackageName();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // Android's JSONObject.put drops the key when the value is null, so a missing field is
        // absent from the JSON.
        obj.put("deviceId", deviceId);
        obj.put("model", model);
        obj.put("osVersion", osVersion);
        obj.put("packageName", packageName);
        return obj;
    }
}

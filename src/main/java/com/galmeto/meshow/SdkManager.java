package com.galmeto.meshow;

import android.content.Context;

import com.galmeto.analytics.KKAgent;
import com.galmeto.analytics.UploadMode;
import com.galmeto.kkcommon.AppContext;
import com.galmeto.kkcommon.DisplayConfig;
import com.galmeto.kkcommon.config.ServerConfig;
import com.galmeto.kkcommon.ijkplayer.VideoManager;
import com.galmeto.kkcommon.util.CommonUtil;

/**
 * Starts and stops the parts of the live SDK the host app uses (KKOpen.init / unInit): context and
 * screen metrics, the player, and the statistics, which go to the platform's statistics address.
 */
public class SdkManager {
    private static boolean started;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        AppContext.setContext(context);
        DisplayConfig.init(context);
        DisplayConfig.roomBackClass = CommonUtil.ROOM_CLASS;
        VideoManager.getInstance().init(AppContext.getContext());
        if (!KKAgent.isInit()) {
            KKAgent.setServerUrl(ServerConfig.getInstance().getAnalyticsUrl());
            KKAgent.init(AppContext.getContext(), UploadMode.constantly);
        }
        started = true;
    }

    /** Sends the statistics still kept and stops their timer. */
    public static void release() {
        if (!started) {
            return;
        }
        started = false;
        if (KKAgent.isInit()) {
            KKAgent.sendAllData();
            KKAgent.onDestroy();
        }
    }
}

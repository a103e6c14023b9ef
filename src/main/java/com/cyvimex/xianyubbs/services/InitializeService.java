package com.cyvimex.xianyubbs.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.cyvimex.xianyubbs.api.ApiConstants;
import com.umeng.socialize.PlatformConfig;

/**
 * Does the start-up work that need not hold up the first screen, off the main thread: the
 * WeChat and QQ accounts of the share and sign-in service.
 */
public class InitializeService extends IntentService {
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.cyvimex.xianyubbs.service.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_INIT_WHEN_APP_CREATE.equals(intent.getAction())) {
            performInit();
        }
    }

    private void performInit() {
        PlatformConfig.setWeixin(ApiConstants.WX_appID, ApiConstants.WX_appSecret);
        PlatformConfig.setQQZone(ApiConstants.QQ_appID, ApiConstants.QQ_appKey);
    }
}

// Stand-in for UMeng push (com.umeng.message.PushAgent): there is no push service here, so no push
// arrives. Settings and handlers are taken and not used; registering and switching push on or off
// answer the callbacks with a failure ("not available"), so no device token is ever handed out.
// Starting it records the application context for the push channel (com.taobao.accs.ACCSManager).
package com.umeng.message;

import android.content.Context;

import com.taobao.accs.ACCSManager;
import com.umeng.message.tag.TagManager;

public class PushAgent {
    static final String NOT_AVAILABLE = "推送服务不可用";

    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            ACCSManager.mContext = context.getApplicationContext();
            instance = new PushAgent();
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void onAppStart() {
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}

// Stand-in for UMeng push's message handler base (com.umeng.message.UmengMessageHandler). No push
// arrives here (see PushAgent), so it is never called.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** null: the default notification is shown. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}

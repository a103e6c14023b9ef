// Stand-in for UMeng push's notification tap handler base (com.umeng.message.UmengNotificationClickHandler).
// No push arrives here (see PushAgent), so it is never called.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** A tapped notification whose action is the app's own. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}

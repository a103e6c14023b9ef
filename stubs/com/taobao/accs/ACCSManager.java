// Stand-in for the ACCS push channel's manager (com.taobao.accs.ACCSManager): only the application
// context it keeps, set when the push service (com.umeng.message.PushAgent) starts.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {
    public static Context mContext;
}

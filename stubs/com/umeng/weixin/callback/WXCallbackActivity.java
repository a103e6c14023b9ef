// Stand-in for UMeng's WeChat callback screen (com.umeng.weixin.callback.WXCallbackActivity): WeChat
// never calls back here (sign-in and share through it are not available), so it closes at once.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

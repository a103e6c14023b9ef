/*
 * Subclasses the Umeng WeChat callback activity and adds no behaviour of its own.
 */
package com.cyvimex.xianyubbs.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

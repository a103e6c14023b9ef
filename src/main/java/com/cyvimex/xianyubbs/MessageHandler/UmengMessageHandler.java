package com.cyvimex.xianyubbs.MessageHandler;

import android.app.Notification;
import android.content.Context;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.greendao.Entity.SystemMsgBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

/**
 * The app's side of UMeng push: keeps each received notification as a system message (the 群发
 * list of the personal centre), opens what a tapped notification names, switches push off and on,
 * and tags the device with the signed-in member so that pushes for that member reach it.
 */
public class UmengMessageHandler {
    private final Context mContext;
    private final PushAgent mPushAgent;

    public UmengMessageHandler(Context context) {
        mContext = context;
        mPushAgent = PushAgent.getInstance(context);
    }

    /** Starts listening to the pushes. */
    public void uMengListing() {
        mPushAgent.setMessageHandler(new com.umeng.message.UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                saveSystemMsg(msg);
                return super.getNotification(context, msg);
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                SkipUtil.checkClick(context, msg.custom);
            }
        });
    }

    /** Keeps the message as unread ("0") and tells the personal centre to count again. */
    private void saveSystemMsg(UMessage msg) {
        SystemMsgBean bean = new SystemMsgBean();
        bean.setTest3(msg.title);
        bean.setDescription(msg.text);
        bean.setCustomContentString(msg.custom);
        bean.setTime(String.valueOf(System.currentTimeMillis() / 1000));
        bean.setClick("0");
        AppApplication.getDaoSession().getSystemMsgBeanDao().insert(bean);
        new RxManager().post("UNREADCOUNT", true);
    }

    /** Push off (the settings switch). */
    public void closePush() {
        mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.loge("closePush: " + s + " " + s1);
            }
        });
    }

    /** Push on again after it was switched off. */
    public void afterCloseOpenPush() {
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.loge("openPush: " + s + " " + s1);
            }
        });
    }

    /** Tags this device with the signed-in member's uid. */
    public void setPushTags() {
        if (!BaseUtil.isLogin()) {
            return;
        }
        mPushAgent.getTagManager().add(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
            }
        }, AppApplication.getUserItem().getUid());
    }

    /** Takes the member's tag off this device (sign-out, account switch). */
    public void PushUnRegister() {
        if (!BaseUtil.isLogin()) {
            return;
        }
        mPushAgent.getTagManager().delete(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
            }
        }, AppApplication.getUserItem().getUid());
    }
}

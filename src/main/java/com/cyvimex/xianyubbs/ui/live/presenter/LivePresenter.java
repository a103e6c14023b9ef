/*
 * Runs the live screen's logic. It subscribes to the model's three fetches and forwards each
 * result to the view, logs the app user in to the live service and caches that login in
 * AppApplication, and wraps the KKOpen SDK for registration, release, opening rooms, user lookup
 * and recharge. getKKOpenUserInfo() builds the SDK user from the app login plus the cached live
 * login, so a successful liveLoginRequest must come before any SDK flow. Recharge is a chain:
 * skipToPay gets an order id and makes sure the static nickName and userId are known, skip
 * launches the pay screen and arms LIVE_ENABLE, and the PAYSUCCESS listener set by onPaySuccess
 * closes the starting screen and refreshes the balance. All flows share one ProgressDialog.
 */
package com.cyvimex.xianyubbs.ui.live.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveLoginResBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.live.contract.LiveContract;
import com.cyvimex.xianyubbs.ui.wallet.activity.CastplatActivity;
import com.cyvimex.xianyubbs.ui.wallet.bean.Castplatbean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LivePresenter extends LiveContract.Presenter {

    /**
     * One dialog is shared by every flow; showProgress recreates it when the target context
     * changes.
     */
    private ProgressDialog mProgressDialog;


    /**
     * Static, so the SDK user's id and nickname outlive any one presenter. Once both are
     * non-empty, getKKServiceUserInfo does not query the SDK again.
     */
    public static String userId;
    public static String nickName;
    /**
     * Context of the screen that started the last recharge; it is finished when a payment
     * succeeds.
     */
    private Context mKKContext;
    /**
     * Gates the PAYSUCCESS handler: it turns true only after skip() launches the pay screen.
     */
    public boolean LIVE_ENABLE = false;
    /**
     * Sends the access token and the user's uid, username and avatar as a JSON string. On success
     * the response is cached as the live user info. On error the cache is set to null, so
     * getKKOpenUserInfo and the list adapter see no live login.
     */
    @Override
    public void liveLoginRequest(UserItem item, boolean showdialog) {
        if(showdialog) {
            showProgress("登录直播间中....");
        }
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("access_token", ApiConstants.access_token);
        requestObject.addProperty("uid", item.getUid());
        requestObject.addProperty("username", item.getUsername());
        requestObject.addProperty("avatar", item.getAvatar());
        mRxManage.add(Api.getDefault(HostType.CYVIMEX_BASIC_ADDRESS).LiveLogin(requestObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LiveLoginResBean>(mContext, false) {
                    @Override
                    protected void _onNext(LiveLoginResBean data) {
                        dismissProgress();
                        AppApplication.setLiveUserInfo(data);
                    }

                    @Override
                    protected void _onError(String message) {
                        dismissProgress();
                        AppApplication.setLiveUserInfo(null);
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }



    @Override
    public void getLiveType(String cataId) {
        // The view's loading state is shown in onStart, after the base onStart, before the request
        // runs. The result or error message then goes to the paired view callback. getLiveList and
        // getLiverecommend follow the same pattern.
        mRxManage.add(mModel.getLiveType(cataId).subscribe(new RxSubscriber<LiveTypeResBean>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveTypeResBean data) {
                mView.getLiveTypeCall(data);
            }

            @Override
            protected void _onError(String message) {
                mView.getLiveTypeError(message);
            }
        }));
    }

    @Override
    public void getLiveList(String requestBody) {
        mRxManage.add(mModel.getLiveList(requestBody).subscribe(new RxSubscriber<LiveList>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveList data) {
                mView.getLiveListCall(data);
            }

            @Override
            protected void _onError(String message) {
                mView.getLiveListError(message);
            }
        }));
    }

    @Override
    public void getLiverecommend(String requestBody) {
        mRxManage.add(mModel.getLiverecommend(requestBody).subscribe(new RxSubscriber<LiveList>(mContext,true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(LiveList data) {
                mView.getLiverecommendCall(data);
            }

            @Override
            protected void _onError(String message) {
                mView.getLiverecommendError(message);
            }
        }));
    }


    /**
     * 注册快看监听
     */
    @Override
    public LiveStartBean initKKLive(IKKOpenFuncCallback funcCallBack, Context mContext) {
        // The function callback is registered on every call, but init runs only with a non-null
        // context. The return value is whatever CacheServerResponse holds under LIVESTARTBEAN,
        // cast to LiveStartBean.
        KKOpen.getInstance().registerApp(funcCallBack, null);
        if(mContext!=null) {
            KKOpen.getInstance().init(mContext);
        }
        return (LiveStartBean) CacheServerResponse.readObject(mContext, CacheConstants.LIVESTARTBEAN);

    }

    @Override
    public void kkLiveDestory() {
        // 释放SDK资源
        KKOpen.getInstance().unInit();
    }




    /**
     * Returns null unless the app user is logged in, a live login with data is cached and a
     * UserItem exists. Gender "2" maps to 0 and any other value to 1, and the session id is passed
     * as text.
     */
    @Override
    public KKOpenUserInfo getKKOpenUserInfo() {
        if(!BaseUtil.isLogin()){
            return null;
        }
        LiveLoginResBean kkUserInfo = AppApplication.getLiveUserInfo();
        if(kkUserInfo==null){
          return null;
        }
        if(kkUserInfo!=null && kkUserInfo.getData() == null){
            return null;
        }
        UserItem userItem = AppApplication.getUserItem();
        if(userItem==null){
            return null;
        }
        return new KKOpenUserInfo(kkUserInfo.getData().getUsername(), kkUserInfo.getData().getUuid(), kkUserInfo.getData().getSession_id() + "", "2".equals(userItem.getGender()) ? 0 : 1);
    }

    @Override
    public void getKKServiceUserInfo(@Nullable KKSerViceCall mKkSerViceCall) {

        // The SDK is queried only when nickName or userId is empty. If both are already set, the
        // method returns without calling the callback, so callers check the cache themselves
        // first, as skipToPay does.
        if(TextUtils.isEmpty(nickName)||TextUtils.isEmpty(userId)){
            KKOpenUserInfo kkOpenUserInfo = getKKOpenUserInfo();
            if(kkOpenUserInfo==null){
                return;
            }
            KKOpen.getInstance().getUserInfo(kkOpenUserInfo, new IKKOpenCallback() {
                @Override
                public void onResult(int ret, KKOpenRet kkOpenRet, Object o) {
                    if(kkOpenRet!=null && kkOpenRet.errorCode==0){
                        if(o!=null){
                            JSONObject mJSONObject = null;
                            try {
                                // The SDK result is parsed from its string form; a parse failure
                                // leaves the object null and the method stops without a callback.
                                mJSONObject = new JSONObject(o.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if(mJSONObject==null){
                                return;
                            }
                            // optString gives an empty string for a missing key, so both statics
                            // are overwritten even when empty. The callback runs only when both
                            // are non-empty.
                            nickName=mJSONObject.optString("nickName");
                            userId=mJSONObject.optString("userId");
                            if(!TextUtils.isEmpty(nickName)&& !TextUtils.isEmpty(userId)){
                                if(mKkSerViceCall!=null){
                                    mKkSerViceCall.onKKCall();
                                }
                            }
                        }
                    }
                }
            });
        }


    }


    public interface KKSerViceCall{
        void onKKCall();
    }



    /**
     * Remembers the calling context for onPaySuccess and shows the order dialog on it. With no SDK
     * user, the dialog is dismissed and no order is requested.
     */
    @Override
    public synchronized void skipToPay(Context mContext, int money) {
        this.mKKContext=mContext;
        if(mKKContext!=null) {
            showProgress("订单生成中...",mKKContext);
        }
        KKOpenUserInfo kkOpenUserInfo = getKKOpenUserInfo();
        if(kkOpenUserInfo==null){
            dismissProgress();
            return;
        }
        KKOpen.getInstance().getOrderId(kkOpenUserInfo, money, new IKKOpenCallback() {
            @Override
            public void onResult(int ret, KKOpenRet kkOpenRet, Object Outtradeno) {
                // On success the result object is the order number. The pay screen needs the SDK
                // nickname and id, so when either is missing they are fetched first and skip runs
                // from that callback.
                if(kkOpenRet.errorCode==0){
                    if(!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(userId)){
                        skip(money+"", Outtradeno.toString());
                    }else{
                        getKKServiceUserInfo(new KKSerViceCall() {
                            @Override
                            public void onKKCall() {
                                skip(money+"", Outtradeno.toString());

                            }
                        });
                    }
                }else{
                    // On failure the dialog closes and the SDK's message is shown.
                    dismissProgress();
                    ToastUitl.showShort(kkOpenRet.errMsg);
                }


            }
        });

    }
    /**
     * Fills the pay request with the SDK nickname and id, the amount as text, and fixed titles.
     * The pay screen starts from the presenter's own context, not mKKContext. LIVE_ENABLE is set
     * only if the user is still logged in; the dialog is dismissed either way.
     */
    void skip(String totleP,String Outtradeno){
        Castplatbean mCastplatbean=new Castplatbean();
        mCastplatbean.setName(nickName);
        mCastplatbean.setMoney(totleP);
        mCastplatbean.setRemark("直播");
        mCastplatbean.setOuttradeno(Outtradeno);
        mCastplatbean.setOuttradetitle("直播充值");
        mCastplatbean.setOuttradedetail("为直播充值");
        mCastplatbean.setAppcode("YOUR_APP_CODE");
        mCastplatbean.setKkuserid(userId);
        mCastplatbean.setAttachmsg("为直播充值");
        if(BaseUtil.checkLogin(mContext)){
            CastplatActivity.startAction((Activity)mContext,mCastplatbean);
            LIVE_ENABLE=true;
        }

        dismissProgress();
    }

    @Override
    public void onPaySuccess() {

        // Registers a listener for PAYSUCCESS events on the presenter's RxManager, so payment
        // results are handled only after this has been called.
        mRxManage.on("PAYSUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(!LIVE_ENABLE){
                    return;
                }
                // Boolean.parseBoolean is true only for the text "true" in any letter case. A
                // payload of Boolean.TRUE or "TRUE" proceeds; anything else, including "1", is
                // ignored.
                if(Boolean.parseBoolean(o.toString())){
                    // The screen that started the recharge is closed before the balance refresh,
                    // and the success toast shows whatever the refresh returns.
                    if(mKKContext!=null) {
                        ((Activity) mKKContext).finish();
                    }
                    KKOpenUserInfo kkOpenUserInfo = getKKOpenUserInfo();
                    if(kkOpenUserInfo==null){
                        return;
                    }
                    KKOpen.getInstance().refreshMoney(kkOpenUserInfo, new IKKOpenCallback() {
                        @Override
                        public void onResult(int ret, KKOpenRet kkOpenRet, Object o) {

                            ToastUitl.showShort("充值成功！");
                        }
                    });
                }
            }
        });
    }

    /**
     * The request is added to the caller's RxManager rather than the presenter's, and it sends the
     * room id with a fixed second argument. Every early exit and the SDK result close the dialog,
     * and a nonzero error code shows the SDK's message.
     */
    @Override
    public void skipToLive(RxManager manage, int roomId) {
        showProgress("跳转中...");

        manage.add(Api.getWallDefault(HostType.KKHOST).getRoomInfo(roomId,70542)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<LiveList.DataEntity.RoomListEntity>(mContext,false) {
                    @Override
                    protected void _onNext(LiveList.DataEntity.RoomListEntity data) {
                        if(data==null){
                            dismissProgress();
                            return;
                        }
                        KKOpenUserInfo kkOpenUserInfo = getKKOpenUserInfo();
                        if(kkOpenUserInfo==null){
                            dismissProgress();
                            return;
                        }
                        KKOpen.getInstance().openRoom(LivePresenter.this.mContext, kkOpenUserInfo, new
                                KKOpenRoomInfo(data.getRoomId()+ "", data.getRoomSource(), data.getScreenType()), new IKKOpenCallback() {

                            @Override
                            public void onResult(int ret, KKOpenRet kkOpenRet, Object o) {

                                dismissProgress();
                                if(kkOpenRet.errorCode!=0){
                                    ToastUitl.showShort(kkOpenRet.errMsg);
                                }
                            }
                        });

                    }

                    @Override
                    protected void _onError(String message) {
                        dismissProgress();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }




    /**
     * && binds tighter than ||, so a new dialog is made when none exists and mContext is set, or
     * when the existing one belongs to another context. With no dialog and a null mContext nothing
     * is shown. The message is set after show, so a dialog already on screen just changes its
     * text.
     */
    void showProgress(String msg) {
        if (mProgressDialog == null && mContext != null || mProgressDialog != null && mProgressDialog.getContext() != mContext) {
            mProgressDialog = new ProgressDialog(mContext,ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
        }
    }
    /**
     * Works like showProgress(String), but the parameter shadows the presenter's mContext, so the
     * dialog is built on the given context.
     */
    void showProgress(String msg,Context mContext) {
        if (mProgressDialog == null && mContext != null || mProgressDialog != null && mProgressDialog.getContext() != mContext) {
            mProgressDialog = new ProgressDialog(mContext,ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
        }
    }
    /**
     * Does nothing when no dialog exists or it is not showing, so every flow may call it on each
     * exit path.
     */
    void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

    }
}

/*
 * Login screen that shows password and password-free login tabs and runs a WeChat sign-in through
 * UMShareAPI. initView reads cached boot settings to choose which login fragments the pager holds,
 * registers RxManager listeners, and reads the caller's request code from the intent. A
 * THIRD_PARTY_LOGIN event starts OAuth. umAuthListener then fetches the platform profile, and
 * umAuthListener2 passes it to wxLogin, which posts it to the server. The server reply either
 * opens an account-binding screen or stores the user, posts LOGIN and closes. isSkip and
 * requst_code decide whether a finished login opens the personal index page, sets result 1, or
 * waits for a child activity's result.
 */
package com.cyvimex.xianyubbs.ui.member.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.activity.QqLoginActivity;
import com.cyvimex.xianyubbs.ui.member.activity.WxLoginActivity;
import com.cyvimex.xianyubbs.ui.member.login.fragment.MobileLoginFragment;
import com.cyvimex.xianyubbs.ui.member.login.fragment.UserLoginFragment;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.SerializableMap;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LoginMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both titles go to the tab layout in every branch, even when the pager holds a single
     * fragment.
     */
    private static final String[] mTitles = {"密码登录","免密登录"};
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    public static final String ISSKIP = "ISSKIP";
    /**
     * startMine copies each map entry as a String extra, so this value arrives as text and
     * initView parses it.
     */
    public static final String REQUEST_CODE = "REQUEST_CODE";
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * When true, a completed login opens PersonIndexActivity instead of calling setResult(1).
     */
    private boolean isSkip = false;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * -1 means no request code was given; in that case a LOGIN event finishes this screen.
     * Otherwise it is the code passed on to QqLoginActivity and matched in onActivityResult.
     */
    private int requst_code=-1;
    public int getRequst_code() {
        return requst_code;
    }

    public boolean isSkip() {
        return isSkip;
    }

    @Override
    public void initView() {
        if(getIntent()!=null){
            isSkip = getIntent().getBooleanExtra(ISSKIP,false);
        }
        hideTitle();
        // Both settings fall back to "" when the cache or its setting bean is missing, which leads
        // to the two-fragment branch.
        BootBean readObject = (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
        String not_passwrod = readObject != null && readObject.getSetting_Bean()!=null?readObject.getSetting_Bean().getNot_passwrod():"";
        String not_username = readObject != null && readObject.getSetting_Bean()!=null?readObject.getSetting_Bean().getNot_username():"";
        UserLoginFragment fragment = new UserLoginFragment();
        MobileLoginFragment mFragment = new MobileLoginFragment();

        // Example: not_passwrod "0" with not_username "1" shows only UserLoginFragment, and "1"
        // with "0" shows only MobileLoginFragment. When both are "1", neither is "1", or the cache
        // is missing, both fragments are shown.
        if (!TextUtils.equals(not_passwrod,"1")&&TextUtils.equals(not_username,"1")){
            //单密码登录框
            mFragments.add(fragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, mTitles, this, mFragments);
        }else if (TextUtils.equals(not_passwrod,"1")&&!TextUtils.equals(not_username,"1")){
            //单免密登录框
            mFragments.add(mFragment);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, mTitles, this, mFragments);
        }else{
            //双登录框
            mFragments.add(fragment);
            mFragments.add(mFragment);
            // Only the two-fragment case uses the member title bar style; single-fragment cases
            // bind the tab layout directly.
            mCommonTitleBar.setMenberTitleBarStyle(vp, mTitles, this, mFragments);
        }

        // login, onActivityResult and onDestroy all use mShareAPI, so they depend on initView
        // having run first.
        mShareAPI = UMShareAPI.get(this);
        mCommonTitleBar.setTitle("用户登录");
        mCommonTitleBar.setLeftImage(R.mipmap.btn_close, LoginMainActivity.this);
        // The event payload's toString is used as the platform name for SHARE_MEDIA.convertToEmun.
        mRxManager.on("THIRD_PARTY_LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                final String s = o.toString();
                login(s);
            }
        });
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // When a request code is set, the screen stays open, and the result-1 branch of
                // onActivityResult closes it instead.
                if(requst_code==-1){
                    finish();
                }
            }
        });
        // This runs after the listeners are registered. A missing or non-numeric string makes
        // parseInt throw, which leaves -1.
        if(getIntent()!=null&&getIntent().hasExtra(REQUEST_CODE)){
            try{
                requst_code = Integer.parseInt(getIntent().getStringExtra(REQUEST_CODE));
            }catch (NumberFormatException e){

                requst_code = -1;
            }
        }
    }

    /**
     * Requires WeChat to be installed whatever platform s names, and drops any stored WeChat
     * authorization before verifying. Completion is reported to umAuthListener.
     */
    private void login(String s) {
        //----------------------友盟登录处理-----------------------
        if (!mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showShortToast("请先安装微信!");
            return;
        }
        mShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        mShareAPI.doOauthVerify(this, SHARE_MEDIA.convertToEmun(s), umAuthListener);
    }


    private UMShareAPI mShareAPI;

    /**
     * First stage: a completed authorization only requests the platform user info, whose result
     * goes to umAuthListener2. The auth data map is not used.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            {
                LogUtils.logd(platform.toString());
                mShareAPI.getPlatformInfo((Activity) mContext, platform, umAuthListener2);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUitl.showShort("授权取消");
        }
    };
    /**
     * Second stage: only a WEIXIN result with non-null data reaches wxLogin. Other platforms are
     * ignored without a message.
     */
    private UMAuthListener umAuthListener2 = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            LogUtils.logd(platform.toString());
            if (data!=null) {
                if (platform.toString().equals("WEIXIN")) {
                    wxLogin(data);
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUitl.showShort("授权取消");
        }
    };

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login_main;
    }

    @Override
    public void onClick(View v) {
        // Only the close image registered through setLeftImage is handled; it closes with the
        // slide-down animation.
        int id = v.getId();
        if (id == R.id.lay_image_back) {
            finish();
            overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with code 1111 carries a JSON string under "return". If its "code" is "1", it
        // goes to QqLoginActivity; otherwise it is parsed as a UserItem and saved as the logged-in
        // user.
        if (requestCode == 1111) {
            if(data==null){
                return;
            }
            String returnContent = data.getStringExtra("return");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(returnContent);
                if(jsonObject.getString("code").equals("1")){
                    // Without a request code, hand off and finish. With one, stay open so that
                    // QqLoginActivity's result for requst_code reaches the branch below.
                    if(requst_code==-1){
                        QqLoginActivity.startAction((Activity) mContext,returnContent,isSkip);
                        finish();
                    }else{
                        QqLoginActivity.startAction(LoginMainActivity.this,returnContent,isSkip,requst_code);
                    }
                }else{
                    UserItem info = new Gson().fromJson(returnContent, new TypeToken<UserItem>() {
                    }.getType());
                    AppApplication.setUserItemWithDB(info);
                    mRxManager.post("LOGIN","");
                    if(isSkip){
                        startActivitySingle(PersonIndexActivity.class);
                    }else{
                        setResult(1);
                    }
                    finish();
                    overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils.logd(returnContent);
        }else if(requestCode == requst_code){
            // Result 1 from the child is passed back to this screen's own caller before closing.
            if(resultCode==1){
                setResult(1);
                finish();
                overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
            }
        }else {
            // Any other request code goes to UMShareAPI so its OAuth flow can complete.
            mShareAPI.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API after the base class teardown.
        mShareAPI.release();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back uses the same exit animation as the close button; returning true skips the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //这里重写返回键
            finish();
            overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: {"REQUEST_CODE":"7"} starts this activity for result with code 7, and initView
     * later parses the same "7". An empty or non-numeric value, or a null map, starts it without
     * expecting a result.
     */
    public static void startMine(Activity activity, Map<String,String> extraMap) {
        Intent mIt = new Intent(activity, LoginMainActivity.class);
        if(extraMap != null){
            for (String s : extraMap.keySet()) {
                mIt.putExtra(s,extraMap.get(s));
            }
        }
        if(extraMap != null&&extraMap.containsKey(REQUEST_CODE)&&!TextUtils.isEmpty(extraMap.get(REQUEST_CODE))){
            try{
                int requestCode = Integer.parseInt(extraMap.get(REQUEST_CODE));
                activity.startActivityForResult(mIt,requestCode);
            }catch (NumberFormatException e){
                activity.startActivity(mIt);
            }
        }else{
            activity.startActivity(mIt);
        }
        // A failure while setting the transition is printed and does not undo the start.
        try {
            activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog and sends the WeChat profile, encoded by WwyUtil, to the main host.
     * Adding the subscription to mRxManager ties it to this activity.
     */
    public void wxLogin(final Map<String, String> extraMap) {
        BaseUtil.showProgress(this, "登录中...");
        String params=WwyUtil.setWxLoginData(extraMap);
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).wxLoginData(params)
                .compose(RxHelper.<UserItem>handleResult())
                .subscribe(new RxSubscriber<UserItem>(mContext, false) {
                    @Override
                    protected void _onNext(UserItem info) {
                        BaseUtil.dismissProgress();
                        // Tag "0" opens WxLoginActivity with the original profile map and leaves
                        // this screen open. Any other tag saves the user with the profile's "name"
                        // as email, posts LOGIN, and closes.
                        if (info.getTag().equals("0")) {
                            SerializableMap serializableMap = new SerializableMap();
                            serializableMap.setMap(extraMap);
                            WxLoginActivity.startAction((Activity)mContext,serializableMap,isSkip);
                        } else {
                            info.setEmail(extraMap.get("name"));
                            AppApplication.getInstance().setUserItemWithDB(info);
                            mRxManager.post("LOGIN", "");
                            if (isSkip) {
                                startActivitySingle(PersonIndexActivity.class);
                            } else {
                                setResult(1);
                            }
                            finish();
                            overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error only hides the progress dialog; the user can retry from this
                        // screen.
                        BaseUtil.dismissProgress();
                    }
                }));

    }
}

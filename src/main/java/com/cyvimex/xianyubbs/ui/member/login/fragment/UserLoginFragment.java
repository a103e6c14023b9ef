/*
 * Username-and-password login screen sharing the login presenter with the phone screen.
 * setLoginRequestData reads both inputs, keeps them in fields and returns a type-1 login body;
 * showErrorTip later reuses those saved credentials to open a security-question check when the
 * server asks for one. Boot settings gate the third-party icons and register button as on the
 * phone screen, and returnLoginData either opens the personal page or sets a result before closing
 * the host.
 */
package com.cyvimex.xianyubbs.ui.member.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.request.FutureTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.member.activity.SafetyVerifyActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;
import com.cyvimex.xianyubbs.ui.member.login.model.LoginModel;
import com.cyvimex.xianyubbs.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserLoginFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {

    @Bind(R.id.bt_register)
    Button bt_register;
    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.ed_user)
    EditText ed_user;
    @Bind(R.id.ed_password)
    EditText ed_password;

    @Bind(R.id.layoutThird)
    RelativeLayout layoutThird;

    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @Bind(R.id.viewMagin)
    View viewMagin;
    private Context context;
    private FutureTarget<File> future;

    /**
     * Credentials from the latest login attempt; showErrorTip reads them, so setLoginRequestData
     * must have run first.
     */
    private String user;
    private String password;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        context = getActivity();
        WwyUtil.setButtonStyle1(bt_login);
        WwyUtil.setButtonStyle2(bt_register);

        // Boot settings come from the BOOTBEAN cache entry and must be present with non-null
        // flags; a flag equals "1" when enabled.
        BootBean bootBean = (BootBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BOOTBEAN);
        String username = bootBean.getSetting_Bean().getRegister_username();
        String phone = bootBean.getSetting_Bean().getRegister_phone();
        String logo_qq = bootBean.getSetting_Bean().getLogin_qq();
        String logo_wx = bootBean.getSetting_Bean().getLogin_wechat();

        // Same rules as the phone screen: one enabled provider hides the other icon and the
        // divider, none hides the row, both leaves everything shown.
        if (logo_qq.equals("1") && !logo_wx.equals("1")) {
            iv_wx_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!logo_qq.equals("1") && logo_wx.equals("1")) {
            iv_qq_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!logo_qq.equals("1") && !logo_wx.equals("1")) {
            layoutThird.setVisibility(View.GONE);
        }

        if (!username.equals("1") && !phone.equals("1")) {
            bt_register.setVisibility(View.GONE);
        }

        // The throttle lets one tap per second through, so only the first of rapid taps builds and
        // sends a login body.
        RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //登录
                        mPresenter.lodeLoginDataRequest(setLoginRequestData());

                    }
                });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_user_login;
    }


    /**
     * A host LoginMainActivity with a request code other than -1 gets the registration result
     * under that same code, also sent as REQUEST_CODE; any other case starts registration plainly.
     * ISSKIP is true only for a host whose skip flag is set.
     */
    @OnClick(R.id.bt_register)
    public void register() {

        if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).getRequst_code() != -1) {
            int request_code = ((LoginMainActivity) getActivity()).getRequst_code();
            Intent intent = new Intent(getActivity(), RegisterMainActivity.class);
            intent.putExtra("ISSKIP", (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()) ? true : false);
            intent.putExtra("REQUEST_CODE", request_code);
            getActivity().startActivityForResult(intent, request_code);
        } else {
            getActivity().startActivity(new Intent(getActivity(), RegisterMainActivity.class)
                    .putExtra("ISSKIP", (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()) ? true : false));
        }

    }

    /**
     * The branches are exclusive: skip wins and opens the personal page; otherwise a request code
     * other than -1 makes the host return result code 1. The host always finishes with the
     * slide-out animation.
     */
    @Override
    public void returnLoginData(UserItem itemBean) {
        if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()) {
            startActivitySingle(PersonIndexActivity.class);
        }else if ( getActivity() instanceof LoginMainActivity&&((LoginMainActivity) getActivity()).getRequst_code()!=-1){
            getActivity().setResult(1);
        }

        getActivity().finish();

        getActivity().overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    /**
     * Account login has no code step, so the countdown callback does nothing and
     * setCodeRequestData returns null.
     */
    @Override
    public void setCountDown() {
    }

    @Override
    public String setCodeRequestData() {
        return null;
    }

    @Override
    public String setLoginRequestData() {
        // Saved so showErrorTip can forward them to the security check.
        user = ed_user.getText().toString();
        password = ed_password.getText().toString();
        // Type 1 sends username and password with null phone and code, the reverse of the phone
        // screen's type 2.
        return WwyUtil.setLoginData(user, password, 1, null, null);
    }

    /**
     * The switch has no bt_login case; login requests come from the throttled click stream set up
     * in initView.
     */
    @OnClick({R.id.iv_wx_login, R.id.iv_qq_login, R.id.bt_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wx_login:
                //微信登陆
                BaseUtil.showProgress(getActivity(), "正在打开微信客户端...", true);
                SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                mRxManager.post("THIRD_PARTY_LOGIN", share_media);
                break;
            case R.id.iv_qq_login:
                //QQ登陆
                Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                intent.putExtra("url", ApiConstants.qqWebClient);
                intent.putExtra("title", "QQ登录");
                getActivity().startActivityForResult(intent, 1111);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    /**
     * Only this exact security-question message starts SafetyVerifyActivity with the saved user
     * and password, also passing the request code when the host has one other than -1. Any other
     * message is not shown, and the progress dialog is hidden in every case.
     */
    @Override
    public void showErrorTip(String message) {
        if ("请选择安全提问以及填写正确的答案".equals(message)) {

            if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).getRequst_code() != -1) {
                SafetyVerifyActivity.startAction(getActivity(), user, password, null, getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip(), ((LoginMainActivity) getActivity()).getRequst_code());
            } else {
                SafetyVerifyActivity.startAction(getActivity(), user, password, null, (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()) ? true : false);
            }
        }
        hideProgressDialog();
    }

    /**
     * Dismisses a BaseUtil progress dialog left from a WeChat attempt when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        BaseUtil.dismissProgress();
    }

}

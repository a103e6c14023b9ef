/*
 * Phone-number login screen: the user asks for a one-time code, types it, and submits phone plus
 * code through the login presenter. The fragment builds each request body itself with
 * setCodeRequestData or setLoginRequestData and hands it to the presenter; setCountDown and
 * returnLoginData are the view callbacks for a sent code and a successful login. Cached boot
 * settings decide which third-party login icons, and whether the register button, appear.
 */
package com.cyvimex.xianyubbs.ui.member.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;
import com.cyvimex.xianyubbs.ui.member.login.model.LoginModel;
import com.cyvimex.xianyubbs.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.CountDownTimerUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MobileLoginFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {

    private Context context;
    @Bind(R.id.bt_register)
    Button bt_register;
    @Bind(R.id.bt_login)
    Button bt_login;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    @Bind(R.id.iv_qq_login)
    ImageView iv_qq_login;
    @Bind(R.id.iv_wx_login)
    ImageView iv_wx_login;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.ed_phone)
    EditText ed_phone;

    @Bind(R.id.layoutThird)
    RelativeLayout layoutThird;

    @Bind(R.id.viewMagin)
    View viewMagin;

    /**
     * Last phone number read by setCodeRequestData.
     */
    private String phone;


    /**
     * Gives the presenter this view and the model so its requests can report back here.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_mobile_login;
    }

    /**
     * Reads the boot settings cached under BOOTBEAN, where a flag equal to "1" means enabled; the
     * cached object and every flag are dereferenced without checks, so they must be present.
     */
    @Override
    protected void initView() {
        context = getActivity();
        WwyUtil.setButtonStyle1(bt_login);
        WwyUtil.setButtonStyle2(bt_register);
        BootBean bootBean = (BootBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BOOTBEAN);
        String username = bootBean.getSetting_Bean().getRegister_username();
        String phone = bootBean.getSetting_Bean().getRegister_phone();
        String logo_qq = bootBean.getSetting_Bean().getLogin_qq();
        String logo_wx = bootBean.getSetting_Bean().getLogin_wechat();

        // Example: qq "1" and wechat "0" hides the WeChat icon and the divider view, leaving one
        // icon; both "1" hides nothing; neither "1" hides the whole third-party row.
        if (logo_qq.equals("1") && !logo_wx.equals("1")) {
            iv_wx_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!logo_qq.equals("1") && logo_wx.equals("1")) {
            iv_qq_login.setVisibility(View.GONE);
            viewMagin.setVisibility(View.GONE);
        } else if (!logo_qq.equals("1") && !logo_wx.equals("1")) {
            layoutThird.setVisibility(View.GONE);
        }

        // Register stays visible if either username or phone registration is enabled.
        if (!username.equals("1") && !phone.equals("1")) {
            bt_register.setVisibility(View.GONE);
        }

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // quick double tap sends one login request.
        RxView.clicks(bt_login).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //登录
                        mPresenter.lodeLoginDataRequest(setLoginRequestData());

                    }
                });

    }

    /**
     * A host LoginMainActivity with skip set first opens the personal page; in every case the host
     * then finishes with the bottom slide-out animation.
     */
    @Override
    public void returnLoginData(UserItem itemBean) {
        if (getActivity() instanceof LoginMainActivity && ((LoginMainActivity) getActivity()).isSkip()) {
            startActivitySingle(PersonIndexActivity.class);
        }
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    @Override
    public void setCountDown() {
        // Runs for 60000 ms with a 1000 ms interval, sixty one-second steps, on tv_getcode.
        new CountDownTimerUtils(tv_getcode, 60000, 1000, getActivity()).start();

    }

    @Override
    public String setCodeRequestData() {
        // Keeps the number in the field as well as putting it, with the "verify_login" action
        // string, into the body.
        phone = ed_phone.getText().toString();
        return WwyUtil.setCodeData(phone, "verify_login");
    }

    @Override
    public String setLoginRequestData() {
        // Login type 2 with null username and password: only phone and code, read fresh from the
        // inputs on each tap, go into the body.
        return WwyUtil.setLoginData(null, null, 2, ed_phone.getText().toString(), ed_code.getText().toString());
    }

    @OnClick({R.id.tv_getcode, R.id.bt_register, R.id.iv_wx_login, R.id.iv_qq_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode:
                //发送验证码
                mPresenter.lodeCodeDataRequest(setCodeRequestData());
                break;
            case R.id.bt_register:
                //注册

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
                break;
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

    /**
     * Loading and stop map onto the base fragment's progress dialog.
     */
    @Override
    public void showLoading(String message) {
        showProgressDialog(message);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String message) {
    }


    /**
     * Closes any BaseUtil progress dialog, such as the one shown for WeChat, once the fragment
     * stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        BaseUtil.dismissProgress();
    }
}

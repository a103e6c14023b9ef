/*
 * Collects a phone registration and then logs the new user in. Tapping "get code" reads the phone
 * number, asks the presenter for an SMS code and, on success, starts a 60-second countdown on the
 * button. Submit is throttled to one click per second and rejects nicknames over 15 characters.
 * Otherwise it builds the register JSON, whose getUserMessage() call stores the nickname and code.
 * When registration succeeds, returnRegisterData logs in with the stored user, phone and code. It
 * saves the user and opens OrganizingDataActivity.
 */
package com.cyvimex.xianyubbs.ui.member.regist.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.RegisterBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.activity.AgreementActivity;
import com.cyvimex.xianyubbs.ui.member.activity.OrganizingDataActivity;
import com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.xianyubbs.ui.member.regist.contract.RegisterContract;
import com.cyvimex.xianyubbs.ui.member.regist.model.RegisterModel;
import com.cyvimex.xianyubbs.ui.member.regist.presenter.RegisterPresenter;
import com.cyvimex.xianyubbs.utils.CountDownTimerUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MobileRegisterFragment extends BaseFragment<RegisterPresenter, RegisterModel>
        implements RegisterContract.View {

    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.ysxy_txt)
    TextView ysxy_txt;
    /**
     * Set only in setCodeRequestData, so it holds the number from the last code request, not what
     * ed_phone contains at submit time.
     */
    private String phone;
    private String code;
    /**
     * user and code are filled by getUserMessage just before registering and reused for the
     * follow-up login.
     */
    private String user;
    /**
     * Copied from the host activity in onAttach. Non-empty selects the QQ-binding login JSON.
     */
    private String results;


    @Override
    public void initPresenter() {
        // Links the presenter to this view and to the model that BaseFragment created.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        ed_password.setHint("请输入密码(选填)");
        // The password hint marks the field as optional; its text is passed to the register JSON
        // even when empty.
        WwyUtil.setButtonStyle1(bt_submit);
        //提交注册
        RxView.clicks(bt_submit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // The limit counts characters: a 16-character nickname shows the
                                // toast and sends no request, while exactly 15 passes.
                                if (ed_nickname.getText().length() > 15) {
                                    ToastUitl.showShort("您的用户名超过15个字符，请输入一个较短的用户名");
                                    return;
                                }
                                // getUserMessage also stores user and code as a side effect;
                                // returnRegisterData depends on those values later.
                                mPresenter.lodeRegisterDataRequest(getUserMessage());
                            }
                        }
                );

    }

    /**
     * The RegisterBean result is not read; success alone triggers an immediate login with the
     * details captured earlier.
     */
    @Override
    public void returnRegisterData(RegisterBean vip) {
        String jsonPhone = "";
        // A null or empty results value both take the plain phone-login branch.
        if (!TextUtils.isEmpty(results)) {
            //QQ绑定手机号注册登录
            jsonPhone = WwyUtil.setQQBindingData(user, null, phone, code, results);
        } else {
            // The password argument is null in both branches, so this login relies on the phone
            // and SMS code.
            jsonPhone = WwyUtil.setLoginData(user, null, 2, phone, code);
        }
        // This login call goes to the API directly instead of through the presenter, but it is
        // still added to mRxManager.
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).getLoginDetail(jsonPhone)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<UserItem>(getActivity(), false) {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    protected void _onNext(UserItem userItem) {

                        AppApplication.setUserItemWithDB(userItem);//保存用户信息到本地
                        // The skip flag is true only when the host is RegisterMainActivity and its
                        // isSkip() returns true; any other host passes false.
                        OrganizingDataActivity.startAction(getActivity(), userItem, getActivity() instanceof RegisterMainActivity && ((RegisterMainActivity) getActivity()).isSkip());
                        // Closes the host activity so that back navigation from the data page does
                        // not return to registration.
                        getActivity().finish();
                        hideProgressDialog();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed login only hides the dialog; the user gets no message and stays
                        // on this screen.
                        hideProgressDialog();
                    }
                }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host context to be a RegisterMainActivity; any other host throws
        // ClassCastException here.
        results = ((RegisterMainActivity) context).getResults();
    }

    /**
     * 设置用户填写的数据
     */
    @Override
    public String getUserMessage() {
        String phoneNumber = ed_phone.getText().toString();
        user = ed_nickname.getText().toString();
        code = ed_code.getText().toString();
        // The "m" argument and the phone number read here go into the register JSON. The phone
        // field itself is not updated by this method.
        return WwyUtil.setRegisterData(user, ed_password.getText().toString(), "m", phoneNumber, code);
    }


    /**
     * 设置验证码获取成功之后 倒计时
     */
    @Override
    public void setCountDown() {
        // Counts down 60000 ms in 1000 ms ticks, so the get-code text goes through 60 one-second
        // updates.
        new CountDownTimerUtils(tv_getcode, 60000L, 1000L, getActivity()).start();
    }

    /**
     * 设置获取手机验证码的请求内容
     */
    @Override
    public String setCodeRequestData() {
        // Stored here so the login after registration uses the same number that received the code.
        phone = ed_phone.getText().toString();
        return WwyUtil.setCodeData(phone, "verifycode");
    }

    @OnClick({R.id.tv_getcode, R.id.ysxy_txt})
    public void onClick(View view) {
        // Both bound ids are handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_getcode:
                mPresenter.lodeCodeDataRequest(setCodeRequestData());
                break;
            case R.id.ysxy_txt:
                startActivity(new Intent(getActivity(), AgreementActivity.class));
                break;


        }
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // The message is dropped; only the progress dialog is hidden.
        hideProgressDialog();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_mobile_register;
    }
}

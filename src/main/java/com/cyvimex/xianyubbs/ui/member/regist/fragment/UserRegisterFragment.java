/*
 * Takes a nickname and password, sends a registration request through the presenter, and on
 * success logs in with the same credentials. The submit click first checks the name length, then
 * getUserMessage caches the user and password and builds the request string. The presenter calls
 * back into returnRegisterData, which runs the login. On login, the fragment registers and logs in
 * to the NIM service, stores the user and opens the profile-setup screen. The results field, taken
 * from the host in onAttach, decides whether login also binds a QQ or WeChat account.
 */
package com.cyvimex.xianyubbs.ui.member.regist.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.cyvimex.xianyubbs.ui.nim.NimBean;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserRegisterFragment extends BaseFragment<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    @Bind(R.id.ed_nickname)
    EditText ed_nickname;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.ysxy_txt)
    TextView ysxy_txt;

    /**
     * Read from the host in onAttach; a non-empty value means this registration follows a QQ or
     * WeChat login.
     */
    private String results;
    /**
     * Set by getUserMessage and read again in returnRegisterData, so the login uses exactly the
     * text that was submitted.
     */
    private String user;
    private String password;
    private String registerData;

    @Override
    public void initPresenter() {
        // The presenter must be wired to this view and the model before the submit handler calls
        // mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_user_register;
    }

    @Override
    protected void initView() {
        WwyUtil.setButtonStyle1(bt_submit);
        RxView.clicks(bt_submit)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟内只允许点击1次
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Names longer than 15 characters are rejected here, and no request is
                        // sent.
                        if (ed_nickname.getText().length() > 15) {
                            ToastUitl.showShort("您的用户名超过15个字符，请输入一个较短的用户名");
                        } else {
                            // getUserMessage reads the fields at click time, so each submit
                            // overwrites the cached credentials with the current text.
                            mPresenter.lodeRegisterDataRequest(getUserMessage());
                        }
                    }
                });
    }

    @Override
    public String setCodeRequestData() {
        // This fragment never requests a verification code, so it supplies no code request data.
        return null;
    }

    @Override
    public void setCountDown() {

    }

    @Override
    public void returnRegisterData(RegisterBean bean) {
        String loginMessage;
        // TextUtils.isEmpty treats null and "" alike, so with no results the plain login data is
        // built with 1; with results such as a non-empty token, the QQ binding data carries it
        // along.
        if (!TextUtils.isEmpty(results)) {//qq或wx登陆注册后绑定账号
            loginMessage = WwyUtil.setQQBindingData(user, password, null, null, results);
        } else {//独立注册帐号
            loginMessage = WwyUtil.setLoginData(user, password, 1, null, null);
        }
        // Adding the login subscription to mRxManager ties it to the fragment's other managed
        // subscriptions.
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).getLoginDetail(loginMessage)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<UserItem>(getActivity(), false) {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    protected void _onNext(UserItem userItem) {
                        final NimBean nimBean = new NimBean();
                        // The NIM account is keyed by the uid the server returned, with the
                        // nickname typed here.
                        nimBean.setData(userItem.getUid(), user);
                        // NIM login runs only after NIM registration succeeds, and a failure is
                        // ignored. The lines below do not wait for either outcome.
                        NimUtil.register(nimBean, new NimUtil.ContactHttpCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                NimUtil.login(nimBean);
                            }

                            @Override
                            public void onFailed(int code, String errorMsg) {
                            }
                        });
                        // The user is stored before the next screen opens, so that screen can read
                        // the logged-in user.
                        AppApplication.setUserItemWithDB(userItem);
                        // The last argument is true only when the host is RegisterMainActivity and
                        // its isSkip returns true.
                        OrganizingDataActivity.startAction(getActivity(), userItem, getActivity() instanceof RegisterMainActivity && ((RegisterMainActivity) getActivity()).isSkip());
                        // Result 1 is set only when the host is RegisterMainActivity and was
                        // started with a request code other than -1.
                        if (getActivity() instanceof RegisterMainActivity && ((RegisterMainActivity) getActivity()).getRequestCode() != -1) {
                            getActivity().setResult(1);
                        }
                        getActivity().finish();
                        hideProgressDialog();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed login only closes the dialog and leaves the screen open with no
                        // message.
                        hideProgressDialog();
                    }
                }));
    }

    @Override
    public String getUserMessage() {
        user = ed_nickname.getText().toString();
        password = ed_password.getText().toString();
        registerData = WwyUtil.setRegisterData(user, password, "u", null, null);
        return registerData;
    }

    @Override
    public void showLoading(String tip) {
        showProgressDialog(tip);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // Errors from the registration request only close the dialog, with no text shown.
        hideProgressDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be RegisterMainActivity; any other host throws
        // ClassCastException here.
        results = ((RegisterMainActivity) context).getResults();
    }

    /**
     * Reached through the view binder's debounced click listener on the agreement text.
     */
    @OnClick(R.id.ysxy_txt)
    public void ysxy_txt() {
        startActivity(new Intent(getActivity(), AgreementActivity.class));
    }
}

/*
 * Screen for linking a QQ sign-in to an existing forum account by typing a username and password.
 * It reads the QQ result string from the launching Intent and sends it with the typed credentials
 * through LoginPresenter. A security-question error from the presenter opens SafetyVerifyActivity
 * with the same data, and a successful login sets result code 1. A link opens RegisterMainActivity
 * with the same QQ data and skip flag, and a LOGIN event on mRxManager closes the screen.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;
import com.cyvimex.xianyubbs.ui.member.login.model.LoginModel;
import com.cyvimex.xianyubbs.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import rx.functions.Action1;

/**
 * Describe: QQ登录绑定页面
 */
public class QqLoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @Bind(R.id.bt_qq_login)
    Button bt_qq_login;
    @Bind(R.id.tv_binding)
    TextView tv_binding;
    @Bind(R.id.ed_user)
    EditText ed_user;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.line)
    View line;
    /**
     * QQ login data taken from the "results" extra and passed unchanged to the binding request,
     * the registration screen and the security question screen.
     */
    private String results;
    /**
     * user and password are only filled in setLoginRequestData, so showErrorTip can forward the
     * values from the last submitted request.
     */
    private String user;
    private String password;
    private boolean isSkip = false;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Both startAction overloads put the same two extras under "results" and "ISSKIP", which must
     * match the keys read in initView; this one does not wait for a result.
     */
    public static void startAction(Activity activity, String results, boolean isSkip) {
        Intent intent = new Intent(activity, QqLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("results", results);
        bundle.putBoolean("ISSKIP", isSkip);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * REQUEST_CODE only goes to startActivityForResult and is not stored in the extras.
     */
    public static void startAction(Activity activity, String results, boolean isSkip, int REQUEST_CODE) {
        Intent intent = new Intent(activity, QqLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("results", results);
        bundle.putBoolean("ISSKIP", isSkip);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            results = getIntent().getStringExtra("results");
            isSkip = getIntent().getBooleanExtra("ISSKIP", false);
        }
        commonTitleBar.setTitle("第三方绑定");
        commonTitleBar.setLeftCloseImage();
        line.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        tv_binding.setTextColor(BaseUtil.getEndColor_int());
        WwyUtil.setButtonStyle1(bt_qq_login);
        // Whenever a LOGIN event arrives through mRxManager, this screen finishes.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object s) {
                QqLoginActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.tv_binding, R.id.bt_qq_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_binding:
                startActivity(new Intent(this, RegisterMainActivity.class)
                        .putExtra("results", results).putExtra("ISSKIP", isSkip));
                break;
            case R.id.bt_qq_login:
                // Building the request also records user and password, which showErrorTip needs if
                // the server asks for a security question.
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_qqlogin;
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
        // Only this exact error text opens the security question screen; the last credentials, the
        // QQ data and the skip flag are carried over so that screen can repeat the login with an
        // answer.
        if ("请选择安全提问以及填写正确的答案".equals(msg)){
            SafetyVerifyActivity.startAction(this,user,password,results,isSkip);
        }
        hideProgressDialog();
    }

    @Override
    public void returnLoginData(UserItem userItem) {
        // Sets result code 1 but does not finish the screen itself.
        setResult(1);
    }

    @Override
    public String setLoginRequestData() {
        user = ed_user.getText().toString();
        password = ed_password.getText().toString();
        // Null is passed for the two middle arguments; the request string is built from the typed
        // credentials and the QQ data.
        return WwyUtil.setQQBindingData(user, password, null, null, results);
    }

    @Override
    public String setCodeRequestData() {
        return null;
    }

    @Override
    public void setCountDown() {

    }

}

/*
 * Resets the wallet payment password using two presenter round trips and one direct API call.
 * Tapping the get-code text requests a verification code for the stored wallet phone with busitype
 * "3", and returnVcode then starts the resend countdown. Tapping submit validates the form and
 * sends the entered code to checkVcodeRequest. On success, returnCheckcode calls submit, which
 * posts the new password to modifyPaypwd. Errors from either path land in showErrorTip.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.contract.OpenWalletContract;
import com.cyvimex.xianyubbs.ui.wallet.model.OpenWalletModel;
import com.cyvimex.xianyubbs.ui.wallet.presenter.OpenWalletPersenter;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CountDownTimerUtils;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EdpwdActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel> implements OpenWalletContract.View,
        View.OnClickListener {

    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.phone_num)
    TextView phoneNum;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.ed_pwd)
    EditText edPwd;
    @Bind(R.id.ed_spwd)
    EditText edSpwd;
    @Bind(R.id.ed_code)
    EditText ed_code;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("重置支付密码");
        WwyUtil.setButtonStyle1(bt_submit);
        // Assumes AppApplication already holds a wallet item; every request below also reads the
        // phone from there rather than from this view.
        phoneNum.setText("钱包手机：" + AppApplication.getWalletItem().getPhone());
    }

    /**
     * The sign is computed last, over channelcode, phone, username and paypwd, so a field put
     * after that line would not be covered by it. Only edPwd is sent; edSpwd serves just for the
     * match in checkInfo.
     */
    private void submit() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelcode", BaseUtil.WalletCode);
            jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            jsonObject.put("paypwd", edPwd.getText().toString());
            jsonObject.put("sign", SignUtil.createSign(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call goes through Api directly instead of the presenter, so its outcome is handled
        // by the inline subscriber below.
        Api.getDefault(HostType.WALLET_ADDRESS).modifyPaypwd(jsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object object) {
                        // A successful change clears the stored wallet header before the
                        // confirmation dialog appears; confirming dismisses the dialog and closes
                        // the screen.
                        AppApplication.setWalletHead(null, 0);
                        ShowAleryDialog("提示", "修改支付密码成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EdpwdActivity.this.dismiss();
                                EdpwdActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {
                        // Routed through showErrorTip, so a "401" reply here also starts
                        // tokeTimeout.
                        showErrorTip(message);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own error toast: password
     * present, confirmation present, both equal, code present. Example: "1234" and "1243" pass the
     * first two checks and fail the third.
     */
    private boolean checkInfo() {
        if (StringUtils.isEmpty(edPwd.getText().toString())) {
            ToastUitl.showError("请输入支付密码！");
            return false;
        }
        if (StringUtils.isEmpty(edSpwd.getText().toString())) {
            ToastUitl.showError("请再次输入支付密码！");
            return false;
        }
        if (!edSpwd.getText().toString().equals(edPwd.getText().toString())) {
            ToastUitl.showError("两次密码输入不一致！");
            return false;
        }
        if (StringUtils.isEmpty(ed_code.getText().toString())) {
            ToastUitl.showError("请输入验证码！");
            return false;
        }
        return true;
    }

    @OnClick({R.id.tv_getcode, R.id.bt_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // Only the code is verified here; the password change happens later in submit,
                // reached through returnCheckcode once the presenter accepts the code.
                if (checkInfo()) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("channelcode", BaseUtil.WalletCode);
                        jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
                        jsonObject.put("busitype", "3");
                        jsonObject.put("code", ed_code.getText().toString());
                        jsonObject.put("sign", SignUtil.createSign(jsonObject));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mPresenter.checkVcodeRequest(jsonObject.toString());
                }
                break;
            case R.id.tv_getcode:
                BaseUtil.doubleClick(tvGetcode);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("channelcode", BaseUtil.WalletCode);
                    jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
                    jsonObject.put("busitype", "3");
                    jsonObject.put("sign", SignUtil.createSign(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.getVcodeRequest(jsonObject.toString());
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // The message "401" triggers a token refresh. Any other error is shown to the user.
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        } else {
            ToastUitl.showError(msg);
        }
    }

    @Override
    public void returnCheckcode(Object object) {
        submit();
    }

    @Override
    public void returnVcode(String msg) {
        // Countdown on tvGetcode of 60000 ms with a tick every 1000 ms, so 60 ticks.
        new CountDownTimerUtils(tvGetcode, 60000, 1000, this).start();
    }

    /**
     * This screen sends no token or open-wallet request through the presenter, so this callback
     * and returnResult are left empty.
     */
    @Override
    public void returnToken(WallTokenbean wallTokenbean) {

    }

    @Override
    public void returnResult(WalletInfo info) {

    }

    /**
     * Fetches a new wallet token with the SDK credentials and fixed grant arguments. It stores
     * "token_type access_token" as the header, with expires_in as parsed; for example, "Bearer"
     * and "abc" give "Bearer abc". It then requests a new verification code for the wallet phone
     * rather than repeating the call that failed.
     */
    private void tokeTimeout() {
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(),
                BaseUtil.WalletSDKPwd,
                "password",
                "wallet",
                "secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean walbean) {
                        // Integer.parseInt throws NumberFormatException if expires_in is null or
                        // not a whole number.
                        int time = Integer.parseInt(walbean.getExpires_in());

                        AppApplication.setWalletHead(walbean.getToken_type() + " " + walbean.getAccess_token(), time);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("channelcode", BaseUtil.WalletCode);
                            jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
                            jsonObject.put("busitype", "3");
                            jsonObject.put("sign", SignUtil.createSign(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getVcodeRequest(jsonObject.toString());
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed refresh only shows the message, and the header stays cleared.
                        ToastUitl.showError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Both loading hooks are empty, so this screen shows no progress dialog.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_ed_pwd;
    }

}

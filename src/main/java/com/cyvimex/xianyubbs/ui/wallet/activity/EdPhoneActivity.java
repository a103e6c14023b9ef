/*
 * Changes the wallet's bound phone number in two verified steps, with isNext marking which step is
 * active. On the first step a code of busitype "5" goes to the stored old phone, and the submit
 * button sends it for checking; a passed check calls Next, which opens the field for a new number.
 * The new number then goes through the same request-and-check cycle, after which a passed check
 * calls submit to send the old and new phone to modifyPayPhone. A "401" error tip refreshes the
 * wallet token and, through the shared checkRequest field, either resends the pending check or
 * requests the code again.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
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

public class EdPhoneActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel> implements OpenWalletContract.View, View.OnClickListener {
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.phone_text)
    TextView phone_text;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.ed_code)
    EditText ed_code;
    // false while the old phone is verified, true once the new phone is being entered
    private boolean isNext = false;
    /**
     * Created by returnVcode each time a code is sent, and stopped by Next when the step changes.
     */
    private CountDownTimerUtils countDownTimerUtils;
    // Body of the code check in flight, repeated after a token refresh; null when a code request was last sent
    private String checkRequest;
    @Override
    public void returnResult(WalletInfo walletUserbean) {

    }

    @Override
    public void returnToken(WallTokenbean tokenbean) {

    }

    @Override
    public void returnVcode(String code) {
        // Counts 60000 ms down in 1000 ms steps, which is 60 ticks on tvGetcode, once the server
        // has accepted the code request.
        countDownTimerUtils = new CountDownTimerUtils(tvGetcode, 60000, 1000, this);
        countDownTimerUtils.start();
    }

    @Override
    public void returnCheckcode(Object code) {
        hideProgressDialog();
        // A passed check drops the saved request so that a later 401 cannot replay a check that
        // was already accepted.
        checkRequest = null;
        // On the old-phone step this moves on to new-phone entry; on the new-phone step it sends
        // the change itself.
        if (isNext)
            submit();
        else
            Next();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // "401" clears the wallet header and fetches a fresh token. Other messages only close the
        // progress dialog.
        if ("401".equals(msg)) {
            // Drops the stored wallet header before a new one is requested.
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        } else {
            hideProgressDialog();
        }

    }

    @Override
    public void initPresenter() {
        // The presenter needs its view and model set here before onClick can call getVcodeRequest
        // or checkVcodeRequest.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("重置手机");
        WwyUtil.setButtonStyle1(bt_submit);
        // Shows the stored phone masked, keeping characters 1–3 and 8–11, so 12345678901 becomes
        // 123****8901. A stored number shorter than 11 characters throws
        // StringIndexOutOfBoundsException.
        phoneNum.setText(AppApplication.getWalletItem().getPhone().substring(0, 3) + "****" + AppApplication.getWalletItem().getPhone().substring(7, 11));
        // Locked on the first step because codes go to the stored phone, not to this masked text;
        // Next unlocks it.
        phoneNum.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_ed_phone;
    }

    private void submit() {
        JSONObject object = new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("oldphone", AppApplication.getWalletItem().getPhone());
            object.put("newphone", phoneNum.getText().toString());
            object.put("username", AppApplication.getUserItem().getUsername());
            // sign is computed over the fields already put and is added last, so it covers the
            // channel code, both phones and the user name; every request built here keeps this
            // order.
            object.put("sign", SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.WALLET_ADDRESS).modifyPayPhone(object.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WalletInfo>(mContext, false) {
                    @Override
                    protected void _onNext(WalletInfo data) {
                        // The returned wallet replaces the cached one, so later reads of the
                        // wallet item see the new phone.
                        AppApplication.setWalletItem(data);
                        ShowAleryDialog("提示", "手机号修改成功!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                finish();
                            }
                        });

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private boolean checkInfo() {
        // On the first step phoneNum holds the masked number, so only the code check can fail
        // there.
        if (StringUtils.isEmpty(phoneNum.getText().toString())) {
            ToastUitl.showError("请输入手机号！");
            return false;
        } else if (StringUtils.isEmpty(ed_code.getText().toString())) {
            ToastUitl.showError("请输入验证码！");
            return false;
        } else {
            return true;
        }
    }

    @Override
    @OnClick({R.id.tv_getcode, R.id.bt_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_getcode:
                if (StringUtils.isEmpty(phoneNum.getText().toString())) {
                    ToastUitl.showError("请输入您的手机号码！");
                    return;
                }
                // The first step validates the stored phone and the second step the typed one; a
                // number that fails returns without sending.
                if (!BaseUtil.IsTelephone(isNext ? phoneNum.getText().toString() : AppApplication.getWalletItem().getPhone())) {
                    return;
                }
                if (isNext && TextUtils.equals(phoneNum.getText().toString(), AppApplication.getWalletItem().getPhone())) {
                    ToastUitl.showError("新旧手机号不能相同！");
                    return;
                }
                BaseUtil.doubleClick(tvGetcode);
                JSONObject object = new JSONObject();
                try {
                    object.put("channelcode", BaseUtil.WalletCode);
                    object.put("phone", isNext ? phoneNum.getText().toString() : AppApplication.getWalletItem().getPhone());
                    object.put("busitype", "5");
                    object.put("sign", SignUtil.createSign(object));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // No check is pending now, so a 401 on this code request makes tokeTimeout request
                // the code again instead of replaying a check.
                checkRequest = null;
                mPresenter.getVcodeRequest(object.toString());
                break;
            case R.id.bt_submit:
                if (checkInfo()) {
                    // The dialog stays up until returnCheckcode or a non-401 error tip closes it;
                    // on a 401 it stays open through the token refresh.
                    showProgressDialog("提交中...");
                    JSONObject requestObj = new JSONObject();
                    try {
                        requestObj.put("channelcode", BaseUtil.WalletCode);
                        requestObj.put("phone", isNext ? phoneNum.getText().toString() : AppApplication.getWalletItem().getPhone());
                        requestObj.put("busitype", "5");
                        requestObj.put("code", ed_code.getText().toString());
                        requestObj.put("sign", SignUtil.createSign(requestObj));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Saved before sending so that the 401 path can resend exactly this check with
                    // a fresh token.
                    checkRequest = requestObj.toString();
                    mPresenter.checkVcodeRequest(checkRequest);
                }
                break;
        }
    }

    /**
     * Switches to the second step: clears both inputs, relabels the button, stops the old phone's
     * countdown and unlocks the phone field. It relies on returnVcode having created the timer
     * during the first step.
     */
    private void Next() {
        phone_text.setText("新手机号： ");
        phoneNum.setText("");
        bt_submit.setText("确认修改");
        isNext = true;
        ed_code.setText("");
        countDownTimerUtils.Cancel();
        phoneNum.setEnabled(true);
        phoneNum.requestFocus();
    }

    // Fetches a new wallet token, then repeats the pending code check or requests the verification code again
    private void tokeTimeout() {
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean tokenbean) {
                        // expires_in arrives as text and is parsed to an int; a non-numeric value
                        // throws NumberFormatException here.
                        int time = Integer.parseInt(tokenbean.getExpires_in());
                        // The header is token_type, a space, then access_token; for example
                        // "Bearer" and "abc" give "Bearer abc".
                        AppApplication.setWalletHead(tokenbean.getToken_type() + " " + tokenbean.getAccess_token(), time);
                        // A pending check is resent as it is, and the code request below is
                        // skipped.
                        if (checkRequest != null) {
                            mPresenter.checkVcodeRequest(checkRequest);
                            return;
                        }
                        JSONObject object = new JSONObject();
                        try {
                            object.put("channelcode", BaseUtil.WalletCode);
                            object.put("phone", isNext ? phoneNum.getText().toString() : AppApplication.getWalletItem().getPhone());
                            object.put("busitype", "5");
                            object.put("sign", SignUtil.createSign(object));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getVcodeRequest(object.toString());
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed refresh starts no further request, so the progress dialog is
                        // closed here.
                        hideProgressDialog();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}

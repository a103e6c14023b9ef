/*
 * Binds a cloud wallet to the logged-in user in three network steps: requesting a verification
 * code, checking that code, then submitting the binding. The two code steps go through the
 * presenter, which answers through the contract methods returnVcode, returnCheckcode and
 * showErrorTip. The binding call and the token refresh go directly through Api. Each request body
 * carries the wallet channel code and a sign made by SignUtil. On success the new wallet record is
 * stored in AppApplication, and WalletActivity replaces this screen.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.OpenWallbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.contract.BindingWalletContract;
import com.cyvimex.xianyubbs.ui.wallet.model.BindingWalletModel;
import com.cyvimex.xianyubbs.ui.wallet.presenter.BindingWalletPersenter;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CountDownTimerUtils;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindingActivity extends BaseActivity<BindingWalletPersenter, BindingWalletModel> implements BindingWalletContract.View, View.OnClickListener {


    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.ed_code)
    EditText ed_code;

    @Override
    public int getLayoutId() {
        return R.layout.wallet_bind;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and mModel, so its results come back through the
        // contract methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("绑定云钱包");
        WwyUtil.setButtonStyle1(btSubmit);
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    /**
     * Every presenter error closes the dialog, and other messages are not shown here. Only "401"
     * does more: it clears the stored wallet header and refreshes the token through tokeTimeout.
     */
    @Override
    public void showErrorTip(String msg) {
        hideProgressDialog();
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        }
    }

    @Override
    public void returnVcode(String obj) {
        // 60000 ms counted in 1000 ms ticks gives 60 one-second steps on tvGetcode; the returned
        // text is not used.
        new CountDownTimerUtils(tvGetcode, 60000L, 1000L, this).start();
    }

    @Override
    public void returnCheckcode(Object obj) {
        // This is reached only after the presenter accepted the code, so the binding starts here
        // and not from the submit tap.
        binding();
    }

    /**
     * Checks, in order, an empty phone, the phone format and an empty code, and stops at the first
     * failure; the format check adds no toast of its own here.
     */
    private boolean checkInfo() {
        if (StringUtils.isEmpty(phoneNum.getText().toString())) {
            ToastUitl.showError("请输入您的手机号码！");
            return false;
        }

        if (!BaseUtil.IsTelephone(phoneNum.getText().toString())) {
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
        int id = v.getId();
        if (id == R.id.tv_getcode) {
            // The code button needs only the phone checks, not the code field.
            if (StringUtils.isEmpty(phoneNum.getText().toString())) {
                ToastUitl.showError("请输入您的手机号码！");
                return;
            }
            if (!BaseUtil.IsTelephone(phoneNum.getText().toString())) {
                return;
            }
            BaseUtil.doubleClick(tvGetcode);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("channelcode", BaseUtil.WalletCode);
                jsonObject.put("phone", phoneNum.getText().toString());
                // The same busitype "2" is sent when requesting the code, when checking it and in
                // the retry inside tokeTimeout.
                jsonObject.put("busitype", "2");
                // sign is put last because createSign reads the keys put before it.
                jsonObject.put("sign", SignUtil.createSign(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mPresenter.getVcodeRequest(jsonObject.toString());

        } else if (id == R.id.bt_submit) {
            if (checkInfo()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("channelcode", BaseUtil.WalletCode);
                    jsonObject.put("phone", phoneNum.getText().toString());
                    jsonObject.put("busitype", "2");
                    // The code is added before sign so it is part of the sign input.
                    jsonObject.put("code", ed_code.getText().toString());
                    jsonObject.put("sign", SignUtil.createSign(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                mPresenter.checkVcodeRequest(jsonObject.toString());
            }
        }
    }

    /**
     * Sends the binding request with the channel code, the phone field text and the logged-in
     * username. The dialog opened here is closed by onCompleted or _onError.
     */
    private void binding() {
        showLoading("正在绑定...");
        OpenWallbean walletBean = new OpenWallbean();
        walletBean.setChannelcode(BaseUtil.WalletCode);
        walletBean.setPhone(phoneNum.getText().toString());
        walletBean.setUsername(AppApplication.getUserItem().getUsername());

        try {
            // The sign is computed from the bean's own Gson JSON before setSign; the bean is then
            // serialized again below, so the body carries the sign.
            walletBean.setSign(SignUtil.createSign(new JSONObject(new Gson().toJson(walletBean))));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(HostType.WALLET_ADDRESS).bindingWallet(new Gson().toJson(walletBean))
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WalletInfo>(mContext, false) {

                    @Override
                    public void onCompleted() {
                        BindingActivity.this.stopLoading();
                    }

                    @Override
                    protected void _onNext(WalletInfo walletInfo) {
                        // A null record shows nothing and leaves the user on this screen.
                        // Otherwise the record is stored before WalletActivity starts, and finish
                        // removes this screen from the back stack.
                        if (walletInfo != null) {
                            ToastUitl.showShort("恭喜，绑定成功");
                            AppApplication.setWalletItem(walletInfo);
                            Intent intent = new Intent(BindingActivity.this, WalletActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error from the binding call only closes the dialog, with no message
                        // and no token refresh.
                        BindingActivity.this.stopLoading();
                    }
                });
    }

    /**
     * Fetches a fresh token, stores the type and token joined by a space as the wallet header with
     * its parsed lifetime, then sends the code request again using the current phone field. The
     * retry is always the code request, not the code check.
     */
    private void tokeTimeout() {
        Api.getWallDefault(HostType.WALLET_ADDRESS)
                .getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean walletInfo) {
                        // expires_in is parsed from a string, so a non-numeric value throws
                        // NumberFormatException before the header is stored.
                        int time = Integer.parseInt(walletInfo.getExpires_in());
                        AppApplication.setWalletHead(walletInfo.getToken_type() + " " + walletInfo.getAccess_token(), time);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("channelcode", BaseUtil.WalletCode);
                            jsonObject.put("phone", phoneNum.getText().toString());
                            jsonObject.put("busitype", "2");
                            jsonObject.put("sign", SignUtil.createSign(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getVcodeRequest(jsonObject.toString());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showError(message);
                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }

    @Override
    public void returnResult(WalletInfo walletInfo) {

    }

}

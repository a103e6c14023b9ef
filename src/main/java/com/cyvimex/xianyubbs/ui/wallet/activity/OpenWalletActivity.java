/*
 * Opens a wallet for the logged-in user, driven by presenter callbacks. The get-code text
 * validates the phone and requests a verification code with busitype "0", and returnVcode then
 * starts a 60-second countdown. If no wallet header is stored, submit validates the form and first
 * fetches a token, and returnToken then sends the code check; otherwise the check goes out
 * directly. returnCheckcode calls toOpen, and returnResult stores the new WalletInfo and moves to
 * WalletActivity. A "401" error clears the header, and tokeTimeout then fetches the token itself.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.content.Intent;
import android.graphics.Paint;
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
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.fivecard.activity.FiveAgreementActivity;
import com.cyvimex.xianyubbs.ui.wallet.bean.OpenWallbean;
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

public class OpenWalletActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel>
        implements OpenWalletContract.View, View.OnClickListener {

    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.tv_getcode)
    TextView tvGetcode;
    @Bind(R.id.pay_pwd)
    EditText payPwd;
    @Bind(R.id.bing)
    TextView bing;
    @Bind(R.id.agreement)
    TextView agreement;
    @Bind(R.id.ed_code)
    EditText ed_code;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("开通云钱包");
        WwyUtil.setButtonStyle1(bt_submit);
        // Both links take their colour from BaseUtil.getEndColor_int, but only bing gets the
        // underline flag.
        bing.setTextColor(BaseUtil.getEndColor_int());
        agreement.setTextColor(BaseUtil.getEndColor_int());
        bing.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
    }

    /**
     * Checks stop at the first failure: empty phone, invalid phone, empty password, empty code.
     * The invalid-phone branch returns false without showing a toast here.
     */
    private boolean checkInfo() {
        if (StringUtils.isEmpty(phoneNum.getText().toString())){
            ToastUitl.showError("请输入您的手机号码！");
            return false;
        }

        if (!BaseUtil.IsTelephone(phoneNum.getText().toString())){
            return false;
        }

        if (StringUtils.isEmpty(payPwd.getText().toString())){
            ToastUitl.showError("请输入支付密码！");
            return false;
        }

        if (StringUtils.isEmpty(ed_code.getText().toString())){
            ToastUitl.showError("请输入验证码！");
            return false;
        }
        return true;
    }

    /**
     * Signs by converting the bean twice. Gson first turns it into a JSONObject for createSign
     * while the sign field is still unset. The bean is then serialized again with the sign
     * included, and that second result becomes the request body.
     */
    private void toOpen(){
        OpenWallbean wallbean = new OpenWallbean();
        wallbean.setChannelcode(BaseUtil.WalletCode);
        wallbean.setPhone(phoneNum.getText().toString());
        wallbean.setPaypwd(payPwd.getText().toString());
        wallbean.setUsername(AppApplication.getUserItem().getUsername());
        try {
            JSONObject jsonObject =  new JSONObject(new Gson().toJson(wallbean));
            wallbean.setSign(SignUtil.createSign(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.OpenWalletRequest(new Gson().toJson(wallbean));
    }

    @OnClick({R.id.tv_getcode, R.id.bt_submit, R.id.bing,R.id.agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_getcode:
                if (StringUtils.isEmpty(phoneNum.getText().toString())){
                    ToastUitl.showError("请输入您的手机号码！");
                    return;
                }
                if (!BaseUtil.IsTelephone(phoneNum.getText().toString())) return;

                BaseUtil.doubleClick(tvGetcode);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("channelcode", BaseUtil.WalletCode);
                    jsonObject.put("phone", phoneNum.getText().toString());
                    jsonObject.put("busitype", "0");
                    // The sign is computed over the three fields above before it is added, so its
                    // own value is not part of the input.
                    jsonObject.put("sign", SignUtil.createSign(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPresenter.getVcodeRequest(jsonObject.toString());
                break;
            case R.id.bt_submit:
                // With no stored wallet header, a token is fetched first, and returnToken then sends
                // the code check. When a header already exists, the code check below runs directly.
                if (AppApplication.getWalletHead() == null) {
                    if (checkInfo()) {
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("username", BaseUtil.getWalletSDKName());
                            jsonObject1.put("password", BaseUtil.WalletSDKPwd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the SDK credentials go in this body. The code check waits for
                        // returnToken, which reads phone and code from the views again at that
                        // moment.
                        mPresenter.getTokenRequest(jsonObject1.toString());
                    }
                } else {
                    if (checkInfo()){
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("channelcode", BaseUtil.WalletCode);
                            jsonObject1.put("phone", phoneNum.getText().toString());
                            jsonObject1.put("busitype", "0");
                            jsonObject1.put("code", ed_code.getText().toString());
                            jsonObject1.put("sign", SignUtil.createSign(jsonObject1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.checkVcodeRequest(jsonObject1.toString());
                    }
                }
                break;
            case R.id.bing:
                // finish closes this screen, so going back from the binding screen does not return
                // here.
                startActivity(new Intent(this, BindingActivity.class));
                finish();
                break;
            case R.id.agreement:
                Intent intent = new Intent(this, FiveAgreementActivity.class);
                // setClass replaces the FiveAgreementActivity target given to the constructor, so
                // ThreadInfoActivity is the one that starts, receiving the title and url extras.
                intent.setClass(mContext, ThreadInfoActivity.class);
                String html_title = "云钱包协议";
                String html_url = "https://wallet.example/wallet/agreement/mobile";
                intent.putExtra("title", html_title);
                intent.putExtra("url", html_url);
                startActivity(intent);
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
        // Every error hides the progress dialog; messages other than "401" are not shown to the
        // user from here.
        hideProgressDialog();
        if ("401".equals(msg)){
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        }
    }


    /**
     * Fetches a token directly through Api after a 401. It stores "token_type access_token" with
     * expires_in as parsed, then requests a new verification code for the phone in the field
     * rather than repeating the failed call.
     */
    private void tokeTimeout(){
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(),
                BaseUtil.WalletSDKPwd,
                "password",
                "wallet",
                "secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean walbean) {
                        int time = Integer.parseInt(walbean.getExpires_in());

                        AppApplication.setWalletHead(walbean.getToken_type() +" "+walbean.getAccess_token(), time);

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("channelcode", BaseUtil.WalletCode);
                            jsonObject.put("phone", phoneNum.getText().toString());
                            jsonObject.put("busitype", "0");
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
    public void returnResult(WalletInfo info) {
        // A null result leaves the user on this screen. Otherwise the wallet is stored in
        // AppApplication before WalletActivity starts, and finish removes this screen.
        if (info != null){
            AppApplication.setWalletItem(info);
            startActivity(new Intent(this, WalletActivity.class));
            finish();
        }
    }


    @Override
    public void returnToken(WallTokenbean wallTokenbean) {
        // Here expires_in is divided by 60 before storing, so "7200" becomes 120. Integer division
        // drops the remainder, so "90" becomes 1. Integer.parseInt throws on a non-numeric value.
        int time = Integer.parseInt(wallTokenbean.getExpires_in()) / 60;
        AppApplication.setWalletHead(wallTokenbean.getToken_type() +" "+wallTokenbean.getAccess_token(), time);
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("channelcode", BaseUtil.WalletCode);
            jsonObject1.put("phone", phoneNum.getText().toString());
            jsonObject1.put("busitype", "0");
            jsonObject1.put("code", ed_code.getText().toString());
            jsonObject1.put("sign", SignUtil.createSign(jsonObject1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Continues the submit path that began without a header, with the same code-check body
        // that the else branch of onClick builds.
        mPresenter.checkVcodeRequest(jsonObject1.toString());
    }

    @Override
    public void returnVcode(String msg) {
        // Countdown on tvGetcode of 60000 ms, ticking every 1000 ms.
        new CountDownTimerUtils(tvGetcode, 60000, 1000, this).start();
    }

    @Override
    public void returnCheckcode(Object object) {
        // The open request goes out only after the presenter reports the code as accepted.
        toOpen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.open_wallet_lay;
    }
}

/*
 * Shows the wallet owner's masked phone number and avatar and lets the user set or change the two
 * payout account names kept in the wallet record. Each row has an edit field and a button whose
 * label is its mode: with a saved value the field is locked and the button reads 修改; a tap unlocks
 * the field and switches the label to 确定, and the next tap sends the value through saveData. A
 * successful save replaces the wallet record stored in AppApplication and locks the row again. A
 * token expiry goes through tokeTimeout, which repeats the same save.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.KeyBordUtil;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.headimg)
    ImageView headimg;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.wx_btn)
    TextView wxBtn;
    @Bind(R.id.al_btn)
    TextView alBtn;
    @Bind(R.id.wx_ed)
    EditText wxEd;
    @Bind(R.id.ali_ed)
    EditText aliEd;

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("绑定信息");
        // info is used without a null check, so a wallet record must already be stored before this
        // screen opens.
        WalletInfo info = AppApplication.getWalletItem();
        // Keeps the first three and the last four digits and assumes an 11-character number, e.g.
        // 13812345678 shows as 138****5678; a string shorter than 11 makes substring throw.
        num.setText(info.getPhone().substring(0, 3) + "****" + info.getPhone().substring(7, 11));
        // A row with a saved value starts locked with the 修改 label. A blank row keeps the label
        // from the layout, and any label other than 修改 sends the first tap straight to the save
        // branch.
        if (!StringUtils.isBlank(info.getAlipay())) {
            aliEd.setText(info.getAlipay());
            alBtn.setText("修改");
            aliEd.setEnabled(false);
        }
        if (!StringUtils.isBlank(info.getWepurse())) {
            wxEd.setText(info.getWepurse());
            wxBtn.setText("修改");
            wxEd.setEnabled(false);
        }
        ImageLoaderUtils.displayCircle(this, headimg, AppApplication.getUserItem().getAvatar());
    }

    /**
     * This screen uses no presenter; its requests go out directly through Api.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_account_lay;
    }

    @OnClick({R.id.wx_btn, R.id.al_btn})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wx_btn) {
            // The label is the row's only edit-mode state. With 修改 the tap unlocks the field, puts
            // the cursor after the existing text and opens the keyboard. With any other label the
            // value is saved.
            if (wxBtn.getText().equals("修改")) {
                wxBtn.setText("确定");
                wxEd.setEnabled(true);
                wxEd.setSelection(wxEd.getText().length());
                wxEd.requestFocus();
                KeyBordUtil.showSoftKeyboard(wxEd);
            } else {
                // An empty field is refused with a toast and nothing is sent; the label stays 确定,
                // so the user can type and tap again.
                if (StringUtils.isEmpty(wxEd.getText().toString())) {
                    ToastUitl.showError("请输入您的微信账号！");
                    return;
                }
                // The wx row saves with paytype 2 and the ali row below with 1; _onNext reads the
                // same code to decide which row to lock.
                saveData("2", wxEd.getText().toString());
            }

        } else if (id == R.id.al_btn) {
            if (alBtn.getText().equals("修改")) {
                alBtn.setText("确定");
                aliEd.setEnabled(true);
                aliEd.setSelection(aliEd.getText().length());
                aliEd.requestFocus();
                KeyBordUtil.showSoftKeyboard(aliEd);
            } else {
                if (StringUtils.isEmpty(aliEd.getText().toString())) {
                    ToastUitl.showError("请输入您的支付宝账号！");
                    return;
                }
                saveData("1", aliEd.getText().toString());
            }
        }
    }

    /**
     * Builds the request body from the stored wallet phone, the logged-in username and the given
     * account name, then posts it to the wallet host. The parameters are final so the callbacks
     * can pass them unchanged to tokeTimeout for the retry.
     */
    private void saveData(final String paytype, final String accountName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelcode", BaseUtil.WalletCode);
            jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            jsonObject.put("accountname", accountName);
            jsonObject.put("paytype", paytype);
            // createSign reads the object as filled so far, so sign must stay the last put; a key
            // added after it would not be part of the sign input.
            jsonObject.put("sign", SignUtil.createSign(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getDefault(HostType.WALLET_ADDRESS)
                .modifyWaccount(jsonObject.toString()).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WalletInfo>(mContext, false) {
                    @Override
                    protected void _onNext(WalletInfo info) {
                        // The returned record replaces the stored one, so later getWalletItem
                        // calls, including initView on the next visit, see the new account name.
                        AppApplication.setWalletItem(info);
                        // Any paytype other than "1" is handled as the wx row.
                        if (paytype.equals("1")) {
                            alBtn.setText("修改");
                            aliEd.setEnabled(false);
                        } else {
                            wxBtn.setText("修改");
                            wxEd.setEnabled(false);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A "401" message clears the wallet header, fetches a new token and
                        // retries the same save. Other errors are shown to the user.
                        if ("401".equals(message)) {
                            AppApplication.setWalletHead(null, 0);
                            tokeTimeout(paytype, accountName);
                        } else {
                            ToastUitl.showError(message);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }

    /**
     * Requests a fresh wallet token, stores it as the header for later wallet calls, then runs
     * saveData again with the same arguments. If the token request fails, the message is shown and
     * the row stays in its 确定 state.
     */
    private void tokeTimeout(final String paytype, final String accountName) {
        Api.getWallDefault(HostType.WALLET_ADDRESS)
                .getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean walletInfo) {
                        // expires_in arrives as a string and is parsed here, so a non-numeric
                        // value throws NumberFormatException. The header is the token type, a
                        // space and the access token, e.g. type T and token X give "T X".
                        int time = Integer.parseInt(walletInfo.getExpires_in());
                        AppApplication.setWalletHead(walletInfo.getToken_type() + " " + walletInfo.getAccess_token(), time);
                        saveData(paytype, accountName);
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
}

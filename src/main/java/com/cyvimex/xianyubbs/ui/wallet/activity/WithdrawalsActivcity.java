/*
 * Lets the user withdraw part of the wallet balance: the user picks one of two payout types,
 * enters an amount, then confirms with a six-character password in a PayDialog. initView fills the
 * balance, note and hint from AppApplication.getWalletItem() and attaches listeners that keep
 * price and payType current. Checkpay enables bt_pay only while both are set. Tapping bt_pay
 * checks the minimum and opens the dialog. Six entered characters trigger queryData, which posts a
 * signed request. On success it updates the stored balance and opens PaySuccessActivity. On "401"
 * it calls tokeTimeout, which fetches a new wallet token and reruns queryData with the same
 * password.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ethanco.lib.PasswordInput;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.Withdrawbean;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.MyToolbar;
import com.wevey.selector.dialog.PayDialog;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalsActivcity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    MyToolbar mToolbar;
    @Bind(R.id.top_ly)
    FrameLayout top_ly;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rd_ly)
    RadioGroup rd_ly;
    @Bind(R.id.rd1)
    RadioButton rd1;
    @Bind(R.id.rd2)
    RadioButton rd2;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.price_pay)
    EditText price_pay;
    @Bind(R.id.wxpay)
    LinearLayout wxpay;
    @Bind(R.id.alpay)
    LinearLayout alpay;
    @Bind(R.id.all)
    TextView all;
    @Bind(R.id.total_money)
    TextView totalMoney;
    @Bind(R.id.price_info)
    TextView price_info;
    /**
     * Created once in initView and reused for every attempt; its password field is cleared each
     * time it is shown.
     */
    private PayDialog dialog;
    /**
     * Amount text as typed, or null while the input is not a positive number; capped at the wallet
     * balance.
     */
    private  String price;
    /**
     * "1" when rd2 is checked, "2" when rd1 is checked; null until the first check, then sent as
     * the request's "type".
     */
    private  String payType;

    @Override
    public int getLayoutId() {
        return R.layout.withdrawals_lay;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        hideTitle();
        all.setTextColor(BaseUtil.getEndColor_int());
        totalMoney.setText(AppApplication.getWalletItem().getBalance());
        price_info.setText(AppApplication.getWalletItem().getWithdrawnote());
        // The button starts disabled, and Checkpay is the only place that enables it again.
        WwyUtil.setButtonStyleDisable(bt_pay);
        bt_pay.setEnabled(false);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 19 and above the bar is padded by the status bar height so its content sits below
        // the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            top_ly.setPadding(0, StatusBarCompat.getStatusBarHeight(this), 0, 0);
        }
        title.setText("提现");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back);
        top_ly.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The whole row acts as a tap target for rd1; rd1's own listener then does the switching.
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rd1.isChecked()) {
                    rd1.setChecked(true);
                }
            }
        });
        alpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!rd2.isChecked()) {
                    rd2.setChecked(true);
                }
            }
        });
        // rd1 and rd2 uncheck and recolor each other by hand. Note the mapping: rd1 sets payType
        // "2", rd2 sets "1".
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd1.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd2.setChecked(false);
                    rd2.setBackgroundColor(getResources().getColor(R.color.white));
                    payType ="2";
                    Checkpay();
                }
            }
        });
        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd2.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd1.setChecked(false);
                    rd1.setBackgroundColor(getResources().getColor(R.color.white));
                    payType ="1";
                    Checkpay();
                }
            }
        });

        price_pay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty, zero, negative or unparsable input clears price and disables the button.
                float value;
                try {
                    // Examples: "" gives 0, "abc" throws and gives 0, "0.5" gives 0.5.
                    value = StringUtils.isEmpty(editable.toString()) ? 0 : Float.parseFloat(editable.toString());
                } catch (NumberFormatException e) {
                    value = 0;
                }
                // Written as !(value > 0) so that NaN, which Float.parseFloat accepts for "NaN",
                // is rejected along with zero and negatives.
                if (!(value > 0)) {
                    price = null;
                    Checkpay();
                    return;
                } else {
                    price = editable.toString();
                    // The amount cannot exceed the wallet balance
                    if(Double.parseDouble(price) > Double.parseDouble(AppApplication.getWalletItem().getBalance())){
                        price = AppApplication.getWalletItem().getBalance();
                        // setText runs afterTextChanged again with the balance text. That pass is
                        // not greater than the balance, so it does not loop. Example: balance
                        // "100.00", typed "150" gives price "100.00", the field is rewritten, then
                        // 100 > 100 is false and Checkpay runs.
                        price_pay.setText(price);
                    }
                    Checkpay();
                }
            }
        });
        // The minimum is only shown here and checked on the bt_pay tap; the text watcher does not
        // enforce it.
        price_pay.setHint("最低提现"+AppApplication.getWalletItem().getDrawlimit()+"元");
        dialog = new PayDialog(this);
        dialog.getPwd().setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence lenLeft, int len) {
                // Fires once the entered text reaches six characters; the dialog closes before the
                // request so the same digits are not resubmitted.
                if (lenLeft != null && lenLeft.toString().length() == 6) {
                    dialog.dismiss();
                    queryData(lenLeft.toString());

                }
            }
        });

        dialog.getFogpwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, EdpwdActivity.class));
            }
        });
        // Checked last, after the listeners are attached, so rd2's listener runs and sets payType
        // to "1" as the default.
        rd2.setChecked(true);
    }

    /**
     * Enables bt_pay only when both a positive amount and a payout type are present.
     */
    private void Checkpay(){
        if (StringUtils.isEmpty(price) || StringUtils.isEmpty(payType)) {
            WwyUtil.setButtonStyleDisable(bt_pay);
            bt_pay.setEnabled(false);
        } else {
            WwyUtil.setButtonStyleEnable(bt_pay);
            bt_pay.setEnabled(true);
        }
    }

    @OnClick({R.id.all, R.id.bt_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.all:
                // Copies the displayed balance into the field, which runs the text watcher and
                // sets price through the same path as typing.
                price_pay.setText(totalMoney.getText());
                break;
            case R.id.bt_pay:
                // price is non-null here because bt_pay is enabled only when Checkpay saw a price.
                // Example: drawlimit "10" and price "5" shows the alert; price "10" opens the
                // dialog.
                if(Double.parseDouble(price) < Double.parseDouble(AppApplication.getWalletItem().getDrawlimit())){
                    ShowAleryDialog("提示", "提现金额小于最小提现金额"+AppApplication.getWalletItem().getDrawlimit()+"元", "确定",null);
                }else {
                    dialog.show();
                    // Clearing after show drops digits left over from an earlier failed attempt.
                    dialog.getPwd().Clear();
                }
                break;
        }

    }

    private void queryData(final String pwd) {
        DecimalFormat decimalFormat=new DecimalFormat("##0.00");
        final JSONObject object = new JSONObject();
        try {
            object.put("channelcode", BaseUtil.WalletCode);
            object.put("phone", AppApplication.getWalletItem().getPhone());
            object.put("username",AppApplication.getUserItem().getUsername());
            object.put("type", payType);
            // Formats to two decimals, e.g. "12.5" becomes "12.50" and "7" becomes "7.00".
            object.put("money",decimalFormat.format(Float.parseFloat(price)));
            object.put("paypwd", pwd);
            // Put last because createSign receives the object holding every field above, so the
            // signature covers them all.
            object.put("sign", SignUtil.createSign(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.WALLET_ADDRESS).walletWithdraw(object.toString()).compose(RxHelper.<Withdrawbean>handleResult())
                .subscribe(new RxSubscriber<Withdrawbean>(mContext, false) {
                    @Override
                    protected void _onNext(Withdrawbean bean) {
                        DecimalFormat decimalFormat=new DecimalFormat("##0.00");
                        // Stores the returned balance with two decimals, so the wallet shows the
                        // new amount once the user returns.
                        AppApplication.getWalletItem().setBalance(decimalFormat.format(Float.parseFloat(bean.getAccountbalance())));
                        // The payout label is chosen from payType: "1" picks the first label and
                        // any other value picks the second.
                        PaySuccessActivity.startAction(WithdrawalsActivcity.this, price, payType.equals("1")? "支付宝" : "微信", false,bean.getWithdrawsuccessnote());
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                       // "401" means the wallet token expired: refresh it and retry
                       if("401".equals(message)){
                           // Clears the stored wallet header before requesting a new token; the
                           // retry reuses the password already entered.
                           AppApplication.setWalletHead(null, 0);
                           tokeTimeout(pwd);
                       }else {
                           // On any other error the alert's confirm button reopens the cleared
                           // password dialog so the user can try again.
                           ShowAleryDialog("提示", message, "确定", new DialogInterface.OnClickListener() {
                               @Override
                               public void onClick(DialogInterface dialog, int which) {
                                   WithdrawalsActivcity.this.dismiss();
                                   WithdrawalsActivcity.this.dialog.show();
                                   WithdrawalsActivcity.this.dialog.getPwd().Clear();
                               }
                           });
                       }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Requests a new wallet token and stores "<token_type> <access_token>" with expires_in
     * seconds. Example: type "Bearer" and token "abc" give "Bearer abc". It then repeats queryData
     * with the same password. A failure here only shows an alert, with no further retry.
     */
    private void tokeTimeout(final String pwd){
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(),
                BaseUtil.WalletSDKPwd, "password", "wallet", "secret").compose(RxHelper.<WallTokenbean>handleResult()).subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
            @Override
            protected void _onNext(WallTokenbean tokenbean) {
                int second = Integer.parseInt(tokenbean.getExpires_in());
                AppApplication.setWalletHead(tokenbean.getToken_type()+" "+tokenbean.getAccess_token(),second);
                queryData(pwd);
            }

            @Override
            protected void _onError(String message) {
                ShowAleryDialog("提示", message, "确定", null);
            }

            @Override
            public void onCompleted() {

            }
        });
    }



}

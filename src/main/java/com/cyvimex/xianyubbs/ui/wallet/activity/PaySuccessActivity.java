/*
 * Shows a receipt after a wallet recharge or withdrawal, built from the Intent extras that
 * startAction packs: price, type, the isRecharge flag and info. For a recharge, initView fills
 * text templates taken from the layout with the amount, the masked phone number and the current
 * time. For a withdrawal it writes fixed labels and shows the payout account with its first
 * character hidden. The button goes back to WalletActivity and clears the screens above it.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.price)
    TextView price;

    @Bind(R.id.account)
    TextView account;

    @Bind(R.id.type)
    TextView type;

    @Bind(R.id.time)
    TextView time;

    @Bind(R.id.textInfo)
    TextView textInfo;

    @Bind(R.id.title_info)
    TextView title_info;


    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        WwyUtil.setButtonStyle1(bt_submit);
        // The 元 suffix is added here, so a price extra of "20.00" is shown as "20.00元".
        String strprice = getIntent().getStringExtra("price") + "元";
        String info = getIntent().getStringExtra("info");
        String paytype = getIntent().getStringExtra("type");
        // The TextView's current text from the layout is used as a format template, and
        // String.format puts strprice into its placeholder.
        String str_price = price.getText().toString();
        String num = AppApplication.getWalletItem().getPhone();
        str_price = String.format(str_price, strprice);
        if (getIntent().getBooleanExtra("isRecharge", false)) {
            price.setText(str_price);
            // Keeps the first three and the last four of eleven digits, e.g. "13812345678" becomes
            // "138****5678". The phone string needs at least 11 characters, or substring throws.
            account.setText(String.format(account.getText().toString(), num.substring(0, 3) + "****" + num.substring(7, 11)));
            commonTitleBar.setMyCenterTitleStyle("充值成功");
            title_info.setText("充值成功");
            // The pattern puts two spaces between the date and the time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            time.setText(String.format(time.getText().toString(), formatter.format(new Date())));
        } else {
            price.setText("提现金额：　" + getIntent().getStringExtra("price") + "元");
            commonTitleBar.setMyCenterTitleStyle("提现成功");
            title_info.setText("提现成功");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            time.setText("提现时间：　" + formatter.format(new Date()));
            // For a withdrawal, the info text and the account are set only when info is non-blank;
            // otherwise account keeps its text from the layout.
            if (!StringUtils.isBlank(info)) {
                textInfo.setText(info);
                if (TextUtils.equals("支付宝", paytype)) {
                    String alipay = AppApplication.getWalletItem().getAlipay();
                    // Drops the first character and puts "**" in front, so "user1" is shown as
                    // "**ser1".
                    account.setText("提现账号：　**" + alipay.substring(1, alipay.length()));
                } else {
                    // Any type other than 支付宝 is treated as the WeChat wallet account.
                    String wepurse = AppApplication.getWalletItem().getWepurse();
                    account.setText("提现账号：　**" + wepurse.substring(1, wepurse.length()));
                }
            }
        }

        // Runs for both recharge and withdrawal, putting the raw type extra into the type label's
        // template.
        type.setText(String.format(type.getText().toString(), getIntent().getStringExtra("type")));
    }

    /**
     * RechargeActivity calls this with isRecharge true and info null; the withdrawal screen is
     * expected to pass a non-null info so the account line is filled in.
     */
    public static void startAction(Activity activity, String price, String type, boolean isRecharge, String info) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("price", price);
        bundle.putString("type", type);
        bundle.putBoolean("isRecharge", isRecharge);
        bundle.putString("info", info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    @OnClick(R.id.bt_submit)
    public void onClick(View view) {
        Intent intent = new Intent(this, WalletActivity.class);
        // 回到已存在的WalletActivity，并清除其上方的页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pay_success_lay;
    }
}

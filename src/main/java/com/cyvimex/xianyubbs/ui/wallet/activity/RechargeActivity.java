/*
 * Lets the user pick one of eight fixed recharge amounts and a payment channel, then sends a
 * signed order request through the presenter. payType and price are shared state: the radio
 * listeners set payType, while initView and the NOTIFY_ADAPTER event set price. Checkpay enables
 * the pay button only when both are non-empty. At startup the presenter is asked which channels
 * are switched on, and a disabled channel's row is hidden. A "401" error fetches a new token and
 * resends the order; on success returnSucess adds the amount to the cached balance and opens
 * PaySuccessActivity.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.PaymentSwitchBean;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.adapter.PriceAdapter;
import com.cyvimex.xianyubbs.ui.wallet.bean.Pricebean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.contract.RechargeWalletContract;
import com.cyvimex.xianyubbs.ui.wallet.model.RechargeWalletModel;
import com.cyvimex.xianyubbs.ui.wallet.presenter.RechargeWalletPersenter;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.MyToolbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/***********************************
 * 描 述 ：充值
 ***********************************/

public class RechargeActivity extends BaseActivity<RechargeWalletPersenter, RechargeWalletModel> implements RechargeWalletContract.View, View.OnClickListener {


    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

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
    @Bind(R.id.wxpay)
    LinearLayout wxpay;
    @Bind(R.id.alpay)
    LinearLayout alpay;

    @Bind(R.id.bt_pay)
    Button bt_pay;

    @Bind(R.id.total_money)
    TextView totalMoney;


    /**
     * Shows the amount grid; its data is replaced as a whole through setNewData each time the
     * selection changes.
     */
    private PriceAdapter priceAdapter;


    @Override
    public void initPresenter() {
        // Gives this view and the model to the presenter, which carries the order and
        // channel-switch requests made in this class.
        mPresenter.setVM(this, mModel);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        hideTitle();
        // The pay button starts disabled and is enabled only by Checkpay once both an amount and a
        // channel are chosen.
        WwyUtil.setButtonStyleDisable(bt_pay);
        // Shows the cached balance string as it is; returnSucess later parses this same string as
        // a double.
        totalMoney.setText(AppApplication.getWalletItem().getBalance());
        bt_pay.setEnabled(false);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 19 and up the header is padded down by the status bar height, so its content sits
        // below the status bar.
        if (Build.VERSION.SDK_INT>=19)
        {
        top_ly.setPadding(0, StatusBarCompat.getStatusBarHeight(this),0,0);
        }
        title.setText("充值");
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.btn_back);
         top_ly.setBackground(BaseUtil.drawSystemBar(this, BaseUtil.getStartColor(), BaseUtil.getEndColor()));

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Four columns, so the eight amounts fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        priceAdapter = new PriceAdapter(initItem());
        mRecyclerView.setAdapter(priceAdapter);


        // Tapping a whole row checks its radio, and the radio's change listener does the rest;
        // tapping a row that is already selected does nothing.
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd1.isChecked()) {
                    rd1.setChecked(true);
                }
            }
        });

        alpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd2.isChecked()) {
                    rd2.setChecked(true);
                }
            }
        });

        // rd1 and rd2 are kept exclusive by hand: checking one unchecks and recolours the other.
        // Unchecking does not enter the isChecked branch, so the two listeners do not call each
        // other in a loop. rd1 sets "wxpay" and rd2 sets "alipay".
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd1.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    rd2.setChecked(false);
                    rd2.setBackgroundColor(getResources().getColor(R.color.white));
                    payType = "wxpay";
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
                    payType = "alipay";
                    Checkpay();
                }
            }
        });
        // The event carries the tapped grid position. Building the list anew from initItem drops
        // any earlier highlight, so exactly one amount is checked. The position must be 0 to 7, or
        // list.get throws.
        mRxManager.on("NOTIFY_ADAPTER", new Action1<Integer>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void call(Integer position) {
                // 更新条目，高亮
                list = initItem();
                Pricebean pricebean = list.get(position);
                pricebean.setIscheck(true);
                list.set(position, pricebean);
                // price takes the value string (e.g. "10.00"), while the button label uses the
                // display name (e.g. "10元").
                price = pricebean.getVlue();
                priceAdapter.setNewData(list);
                Checkpay();
                bt_pay.setText("立即支付 " + pricebean.getName());

            }
        });
        // Checking rd2 runs its listener, which sets payType to "alipay" and calls Checkpay while
        // price is still null, so the button stays disabled until the next lines select the first
        // amount.
        rd2.setChecked(true);

        // The default selection is the first item, 5元 with value "5.00".
        list = initItem();
        Pricebean pricebean = list.get(0);
        pricebean.setIscheck(true);
        list.set(0, pricebean);
        price = pricebean.getVlue();
        priceAdapter.setNewData(list);
        Checkpay();
        bt_pay.setText("立即支付 " + pricebean.getName());
        // The reply arrives in returnModeOfPaymentSwitch and may hide a row and move the selection
        // to the other channel.
        mPresenter.getModeOfPaymentSwitch("");

    }

    private List<Pricebean> list;
    private String price;

    /**
     * Each call returns eight new unchecked items, from 5 to 500, and also replaces the list field
     * as a side effect.
     */
    private List<Pricebean> initItem() {
        list = new ArrayList<>();
        list.add(new Pricebean(false, "5元", "5.00"));
        list.add(new Pricebean(false, "10元", "10.00"));
        list.add(new Pricebean(false, "20元", "20.00"));
        list.add(new Pricebean(false, "30元", "30.00"));
        list.add(new Pricebean(false, "50元", "50.00"));
        list.add(new Pricebean(false, "100元", "100.00"));
        list.add(new Pricebean(false, "200元", "200.00"));
        list.add(new Pricebean(false, "500元", "500.00"));
        return list;
    }

    /**
     * Both price and payType must be non-empty to enable the button; the style and the enabled
     * state are always changed together.
     */
    private void Checkpay() {
        if (!StringUtils.isEmpty(price) && !StringUtils.isEmpty(payType)) {
            WwyUtil.setButtonStyleEnable(bt_pay);
            bt_pay.setEnabled(true);
        } else {
            WwyUtil.setButtonStyleDisable(bt_pay);
            bt_pay.setEnabled(false);
        }
    }

    /**
     * Holds "alipay" or "wxpay", set only by the radio listeners.
     */
    private String payType;// alipay   wxpay


    @Override
    @OnClick(R.id.bt_pay)
    public void onClick(View view) {
        // The signature is computed over the parameters before "sign" is added, so sign is not
        // part of its own input. A JSONException is only printed, and the request is still sent
        // with whatever fields were already put.
        JSONObject param = new JSONObject();
        try {
            param.put("channelcode", BaseUtil.WalletCode);
            param.put("phone", AppApplication.getWalletItem().getPhone());
            param.put("username", AppApplication.getUserItem().getUsername());
            param.put("busitype", "1");
            param.put("paytype", payType);
            param.put("money", price);
            param.put("phonetype", "1");
            String sign = SignUtil.createSign(param);
            param.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.getOrderRequest(param.toString());

    }

    @Override
    public void showErrorTip(String msg) {
        // Only the message "401" is handled; any other error message is ignored here.
        if ("401".equals(msg)) {
            // token 已失效，清空后重新获取
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        }

    }


    /**
     * Requests a new wallet token. On success it stores token_type and access_token joined by one
     * space, together with expires_in, then builds the order parameters again from the current
     * payType and price and sends them. Errors from the token request are ignored.
     */
    private void tokeTimeout() {
        String url = BaseUtil.getWalletSDKName();
        String password = BaseUtil.WalletSDKPwd;
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(url, password, "password", "wallet", "secret")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean tokenbean) {
                        // expires_in must be a numeric string, or parseInt throws
                        // NumberFormatException.
                        int time = Integer.parseInt(tokenbean.getExpires_in());
                        String token = tokenbean.getToken_type() + " " + tokenbean.getAccess_token();
                        AppApplication.setWalletHead(token, time);

                        JSONObject param = new JSONObject();
                        try {
                            param.put("channelcode", BaseUtil.WalletCode);
                            param.put("phone", AppApplication.getWalletItem().getPhone());
                            param.put("username", AppApplication.getUserItem().getUsername());
                            param.put("busitype", "1");
                            param.put("paytype", payType);
                            param.put("money", price);
                            String sign = SignUtil.createSign(param);
                            param.put("sign", sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mPresenter.getOrderRequest(param.toString());
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    @Override
    public void returnSucess() {
        // With "##0.00" the sum always has at least one integer digit and two decimals: a balance
        // of "12.5" plus a price of "10.00" gives "22.50". Both strings must parse as doubles.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        AppApplication.getWalletItem().setBalance(decimalFormat.format(Double.parseDouble(AppApplication.getWalletItem().getBalance()) + Double.parseDouble(price)));
        // "alipay" is shown as 支付宝 and any other payType as 微信. finish removes this screen, so
        // going back from the receipt does not return to it.
        PaySuccessActivity.startAction(this, price, payType.equals("alipay") ? "支付宝" : "微信", true, null);
        finish();
    }

    @Override
    public void returnModeOfPaymentSwitch(PaymentSwitchBean bean) {
        // A missing response or missing data leaves both rows as they are.
        if (bean == null) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        //支付宝-alipay 微信-wechat
        switch (bean.getData().getPay_type()) {
            // Each response describes one channel. A pay_status of "1" shows its row; any other
            // value hides the row and moves the selection to the other channel. Other pay_type
            // values have no effect, and a null pay_type would throw in the switch. The view
            // null-checks cover a reply that arrives after unbind.
            case "alipay":
                if (TextUtils.equals(bean.getData().getPay_status(), "1")) {
                    if (alpay != null) {
                        alpay.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (alpay != null) {
                        alpay.setVisibility(View.GONE);
                    }
                    if (rd2 != null) {
                        rd2.setChecked(false);
                    }
                    if (rd1 != null) {
                        rd1.setChecked(true);
                    }
                }
                break;
            case "wechat":
                if (TextUtils.equals(bean.getData().getPay_status(), "1")) {
                    if (wxpay != null) {
                        wxpay.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (wxpay != null) {
                        wxpay.setVisibility(View.GONE);
                    }
                    if (rd1 != null) {
                        rd1.setChecked(false);
                    }
                    if (rd2 != null) {
                        rd2.setChecked(true);
                    }
                }
                break;
        }
    }

    @Override
    public void returnWalletinfo(WalletInfo info) {

    }


    /**
     * No loading indicator is shown for this screen's requests.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.recharge_lay;
    }
}

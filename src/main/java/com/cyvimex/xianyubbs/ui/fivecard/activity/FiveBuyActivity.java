/*
 * Activates a card entitlement described by the CardInfo passed in as "ibean", either by redeeming
 * a code or by paying. The isbuy field holds the mode. In redeem mode, queryData posts the code
 * typed in buy_act to ActCard. In paid mode, the user picks one of the price rows built by initRd;
 * queryOrder then creates an order and stores its number, amount and duration in fields, toBuy
 * hands them to CastplatActivity, and onActivityResult completes the flow on RESULT_OK. Either
 * success calls mRxManager.post with OPEN_FIVECARD and closes the screen. The confirm button
 * proceeds only once the five_open_ok agreement box is checked.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.ActCardInfo;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.OrderInfo;
import com.cyvimex.xianyubbs.ui.wallet.activity.CastplatActivity;
import com.cyvimex.xianyubbs.ui.wallet.bean.Castplatbean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.pingplusplus.android.PingppLog;
import com.pingplusplus.libone.PaymentHandler;
import com.pingplusplus.libone.PingppOne;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FiveBuyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Callback address sent with the payment, used by both toBuy and buy.
     */
    public static final String URL = ApiConstants.SHOP_PAY;
    private EditText buy_act;
    private TextView agreement, sure;
    private LinearLayout mRadioGroup;
    private RadioButton oldview;
    /**
     * True in paid-duration mode and false in redeem-code mode. Every mode switch below sets this
     * together with the two mode check boxes and their background colours.
     */
    private boolean isbuy;
    private RelativeLayout ly_buy, ly_jh;
    private CheckBox five_open_check, five_open_check_buy;
    private CheckBox five_open_ok;

    /**
     * Index into cardInfo.getPrice() of the chosen duration. The value -1 means none is chosen
     * yet, and the confirm button rejects that before any order is created.
     */
    private int checkindex = -1;
    private CardInfo cardInfo;
    /**
     * Set by queryOrder from the server's order and read later by toBuy, buy and onActivityResult,
     * so those must run after an order has come back.
     */
    private String orderNo;
    private String amoumt;
    private String duration;

    @Override
    public void initView() {
        isbuy = false;
        // The card's price list drives the duration rows built below, so this extra must be
        // present when the activity starts.
        cardInfo = (CardInfo) getIntent().getSerializableExtra("ibean");
        commonTitleBar.setTitle("开通权益");
        buy_act = (EditText) findViewById(R.id.buy_act);
        // Tapping the code field switches to redeem mode, just as choosing the redeem row does.
        buy_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                five_open_check.setBackgroundColor(BaseUtil.getEndColor_int());
                five_open_check_buy.setBackgroundColor(getResources().getColor(R.color.white));
                five_open_check_buy.setChecked(false);
                five_open_check.setChecked(true);
                isbuy = false;
            }
        });
        agreement = (TextView) findViewById(R.id.agreement);
        agreement.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, getResources().getColor(R.color.white), BaseUtil.getEndColor_int()));
        mRadioGroup = (LinearLayout) findViewById(R.id.mRadioGroup);

        ly_buy = (RelativeLayout) findViewById(R.id.ly_buy);
        ly_jh = (RelativeLayout) findViewById(R.id.ly_jh);
        five_open_check_buy = (CheckBox) findViewById(R.id.five_open_check_buy);
        five_open_check = (CheckBox) findViewById(R.id.five_open_check);
        five_open_check.setBackgroundColor(BaseUtil.getEndColor_int());
        five_open_ok = (CheckBox) findViewById(R.id.five_open_ok);
        ly_buy.setOnClickListener(this);
        ly_jh.setOnClickListener(this);
        five_open_check_buy.setOnClickListener(this);
        five_open_check.setOnClickListener(this);

        // Adds one selectable row per price option in list order, so row i corresponds to
        // cardInfo.getPrice().get(i).
        for (int i = 0; i < cardInfo.getPrice().size(); i++) {
            String s = "时长" + cardInfo.getPrice().get(i).getDuration() + "天";
            switch (cardInfo.getPrice().get(i).getDuration().length()) {
                case 1:
                    s = s + "　";
                    break;
                case 2:
                    s = s + " ";
                    break;
            }

            // Only the "  ￥price" part, from the end of the padded duration text to the end of the
            // label, gets the font_7 colour.
            SpannableString spannableString = new SpannableString(s + "  ￥" + cardInfo.getPrice().get(i).getPrice());
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.font_7)),
                    s.length(),
                    (s + "  ￥" + cardInfo.getPrice().get(i).getPrice()).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            initRd(i, spannableString);
        }
        // These are static PingppOne settings that apply to every later PingppOne call in the
        // process. Only the "wx" and "alipay" channels are enabled, requests use a JSON content
        // type, and library debug logging is on.
        PingppOne.enableChannels("wx", "alipay");
        PingppOne.CONTENT_TYPE = "application/json";
        PingppLog.DEBUG = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.five_buy;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 购买时长
     */
    private void initRd(final int i, SpannableString text) {
        // The rows sit in a plain LinearLayout rather than a RadioGroup, so exclusive selection is
        // kept by hand through oldview.
        final View ly = LayoutInflater.from(this).inflate(R.layout.five_buy_radio_lay, null);
        TextView rd_text = (TextView) ly.findViewById(R.id.rd_text);
        final RadioButton rd = (RadioButton) ly.findViewById(R.id.rd);
        rd_text.setText(text);
        // A tap anywhere on the row is forwarded to the radio button so that its check listener
        // runs.
        ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rd.performClick();
            }
        });
        rd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a newly checked button acts. Unchecking the previous button below fires
                // this listener with false, which does nothing.
                if (b) {
                    // Choosing a duration also forces paid mode and hides the keyboard that the
                    // code field may have opened.
                    five_open_check_buy.setBackgroundColor(BaseUtil.getEndColor_int());
                    five_open_check.setBackgroundColor(getResources().getColor(R.color.white));
                    five_open_check_buy.setChecked(true);
                    five_open_check.setChecked(false);
                    isbuy = true;
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(buy_act.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    rd.setBackgroundColor(BaseUtil.getEndColor_int());
                    // Clears the previously chosen row. On the first choice oldview is still null,
                    // so nothing is cleared.
                    if (oldview != null) {
                        oldview.setChecked(false);
                        oldview.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    // Remembers the row's index for queryOrder and the button itself for the next
                    // switch.
                    checkindex = i;
                    oldview = rd;
                }
            }
        });
        mRadioGroup.addView(ly);
    }

    @Override
    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (view.getId()) {
            case R.id.ly_buy:
                // A tap on the row switches to paid mode only when it is not already on. It does
                // not pick a duration, so checkindex may still be -1.
                if (!five_open_check_buy.isChecked()) {
                    five_open_check_buy.setBackgroundColor(BaseUtil.getEndColor_int());
                    five_open_check.setBackgroundColor(getResources().getColor(R.color.white));
                    five_open_check_buy.setChecked(true);
                    five_open_check.setChecked(false);
                    isbuy = true;
                }
                break;
            case R.id.ly_jh:
                if (!five_open_check.isChecked()) {
                    five_open_check.setBackgroundColor(BaseUtil.getEndColor_int());
                    five_open_check_buy.setBackgroundColor(getResources().getColor(R.color.white));
                    five_open_check.setChecked(true);
                    five_open_check_buy.setChecked(false);
                    isbuy = false;
                    imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(buy_act.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            case R.id.five_open_check_buy:
                five_open_check_buy.setBackgroundColor(BaseUtil.getEndColor_int());
                five_open_check.setBackgroundColor(getResources().getColor(R.color.white));
                five_open_check_buy.setChecked(true);
                five_open_check.setChecked(false);
                isbuy = true;
                break;
            case R.id.five_open_check:
                five_open_check.setBackgroundColor(BaseUtil.getEndColor_int());
                five_open_check_buy.setBackgroundColor(getResources().getColor(R.color.white));
                five_open_check_buy.setChecked(false);
                five_open_check.setChecked(true);
                isbuy = false;
                imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(buy_act.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // The agreement box is checked first. Then, depending on the mode, either a chosen
            // duration or a non-empty code is required. Each failure shows a dialog and sends
            // nothing.
            case R.id.sure:
                if (five_open_ok.isChecked()) {
                    if (isbuy) {
                        if (checkindex == -1) {
                            ShowNomalDialog("请选择购买时长！");
                            return;
                        }
                        queryOrder();
                    } else {
                        if (!StringUtils.isEmpty(buy_act.getText().toString())) {
                            queryData();
                        } else {
                            ShowNomalDialog("请填写兑换码！");
                        }
                    }
                } else {
                    ShowNomalDialog("请阅读并同意五折卡协议！");
                }
                break;
            case R.id.agreement:
                // Only the card's message is passed, as "text"; no "title" extra is set for the
                // agreement screen.
                Intent inetne = new Intent(this, FiveAgreementActivity.class);
                inetne.putExtra("text", cardInfo.getMessage());
                startActivity(inetne);
                break;
            default:
                break;
        }
    }

    /**
     * Redeem path: the typed code is posted to ActCard. On success OPEN_FIVECARD is posted, and
     * confirming the dialog closes both the dialog and this activity.
     */
    private void queryData() {
        JSONObject param = new JSONObject();
        try {
            param.put("code", buy_act.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).ActCard(param.toString())
                .compose(RxHelper.<ActCardInfo>handleResult())
                .subscribe(new RxSubscriber<ActCardInfo>(mContext, false) {

                    @Override
                    public void _onError(String message) {
                    }

                    @Override
                    public void _onNext(ActCardInfo appIdentityItems) {
                        mRxManager.post("OPEN_FIVECARD", "");
                        ShowAleryDialog("提示", "激活成功!", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * 请求统一下单接口
     */
    private void queryOrder() {
        JSONObject param = new JSONObject();
        try {
            // checkindex is a valid index here, because the confirm handler returns early while it
            // is -1.
            param.put("price_id", cardInfo.getPrice().get(checkindex).getPrice_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).getOrder(param.toString())
                .compose(RxHelper.<OrderInfo>handleResult())
                .subscribe(new RxSubscriber<OrderInfo>(mContext, false) {

                    @Override
                    public void _onError(String message) {
                    }

                    @Override
                    public void _onNext(OrderInfo data) {
                        // The order fields are kept for the later payment steps, while the app
                        // code from the response goes straight to toBuy.
                        orderNo = data.getOrdernumber();
                        amoumt = data.getAmoumt();
                        duration = data.getDuration();

                        toBuy(data.getAppcode());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void toBuy(String appcode) {
        Castplatbean castplatbean = new Castplatbean();
        castplatbean.setOuttradeno(orderNo);
        castplatbean.setAppcode(appcode);
        castplatbean.setOuttradedetail("五折卡");
        castplatbean.setOuttradetitle("五折卡");
        castplatbean.setCallback(URL);
        // The amount string is parsed as an int and divided by 100 with integer division, so
        // "1999" becomes "19". A non-numeric amount throws NumberFormatException.
        castplatbean.setMoney("" + (Integer.parseInt(amoumt) / 100));
        // The payment result comes back through onActivityResult.
        CastplatActivity.startActionForResult(FiveBuyActivity.this, castplatbean);
    }

    /**
     * Builds a PingppOne charge with order_no and amount from the stored order, a display entry
     * naming the card and its duration, and fixed extras, then shows the channel picker. The
     * handler maps result code 0 to cancelled, 1 to success and any other code to failure, and
     * ignores a null result.
     */
    private void buy() {
        JSONArray displayBody = new JSONArray();
        displayBody.put("时长：" + duration + "天");

        JSONObject extras = new JSONObject();
        try {
            extras.put("extra1", "extra1");
            extras.put("extra2", "extra2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject charge = new JSONObject();
        JSONObject display = new JSONObject();
        try {
            display.put("name", "五折卡");
            display.put("contents", displayBody);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(display);
            charge.put("order_no", orderNo);
            charge.put("amount", amoumt);
            charge.put("display", jsonArray);
            charge.put("extras", extras);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PingppOne.showPaymentChannels(this, charge.toString(), URL, new PaymentHandler() {
            @Override
            public void handlePaymentResult(Intent data) {
                if (data != null) {
                    int code = data.getExtras().getInt("code");
                    String rel = data.getExtras().getString("result");
                    switch (code) {
                        case 0:
                            ToastUitl.showShort("购买取消！" + rel);
                            break;
                        case 1:
                            mRxManager.post("OPEN_FIVECARD", "");
                            ShowAleryDialog("提示", "购买成功!", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismiss();
                                    finish();
                                }
                            });
                            // Set after the dialog is shown; Integer.parseInt requires duration to
                            // be numeric.
                            CardrightsActivity.buyDay = Integer.parseInt(duration);
                            break;
                        default:
                            ToastUitl.showShort("购买失败！" + rel);
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK counts as a completed payment; any other result leaves the screen open.
        if (resultCode == Activity.RESULT_OK) {
            mRxManager.post("OPEN_FIVECARD", "");
            finish();
            // finish() does not stop this method, so buyDay is still set from the order's duration
            // afterwards.
            CardrightsActivity.buyDay = Integer.parseInt(duration);
        }
    }
}

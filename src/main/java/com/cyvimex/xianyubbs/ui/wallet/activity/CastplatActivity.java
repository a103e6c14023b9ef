/*
 * Shows the amount and labels of a Castplatbean taken from the intent, then turns a tap on the pay
 * button into a signed order JSON for RechargeWalletPersenter. The bean is the state shared by
 * initView and order(), so initView must have run before any order is sent. When the wallet
 * answers "401", the screen clears the stored wallet header, signs in again with the channel's
 * wallet account, stores the new header and sends the same order once more with a fresh sign.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.PaymentSwitchBean;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.Castplatbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.contract.RechargeWalletContract;
import com.cyvimex.xianyubbs.ui.wallet.model.RechargeWalletModel;
import com.cyvimex.xianyubbs.ui.wallet.presenter.RechargeWalletPersenter;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银台: pays what a thread reward, a five-card purchase or a live recharge hands over in a
 * Castplatbean. The wallet places the order and Alipay pays it; only a paid answer posts the Rx
 * event "PAYSUCCESS" (true) and finishes with RESULT_OK.
 */
public class CastplatActivity extends BaseActivity<RechargeWalletPersenter, RechargeWalletModel>
        implements RechargeWalletContract.View, View.OnClickListener {
    /**
     * Key under which intent() stores the bean and initView reads it back; both sides must use it.
     */
    private static final String EXTRA_BEAN = "castplat";
    /**
     * Request code that startActionForResult callers see in onActivityResult.
     */
    private static final int REQUEST_PAY = 2015;

    /**
     * Set once in initView and read field by field in order(); initView uses it without a null
     * check, so the intent must carry a Castplatbean.
     */
    private Castplatbean castplatbean;

    /**
     * Started this way, the caller gets no result and learns of a payment only through the
     * PAYSUCCESS event.
     */
    public static void startAction(Activity activity, Castplatbean bean) {
        activity.startActivity(intent(activity, bean));
    }

    /** The caller learns in onActivityResult: RESULT_OK once paid. */
    public static void startActionForResult(Activity activity, Castplatbean bean) {
        activity.startActivityForResult(intent(activity, bean), REQUEST_PAY);
    }

    /**
     * The bean is read back with getParcelableExtra, so it travels as a Parcelable.
     */
    private static Intent intent(Activity activity, Castplatbean bean) {
        Intent intent = new Intent(activity, CastplatActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.castplat_lay;
    }

    @Override
    public void initPresenter() {
        // Hands this screen and the model to the presenter, whose answers come back through
        // returnSucess and showErrorTip.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("收银台");
        // The title falls back to 打赏 when outtradetitle is empty, and the remark line falls back
        // to outtradedetail when remark is empty.
        castplatbean = getIntent().getParcelableExtra(EXTRA_BEAN);
        ((TextView) findViewById(R.id.cast_money)).setText("¥" + castplatbean.getMoney());
        ((TextView) findViewById(R.id.cast_title)).setText(StringUtils.isEmpty(castplatbean.getOuttradetitle())
                ? "打赏" : castplatbean.getOuttradetitle());
        // An empty recipient name hides the whole row rather than showing a blank label.
        if (StringUtils.isEmpty(castplatbean.getName())) {
            findViewById(R.id.cast_name_row).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.cast_name)).setText(castplatbean.getName());
        }
        ((TextView) findViewById(R.id.cast_remark)).setText(StringUtils.isEmpty(castplatbean.getRemark())
                ? castplatbean.getOuttradedetail() : castplatbean.getRemark());
        Button btPay = (Button) findViewById(R.id.bt_pay);
        WwyUtil.setButtonStyle1(btPay);
        btPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap builds and sends a new order from castplatbean.
        order();
    }

    /**
     * A merchant order (appcode, five card or live) is busitype "2", a reward to a user "3"; the
     * sign covers every field put before it.
     */
    private void order() {
        JSONObject param = new JSONObject();
        try {
            param.put("channelcode", BaseUtil.WalletCode);
            // The phone comes from the wallet account and the username from the signed-in forum
            // user, so both must already be loaded in AppApplication.
            param.put("phone", AppApplication.getWalletItem().getPhone());
            param.put("username", AppApplication.getUserItem().getUsername());
            // For example, a bean whose appcode is null or "" gives "3", and any non-empty appcode
            // gives "2".
            param.put("busitype", StringUtils.isEmpty(castplatbean.getAppcode()) ? "3" : "2");
            // The presenter only pays an answer whose payType is "1", which is the Alipay case.
            param.put("paytype", "alipay");
            param.put("money", castplatbean.getMoney());
            param.put("tousername", castplatbean.getName());
            param.put("touserphone", castplatbean.getPhone());
            param.put("appcode", castplatbean.getAppcode());
            param.put("outtradeno", castplatbean.getOuttradeno());
            param.put("outtradetitle", castplatbean.getOuttradetitle());
            param.put("outtradedetail", castplatbean.getOuttradedetail());
            param.put("attachmsg", castplatbean.getAttachmsg());
            param.put("kkuserid", castplatbean.getKkuserid());
            param.put("tid", castplatbean.getTid());
            param.put("type", castplatbean.getType());
            param.put("authorid", castplatbean.getAuthorid());
            param.put("remark", castplatbean.getRemark());
            param.put("expiredtime", castplatbean.getExpiredtime());
            param.put("sign", SignUtil.createSign(param));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as JSON text; the answer arrives later in returnSucess, or in showErrorTip when it
        // fails.
        mPresenter.getOrderRequest(param.toString());
    }

    @Override
    public void returnSucess() {
        ToastUitl.showShort("支付成功");
        // Posted before finish, so screens that listen for PAYSUCCESS hear of the payment even
        // when this screen was opened with startAction.
        mRxManager.post("PAYSUCCESS", true);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Other messages need nothing here, because the presenter has already shown them as a toast.
     */
    @Override
    public void showErrorTip(String msg) {
        // "401": the wallet token is missing or expired; fetch one and place the order again
        if ("401".equals(msg)) {
            // The stored header is cleared, with lifetime 0, before a new one is requested.
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        }
    }

    /**
     * Uses a password grant with the channel account name ("sdk" plus the channel id) and
     * WalletSDKPwd. This is the same request OpenWalletModel.getToken makes.
     */
    private void tokeTimeout() {
        Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret")
                .compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    protected void _onNext(WallTokenbean tokenbean) {
                        // For example, token_type "bearer", access_token "abc" and expires_in
                        // "7200" give the header "bearer abc" with a lifetime of 7200 seconds.
                        // order() then rebuilds the JSON, so the sign is made again.
                        AppApplication.setWalletHead(tokenbean.getToken_type() + " " + tokenbean.getAccess_token(),
                                Integer.parseInt(tokenbean.getExpires_in()));
                        order();
                    }

                    // If getting the token fails, the order is not resent and nothing is shown.
                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * This screen uses neither the payment switch nor the wallet info and shows no loading state,
     * so these callbacks do nothing.
     */
    @Override
    public void returnModeOfPaymentSwitch(PaymentSwitchBean bean) {
    }

    @Override
    public void returnWalletinfo(WalletInfo info) {
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }
}

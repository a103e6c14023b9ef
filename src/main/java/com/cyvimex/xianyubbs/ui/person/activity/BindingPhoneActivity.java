/*
 * Drives phone binding in two passes of this same activity. In change mode (CHANGE_PHONE extra),
 * the current phone is shown masked and locked. The user requests an "unbind_send" code and then
 * confirms it with "unbind_check". On success, the activity relaunches itself without
 * CHANGE_PHONE, passing the confirmed code as "code" and the phone as "oldphone". That second
 * instance works in bind mode: "bind_send" sends a code to the new number, and "bind" submits it
 * together with the old code. A successful bind writes the mobile number and a timestamp into
 * AppApplication.userItem, saves it to the database and closes the activity.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.person.contract.BindingPhoneContract;
import com.cyvimex.xianyubbs.ui.person.model.BindingPhoneModel;
import com.cyvimex.xianyubbs.ui.person.presenter.BindingPhonePresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.Date;

/**
 * @Description:绑定手机号
 */

public class BindingPhoneActivity extends BaseActivity<BindingPhonePresenter, BindingPhoneModel> implements BindingPhoneContract.View {

    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.txt_code)
    TextView txtCode;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.txt_next)
    TextView txtNext;
    private String mCurrentPhone;

    private static final String GETCODE = "bind_send";

    private static final String BINDING = "bind";

    private static final String CHANGE_GETCODE = "unbind_send";

    private static final String CHANGE_BINDING = "unbind_check";

    /**
     * The last action sent. getCodeWithBindingCall reads it to decide whether a reply means a code
     * was sent or a binding step succeeded.
     */
    private String mCurrentAction = BINDING;

    /**
     * oldCode holds the old-phone code passed in by the change-mode pass. It is sent as
     * old_verifycode with the final bind request.
     */
    private String oldCode;
    private String oldphone;
    private String mCode;

    private boolean CHANGE_PHONE = false;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        CHANGE_PHONE = getIntent().getBooleanExtra("CHANGE_PHONE", false);
        mCurrentPhone = getIntent().getStringExtra("phone");     //原始手机号

        oldCode = getIntent().getStringExtra("code");       //用于旧的验证

        oldphone = getIntent().getStringExtra("oldphone");      //用于新的验证


        commonTitleBar.setTitle(CHANGE_PHONE ? "更换手机号" : "绑定手机号");

        BaseUtil.drawSubjectButton(txtNext);

        txtCode.setTextColor(BaseUtil.getEndColor_int());

        txtNext.setText(CHANGE_PHONE ? "下一步" : "绑定手机号");

        if (CHANGE_PHONE && !TextUtils.isEmpty(mCurrentPhone)) {
            edtPhone.setFocusable(false);
            edtPhone.setClickable(false);
            edtPhone.setFocusableInTouchMode(false);
            // Masking assumes an 11-digit number: for example, "13812345678" is shown as
            // "138****5678". A shorter string would make substring throw.
            edtPhone.setText(mCurrentPhone.substring(0,3)+"****"+mCurrentPhone.substring(7,11));
        }
    }


    private MineCountDownTimer mCountDownTimer;

    /**
     * A single timer is created on first use and restarted for each new code. It runs 60 seconds
     * in 1-second ticks.
     */
    void startCountDownTimer() {
        if (mCountDownTimer == null) {
            mCountDownTimer = new MineCountDownTimer(60 * 1000, 1000, txtCode);
        }
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating txtCode after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.txt_code, R.id.txt_next})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_code:
                // The edit text is read only while it is clickable. In change mode it holds the
                // masked text, so mCurrentPhone keeps the real number from the intent.
                if (!TextUtils.equals(mCurrentPhone, edtPhone.getText().toString()) && edtPhone.isClickable()) {
                    mCurrentPhone = edtPhone.getText().toString();
                }

                if (!BaseUtil.checkPhoneNum(mCurrentPhone)) {
                    ToastUitl.showShort("请输入正确的手机号哦~");
                    return;
                }

                edtCode.setText("");
                edtCode.requestFocus();
                // The mode chooses the send action: unbind_send checks the old number, bind_send
                // targets the new one.
                mCurrentAction = CHANGE_PHONE ? BindingPhoneActivity.CHANGE_GETCODE : BindingPhoneActivity.GETCODE;
                sendRequest(mCurrentAction, mCurrentPhone, null, null);
                break;
            case R.id.txt_next:
                mCode = edtCode.getText().toString();

                if (!TextUtils.equals(mCurrentPhone, edtPhone.getText().toString()) && edtPhone.isClickable()) {
                    mCurrentPhone = edtPhone.getText().toString();
                }

                if (TextUtils.isEmpty(mCode)) {
                    ToastUitl.showShort("验证码不能为空哦~");
                    return;
                }


                // Both code and phone go with the request. oldCode is null unless this instance
                // was launched by the change-mode pass.
                mCurrentAction = CHANGE_PHONE ? BindingPhoneActivity.CHANGE_BINDING : BindingPhoneActivity.BINDING;
                sendRequest(mCurrentAction, mCurrentPhone, oldCode, mCode);


                break;
        }
    }

    class MineCountDownTimer extends CountDownTimer {
        private View view;

        public MineCountDownTimer(long millisInFuture, long countDownInterval, View view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the button for the whole countdown and shows the seconds left, e.g. 42,500
            // ms remaining shows "(42)".
            if (view != null) {
                view.setEnabled(false);
            }
            if (txtCode != null)
                txtCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onFinish() {
            // When the countdown ends, the button works again and shows its original label.
            if (view != null) {
                view.setEnabled(true);
            }
            if (txtCode != null)
                txtCode.setText("获取验证码");
        }
    }

    /**
     * Packs the action, mobile number and both codes into one JSON string for the presenter; every
     * step uses this same request shape.
     */
    void sendRequest(String action, String mobile, String oldVerifyCode, String verifyCode) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("send_key", "cyvimex_app_mobile_send");
        jsonObject.addProperty("action", action);
        jsonObject.addProperty("mobile", mobile);
        jsonObject.addProperty("old_verifycode", oldVerifyCode);
        jsonObject.addProperty("verifycode", verifyCode);
        mPresenter.getCodeWithBinding(jsonObject.toString());
    }

    @Override
    public void getCodeWithBindingCall(BaseRespose baseRespose) {
        // Only errcode "0" is handled; any other reply leaves the screen unchanged.
        if ("0".equals(baseRespose.errcode)) {
            // The unbind check has passed, so this instance hands off to a fresh bind-mode
            // instance and closes itself.
            if (CHANGE_PHONE && mCurrentAction.equals(CHANGE_BINDING)) {

                Intent intent = new Intent(this, BindingPhoneActivity.class);
                intent.putExtra("code", mCode);
                intent.putExtra("oldphone", mCurrentPhone);
                startActivity(intent);
                finish();
                return;
            }


            // A send-code action leads to the countdown. The change-mode check above has already
            // returned, so any other action reaching this point is a completed bind.
            ToastUitl.showShort(mCurrentAction.equals(CHANGE_PHONE ? CHANGE_GETCODE : GETCODE) ? "验证码发送成功" : "绑定成功");
            if (mCurrentAction.equals(CHANGE_PHONE ? CHANGE_GETCODE : GETCODE)) {
                startCountDownTimer();
            } else {
                // Updates the cached user with the new number and a local time string, then
                // persists it through setUserItemWithDB.
                AppApplication.userItem.setMobile(mCurrentPhone);
                AppApplication.userItem.setDateline(new Date().toLocaleString());

                AppApplication.setUserItemWithDB(AppApplication.userItem);

                finish();
            }
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_phone;
    }
}

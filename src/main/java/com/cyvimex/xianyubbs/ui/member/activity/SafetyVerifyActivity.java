/*
 * Screen that finishes a login that needs a security question answer. Through the Intent it gets
 * the username, password, optional QQ data, the skip flag and an optional request code. The user
 * picks a question in a bottom NumberPicker dialog and types the answer, and the confirm button
 * sends these through LoginPresenter. On success it either opens PersonIndexActivity or returns
 * result code 1 to its caller, then finishes.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;
import com.cyvimex.xianyubbs.ui.member.login.model.LoginModel;
import com.cyvimex.xianyubbs.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import net.simonvt.numberpicker.NumberPicker;

/**
 * Describe: 安全提问
 */
public class SafetyVerifyActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @Bind(R.id.bt_ok)
    Button bt_ok;
    @Bind(R.id.et_answer)
    EditText et_answer;
    @Bind(R.id.tv_choose)
    TextView tv_choose;
    private String selectedValue;//选择的安全问题
    /**
     * One-based number of the confirmed question, sent in the request; it stays 0 until the user
     * confirms a choice in the dialog.
     */
    private int position;
    private String name;//用户名
    private String psw;//密码
    private String qqData;//qq登录数据
    private boolean isSkip = false;
    /**
     * -1 means no request code was given, as with the first startAction overload.
     */
    private int requsetCode = -1;
    /**
     * The order of this list fixes the number sent: entry i goes out as position i + 1.
     */
    public static final String[] safetyQuestions={"母亲的名字","爷爷的名字","父亲出生的城市","您其中一位老师的名字","您个人计算机的型号","您最喜欢的餐馆名称","驾驶执照最后四位数字"};

    /**
     * Keys must match those read in initView; without a REQUEST_CODE extra, requsetCode stays -1
     * and no result is set on success.
     */
    public static void startAction(Activity activity, String name, String psw, String qqData, boolean isSkip) {
        Intent intent = new Intent(activity, SafetyVerifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("psw", psw);
        bundle.putBoolean("ISSKIP", isSkip);
        bundle.putString("qqData", qqData);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * REQUEST_CODE goes both into the extras and to startActivityForResult, so returnLoginData can
     * tell it was started for a result.
     */
    public static void startAction(Activity activity, String name, String psw, String qqData, boolean isSkip,int REQUEST_CODE) {
        Intent intent = new Intent(activity, SafetyVerifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("psw", psw);
        bundle.putBoolean("ISSKIP", isSkip);
        bundle.putString("qqData", qqData);
        bundle.putInt("REQUEST_CODE",REQUEST_CODE);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            name = getIntent().getStringExtra("name");
            psw = getIntent().getStringExtra("psw");
            qqData = getIntent().getStringExtra("qqData");
            isSkip = getIntent().getBooleanExtra("ISSKIP", false);
            requsetCode = getIntent().getIntExtra("REQUEST_CODE",-1);
        }
        WwyUtil.setButtonStyle1(bt_ok);
        commonTitleBar.setTitle("验证问题");
    }

    @OnClick({R.id.bt_ok, R.id.tv_choose})
    public void setBt_ok(View view) {
        // bt_ok submits the answer with whichever position is confirmed at that moment; tv_choose
        // opens the question dialog.
        switch (view.getId()) {
            case R.id.bt_ok:
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_choose:
                ShowPop(safetyQuestions, "请选择验证问题", tv_choose);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_safety_verify;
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
        // Only hides the progress dialog; the screen stays open with the current question and
        // answer.
        hideProgressDialog();
    }

    @Override
    public void returnLoginData(UserItem userItem) {
        // With isSkip set, the flow moves on to PersonIndexActivity; otherwise the screen returns
        // to its caller. Example: started with REQUEST_CODE 5, requsetCode is 5, so setResult(1)
        // runs before finish; started without one, it is -1 and only finish runs.
        if (isSkip) {
            startActivitySingle(PersonIndexActivity.class);
            finish();
        } else {
            if (requsetCode != -1){
                setResult(1);
            }
            finish();
        }
    }

    @Override
    public void setCountDown() {

    }

    @Override
    public String setLoginRequestData() {
        // A non-null qqData means this login also binds the QQ account; the answer is read from
        // et_answer at call time.
        if (qqData != null) {//qq的绑定
            return WwyUtil.setSafetyVerifyLoginData(name, psw, position, et_answer.getText().toString(), qqData);
        } else {
            return WwyUtil.setSafetyVerifyLoginData(name, psw, position, et_answer.getText().toString(), null);
        }
    }

    @Override
    public String setCodeRequestData() {
        return null;
    }


    /**
     * Shows a bottom dialog with a NumberPicker. selectedValue is copied to textView and position
     * is set only when "sure" is tapped, so cancelling keeps the previously chosen question.
     */
    private void ShowPop(String[] data, String title, TextView textView) {
        textView.setClickable(true);
        final TextView mTextView = textView;
        // Kept in a one-element array so the anonymous listeners can update it; it becomes
        // position only in the sure handler.
        final int[] pendingPosition = {1};
        // Each call builds a new dialog and a new layout; nothing is reused between openings.
        final Dialog nDialog = new Dialog(mContext, R.style.pop_style);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_select_pop, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = nDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Full screen width, bottom-left gravity and wrapped height place the dialog as a sheet
        // along the bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        nDialog.onWindowAttributesChanged(params);
        nDialog.addContentView(inflate, layoutParams);
        // Tapping outside dismisses it like cancel, so position and tv_choose keep their previous
        // values.
        nDialog.setCanceledOnTouchOutside(true);
        nDialog.show();

        // Cancel gets a rounded outline with a 1 px font_1 stroke, and sure gets a filled rounded
        // background in the theme end colour; both use radius 10.
        GradientDrawable gd = new GradientDrawable();
        float radius = 10;
        gd.setCornerRadius(radius);
        gd.setStroke(1, mContext.getResources().getColor(R.color.font_1));
        inflate.findViewById(R.id.cancel).setBackgroundDrawable(gd);
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nDialog.dismiss();
            }
        });
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setCornerRadius(radius);
        gd1.setColor(BaseUtil.getEndColor_int());
        inflate.findViewById(R.id.sure).setBackgroundDrawable(gd1);
        inflate.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView.setText(selectedValue);
                position = pendingPosition[0];
                nDialog.dismiss();
            }
        });
        // Reset on every opening, because the picker starts at index 0. This gives selectedValue =
        // data[0] and a pending position of 1.
        selectedValue = data[0];//默认选中第一个值
        pendingPosition[0] = 1;//默认值对应的为1
        ((TextView) inflate.findViewById(R.id.poptitle)).setText(title);
        NumberPicker np = (NumberPicker) inflate.findViewById(R.id.np);
        np.setDisplayedValues(data);//设置选择数据
        // The picker's value range is the index range of data: with the seven questions that is 0
        // to 6, sent as positions 1 to 7.
        np.setMinValue(0);
        np.setMaxValue(data.length - 1);
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Example: scrolling to the third entry gives newVal 2 and a pending position of 3.
                selectedValue = data[newVal];
                pendingPosition[0] = newVal + 1;
                LogUtils.logd("" + newVal);
            }
        });

    }
}

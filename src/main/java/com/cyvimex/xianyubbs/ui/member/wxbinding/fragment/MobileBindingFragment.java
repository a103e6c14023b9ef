/*
 * Screen that binds the identity held in the host activity's map (openid, unionid, name) to an
 * account given by a phone number and a verification code. onAttach takes the map from the host. A
 * tap on tv_getcode builds a code request through setCodeRequestData and sends it through the
 * presenter. A tap on bt_binding builds the binding request and sends it as a login request, and
 * returnLoginData then closes the host activity.
 */
package com.cyvimex.xianyubbs.ui.member.wxbinding.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;
import com.cyvimex.xianyubbs.ui.member.login.model.LoginModel;
import com.cyvimex.xianyubbs.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.xianyubbs.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.xianyubbs.utils.CountDownTimerUtils;
import com.cyvimex.xianyubbs.utils.SerializableMap;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.util.Map;

public class MobileBindingFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {

    @Bind(R.id.bt_binding)
    Button bt_binding;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.ed_phone)
    EditText ed_phone;

    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.tv_getcode)
    TextView tv_getcode;
    private SerializableMap map;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a WxBindingActivity, or this cast throws; setLoginRequestData reads
        // this map later.
        map = ((WxBindingActivity) context).getMap();
    }


    @Override
    public void initView() {
        WwyUtil.setButtonStyle1(bt_binding);
    }

    @Override
    public void returnLoginData(UserItem item) {
        // A login result closes the whole host activity, not just this fragment; the returned item
        // is not used.
        getActivity().finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_mob_binding;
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
    public void setCountDown() {
        // A new timer is created and started on each call, and it is tied to tv_getcode.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(tv_getcode, 60000L, 1000L, getActivity());
        countDownTimerUtils.start();
    }

    @Override
    public String setLoginRequestData() {
        String code = ed_code.getText().toString();
        Map<String, String> map1 = map.getMap();
        String openid = map1.get("openid");
        String unionid = map1.get("unionid");
        String name = map1.get("name");
        // phone holds the value from the last setCodeRequestData call, so without a prior code
        // request it is null. Nickname and password are null, and the third argument is 2, where
        // the password variant passes 1.
        return WwyUtil.setBindData(null, null, 2, phone, code, "1", openid, name, unionid);
    }

    // phone number captured when the verification code was requested
    private String phone;

    @Override
    public String setCodeRequestData() {
        phone = ed_phone.getText().toString();
        // The number is saved before the request is built, so the later binding request reuses the
        // number the code was sent to.
        return WwyUtil.setCodeData(phone, "verify_login");
    }


    @OnClick({R.id.bt_binding, R.id.tv_register, R.id.tv_getcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_binding:
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterMainActivity.class));
                break;
            case R.id.tv_getcode:
                mPresenter.lodeCodeDataRequest(setCodeRequestData());
                break;
        }
    }
}

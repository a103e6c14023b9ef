/*
 * Screen that binds the identity in the host WxBindingActivity's map (openid, unionid, name) to an
 * account given by nickname and password. onAttach takes the map from the host. bt_binding builds
 * the bind request from the two fields and the map, then sends it through the presenter's login
 * request, and a login result closes the host activity. tv_register opens the registration screen.
 * No verification code is used, so the code-related callbacks do nothing.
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

import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.login.contract.LoginContract;
import com.cyvimex.xianyubbs.ui.member.login.model.LoginModel;
import com.cyvimex.xianyubbs.ui.member.login.presenter.LoginPresenter;
import com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity;
import com.cyvimex.xianyubbs.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.xianyubbs.utils.SerializableMap;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.util.Map;

public class PswBindingFragment extends BaseFragment<LoginPresenter, LoginModel> implements LoginContract.View {

    @Bind(R.id.bt_binding)
    Button bt_binding;
    @Bind(R.id.tv_register)
    TextView tv_register;
    @Bind(R.id.ed_password)
    EditText ed_password;
    @Bind(R.id.ed_nickname)
    EditText ed_nickname;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        WwyUtil.setButtonStyle1(bt_binding);
    }

    @Override
    public void returnLoginData(UserItem item) {
        getActivity().finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_psw_binding;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
    }

    private SerializableMap map;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        map = ((WxBindingActivity) context).getMap();
        // Logs the whole map, openid and unionid included; the cast above throws if the host is
        // not a WxBindingActivity.
        LogUtils.logd(map.toString());
    }

    @Override
    public String setLoginRequestData() {
        String nickname = ed_nickname.getText().toString();
        String password = ed_password.getText().toString();
        Map<String, String> map1 = map.getMap();
        String openid = map1.get("openid");
        String unionid = map1.get("unionid");
        String name = map1.get("name");
        // The phone and code slots are null and the third argument is 1, the counterpart of the
        // mobile variant's 2.
        return WwyUtil.setBindData(nickname, password, 1, null, null, "1", openid, name, unionid);
    }

    @Override
    public String setCodeRequestData() {
        // Returns null because no view on this screen starts a code request.
        return null;
    }

    @Override
    public void setCountDown() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @OnClick({R.id.bt_binding, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_binding:
                mPresenter.lodeLoginDataRequest(setLoginRequestData());
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), RegisterMainActivity.class));
                break;
        }
    }

}

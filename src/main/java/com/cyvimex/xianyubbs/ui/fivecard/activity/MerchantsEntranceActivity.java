/*
 * Runs the merchant login screen. The login button checks that both the username and password are
 * filled, then posts them as JSON to the shop server. On success it stores selected merchant
 * details as AppApplication's SuserInfo, opens Merchantsback with the returned MerchantsInfo and
 * closes itself. A server error is shown as a short toast and leaves the form open for another
 * try.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.MerchantsInfo;
import com.cyvimex.xianyubbs.bean.SuserInfo;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantsEntranceActivity extends BaseActivity{

    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.passwd)
    EditText passwd;
    @Bind(R.id.login)
    TextView login;

    private MerchantsInfo minfo;

    @Override
    public int getLayoutId() {
        return R.layout.merchants;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("商家登录");
        login.setBackgroundDrawable(BaseUtil.createShape(1, 15, getResources().getColor(R.color.white), BaseUtil.getEndColor_int()));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
    }

    private void gotoLogin() {
        // No request is sent unless checkInfo passes; an empty field only shows its toast.
        if (checkInfo()){
            Login();
        }

    }

    private void Login() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", username.getText().toString());
            jsonObject.put("password",passwd.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
         Api.getDefault(HostType.FIVEMAIN_ADDRESS)
                .fiveLogin(jsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MerchantsInfo>(mContext,false) {
                    @Override
                    public void _onNext(MerchantsInfo info) {
                        // Copies six fields of the response into a new SuserInfo, with loc stored
                        // as baidu_loc, and keeps it on AppApplication. The whole response also
                        // goes to Merchantsback as the "ibean" extra.
                        SuserInfo sUserItem = new SuserInfo();
                        sUserItem.setSauth(info.getSauth());
                        sUserItem.setAddress(info.getAddress());
                        sUserItem.setName(info.getName());
                        sUserItem.setTel(info.getTel());
                        sUserItem.setBaidu_loc(info.getLoc());
                        sUserItem.setCategory(info.getCategory());
                        AppApplication.setsUserItem(sUserItem);
                        Intent intent = new Intent(MerchantsEntranceActivity.this,Merchantsback.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ibean",info);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so leaving
                        // Merchantsback does not return to the login form.
                        finish();
                    }

                    @Override
                    public void _onError(String message) {
                        // The server's message is shown unchanged. The typed username and password
                        // stay in place for a retry.
                        ToastUitl.showShort(message);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Stops at the first empty field, checking the username before the password, so with both
     * empty only the username prompt is shown.
     */
    private boolean checkInfo() {
        if (StringUtils.isEmpty(username.getText().toString())) {
            ToastUitl.showShort("请输入用户名");
            return false;
        } else if (StringUtils.isEmpty(passwd.getText().toString())) {
            ToastUitl.showShort("请输入密码");
            return false;
        }
        return true;
    }
}

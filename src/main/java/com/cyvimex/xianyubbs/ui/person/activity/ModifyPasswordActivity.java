/*
 * Lets a signed-in user set or change the account password. initView reads the current user's
 * third-party flag and password status, and when a password is still to be set it hides the
 * old-password row and retitles the screen. onClick validates the fields, builds a JSON request
 * and hands it to the presenter, whose answer arrives in modifyPasswordCall. On success the user
 * is logged out, removed from storage and sent back to the main screen. initPresenter must run
 * before onClick so the presenter holds this view and the model.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.person.contract.ModifyPwdContract;
import com.cyvimex.xianyubbs.ui.person.model.ModifyPwdModel;
import com.cyvimex.xianyubbs.ui.person.presenter.ModifyPwdPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;

/**
 * @Description: 修改密码
 */

public class ModifyPasswordActivity extends BaseActivity<ModifyPwdPresenter, ModifyPwdModel> implements ModifyPwdContract.View {

    /**
     * True when the stored password status is "1", meaning the user sets a new password without
     * giving an old one.
     */
    private boolean isSetPwd = false;
    /**
     * Holds the user's iswechat value, or an empty string when it is unset; "1" marks a
     * third-party account.
     */
    private String isWeChat;

    @Bind(R.id.lin_old_pwd)
    LinearLayout lin_old_pwd;
    @Bind(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @Bind(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @Bind(R.id.edt_second_new)
    EditText edt_second_new;

    @Bind(R.id.txt_modify_pwd)
    TextView txtModifyPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        //是否是第三方，通过判断"iswechat"字段 "1"：是第三方 "0"：是普通用户
        isWeChat = TextUtils.isEmpty(AppApplication.getUserItem().getIswechat()) ? "" : AppApplication.getUserItem().getIswechat();
        // Example: a password_status of "1" gives set-password mode with the old-password row
        // hidden; any other value, including null, keeps the row visible.
        isSetPwd = "1".equals(AppApplication.getUserItem().getPassword_status());
        commonTitleBar.setTitle(getString(isSetPwd ? R.string.set_pwd : R.string.modify_pwd));
        lin_old_pwd.setVisibility(isSetPwd ? View.GONE : View.VISIBLE);
        BaseUtil.drawSubjectButton(txtModifyPwd);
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


    @OnClick({R.id.txt_modify_pwd})
    public void onClick() {
        // Empty required fields get a red hint and filled ones go back to gray; the old-password
        // field is only checked while its row is shown.
        if (lin_old_pwd.getVisibility() == View.VISIBLE)
            edtOldPwd.setHintTextColor(TextUtils.isEmpty(edtOldPwd.getText().toString()) ? Color.RED : Color.GRAY);
        edtNewPwd.setHintTextColor(TextUtils.isEmpty(edtNewPwd.getText().toString()) ? Color.RED : Color.GRAY);
        edt_second_new.setHintTextColor(TextUtils.isEmpty(edt_second_new.getText().toString()) ? Color.RED : Color.GRAY);

        // The old password only counts as missing outside set-password mode; any empty required
        // field ends the click with no message beyond the red hints.
        if ((TextUtils.isEmpty(edtOldPwd.getText().toString())
                && !isSetPwd)
                || TextUtils.isEmpty(edtNewPwd.getText().toString())
                || TextUtils.isEmpty(edt_second_new.getText().toString())) {
            return;
        }
        //新密码和原密码比较
        if (edtOldPwd.getText().toString().equals(edtNewPwd.getText().toString())
                && !isSetPwd) {
            ToastUitl.showShort(getString(R.string.new_pwd_must_diff_old_pwd));
            edtNewPwd.setText("");
            edt_second_new.setText("");
            return;
        }

        // On a mismatch both new-password fields are cleared so the user types the pair again.
        if (!edtNewPwd.getText().toString().equals(edt_second_new.getText().toString())) {
            ToastUitl.showShort(getString(R.string.twice_pwd_diff));
            edtNewPwd.setText("");
            edt_second_new.setText("");
            return;
        }

        JsonObject object = new JsonObject();
        object.addProperty("", "");
        object.addProperty("ac", "profile");
        object.addProperty("op", "password");
        object.addProperty("newpassword", edtNewPwd.getText().toString());
        // Recomputed from the stored status, so it matches isSetPwd unless the user record changed
        // after initView.
        object.addProperty("set_password", "1".equals(AppApplication.getUserItem().getPassword_status()) ? "1" : "0");

        // Third-party accounts send iswechat=1 in place of oldpassword; every other account sends
        // the old-password field, which is empty in set-password mode.
        object.addProperty("1".equals(isWeChat) ? "iswechat" : "oldpassword", "1".equals(isWeChat) ? isWeChat : edtOldPwd.getText().toString());

        mPresenter.modifyPassword(object.toString());
    }

    @Override
    public void modifyPasswordCall(BaseRespose response) {
        // Only an errcode of "0" counts as success; any other response leaves the screen open with
        // no message from this method.
        if ("0".equals(response.errcode)) {
            ToastUitl.showShort(getString(R.string.modify_pwd_success));
            //退出登录
            mRxManager.post("LOGIN_OUT", "");
            AppApplication.getInstance().deleteUser(AppApplication.userItem);
            AppApplication.setUserItem(null);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}

/*
 * Lets a signed-in user change their password. A tap on the confirm button runs checkInfo, and
 * only if every check passes does queryData send the old and new passwords with the current sauth
 * to FiveEdpwd. On success the sauth in the response replaces the one stored in the
 * application-wide user item, and a dialog reports success.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.SuserInfo;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EdiytPwdActivity extends BaseActivity {

    private EditText old_pwd, new_pwd, new_pwd2;
    private TextView sure;

    @Override
    public void initView() {
        commonTitleBar.setTitle("修改密码");
        old_pwd = (EditText) findViewById(R.id.old_pwd);
        new_pwd = (EditText) findViewById(R.id.new_pwd);
        new_pwd2 = (EditText) findViewById(R.id.new_pwd2);
        sure = (TextView) findViewById(R.id.sure);
        sure.setBackgroundDrawable(BaseUtil.createShape(1, 15, getResources().getColor(R.color.white), BaseUtil.getEndColor_int()));
        // The request is sent only when checkInfo passes. A failed check has already shown its own
        // dialog, so nothing else happens on that tap.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkInfo()) {
                    queryData();
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 检查数据
     */
    private boolean checkInfo() {
        // Checks run in a fixed order and stop at the first failure: old password empty, new
        // password empty, confirmation empty, then mismatch. The user therefore sees at most one
        // dialog per tap.
        if (StringUtils.isEmpty(old_pwd.getText().toString())) {
            ShowNomalDialog("请输原密码！");
            return false;
        }
        if (StringUtils.isEmpty(new_pwd.getText().toString())) {
            ShowNomalDialog("请输入新密码！");
            return false;
        }
        if (StringUtils.isEmpty(new_pwd2.getText().toString())) {
            ShowNomalDialog("请再次输入新密码！");
            return false;
        }
        // This is an exact, case-sensitive comparison, so "abc" and "ABC" count as different and
        // are rejected.
        if (!new_pwd.getText().toString().equals(new_pwd2.getText().toString())) {
            ShowNomalDialog("两次输入密码不相同，请重新输入！");
            return false;
        }
        return true;
    }

    private void queryData() {
        // Both passwords go out together with the sauth read from the stored user item. A
        // JSONException from put is only printed, and the request is still sent.
        JSONObject param = new JSONObject();
        try {
            param.put("new_password", new_pwd.getText().toString());
            param.put("old_password", old_pwd.getText().toString());
            param.put("sauth", AppApplication.getsUserItem().getSauth());
            param.put("sauth", AppApplication.getsUserItem().getSauth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.FIVEMAIN_ADDRESS).FiveEdpwd(param.toString())
                .compose(RxHelper.<SuserInfo>handleResult())
                .subscribe(new RxSubscriber<SuserInfo>(mContext, false) {

                    @Override
                    public void _onError(String message) {
                    }

                    @Override
                    public void _onNext(SuserInfo appIdentityItems) {
                        // The response carries a sauth that is written into the shared user item,
                        // and the item is stored back. Later reads of
                        // AppApplication.getsUserItem().getSauth(), like the one that builds this
                        // request, then get the new value.
                        String sauth = appIdentityItems.getSauth();
                        SuserInfo item = AppApplication.getsUserItem();
                        item.setSauth(sauth);
                        AppApplication.setsUserItem(item);
                        // Confirming the dialog only closes it. The activity is not finished, so
                        // the user stays on this screen.
                        ShowAleryDialog("提示", "提交成功！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.five_edit_pwd;
    }
}

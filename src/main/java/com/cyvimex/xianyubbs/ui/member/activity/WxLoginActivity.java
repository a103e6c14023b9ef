/*
 * Screen that finishes a WeChat sign-in by registering a forum account under a chosen username.
 * The Intent supplies a SerializableMap of WeChat profile data and the skip flag, and initView
 * shows the profile name and avatar. The login button sends the map and the typed username to the
 * wxRegisterData API. On success the returned user gets local profile fields, is stored, a LOGIN
 * event is posted, and the user goes to OrganizingDataActivity before this screen finishes. The
 * binding link opens WxBindingActivity with the same map instead.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.member.wxbinding.activity.WxBindingActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SerializableMap;
import com.cyvimex.xianyubbs.utils.WwyUtil;

import java.util.Map;

import rx.functions.Action1;

/**
 * Describe: 微信登录
 */

public class WxLoginActivity extends BaseActivity {

    @Bind(R.id.iv_wx_head)
    ImageView iv_wx_head;
    @Bind(R.id.ed_wx_username)
    EditText ed_wx_username;
    @Bind(R.id.bt_wx_login)
    Button bt_wx_login;
    @Bind(R.id.tv_binding)
    TextView tv_binding;
    @Bind(R.id.line)
    View line;

    /**
     * iconurl and name come from the profile map in initView and are reused when filling in the
     * returned UserItem.
     */
    private String iconurl;
    private String name;
    private String username;
    private Map<String, String> map;
    private SerializableMap serializableMap;
    /**
     * Created in initView, then shown and dismissed by the registration subscriber.
     */
    private ProgressDialog mProgressDialog;
    private String wxRegisterData;
    private boolean isSkip = false;
    @Override
    public int getLayoutId() {
        return R.layout.act_wx_login;
    }

    /**
     * Left empty: this screen calls Api directly and uses no presenter.
     */
    @Override
    public void initPresenter() {

    }

    public static void startAction(Activity activity, SerializableMap serializableMap, boolean isSkip) {
        Intent intent = new Intent(activity, WxLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", serializableMap);
        bundle.putBoolean("ISSKIP", isSkip);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        mProgressDialog = new ProgressDialog(this, 3);
        commonTitleBar.setTitle("用户登录");
        commonTitleBar.setLeftCloseImage();
        line.setBackground(BaseUtil.drawSystemBar(this,BaseUtil.getStartColor(),BaseUtil.getEndColor()));
        tv_binding.setTextColor(BaseUtil.getEndColor_int());
        WwyUtil.setButtonStyle1(bt_wx_login);
        if (getIntent() != null) {
            serializableMap = (SerializableMap) getIntent().getSerializableExtra("map");
            isSkip = getIntent().getBooleanExtra("ISSKIP", false);
        }
        // Precondition: the Intent carried a "map" extra, and getMap is called on it with no null
        // check; its "name" entry pre-fills the username field.
        map = serializableMap.getMap();
        name = map.get("name");
        ed_wx_username.setText(name);
        iconurl = map.get("iconurl");
        ImageLoaderUtils.displayCircle(mContext, iv_wx_head, iconurl);
        // A LOGIN event on mRxManager finishes this screen; this class also posts LOGIN itself
        // after a successful registration.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object s) {
                WxLoginActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.bt_wx_login, R.id.tv_binding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_wx_login:
                // An empty username stops here with a toast, before any request string is built.
                if (TextUtils.isEmpty(ed_wx_username.getText().toString())) {
                    ToastUitl.showShort("用户名不能为空");
                    return;
                }
                username = ed_wx_username.getText().toString();
                // The request combines the whole profile map with the edited username, so the
                // account name can differ from the WeChat name.
                wxRegisterData = WwyUtil.setWxRegisterData(map, username);
                if (ed_wx_username.getText().toString() != null) {
                    // The subscription is kept in mRxManager, and RxHelper.handleResult unwraps
                    // the response, so the subscriber gets a UserItem or an error message.
                    mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).wxRegisterData(wxRegisterData)
                            .compose(RxHelper.handleResult())
                            .subscribe(new RxSubscriber<UserItem>(mContext, false) {
                                @Override
                                public void onStart() {
                                    // The isShowing check keeps the dialog from being shown a
                                    // second time when it is already visible.
                                    if (!mProgressDialog.isShowing()) {
                                        mProgressDialog.show();
                                    }
                                    mProgressDialog.setMessage("登录中...");
                                }

                                @Override
                                protected void _onNext(UserItem userItem) {
                                    mProgressDialog.dismiss();
                                    // Before storing, fields are set locally: username as typed,
                                    // avatar from the profile, both flags to "1", and email set to
                                    // the WeChat display name.
                                    userItem.setUsername(ed_wx_username.getText().toString());
                                    userItem.setAvatar(iconurl);
                                    userItem.setIswechat("1");
                                    userItem.setTtauth("1");
                                    userItem.setEmail(name);
                                    // The user is stored before the LOGIN post and before
                                    // OrganizingDataActivity starts.
                                    AppApplication.setUserItemWithDB(userItem);
                                    mRxManager.post("LOGIN", "");
                                    OrganizingDataActivity.startAction((Activity) mContext,userItem, isSkip);
                                    finish();
                                }

                                @Override
                                protected void _onError(String message) {
                                    // An error only hides the dialog; the screen stays open with
                                    // the entered username.
                                    mProgressDialog.dismiss();
                                }
                            }));

                }

                break;
            case R.id.tv_binding:
                // WxBindingActivity receives only the profile map; isSkip is not passed on.
                WxBindingActivity.startAction(this, serializableMap);
                break;
        }
    }


}

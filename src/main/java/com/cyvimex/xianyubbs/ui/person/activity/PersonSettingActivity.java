/*
 * Settings screen with two push switches (general and likes), cache size, app version, and entries
 * for account management, feedback and three web pages. initView loads the switches from the
 * preference keys OPEN_PUSH and OPEN_LAUD_PUSH. Edits stay on the switches until the user confirms
 * a save from the back key, the title back image or the title right text. Saving commits both keys
 * and then opens or closes push through the message handler, depending on BaseUtil.isPushenable().
 * The switches are linked: turning likes on turns general on, and confirming general off also
 * turns likes off.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.MessageHandler.UmengMessageHandler;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.LaudManagerReponseBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.live.presenter.LivePresenter;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.contract.PersonSettingContract;
import com.cyvimex.xianyubbs.ui.person.model.PersonSettingModel;
import com.cyvimex.xianyubbs.ui.person.presenter.PersonSettingPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.GlideCacheUtil;
import com.cyvimex.xianyubbs.widget.SwitchButton;

/**
 * describe:设置
 */
public class PersonSettingActivity extends BaseActivity<PersonSettingPresenter, PersonSettingModel> implements View.OnClickListener, PersonSettingContract.View, SwitchButton.OnStateChangedListener {
    @Bind(R.id.layoutManager)
    RelativeLayout layoutManager;
    @Bind(R.id.btn_push)
    SwitchButton btn_push;
    @Bind(R.id.btn_like)
    SwitchButton btn_like;
    @Bind(R.id.userFeedback)
    RelativeLayout userFeedback;
    @Bind(R.id.layoutWarn)
    RelativeLayout layoutWarn;
    @Bind(R.id.layoutTechnical)
    RelativeLayout layoutTechnical;
    @Bind(R.id.layoutAbout)
    RelativeLayout layoutAbout;
    @Bind(R.id.layoutCach)
    RelativeLayout layoutCach;
    @Bind(R.id.txt_cache_size)
    TextView txt_cache_size;
    @Bind(R.id.versioncode)
    TextView versioncode;
    /**
     * Request kinds for the likes-push state call; mCurrentType selects which branch
     * laudPushStateManagerCall takes.
     */
    private static final int GET_LAUD_PUSH_STATE = 1;

    private static final int LAUD_UNPUSH = 2;

    private static final int LAUD_PUSH = 3;
    /**
     * Status strings from the server; only LAUD_STATE_PUSH is compared (ignoring case), and any
     * other value counts as off.
     */
    private static final String LAUD_STATE_PUSH = "1";
    private static final String LAUD_STATE_UNPUSH = "0";

    /**
     * Starts as a state fetch, so a successful reply syncs the likes switch rather than saving and
     * finishing.
     */
    private int mCurrentType = GET_LAUD_PUSH_STATE;//默认获取一次推送状态

    @Bind(R.id.btnExit)
    TextView btnExit;

    /**
     * A switch counts as on when its state is 4, and each preference defaults to true when absent.
     * For example, likes at 4 with OPEN_LAUD_PUSH never written counts as unchanged. With both
     * switches unchanged the screen just finishes. Otherwise a save dialog appears and true is
     * returned, so the key is consumed and the screen stays until a button is picked. Keys other
     * than back go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((btn_push.getState() == 4) == (BaseUtil.getSp().getBoolean("OPEN_PUSH", true)) && (btn_like.getState() == 4) == (BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH", true))) {
                finish();
                return false;
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定保存设置吗")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                PersonSettingActivity.this.finish();
                            }
                        }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Each key gets its own editor and a synchronous commit, so both
                                // values are stored before the push handler is called.
                                BaseUtil.getSp().edit().putBoolean("OPEN_PUSH", (btn_push.getState() == 4) ? true : false).commit();
                                BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", (btn_like.getState() == 4) ? true : false).commit();
                                //推送消息
                                if (BaseUtil.isPushenable()) {
                                    new UmengMessageHandler(mContext).afterCloseOpenPush();
                                } else {
                                    new UmengMessageHandler(mContext).closePush();
                                }
                                PersonSettingActivity.this.finish();
                            }
                        }).create();
                // Touching outside does not dismiss, so leaving needs a button or cancelling the
                // dialog.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                // Buttons are tinted only after show(), because AlertDialog creates its button
                // views when it is shown.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int());
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int());
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public int getLayoutId() {
        return R.layout.person_setting_acty;
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("设置");
        // This activity listens to the right title text; the lay_tv_right case in onClick shows a
        // save confirmation.
        commonTitleBar.setRightText("保存", this);
        // Repeats the onKeyDown check and dialog, so an unsaved switch change is confirmed the
        // same way from both exits.
        commonTitleBar.lay_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((btn_push.getState() == 4) == (BaseUtil.getSp().getBoolean("OPEN_PUSH", true)) && (btn_like.getState() == 4) == (BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH", true))) {
                    finish();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(PersonSettingActivity.this)
                            .setTitle("提示")
                            .setMessage("确定保存设置吗")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    PersonSettingActivity.this.finish();
                                }
                            }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    BaseUtil.getSp().edit().putBoolean("OPEN_PUSH", (btn_push.getState() == 4) ? true : false).commit();
                                    BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", (btn_like.getState() == 4) ? true : false).commit();
                                    //推送消息
                                    if (BaseUtil.isPushenable()) {
                                        new UmengMessageHandler(mContext).afterCloseOpenPush();
                                    } else {
                                        new UmengMessageHandler(mContext).closePush();
                                    }
                                    PersonSettingActivity.this.finish();
                                }
                            }).create();
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int());
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int());
                }
            }
        });
        // Appending an empty string turns the version name into text for setText.
        versioncode.setText(BaseUtil.getVerName(this) + "");
        layoutManager.setOnClickListener(this);
        layoutWarn.setOnClickListener(this);
        layoutTechnical.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);
        layoutCach.setOnClickListener(this);
        btnExit.setOnClickListener(this);
        userFeedback.setOnClickListener(this);

        // Switches start from the stored preferences and default to on when a key was never
        // written.
        btn_push.setState(BaseUtil.getSp().getBoolean("OPEN_PUSH", true));
        btn_like.setState(BaseUtil.getSp().getBoolean("OPEN_LAUD_PUSH", true));
        txt_cache_size.setText(GlideCacheUtil.getInstance().getCacheSize(mContext));
        initButton(btnExit);
        // Listeners are attached only after the setState calls above, so those initial states run
        // with no listener set.
        btn_push.setOnStateChangedListener(this);
        btn_like.setOnStateChangedListener(this);

    }

    /**
     * Gives the view a rounded background with a 12 px corner radius, filled with the same end
     * color used for the dialog buttons.
     */
    void initButton(View view) {
        GradientDrawable drawableNormal = new GradientDrawable();
        //圆角弧度
        float mRadius = 12f;
        drawableNormal.setCornerRadius(mRadius);
        drawableNormal.setColor(BaseUtil.getEndColor_int());
        view.setBackground(drawableNormal);

    }

    /**
     * Loading and error callbacks of the view contract are empty, so presenter calls show no
     * progress or error here.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    /**
     * Dispatches by view id. A single Intent is made up front, and only the three web-page cases
     * fill it with title and url extras for ThreadInfoActivity.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layoutManager:
                //账号管理
                startActivity(AccountManagerActivity.class);
                break;
            case R.id.layoutWarn:
                intent.setClass(mContext, ThreadInfoActivity.class);
                intent.putExtra("title", "免责声明");
                intent.putExtra("url", ApiConstants.mianzeshengming);
                startActivity(intent);
                break;
            case R.id.layoutTechnical:
                intent.setClass(mContext, ThreadInfoActivity.class);
                intent.putExtra("title", "技术支持");
                intent.putExtra("url", "http://common.api.example/ios/3.0/tech_support");
                startActivity(intent);
                break;
            case R.id.layoutAbout:
                intent.setClass(mContext, ThreadInfoActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", ApiConstants.aboutus);
                startActivity(intent);
                break;
            case R.id.layoutCach:
                //清除缓存
                ShowDialog("确定要清除缓存吗？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GlideCacheUtil.getInstance().clearImageAllCache(mContext).setmClearListener(new GlideCacheUtil.ClearListener() {
                            @Override
                            public void onClearFinish() {
                                PersonSettingActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        txt_cache_size.setText(GlideCacheUtil.getInstance().getCacheSize(mContext));
                                    }
                                });
                            }
                        });
                    }
                });
                break;
            case R.id.btnExit:
                //退出
                ShowDialog("确定退出登录吗？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logout order: unregister push, leave NimUtil, report live logout, then
                        // clear live names, wallet, system messages, unread count and the stored
                        // user. It ends by broadcasting LOGIN_OUT and opening MainActivity.
                        new UmengMessageHandler(PersonSettingActivity.this).PushUnRegister();
                        // A failing NimUtil.logout is only printed, so the remaining cleanup still
                        // runs.
                        try {
                            NimUtil.logout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //直播统计下线
                        kkLoginOut();
                        LivePresenter.nickName = "";
                        LivePresenter.userId = "";
                        AppApplication.setLiveUserInfo(null);
                        //清除钱包信息
                        AppApplication.setWalletHead(null, 0);
                        AppApplication.getDaoSession().getSystemMsgBeanDao().deleteAll();
                        AppApplication.setUnReadcount(0);
                        // deleteUser receives the current user, which is why it comes before the
                        // user item is set to null.
                        AppApplication.getInstance().deleteUser(AppApplication.getUserItem());
                        AppApplication.setUserItem(null);
                        AppApplication.setWalletItem(null);
                        // Posted with an empty payload so that listeners on LOGIN_OUT can react to
                        // the logout.
                        mRxManager.post("LOGIN_OUT", "");
                        startActivitySingle(MainActivity.class);
                    }
                });
                break;
            case R.id.lay_tv_right:
                // Runs the same save steps as the back-path dialogs from the callback passed to
                // ShowDialog, then finishes.
                ShowDialog("确定保存设置吗？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseUtil.getSp().edit().putBoolean("OPEN_PUSH", (btn_push.getState() == 4) ? true : false).commit();
                        BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", (btn_like.getState() == 4) ? true : false).commit();
                        //推送消息
                        if (BaseUtil.isPushenable()) {
                            new UmengMessageHandler(mContext).afterCloseOpenPush();
                        } else {
                            new UmengMessageHandler(mContext).closePush();
                        }
                        finish();
                    }
                });
                break;
            case R.id.userFeedback:
                startActivity(UserFeedbackActivity.class);
                break;
        }
    }

    /**
     * 直播退出登录统计
     */
    void kkLoginOut() {
        UserItem userItem = AppApplication.getUserItem();
        if (userItem == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("access_token", ApiConstants.access_token);
        jsonObject.addProperty("uid", userItem.getUid());
        mRxManager.add(Api.getDefault(HostType.CYVIMEX_BASIC_ADDRESS)
                .LiveLoginOut(jsonObject.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object result) {
                        AppApplication.setLiveUserInfo(null);
                    }

                    @Override
                    protected void _onError(String message) {
                        AppApplication.setLiveUserInfo(null);
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));

    }

    /**
     * Replies with a nonzero errcode are ignored. For a save type, it stores the likes switch,
     * shows a toast and finishes. For the fetch type, status "1" in any case means on, and
     * anything else, including empty, means off.
     */
    @Override
    public void laudPushStateManagerCall(LaudManagerReponseBean reponseBean) {
        if (reponseBean.getErrcode() != 0) {
            return;
        }
        if (mCurrentType != GET_LAUD_PUSH_STATE) {
            BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", ((btn_like.getState() == 4) ? true : false)).commit();
            ToastUitl.showShort("保存成功!");
            finish();
        } else {
            boolean openPush = false;
            if (!TextUtils.isEmpty(reponseBean.getStatus()) && reponseBean.getStatus().equalsIgnoreCase(LAUD_STATE_PUSH)) {
                openPush = true;
            }
            //设置一次状态
            if (btn_like.getState() == (openPush ? 4 : 1)) return;
            BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", (openPush)).commit();
            btn_like.setState((openPush));
        }
    }

    /**
     * Turning likes on also turns general push on, so from this path likes is never left on while
     * general is off.
     */
    @Override
    public void toggleToOn(View v) {
        if (v.getId() == R.id.btn_like) {
            btn_push.setState(true);
        }
    }

    /**
     * Asks before a switch goes off; msg stays empty for any other id. Keep-on sets the switch
     * back on. Close-anyway on general push also turns likes off, mirroring toggleToOn. Only
     * switch states change here; the preferences wait for a save.
     */
    @Override
    public void toggleToOff(View mView) {
        String msg = "";
        switch (mView.getId()) {
            case R.id.btn_push:
                msg = "关闭推送您将错过重要推送信息（群发消息，回复，点赞）";
                break;
            case R.id.btn_like:
                msg = "关闭推送您将错过点赞互动信息";
                break;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("继续开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The type check guards the cast, since the listener receives a plain
                        // View.
                        if (mView instanceof SwitchButton) {

                            ((SwitchButton) mView).setState(true);

                        }
                    }
                }).setNegativeButton("残忍关闭", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (mView.getId() == R.id.btn_push) {
                            btn_like.setState(false);
                        }
                    }
                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int());
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int());
    }
}

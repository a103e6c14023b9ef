/*
 * Shows and edits the signed-in user's profile: avatar, birth date, sex, relationship status,
 * signature, phone and WeChat binding. initView wires the click handlers and event-bus
 * subscriptions. onResume fills the screen from AppApplication's UserItem through setInfo, while
 * onClick, onDateSet and onActivityResult keep pending edits in mSelPhoto, strBirth, strSex,
 * strEmotion and strSgin. Saving is a chain: with a picked photo, saveUserHead runs first and its
 * success callback calls saveUserDatum; otherwise saveUserDatum runs alone. Its success callback
 * writes the edits into the UserItem, persists it and closes the screen. WeChat binding and
 * unbinding call the API directly instead of going through the presenter.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.ModifyAvatarResponseBean;
import com.cyvimex.xianyubbs.bean.WxBind;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.contract.MyDataContract;
import com.cyvimex.xianyubbs.ui.person.model.MyDataModel;
import com.cyvimex.xianyubbs.ui.person.presenter.MyDataPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.DialogOnItemClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 个人资料
 */
public class MyDataActivity extends BaseActivity<MyDataPresenter, MyDataModel> implements MyDataContract.View, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Views injected by MyDataActivity$$ViewBinder. They are package-private so that the binder
     * can assign them directly.
     */
    @Bind(R.id.layoutHead)
    RelativeLayout layoutHead;
    @Bind(R.id.imageHead)
    ImageView imageHead;
    @Bind(R.id.textName)
    TextView textName;
    @Bind(R.id.textUid)
    TextView textUid;
    @Bind(R.id.layoutAge)
    RelativeLayout layoutAge;
    @Bind(R.id.textAge)
    TextView textAge;
    @Bind(R.id.layoutSex)
    RelativeLayout layoutSex;
    @Bind(R.id.textSex)
    TextView textSex;
    @Bind(R.id.layoutEmotion)
    RelativeLayout layoutEmotion;
    @Bind(R.id.textEmtion)
    TextView textEmtion;
    @Bind(R.id.layoutSign)
    RelativeLayout layoutSign;
    @Bind(R.id.textSign)
    TextView textSign;
    @Bind(R.id.layoutPhone)
    RelativeLayout layoutPhone;
    @Bind(R.id.textPhone)
    TextView textPhone;
    @Bind(R.id.layoutPassword)
    RelativeLayout layoutPassword;

    /**
     * Request code for the image selector; onActivityResult compares against it and
     * REQ_MODIFY_SIGN to route each result.
     */
    public static final int REQ_SELECT_PIC = 0x01;
    /**
     * Assigned only when the birth row is clicked and read later by onDateSet, so the date dialog
     * must be opened from that branch before onDateSet runs.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * Path of the compressed copy of the picked image. When it is non-empty, saving uploads the
     * avatar first, and onDestroy deletes this file.
     */
    private String mSelPhoto;//用户头像地址


    public static final int REQ_MODIFY_SIGN = 0x02;
    /**
     * Intent extra key used both to pass the current signature to ModifySignActivity and to read
     * the edited one back.
     */
    public static final String DEFAULT_SIGN = "DEFAULT_SIGN";
    public static final String FROM = "from";
    /**
     * Order matters: the selection dialog reports a position, and onClick maps positions 0, 1 and
     * 2 to these entries and their codes.
     */
    private ArrayList<String> arraySex = new ArrayList(Arrays.asList("女", "男", "保密"));
    private ArrayList<String> arrayEmotion = new ArrayList(Arrays.asList("单身", "已婚", "保密"));

    /**
     * Pending edits. setInfo fills them from the UserItem only while they are empty, so values
     * chosen here survive the onResume that follows a return from another screen. saveUserDatum
     * sends them, and they are copied into the UserItem on success.
     */
    private String strBirth, strSex, strEmotion, strSgin;
    private UMShareAPI mShareAPI;
    @Bind(R.id.txt_modify_pwd)
    TextView txt_modify_pwd;
    @Bind(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @Bind(R.id.tv_weixin)
    TextView tv_weixin;
    @Bind(R.id.tv_wxname)
    TextView tv_wxname;
    private RxPermissions rxPermissions;
    /**
     * Bind flag read from the UserItem; "1" is treated as bound to WeChat and any other value as
     * unbound.
     */
    private String wechat_user;

    @SuppressLint({"WrongConstant", "SimpleDateFormat"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_image_back:
                finish();
                break;
            case R.id.lay_tv_right:
                // After confirmation, a picked photo goes through saveUserHead, whose success
                // callback then calls saveUserDatum; without a photo only the profile fields are
                // sent.
                ShowDialog("确定保存设置吗？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(mSelPhoto)) {
                            saveUserHead();
                        } else {
                            saveUserDatum();
                        }
                    }
                });
                break;
            case R.id.layoutHead:
            case R.id.imageHead:
                // The combined request emits true only when both storage and camera are granted;
                // otherwise the user is pointed to the settings screen.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            BaseUtil.skipImageSelector(MyDataActivity.this, "请选择图片", REQ_SELECT_PIC, 1, true, false);
                        } else {
                            AskForPermission("当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
                        }
                    }
                });
                break;
            case R.id.layoutAge:
                // A fresh Calendar set to today seeds the picker, and onDateSet reuses it to hold
                // the picked date.
                calendar = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                        .show(getFragmentManager(), "datePicker");

                break;
            case R.id.layoutSex:
                ShowSelectionNoTitle(arraySex, new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        switch (position) {
                            case 0:
                                //女
                                textSex.setText("女");
                                // These codes match how setInfo reads getGender: 0 is secret, 1 is
                                // male, and 2 (or any other value) is female.
                                strSex = "2";
                                break;
                            case 1:
                                //男
                                textSex.setText("男");
                                strSex = "1";
                                break;
                            case 2:
                                //保密
                                textSex.setText("保密");
                                strSex = "0";
                                break;
                        }
                        dismiss();
                    }
                });
                break;
            case R.id.layoutEmotion:
                ShowSelectionNoTitle(arrayEmotion, new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        switch (position) {
                            case 0:
                                //单身
                                textEmtion.setText("单身");
                                // Relationship status is stored as the displayed text itself, not
                                // as a code, and setInfo shows it back unchanged.
                                strEmotion = "单身";
                                break;
                            case 1:
                                //已婚
                                textEmtion.setText("已婚");
                                strEmotion = "已婚";
                                break;
                            case 2:
                                //保密
                                textEmtion.setText("保密");
                                strEmotion = "保密";
                                break;
                        }
                        dismiss();
                    }
                });
                break;
            case R.id.layoutSign:
                // Passes the pending signature; the edited value comes back through
                // onActivityResult under REQ_MODIFY_SIGN.
                Intent intent = new Intent(this, ModifySignActivity.class);
                intent.putExtra(DEFAULT_SIGN, strSgin);
                intent.putExtra(FROM, "percent");
                startActivityForResult(intent, REQ_MODIFY_SIGN);
                break;
            case R.id.layoutPhone:
                String mobile = AppApplication.getUserItem().getMobile();
                Intent intentBinding = new Intent(this, BindingPhoneActivity.class);
                // Both extras come from the same normalisation: an empty mobile or the placeholder
                // 未绑定 becomes "", and any other value is passed as is. CHANGE_PHONE is true only
                // when that result is non-empty, so it tells the next screen whether a number is
                // already stored.
                intentBinding.putExtra("phone", TextUtils.isEmpty(mobile) ? "" : (TextUtils.isEmpty(mobile) ? "" : ("未绑定".equals(mobile) ? "" : mobile)));
                intentBinding.putExtra("CHANGE_PHONE", !(TextUtils.isEmpty(mobile) ? "" : (TextUtils.isEmpty(mobile) ? "" : ("未绑定".equals(mobile) ? "" : mobile))).equals(""));
                startActivity(intentBinding);
                break;
            case R.id.layoutPassword:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.rl_weixin:
                // Read again on each click, because binding or unbinding on this screen updates
                // the UserItem's flag.
                wechat_user = AppApplication.getUserItem().getTtauth();
                String phone = AppApplication.getUserItem().getMobile();
                if ("1".equals(wechat_user)){
                    if (!TextUtils.isEmpty(phone)){
                        // Only the literal placeholder 未绑定 blocks unbinding; an empty mobile falls
                        // through to the unbind prompt.
                        if (phone.equals("未绑定")){
                            ShowAleryDialog("提示", "您需要绑定手机号码后才能解绑微信哦！", "下次绑定", "立即绑定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(mContext,BindingPhoneActivity.class);
                                    startActivity(intent);
                                }
                            });
                            return;
                        }
                    }
                    ShowAleryDialog("提示", "是否解绑微信", "取消", "解绑", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the unbind request with an empty argument. On success the row
                            // switches to its unbound look, and the UserItem flag becomes "0" so
                            // that the next click offers binding.
                            mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).wxUnbindData(""
                                    ).compose(RxHelper.handleResult())
                                    .subscribe(new RxSubscriber<Object>(mContext, false) {
                                        @Override
                                        protected void _onNext(Object s) {
                                            tv_weixin.setText("立刻绑定");
                                            AppApplication.getUserItem().setTtauth("0");
                                            tv_weixin.setTextColor(BaseUtil.getEndColor_int());
                                            tv_wxname.setText("");
                                        }

                                        @Override
                                        protected void _onError(String message) {
                                            ToastUitl.showLong(message);
                                        }
                                    }));
                        }
                    });
                }else {
                    ShowAleryDialog("提示", "是否绑定微信", "取消", "绑定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without the WeChat client installed, the dialog just closes with no
                            // message; otherwise the authorisation result arrives in
                            // umAuthListener.
                            if (!mShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN)) {//判断用户是否有微信客户端
                                return;
                            }
                            mShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, umAuthListener);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Offers a jump to this app's system details page, where the user can turn the denied
     * permissions back on.
     */
    private void AskForPermission(String content) {
        ShowAleryDialog("提示", content, "取消", "设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_data_acty;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        // The WeChat row's visibility follows the cached boot setting wechat_unbind: "1" shows the
        // row and any other non-empty value hides it. A missing bean, missing setting or empty
        // value leaves the layout's own visibility.
        BootBean bootBean = (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
        if (null != bootBean) {
            String wechat_unbind = "";
            if (bootBean.getSetting_Bean() != null) {
                wechat_unbind = bootBean.getSetting_Bean().getWechat_unbind();
            }
            if (!TextUtils.isEmpty(wechat_unbind)) {
                boolean judge = "1".equals(wechat_unbind);
                rl_weixin.setVisibility(judge ? View.VISIBLE : View.GONE);
            }
        }
        // Another screen can post DELETEWXNAME to clear the shown WeChat name while this screen is
        // open.
        mRxManager.on("DELETEWXNAME", new Action1<Object>() {
            @Override
            public void call(Object o) {
                tv_wxname.setText("");
            }
        });

        mShareAPI = UMShareAPI.get(this);
        rxPermissions = new RxPermissions(this);
        commonTitleBar.setMyCenterTitleStyle("我的资料");
        commonTitleBar.setRightText("保存", this);
        // A password status of "1" labels the row as setting a password; any other value labels it
        // as changing one.
        txt_modify_pwd.setText("1".equals(AppApplication.getUserItem().getPassword_status()) ? "设置密码" : "修改密码");
        wechat_user = AppApplication.getUserItem().getTtauth();
        tv_weixin.setText("1".equals(wechat_user) ? " 解除绑定" : "立刻绑定");
        // Bound rows get the gray colour and unbound rows the colour from
        // BaseUtil.getEndColor_int, which matches what the bind and unbind callbacks set later.
        tv_weixin.setTextColor("1".equals(wechat_user) ? ContextCompat.getColor(mContext, R.color.gray_99) : BaseUtil.getEndColor_int());
        layoutHead.setOnClickListener(this);
        imageHead.setOnClickListener(this);
        layoutAge.setOnClickListener(this);
        layoutSex.setOnClickListener(this);
        layoutEmotion.setOnClickListener(this);
        layoutSign.setOnClickListener(this);
        layoutPhone.setOnClickListener(this);
        layoutPassword.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        // Logging out elsewhere closes this screen.
        mRxManager.on("LOGIN_OUT", (new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        }));

    }


    @SuppressLint("SetTextI18n")
    private void setInfo() {

        // Runs on every onResume. Fields with a pending edit keep it, and empty ones are filled
        // from the UserItem. A picked photo takes precedence over the stored avatar.
        UserItem userBean = AppApplication.getUserItem();
        if (TextUtils.isEmpty(strBirth)) {
            strBirth = userBean.getBirth();
        }
        if (!TextUtils.isEmpty(mSelPhoto)) {
            ImageLoaderUtils.displayCircle(this, imageHead, mSelPhoto);
        } else if (!StringUtils.isEmpty(userBean.getAvatar()))
            ImageLoaderUtils.displayCircle(this, imageHead, userBean.getAvatar());
        if (!StringUtils.isEmpty(userBean.getUsername())) {
            textName.setText(userBean.getUsername());
        }
        if (!StringUtils.isEmpty(userBean.getUid())) {
            textUid.setText(userBean.getUid());
        }
        if (!StringUtils.isEmpty(strBirth)) {
            // A birth string whose first dash-separated part is "0" shows 保密 instead of a computed
            // age.
            if ("0".equals(strBirth.split("-")[0])) {
                textAge.setText("保密");
            } else {
                textAge.setText(getAgeByBirthday(strBirth) + "");
            }
        } else {
            textAge.setText("保密");
        }

        // strSex is null only before the first fill or user choice, and once it is set this block
        // never overwrites it. An empty gender shows 保密 but leaves strSex null for saveUserDatum.
        if (strSex == null) {
        if (!StringUtils.isEmpty(userBean.getGender())) {
            if ("0".equals(userBean.getGender())) {
//                保密
                textSex.setText("保密");
                strSex = "0";
            } else if ("1".equals(userBean.getGender())) {
                textSex.setText("男");
                strSex = "1";
            } else {
                textSex.setText("女");
                strSex = "2";
            }
        } else {
            textSex.setText("保密");
        }
        }


        if (TextUtils.isEmpty(strEmotion)) {
            strEmotion = userBean.getAffectivestatus();
        }
        if (!StringUtils.isEmpty(strEmotion)) {
            textEmtion.setText(strEmotion);
        } else {
            textEmtion.setText("保密");
        }
        // The signature is copied from the UserItem, and its text set, only when none is pending;
        // a pending signature was already shown by onActivityResult.
        if (!TextUtils.isEmpty(userBean.getSightml()) && TextUtils.isEmpty(strSgin)) {
            strSgin = userBean.getSightml();
            textSign.setText(strSgin);
        }

        // Masks the number: for an 11-character value abcdefghijk the row shows abc****hijk.
        // Shorter values and the placeholder 未绑定 leave the row's text untouched.
        if ((!TextUtils.isEmpty(userBean.getMobile()) && userBean.getMobile().length() >= 11)) {
            if (!"未绑定".equals(userBean.getMobile())) {
                textPhone.setText(userBean.getMobile().subSequence(0, 3) + "****" + userBean.getMobile().substring(7, 11));
            }

        }
        // The WeChat name row is filled from the UserItem's email field.
        if (!TextUtils.isEmpty(userBean.getEmail())) {
            tv_wxname.setText(userBean.getEmail());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        // calendar and dateFormat come from the birth-row click. The picker was seeded with
        // Calendar's zero-based month, and the month it reports goes to calendar.set unchanged. A
        // negative age means getAgeByBirthday failed, as it does for a future date, and in that
        // case the pending birth date is left unchanged.
        calendar.set(year, monthOfYear, dayOfMonth);
        int age = getAgeByBirthday(dateFormat.format(calendar.getTime()));
        if (age >= 0) {
            textAge.setText(age + "");
            strBirth = dateFormat.format(calendar.getTime());
        } else {
            ToastUitl.showError("请输入正确年龄！");
        }
    }

    /**
     * 根据生日转换为年龄
     *
     * @param birthDate 生日格式为 yyyy-MM-dd
     * @return 年龄，无法计算时为 -1
     */
    @SuppressLint("WrongConstant")
    public int getAgeByBirthday(String birthDate) {
        // Computes whole years between the date and today, minus one when this year's birthday has
        // not come yet. Example: current month 3, day 15; birth month 3, day 20; year difference
        // 30. The months are equal and 15 < 20, so the result is 29. A future date or unparsable
        // text ends in the catch and returns -1.
        int age = 0;
        try {
            Calendar cal = Calendar.getInstance();
            //出生日期晚于当前时间，无法计算
            if (cal.before(new SimpleDateFormat("yyyy-MM-dd").parse(birthDate))) {
                throw new IllegalArgumentException(
                        "请确认您的生日与当前日期正确！");
            }
            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            int monthNow = cal.get(Calendar.MONTH) + 1;  //当前月份
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthDate));
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
            age = yearNow - yearBirth;   //计算整岁数
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
                } else {
                    age--;//当前月份在生日之前，年龄减一
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            age = -1;
        }
        return age;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes from the UserItem each time the screen returns, for example after phone
        // binding, while keeping pending edits.
        setInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_SELECT_PIC:
                // The selector returns the picked paths under "result". Compression runs off the
                // main thread behind a progress dialog, and UI work is posted back with
                // runOnUiThread.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    final List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        BaseUtil.showProgress(mContext, "图片处理中...");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                for (String path : pathList) {

                                    if (!TextUtils.isEmpty(path)) {

                                        // Each non-empty path overwrites mSelPhoto, so with
                                        // several paths the last compressed one is used. The field
                                        // is written on this worker thread and read later on the
                                        // main thread.
                                        mSelPhoto = BaseUtil.compressFile(MyDataActivity.this, path);
                                        // Called with the original path, not the compressed copy.
                                        NimUtil.updatehead(path);
                                        if (!TextUtils.isEmpty(mSelPhoto)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The progress dialog is dismissed whether or
                                                    // not compression returns a non-empty path.
                                                    BaseUtil.dismissProgress();
                                                    ImageLoaderUtils.displayCircle(MyDataActivity.this, imageHead, mSelPhoto);
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BaseUtil.dismissProgress();
                                                }
                                            });
                                        }
                                    }
                                }

                            }
                        }).start();
                    }
                }
                break;
            case REQ_MODIFY_SIGN:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    // Stores and shows the returned signature; setInfo then keeps it because
                    // strSgin is no longer empty.
                    strSgin = data.getStringExtra(DEFAULT_SIGN);
                    textSign.setText(strSgin);
                }
                break;
        }

    }

    /**
     * Sends the compressed image as a Base64 string under avatar; the presenter's answer arrives
     * in saveUserHeadCall.
     */
    private void saveUserHead() {
        JsonObject json = new JsonObject();
        String strHead = BaseUtil.endcodeBase64File(mSelPhoto);
        json.addProperty("avatar", strHead);
        mPresenter.saveUserHead(json.toString());
    }

    private void saveUserDatum() {
        // The birth date is split on dashes into year, month and day. A full yyyy-MM-dd value
        // fills all three parts. An empty value splits into one empty part, so birthyear is sent
        // empty and month and day fall back to 00.
        if (TextUtils.isEmpty(strBirth)) {
            strBirth = "";
        }
        String[] arrayBirth = strBirth.split("-");
        JsonObject json = new JsonObject();
        json.addProperty("ac", "profile");
        json.addProperty("profilesubmit", "yes");
        json.addProperty("sightml", strSgin);
        json.addProperty("gender", strSex);
        json.addProperty("affectivestatus", strEmotion);
        json.addProperty("birthyear", arrayBirth.length > 0 ? arrayBirth[0] : "0000");
        json.addProperty("birthmonth", arrayBirth.length > 1 ? arrayBirth[1] : "00");
        json.addProperty("birthday", arrayBirth.length > 2 ? arrayBirth[2] : "00");
        mPresenter.saveUserDatum(json.toString());
    }

    /**
     * The presenter's error and loading callbacks do nothing on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void saveUserDatumCall(BaseRespose response) {
        // Only errcode "0" counts as success; otherwise the screen stays open with its edits. On
        // success the pending values go into the shared UserItem, which is persisted before the
        // screen finishes. The profile is marked complete only when all four pending fields and
        // the stored avatar are non-empty.
        if ("0".equalsIgnoreCase(response.errcode)) {
            ToastUitl.showShort(response.getErrmsg());
            AppApplication.userItem.setAffectivestatus(strEmotion);
            AppApplication.userItem.setSightml(strSgin);
            AppApplication.userItem.setGender(strSex);
            AppApplication.userItem.setBirth(strBirth);
            //是否完善资料 0 否 1 是
            AppApplication.userItem.setIsperfect(!TextUtils.isEmpty(strEmotion)
                    && !TextUtils.isEmpty(strSgin)
                    && !TextUtils.isEmpty(strSex)
                    && !TextUtils.isEmpty(strBirth)
                    && !TextUtils.isEmpty(AppApplication.getUserItem().getAvatar()) ? "1" : "0");
            AppApplication.setUserItemWithDB(AppApplication.userItem);
            finish();
        }

    }

    @Override
    public void saveUserHeadCall(ModifyAvatarResponseBean response) {

        // On success the new avatar is stored, LOGIN is posted on the event bus, and the UserItem
        // is persisted before the profile fields are sent. A failed upload skips saveUserDatum
        // entirely.
        if ("0".equalsIgnoreCase(response.getErrcode())) {
            AppApplication.userItem.setAvatar(response.getAvatar());
            mRxManager.post("LOGIN", null);
            AppApplication.setUserItemWithDB(AppApplication.userItem);
            saveUserDatum();
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the compressed copy made in onActivityResult; the share API is released after
        // the base cleanup.
        if (!TextUtils.isEmpty(mSelPhoto)) {
            new File(mSelPhoto).delete();
        }
        super.onDestroy();
        mShareAPI.release();
    }

    /**
     * Receives the WeChat authorisation result for the bind prompt opened in onClick.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The display name is kept for the row text, while WwyUtil.setWxImpowerData turns the
            // whole map into the bind request's payload.
            final String name = map.get("name");
            String typeData = WwyUtil.setWxImpowerData(map);
            mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).wxImpowerData(typeData)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<WxBind>(mContext, false) {
                        @Override
                        protected void _onNext(WxBind wxBind) {
                            // Tag "1" means the bind succeeded and sets the UserItem flag to "1";
                            // any other tag is reported as the WeChat account already being tied
                            // to another account.
                            if (wxBind.getTag().equals("1")) {
                                ToastUitl.showShort("绑定成功！");
                                tv_weixin.setText("解除绑定");
                                tv_weixin.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
                                tv_wxname.setText("(" + name + "）");
                                AppApplication.getUserItem().setTtauth("1");
                            } else {
                                ToastUitl.showShort("该微信号已经绑定过其他账号");
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUitl.showShort(message);
                        }
                    }));

        }

        // Authorisation errors and cancellations only show a toast, and nothing is sent.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUitl.showShort("授权取消");
        }
    };


}

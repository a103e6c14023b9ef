package com.cyvimex.xianyubbs.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.common.baseapp.BaseApplication;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.person.activity.BindingPhoneActivity;

import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens: the theme colours the server sets (kept in baseShared), sizes,
 * input checks, dialogs, images, device data and the events of the bus.
 */
public class BaseUtil {

    /** SharedPreferences file of the theme colours and the switches of the settings page. */
    public static final String baseShared = "baseShared";
    public static final String SHARED_START_COLOR = "start_color";
    public static final String SHARED_END_COLOR = "end_color";
    public static final String SHARED_SUB_COLOR = "sub_color";

    /** Colours used until the server has sent the theme. */
    private static final String DEFAULT_START_COLOR = "#EF5350";
    private static final String DEFAULT_END_COLOR = "#E53935";
    private static final String DEFAULT_SUB_COLOR = "#FFFFFF";

    /** Width in pixels of the design that sizes are given in (see AutoPX). */
    private static final float DESIGN_WIDTH = 1080f;

    //钱包
    public static final String WalletCode = "YOUR_WALLET_CHANNEL_CODE";
    public static final String WalletSDKPwd = "YOUR_WALLET_SDK_PASSWORD";
    public static final String WalletSign = "YOUR_WALLET_SIGN_KEY";

    /** Name of the Biu tab, as the boot settings give it. */
    public static String BiuBottomText = "Biu";
    /** The user centre address from the boot settings; avatars are served from it. */
    public static String headurl = "";
    /** The link that a setauth page opens afterwards. */
    public static String link = "";

    public static Animation alphaAnim_show;
    public static Animation alphaAnim_dismiss;
    public static Animation transAnim_show;
    public static Animation transAnim_dismiss;
    public static Animation rotateAnim_wise;
    public static Animation rotateAnim_anti;

    private static ProgressDialog progressDialog;

    static {
        initAnimation();
    }

    /*************************** 主题颜色 ***************************/

    public static SharedPreferences getSp() {
        return BaseApplication.getAppContext().getSharedPreferences(baseShared, Context.MODE_PRIVATE);
    }

    /** "#rrggbb" */
    public static String getStartColor() {
        return getSp().getString(SHARED_START_COLOR, DEFAULT_START_COLOR);
    }

    /** "#rrggbb" */
    public static String getEndColor() {
        return getSp().getString(SHARED_END_COLOR, DEFAULT_END_COLOR);
    }

    public static int getStartColor_int() {
        return Color.parseColor(getStartColor());
    }

    public static int getEndColor_int() {
        return Color.parseColor(getEndColor());
    }

    public static int getSubColor() {
        return Color.parseColor(getSp().getString(SHARED_SUB_COLOR, DEFAULT_SUB_COLOR));
    }

    /** Background of the title bars: the theme gradient, left to right. */
    public static Drawable getTitleColor() {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getStartColor_int(), getEndColor_int()});
    }

    /** The gradient from startColor to endColor ("#rrggbb"), left to right, for bars. */
    public static Drawable drawSystemBar(Activity activity, String startColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    /** The gradient from startColor to endColor with rounded corners (radius in dp). */
    public static Drawable leftToRightDrawable(String startColor, String endColor, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setCornerRadius(dp(radius));
        return drawable;
    }

    /** A rounded rectangle: border of strokeWidth dp in strokeColor, filled with fillColor. */
    public static GradientDrawable createShape(int strokeWidth, int radius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(radius));
        drawable.setStroke((int) dp(strokeWidth), strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    /** normal when idle, pressed while pressed, checked when checked or selected. */
    public static StateListDrawable addStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable checked) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{android.R.attr.state_selected}, checked);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    /** normal when idle, checked when pressed, checked or selected. */
    public static ColorStateList createColorStateList(int normal, int checked) {
        int[][] states = new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_checked}, {android.R.attr.state_selected}, {}};
        return new ColorStateList(states, new int[]{checked, checked, checked, normal});
    }

    /** A main button of a page: the theme gradient, rounded, with white text. */
    public static void drawSubjectButton(TextView button) {
        button.setBackground(leftToRightDrawable(getStartColor(), getEndColor(), 20));
        button.setTextColor(Color.WHITE);
    }

    /*************************** 尺寸 ***************************/

    /** A size given for the 1080 px wide design, in pixels of this screen. */
    public static float AutoPX(int px, Context context) {
        return px * context.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH;
    }

    /** Height of the home banner for a screen width: half of it. */
    public static int getIndex_HH(int width) {
        return width / 2;
    }

    private static float dp(int dp) {
        return dp * BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
    }

    /*************************** 动画 ***************************/

    /** Builds the fade, slide and turn animations of the menu panels. */
    public static void initAnimation() {
        alphaAnim_show = new AlphaAnimation(0f, 1f);
        alphaAnim_show.setDuration(300);
        alphaAnim_dismiss = new AlphaAnimation(1f, 0f);
        alphaAnim_dismiss.setDuration(300);
        transAnim_show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        transAnim_show.setDuration(300);
        transAnim_dismiss = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        transAnim_dismiss.setDuration(300);
        rotateAnim_wise = new RotateAnimation(-90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim_wise.setDuration(300);
        rotateAnim_anti = new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim_anti.setDuration(300);
    }

    /*************************** 校验 ***************************/

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null or an empty list. */
    public static boolean isList(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** An 11-digit mainland mobile number. */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    /** Like checkPhoneNum, and tells the user what is wrong. */
    public static boolean IsTelephone(String phone) {
        if (isEmpty(phone)) {
            ToastUitl.showShort("请输入手机号码");
            return false;
        }
        if (!checkPhoneNum(phone)) {
            ToastUitl.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    /** Keeps a button from taking a second tap for one second. */
    public static void doubleClick(final View view) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 1000);
    }

    /*************************** 时间 ***************************/

    /** A time in whole seconds as "yyyy-MM-dd HH:mm"; "" when it is not a number. */
    @SuppressLint("SimpleDateFormat")
    public static String stampToDate(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (Exception e) {
            return "";
        }
    }

    /*************************** 键盘与进度框 ***************************/

    public static void showInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideInput(view);
    }

    public static void showProgress(Context context, String message) {
        showProgress(context, message, false);
    }

    /** One progress dialog for the whole app; a new one replaces the shown one. */
    public static void showProgress(Context context, String message, boolean cancelable) {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }

    /*************************** 图片 ***************************/

    /** A smaller JPEG copy (at most 1080 px on the longer side) in the cache; "" on failure. */
    public static String compressFile(Context context, String path) {
        return compressFile(context, path, 1080, 1080);
    }

    /**
     * A JPEG copy of the picture in the cache, scaled down to fit maxWidth x maxHeight (0: no
     * limit on that side); "" when the picture can't be read.
     */
    public static String compressFile(Context context, String path, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return "";
            }
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            float scale = 1f;
            if (maxWidth > 0 && options.outWidth > maxWidth) {
                scale = Math.min(scale, (float) maxWidth / options.outWidth);
            }
            if (maxHeight > 0 && options.outHeight > maxHeight) {
                scale = Math.min(scale, (float) maxHeight / options.outHeight);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (scale * options.inSampleSize * 2 <= 1f) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return "";
            }
            int w = Math.max(1, Math.round(srcWidth * scale));
            int h = Math.max(1, Math.round(srcHeight * scale));
            if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
            File dir = new File(context.getCacheDir(), "compress");
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The file's bytes in Base64; "" when it can't be read. */
    public static String endcodeBase64File(String path) {
        try {
            File file = new File(path);
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Opens the picture picker (title on top, up to maxNum pictures);
     * needCrop cuts the one picture square (avatars), multiSelect lets several be ticked. The
     * paths come back to onActivityResult under requestCode, in the "result" list.
     */
    public static void skipImageSelector(Activity activity, String title, int maxNum, int requestCode, boolean needCrop, boolean multiSelect) {
        ImgSelActivity.startActivity(activity, imgSelConfig(activity, title, maxNum, needCrop, multiSelect), requestCode);
    }

    /** skipImageSelector for a fragment, which gets the result itself. */
    public static void skipImageSelectorFragment(Fragment fragment, String title, int maxNum, int requestCode, boolean needCrop, boolean multiSelect) {
        ImgSelActivity.startActivity(fragment, imgSelConfig(fragment.getActivity(), title, maxNum, needCrop, multiSelect), requestCode);
    }

    private static ImgSelConfig imgSelConfig(Context context, String title, int maxNum, boolean needCrop, boolean multiSelect) {
        return new ImgSelConfig.Builder()
                .title(title)
                .multiSelect(multiSelect)
                .maxNum(maxNum)
                .needCrop(needCrop)
                .build();
    }

    /** The avatar of a member, served by the user centre of the boot settings. */
    public static String getHeadurl(String uid) {
        return headurl + "/avatar.php?uid=" + uid + "&size=middle";
    }

    /*************************** 设备与应用 ***************************/

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress() {
        try {
            WifiManager wm = (WifiManager) BaseApplication.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Debug mode: switched on by a code typed into the Biu editor (see setDebug). */
    public static boolean getDebug() {
        return getSp().getBoolean("DEBUG", false);
    }

    public static void setDebug(Context context) {
        getSp().edit().putBoolean("DEBUG", true).commit();
        ToastUitl.showShort("调试模式已开启");
    }

    /** The push switch of the settings page; on until the user turns it off. */
    public static boolean isPushenable() {
        return getSp().getBoolean("OPEN_PUSH", true);
    }

    /*************************** 登录 ***************************/

    /** True while a member is signed in (the current user has a uid and an auth). */
    public static boolean isLogin() {
        UserItem userItem = AppApplication.getUserItem();
        return !TextUtils.isEmpty(userItem.getUid()) && !TextUtils.isEmpty(userItem.getAuth());
    }

    /** True when signed in; otherwise opens the login screen and answers false. */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        if (context instanceof Activity) {
            LoginMainActivity.startMine((Activity) context, null);
        } else {
            context.startActivity(new Intent(context, LoginMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return false;
    }

    /**
     * Like checkLogin, but the login screen answers the calling screen under request code 4097
     * (result 1 after a sign-in), so it can go on from there.
     */
    public static boolean checkLoginForResult(Context context) {
        if (isLogin()) {
            return true;
        }
        if (context instanceof Activity) {
            Map<String, String> extra = new HashMap<>();
            extra.put(LoginMainActivity.REQUEST_CODE, String.valueOf(ThreadInfoActivity.LOGIN_FOR_RESULT));
            LoginMainActivity.startMine((Activity) context, extra);
        } else {
            context.startActivity(new Intent(context, LoginMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return false;
    }

    /**
     * Members without a mobile number are asked to bind one before they post or reply; binding
     * stays their choice. True when the member has no number (the question is shown and the
     * action should wait), false otherwise.
     */
    public static boolean checkUserMobileOptional(final Context context) {
        if (!isLogin() || !TextUtils.isEmpty(AppApplication.getUserItem().getMobile())) {
            return false;
        }
        new AlertDialog.Builder(context).setTitle("提示").setMessage("您还没有绑定手机号，绑定后才能发言哦")
                .setNegativeButton("下次绑定", null)
                .setPositiveButton("立即绑定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, BindingPhoneActivity.class));
                    }
                }).show();
        return true;
    }

    /**
     * Headers of the app's own web pages: the signed-in member (as the api calls send it), the
     * channel, and the page that setauth.php opens (link).
     */
    public static Map<String, String> setWebHead() {
        Map<String, String> head = new HashMap<>();
        UserItem userItem = AppApplication.getUserItem();
        head.put("mocuzauth", isLogin() ? userItem.getAuth() : "");
        head.put("mocuzuid", isLogin() ? userItem.getUid() : "");
        head.put("mocuzusername", isLogin() ? userItem.getAuth() : "");
        head.put("mocuzavatar", isLogin() ? userItem.getAvatar() : "");
        head.put("channelid", ApiConstants.ChannelId);
        head.put("link", isEmpty(link) ? "" : link);
        return head;
    }

    /*************************** 钱包 ***************************/

    /** The wallet account of this app's channel, which signs in with WalletSDKPwd. */
    public static String getWalletSDKName() {
        return "sdk" + BaseApplication.getAppContext().getString(R.string.channel_id);
    }

    /*************************** 广告与消息 ***************************/

    /** The ads of one place (type), in the server's order; empty when there are none. */
    public static List<AdvBean.Adbean> getAdvFromType(AdvBean advBean, String type) {
        List<AdvBean.Adbean> list = new ArrayList<>();
        if (advBean == null || advBean.getAdlist() == null) {
            return list;
        }
        for (AdvBean.Adbean adbean : advBean.getAdlist()) {
            if (adbean != null && type.equals(adbean.getType())) {
                list.add(adbean);
            }
        }
        return list;
    }

    /** Counts a tap on an ad at the server; the answer is not needed. */
    public static void sendGuangGaoNum(int adId, Context context) {
        Api.getDefault(HostType.MAIN_ADDRESS).sendGuangGaoNum(String.valueOf(adId))
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(context, false) {
                    @Override
                    protected void _onNext(Object o) {
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /** Hands a notification for a post's author to MainActivity, which sends it ("PUSH"). */
    public static void Push(RxManager rxManager, Pushbean pushbean) {
        rxManager.post("PUSH", pushbean);
    }

    /**
     * Tells the personal centre that the number of unread messages changed (UNREADCOUNT); with
     * refresh it reloads the server counts too.
     */
    public static void UpdeteMsgcount(int count, boolean refresh) {
        new RxManager().post("UNREADCOUNT", refresh);
    }
}

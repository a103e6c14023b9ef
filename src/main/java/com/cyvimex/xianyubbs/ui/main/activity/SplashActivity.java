/*
 * Runs the splash screen. On first launch it hands off to SplashActivity2. Otherwise it asks for
 * camera, phone, storage and audio permissions, then has the presenter fetch live, ad and boot
 * data. Fresh results are cached through CacheServerResponse, and null live or boot results fall
 * back to that cache. The animator end, the skip button, ad failures and the data callbacks all
 * call goNext, which leaves for MainActivity once the delay has ended and both boot and live data
 * are present, and a guard makes it act only once. Deep-link data in the launch intent can open a
 * post or topic screen instead, and a notification extra opens a chat session on the way out.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.greendao.gen.SystemMsgBeanDao;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.ui.main.contract.SplashContract;
import com.cyvimex.xianyubbs.ui.main.model.SplashModel;
import com.cyvimex.xianyubbs.ui.main.presenter.SplashPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View, SceneRestorable {
    String tag = SplashActivity.class.getName();

    @Bind(R.id.layout_jump)
    RelativeLayout layout_jump;

    @Bind(R.id.load_img)
    ImageView load_img;

    private AdvBean advbean;

    private BootBean mBootBean;

    private LiveStartBean nLiveStartBean;


    private AnimatorSet animatorSet;

    /**
     * Set when the animation ends, when skip is tapped, or when the ad is absent or fails to load;
     * goNext waits for it.
     */
    private boolean dataLoadFinish = false;//动画还有数据加载标记
    /**
     * Set just before the app settings screen opens, so onResume knows to check the permissions
     * again when the user comes back.
     */
    private boolean openedSettings = false;

    @Override
    public void onResume() {
        super.onResume();
        // This runs only after a return from settings. If all four permissions are now granted,
        // the flag is cleared so this happens once, and the three requests the permission callback
        // would have made are sent.
        if (openedSettings) {
            RxPermissions rxPermissions = new RxPermissions(SplashActivity.this);
            if (rxPermissions.isGranted(Manifest.permission.CAMERA)
                    && rxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                    && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                openedSettings = false;
                mPresenter.loadLivedataRequest("");
                mPresenter.lodeMaindataRequest("");
                mPresenter.loadbootdataRequest("");
            }
        }
    }
    /**
     * True once Glide has delivered the ad image; initJumpLayout shows the skip button only after
     * that.
     */
    private boolean imageLoadFinished = false;

    @Override
    public int getLayoutId() {
        // The splash is shown full screen, without the status bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_splash;
    }


    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, so results from the load requests below
        // come back to this activity.
        mPresenter.setVM(this, mModel);
    }

    /**
     * Many callbacks call goNext, so this flag lets the move to MainActivity and the finish happen
     * at most once.
     */
    private boolean isStart = false;//goNext也会走两次

    @Override
    public void initView() {
        hideTitle();
        setSwipeBackEnable(false);

        // The count1 preference counts past launches, and 0 means first run. Example: the first
        // launch reads 0, calls firstStart, opens SplashActivity2, stores 1 and finishes, so the
        // next launch takes the permission branch.
        SharedPreferences preferences = getSharedPreferences("count1",
                MODE_PRIVATE);
        int count = preferences.getInt("count1", 0);
        if (count == 0) {
            firstStart();
            Intent intent = new Intent(this, SplashActivity2.class);
            startActivity(intent);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("count1", ++count);
            editor.commit();
            // finish does not return from initView, so the animator and deep-link setup below
            // still run for this instance.
            finish();
        } else {

            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits a single Boolean here, and it is true only when all four
            // permissions are granted.
            rxPermissions.request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            ).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        mPresenter.loadLivedataRequest("");
                        mPresenter.lodeMaindataRequest("");
                        mPresenter.loadbootdataRequest("");
                    } else {
                        // On refusal, "设置" opens this app's system settings page and "取消" closes
                        // the splash; onResume handles the return.
                        ShowAleryDialog2("提示", "应用需要存储、电话、相机、麦克风权限,请去设置界面打开，不然无法使用此应用\n打开之后按两次返回键可回到该应用哦", "取消",
                                "设置",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 去设置里
                                        Intent intent = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:"
                                                + getPackageName());
                                        intent.setData(uri);
                                        openedSettings = true;
                                        startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                    }
                }
            });
        }

        // All three holders go from 1 to 1, so the view does not visibly change, and the set works
        // as a 3000 ms timer whose end calls goNext. It is started only when the ad image loads.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f, 1f);//透明度
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1f, 1f);//横向缩放
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1f, 1f);//纵向缩放
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(layout_jump, pvhX, pvhY, pvhZ);
        // Tapping skip counts as the delay being over, but goNext still waits for the boot and
        // live data.
        layout_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataLoadFinish = true;
                goNext();
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(oa);
        //AccelerateInterpolator:加速
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(3000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dataLoadFinish = true;
                goNext();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        /*moblink调用start时传入的Intent对象，可调用此Intent对象的getDataString()方法获取传递的字符串数据
         */
        Intent start1 = getIntent();
        if (null != start1) {

            // The data string is split on '='. Example: "x=123=bbs" gives ["x","123","bbs"], so
            // postid is "123" and type is "bbs". Fewer than three pieces skips the jump entirely.
            String path = start1.getDataString();
            if (path != null && path.split("=").length > 2) {

                String postid = path.split("=")[1];
                String type = path.split("=")[2];
                // 先判断下type 然后给不同的intent值
                Intent resultIntent1 = new Intent();
                // bbs, topicdetail and topicbbsdetail each pick their screen here; link is handled
                // in the separate check below.
                if (TextUtils.equals(type, "bbs")) {
                    resultIntent1.setClass(this, ThreadInfoActivity.class);
                    resultIntent1.putExtra("name", "帖子详情");
                } else if (TextUtils.equals(type, "topicdetail")) {
                    resultIntent1.setClass(this, TopicActivity.class);
                } else if (TextUtils.equals(type, "topicbbsdetail")) {
                    resultIntent1.setClass(this, BiuinfoActivity.class);
                    resultIntent1.putExtra("name", "详情");
                }
                // For link, the second piece is passed as a URL-decoded url extra, with the raw
                // text kept if decoding throws. Every other type passes it as tid.
                if (TextUtils.equals(type, "link")) {
                    resultIntent1.setClass(this, ThreadInfoActivity.class);
                    try {
                        // 解码
                        resultIntent1.putExtra("url", URLDecoder.decode(postid, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultIntent1.putExtra("url", postid);
                    }
                } else {
                    resultIntent1.putExtra("tid", postid);
                }

                // An unrecognised type leaves no component set, so nothing starts. Otherwise
                // isJump stops goNext from also opening MainActivity, and the target is started on
                // top of its parent stack.
                if (resultIntent1.getComponent() != null) {
                    isJump = true;
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addNextIntentWithParentStack(resultIntent1);
                    stackBuilder.startActivities();
                }
            }

        }

    }

    /**
     * 首次启动接口调用
     */
    private void firstStart() {
        mPresenter.firstStart("");
    }


    /**
     * Set when a deep link or an ad tap has already opened another screen; goNext then finishes
     * without starting MainActivity.
     */
    private boolean isJump = false;//判断跳转后不进入mainactivity


    private void goNext() {
        /*广告已有结果(请求失败时不展示广告)、启动、直播数据都已加载且动画结束后才跳转*/
        if (dataLoadFinish && mBootBean != null && nLiveStartBean != null && !isStart) {
            isStart = true;
            if (!isJump) {
                MainActivity.startAction(this, mBootBean, advbean);
            }

            // isStart is already set when the animator is cancelled, so the end callback that the
            // cancel triggers does nothing further.
            if (animatorSet != null && animatorSet.isStarted()) {
                animatorSet.cancel();//取消动画
            }
            finish();

            Intent intent = getIntent();//获取传来的intent
            // When the activity is launched from a NIM notification, this extra holds a list of
            // messages. The first message's session id opens a chat screen after the splash
            // finishes.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {//包含参数putSerializableExtra
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                final IMMessage message = messages.get(0);
                P2PMessageActivity.start(this, message.getSessionId(), null, getPackageName());
            }
        }

    }


    @Override
    public void returnMaindata(AdvBean advbean) {
        // With a non-null result, showAdv decides when the delay ends. A null result ends the
        // delay at once, so the splash only waits for boot and live data.
        if (advbean != null) {
            this.advbean = advbean;
            showAdv();
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.ADVBEAN, advbean))
                LogUtils.logd(tag, CacheConstants.ADVBEAN + "缓存成功");
        } else {
            /*广告请求失败时不展示广告,直接往下走(MainActivity 读取缓存的广告)*/
            dataLoadFinish = true;
            goNext();
        }
    }


    @Override
    public void returnBootdata(BootBean mBootBean) {
        // A null result falls back to the cached copy. If the cache is empty too, this method does
        // nothing further.
        if (mBootBean == null) {
            /*接口没有返回数据时读取本地缓存*/
            mBootBean = (BootBean) CacheServerResponse.readObject(getApplicationContext(), CacheConstants.BOOTBEAN);
        }
        if (mBootBean != null) {
            this.mBootBean = mBootBean;
            notifySubjectColor();
            // A bean that was read from the cache is written back unchanged.
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.BOOTBEAN, mBootBean))
                LogUtils.logd(tag, CacheConstants.BOOTBEAN + "缓存成功");

            // Also calls goNext and refreshes the skip button, because boot data is one of the
            // conditions for both.
            UpdataUntread();
        }
    }

    @Override
    public void returnLivedata(LiveStartBean livedata) {
        if (livedata == null) {
            /*接口没有返回数据时读取本地缓存*/
            loadLiveCache();
        } else {
            // Fresh data is cached so a later launch has a fallback if this request returns
            // nothing.
            this.nLiveStartBean = livedata;
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.LIVESTARTBEAN, livedata))
                LogUtils.logd(tag, CacheConstants.LIVESTARTBEAN + "缓存成功");
            /*缓存后 应该重新走一次 goNext */
            goNext();
        }
        // Runs on both branches, so the skip button reflects whatever data has arrived so far.
        initJumpLayout();
    }

    /**
     * 加载缓存
     */
    void loadLiveCache() {
        LiveStartBean object = (LiveStartBean) CacheServerResponse.readObject(getApplicationContext(), CacheConstants.LIVESTARTBEAN);
        // With neither fresh nor cached live data, the splash closes instead of going on.
        if (object == null) {
            LogUtils.logd(tag, "从缓存文件读取的直播信息为空，并且接口请求失败，关闭应用");
            finish();
            return;
        }
        this.nLiveStartBean = object;

        goNext();
    }


    /**
     * 获取未读系统消息未读数
     */
    private void UpdataUntread() {
        // Counts stored system messages whose Click column equals "0". The ordering does not
        // change the count.
        int querybuilder1 = AppApplication.getInstance().getDaoSession().getSystemMsgBeanDao().queryBuilder().where(SystemMsgBeanDao.Properties.Click.eq("0")).orderAsc(SystemMsgBeanDao.Properties.Time).build().list().size();
        int UnreadCount = querybuilder1 + NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // The total is system unread plus NIM unread, plus the boot bean's own count when present.
        // Example: 2 system, 3 NIM and a boot value of 1 give 6.
        AppApplication.setUnReadcount(mBootBean != null ? UnreadCount + mBootBean.getUpdataUntread() : UnreadCount);
        goNext();
        initJumpLayout();
    }

    /**
     * 通知主题颜色 保存 颜色
     */
    private void notifySubjectColor() {
        // Nothing is saved unless the setting bean exists and its color is non-empty.
        if (mBootBean.getSetting_Bean() == null || TextUtils.isEmpty(mBootBean.getSetting_Bean().getColor())) {
            return;
        }

        SharedPreferences sharedPreferences = getSharedPreferences(BaseUtil.baseShared, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Each stored value gets a '#' prefix, so for example ff0000 is saved as #ff0000.
        editor.putString(BaseUtil.SHARED_START_COLOR, "#" + mBootBean.getSetting_Bean().getStartcolor());
        editor.putString(BaseUtil.SHARED_END_COLOR, "#" + mBootBean.getSetting_Bean().getEndcolor());
        editor.putString(BaseUtil.SHARED_SUB_COLOR, "#" + mBootBean.getSetting_Bean().getSubcolor());
        editor.commit();
    }


    /**
     * 展示广告图
     */
    private void showAdv() {
        // Only the first ad of type "13" is shown and made clickable. A null or empty list ends
        // the delay at once.
        final List<AdvBean.Adbean> mAdvbeanList = BaseUtil.getAdvFromType(advbean, "13");
        if (mAdvbeanList != null && mAdvbeanList.size() > 0) {

            Glide.with(this)
                    .load(mAdvbeanList.get(0).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed image load ends the delay here, because the animator only
                            // starts on a successful load and would otherwise never end.
                            dataLoadFinish = true;
                            goNext();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (resource == null) {
                                goNext();
                                return false;
                            }
                            imageLoadFinished = true;//加载成功后显示跳转id
                            initJumpLayout();
                            // The check keeps the timer from restarting if Glide reports the
                            // resource more than once.
                            if (!animatorSet.isStarted()) {
                                animatorSet.start();
                            }
                            // Returning false lets Glide go on as usual and set the image into
                            // load_img.
                            return false;
                        }
                    })
                    .into(load_img);
            load_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // adsJump reports whether it opened a screen; if it did, isJump stops goNext
                    // from also opening MainActivity.
                    if (SkipUtil.adsJump(mAdvbeanList.get(0), SplashActivity.this, true)) {
                        isJump = true;
                    }
                }
            });
        } else {
            dataLoadFinish = true;
            goNext();
        }
    }

    void initJumpLayout() {
        // The skip button shows only when ad, boot and live data have all arrived and the ad image
        // has loaded. The null check covers a view that is not bound.
        if (advbean == null || mBootBean == null || nLiveStartBean == null || !imageLoadFinished) {
            if (layout_jump != null) {
                layout_jump.setVisibility(View.GONE);
            }
        } else {
            if (layout_jump != null) {
                layout_jump.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 场景还原时调用，获取传递的参数
     */
    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            // The scene parameters are shown in a dialog and written to the log.
            HashMap<String, Object> params = scene.params;//获取参数

            ShowNomalDialog(params.toString());
            LogUtil.e("aaa", params.toString());
            if (params.containsKey("tag")) {
                params.get("tag");
            }
            if (params.containsKey("id")) {
                params.get("id");
            }
        }

    }

    /**
     * Error and loading callbacks from the presenter are ignored; the splash shows no progress or
     * error UI.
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
}

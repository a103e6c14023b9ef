/*
 * Hosts a five-tab home screen: a bottom CommonTabLayout picks which of five fragments in fl_body
 * is visible, and the tab labels and hidden tabs come from boot and ad settings. Those settings
 * arrive as intent extras from startAction, with the on-disk cache as the fallback. onCreate
 * creates or restores the fragments through initFragment, then records the tab bar's natural
 * height. Subscriptions on mRxManager jump to the community tab, rebuild the tabs after a payment,
 * and forward push data to a server. initView also starts an app-update check and, when the boot
 * info marks WeChat as unbound, fetches the WeChat profile so it can be posted for binding.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.galmeto.meshow.kkopen.KKOpen;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.tablayout.CommonTabLayout;
import com.cyvimex.tablayout.listener.CustomTabEntity;
import com.cyvimex.tablayout.listener.OnTabSelectListener;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.AppUpdateResponseBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.bean.TabEntity;
import com.cyvimex.xianyubbs.bean.WxBind;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.fragment.BbsIndexFragment;
import com.cyvimex.xianyubbs.ui.main.fragment.BiuMainFragment;
import com.cyvimex.xianyubbs.ui.main.fragment.DreamGameFragment;
import com.cyvimex.xianyubbs.ui.main.fragment.FindFragment;
import com.cyvimex.xianyubbs.ui.main.fragment.IndexModeFragment;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * @Description APP主页（包含了5个fragment）
 */
public class MainActivity extends BaseActivity implements IndexModeFragment.CallBackWeather {
    /**
     * Assigned by MainActivity$$ViewBinder, so the field must stay non-private for the generated
     * binder to write it.
     */
    @Bind(R.id.ctab_layout)
    CommonTabLayout ctab_layout;
    /**
     * shadowBottom toggles this view's visibility, and initView makes a click on it send the
     * WEATHER_BOTTOM_CLIK broadcast.
     */
    @Bind(R.id.layoutMainBlank)
    LinearLayout layoutMainBlank;//底部阴影，目前针对：主页
    @Bind(R.id.rel_parent)
    RelativeLayout rel_parent;
    /**
     * Labels for the five tabs. initTab pairs title i with mIconSelectIds[i] and
     * mIconUnselectIds[i], so all three arrays must keep the same length and order (home,
     * community, Biu, game, find), which is also the position order SwitchTo uses.
     */
    private String[] mTitles;
    /**
     * 未选中Icon
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_home_normal, R.mipmap.ic_bbs_normal,
            R.mipmap.ic_biu_normal, R.mipmap.ic_game_normal, R.mipmap.ic_found_normal};

    /**
     * 被选中Icon
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_bbs_selected,
            R.mipmap.ic_biu_selected, R.mipmap.ic_game_selected,
            R.mipmap.ic_found_selected};


    /**
     * initTab appends to this list, so it must be cleared before initTab runs again; otherwise a
     * rebuild would hold ten entries instead of five.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set by a first back press and cleared by a 2000 ms timer; while it is true, another back
     * press exits the app.
     */
    private boolean isback;

    /**
     * 首页信息(广告、Tab)、开机信息
     */
    private BootBean bootstartInfo;
    private AdvBean advInfo;//广告信息
    public BootBean getBootstartInfo() {
        return bootstartInfo;
    }

    public void setBootstartInfo(BootBean bootstartInfo) {
        this.bootstartInfo = bootstartInfo;
    }
    public AdvBean getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(AdvBean advInfo) {
        this.advInfo = advInfo;
    }
    /**
     * Both beans are stored as Serializable extras under "baseinfo" and "advInfo", the keys
     * initView reads back. Either bean may be null, and initView then loads the cached copy.
     */
    public static void startAction(Activity mActivity, BootBean baseinfo, AdvBean advBean) {
        Bundle mBundle = new Bundle();
        Intent mIntent = new Intent(mActivity, MainActivity.class);
        mBundle.putSerializable("baseinfo", baseinfo);
        mBundle.putSerializable("advInfo", advBean);
        mIntent.putExtras(mBundle);
        mActivity.startActivity(mIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        getSwipeBackLayout().setEnableGesture(false);
        hideTitle();

        Intent intent = getIntent();
        if (intent != null) {
            bootstartInfo = (BootBean) intent.getSerializableExtra("baseinfo");
            advInfo = (AdvBean) intent.getSerializableExtra("advInfo");
        }

        // This is null when the intent carried no boot info. The cached copy under
        // CacheConstants.BOOTBEAN is used instead and may also be null, so the later reads in this
        // class check for null.
        if(bootstartInfo == null){
            bootstartInfo = (BootBean) CacheServerResponse.readObject(this,CacheConstants.BOOTBEAN);
        }
        if(advInfo == null){
            advInfo = (AdvBean) CacheServerResponse.readObject(this,CacheConstants.ADVBEAN);
        }

        // The first three labels use the server text only when bootstartInfo, its setting bean and
        // that text are all present and non-empty; otherwise the built-in default applies. For
        // example, an empty index_bottom_text gives "首页". The game and find labels are fixed.
        mTitles = new String[]{
                bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getIndex_bottom_text()) ? bootstartInfo.getSetting_Bean().getIndex_bottom_text() : "首页",
                bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getForum_bottom_text()) ? bootstartInfo.getSetting_Bean().getForum_bottom_text() : "社区",
                bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text()) ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu",
                 "梦游", "发现"};
        // The Biu label goes into a static field on BaseUtil, using the same rule as the third
        // title, so code outside this activity sees the same text.
        BaseUtil.BiuBottomText=bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text()) ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu";
        // mTitles must be filled before this call, because initTab sizes the tab list from it.
        initTab();

        // Each Pushbean posted under "PUSH" is handed to Push, which reposts it as JSON to the
        // OTHER host.
        mRxManager.on("PUSH", new Action1<Pushbean>() {
            @Override
            public void call(Pushbean pushbean) {
                Push(pushbean);
            }
        });

        // onDestroy releases mShareAPI, so it is assigned here on every start, even when no WeChat
        // request follows.
        mShareAPI = UMShareAPI.get(this);
        // The profile request runs only when wechat_bind is exactly "0" and the WeChat app is
        // installed; umAuthListener receives the result.
        if(bootstartInfo != null && TextUtils.equals("0",bootstartInfo.getWechat_bind())){
            if(mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)){
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        }

        //点击底部阴影区域时发送天气广播
        layoutMainBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries only an action and no extras, so any receiver registered for
                // WEATHER_BOTTOM_CLIK gets it.
                Intent intent = new Intent();
                intent.setAction("WEATHER_BOTTOM_CLIK");
                sendBroadcast(intent);
            }
        });

        //在线更新
        appCheckUpdate();
    }

    /**
     * Handles the WeChat profile request started in initView. On success, the profile map is
     * converted by WwyUtil and posted to the main host for binding. onError and onCancel only show
     * a short toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // WwyUtil.setWxImpowerData turns the raw profile map into the string body that
            // wxImpowerData sends.
            String obj = WwyUtil.setWxImpowerData(map);

            // The subscription is added to mRxManager with the rest of this activity's Rx work;
            // errors are ignored.
            mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).wxImpowerData(obj)
                    .compose(RxHelper.<WxBind>handleResult())
                    .subscribe(new RxSubscriber<WxBind>(mContext, false) {
                        @Override
                        protected void _onError(String message) {

                        }

                        @Override
                        protected void _onNext(WxBind appReleaseResponseBean) {
                            LogUtils.logd(appReleaseResponseBean.toString());
                            // The callback reads the captured map, so the "name" taken here is the
                            // WeChat profile's name, or null if that key is absent. It is stored
                            // in the user's email field.
                            String nickName = map.get("name");
                            AppApplication.getUserItem().setEmail(nickName);
                        }
                    }));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUitl.showShort("授权取消");
        }
    };

    /**
     * Builds one TabEntity per title, sets them on the bar, wires selection to SwitchTo, and then
     * hides tabs by index from the switches. A tab is hidden only when its switch equals "0"
     * exactly. A missing bootstartInfo, setting bean or advInfo compares as "" and leaves the tab
     * visible.
     */
    private void initTab() {

        // This loop relies on mTitles being no longer than the two icon arrays; all three hold
        // five entries.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Tab data must be set before the hideview calls below, which address tabs by index.
        ctab_layout.setTabData(mTabEntities);

        ctab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position i shows fragment i, because SwitchTo's cases follow the same order
                // as mTitles.
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //根据参数确定是否显示社区（母包）
        if(TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getCommunity_switch() : "", "0")) {
            // Index 1 is the community tab, controlled by community_switch.
            ctab_layout.hideview(1);
        }
        //根据参数确定是否显示Biu
        if(TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getBiu() : "", "0")) {
            // Index 2 is the Biu tab, controlled by the setting bean's biu value.
            ctab_layout.hideview(2);
        }
        //根据参数确定是否显示游戏
        if(TextUtils.equals(advInfo != null ? advInfo.getGame_status() : "", "0")) {
            // Index 3 is the game tab. Its switch comes from advInfo's game_status, not from the
            // boot info.
            ctab_layout.hideview(3);
        }
        hideTitle();
    }

    /**
     * These five tab fragments are created or restored in initFragment. SwitchTo hides and shows
     * them by reference, so all five must be set before it runs.
     */
    private IndexModeFragment indexFragment;
    private BbsIndexFragment bbsFragment;
    private BiuMainFragment biuFragment;
    private FindFragment foundFragment;

    private DreamGameFragment mGameFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initFragment calls ctab_layout.setCurrentTab, so the tab bar must already be bound at
        // this point.
        initFragment(savedInstanceState);

        // Both measure specs are 0, which encodes MeasureSpec.UNSPECIFIED with size 0. The
        // measured height is therefore the bar's natural height, which startAnimation expands back
        // to.
        ctab_layout.measure(0, 0);
        tabLayoutHeight = ctab_layout.getMeasuredHeight();

        // FINISHMODULE selects the community tab (position 1). SwitchTo only swaps fragments, so
        // setCurrentTab is also called to move the bar's selection.
        mRxManager.on("FINISHMODULE", new Action1<Object>() {
            @Override
            public void call(Object aDouble) {
                SwitchTo(1);
                ctab_layout.setCurrentTab(1);
            }
        });
        //支付成功后按新的开机信息重建底部标签
        mRxManager.on("PAYSUCCESS", new Action1<BootBean>() {
            @Override
            public void call(final BootBean bootbean) {
                    // The boot info sent with the event replaces the current one. Titles and the
                    // BaseUtil label are then recomputed with the same fallbacks as initView.
                    bootstartInfo = bootbean;
                    String[] titles = new String[]{
                            bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getIndex_bottom_text()) ? bootstartInfo.getSetting_Bean().getIndex_bottom_text() : "首页",
                            bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getForum_bottom_text()) ? bootstartInfo.getSetting_Bean().getForum_bottom_text() : "社区",
                            bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text()) ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu",
                           "梦游", "发现"};
                    mTitles = titles;
                    BaseUtil.BiuBottomText =bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text()) ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu";
                    // Clearing first stops initTab from appending a second set of five entries.
                    if (mTabEntities != null) mTabEntities.clear();
                    // initTab reapplies the hide switches from the new boot info. advInfo is not
                    // updated, so the game tab keeps its earlier switch.
                    initTab();
            }
        });
    }

    /**
     * This field is static, so every MainActivity instance shares the height measured most
     * recently in onCreate.
     */
    private static int tabLayoutHeight;

    /**
     * 初始化Fragment
     *
     * @param savedInstanceState
     */
    private void initFragment(Bundle savedInstanceState) {
        // On a fresh start, the five fragments are added to fl_body under fixed tags. After
        // recreation, the fragment manager has already restored them, so they are found by the
        // same tags; adding them again would stack duplicates.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int currentPosition = 0;
        if (savedInstanceState != null) {
            indexFragment = (IndexModeFragment) getSupportFragmentManager().findFragmentByTag("indexFragment");
            bbsFragment = (BbsIndexFragment) getSupportFragmentManager().findFragmentByTag("bbsFragment");
            biuFragment = (BiuMainFragment) getSupportFragmentManager().findFragmentByTag("biuFragment");
            mGameFragment = (DreamGameFragment) getSupportFragmentManager().findFragmentByTag("mGameFragment");
            foundFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("foundFragment");
            // Reads the tab saved by onSaveInstanceState. getInt returns 0 if the key is absent,
            // which selects the home tab.
            currentPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
            // On recreation, the boot and ad info are reloaded from the cache rather than from the
            // intent.
            bootstartInfo = (BootBean) CacheServerResponse.readObject(this,CacheConstants.BOOTBEAN);
            advInfo = (AdvBean) CacheServerResponse.readObject(this,CacheConstants.ADVBEAN);
        } else {
            indexFragment = new IndexModeFragment();
            bbsFragment = new BbsIndexFragment();
            biuFragment = new BiuMainFragment();
            mGameFragment = new DreamGameFragment();
            foundFragment = new FindFragment();
            transaction.add(R.id.fl_body, indexFragment, "indexFragment");
            transaction.add(R.id.fl_body, bbsFragment, "bbsFragment");
            transaction.add(R.id.fl_body, biuFragment, "biuFragment");
            transaction.add(R.id.fl_body, mGameFragment, "mGameFragment");
            transaction.add(R.id.fl_body, foundFragment, "foundFragment");
        }

        // When the fragments were restored, this commits an empty transaction.
        transaction.commit();

        // Both calls are needed: SwitchTo shows the fragment, and setCurrentTab moves the tab
        // bar's selection to match.
        SwitchTo(currentPosition);
        ctab_layout.setCurrentTab(currentPosition);

    }

    /**
     * 切换
     *
     * @param position
     */
    private void SwitchTo(int position) {
        // Shows the fragment at position and hides the other four in a single transaction.
        // Positions 0 to 4 are home, community, Biu, game and find; any other value falls to
        // default, and the transaction is never committed.
        LogUtils.logd("主页菜单position" + position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Releasing all videos first stops playback from continuing inside a fragment that is
        // about to be hidden.
        JCVideoPlayer.releaseAllVideos();

        switch (position) {
            case 0:
                transaction.hide(bbsFragment);
                transaction.hide(biuFragment);
                // 游戏
                transaction.hide(mGameFragment);
                transaction.hide(foundFragment);
                transaction.show(indexFragment);
                // commitAllowingStateLoss lets a switch triggered by an Rx event after
                // onSaveInstanceState go through instead of throwing.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(indexFragment);
                transaction.hide(biuFragment);
                // 游戏
                transaction.hide(mGameFragment);
                transaction.hide(foundFragment);
                transaction.show(bbsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(indexFragment);
                transaction.hide(bbsFragment);
                // 游戏
                transaction.hide(mGameFragment);
                transaction.hide(foundFragment);
                transaction.show(biuFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(indexFragment);
                transaction.hide(bbsFragment);
                transaction.hide(biuFragment);
                transaction.hide(foundFragment);
                // 游戏
                transaction.show(mGameFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 4:

                transaction.hide(indexFragment);
                transaction.hide(bbsFragment);
                transaction.hide(biuFragment);
                // 游戏
                transaction.hide(mGameFragment);
                transaction.show(foundFragment);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }

    }

    /**
     * Animates the tab bar's height and alpha together over 500 ms. When slideToUp is false,
     * height goes from tabLayoutHeight to 0 and alpha from 1 to 0; when true, both run in reverse.
     */
    private void startAnimation(boolean slideToUp) {
        final ViewGroup.LayoutParams layoutParams = ctab_layout.getLayoutParams();
        ValueAnimator heightAnim;
        ObjectAnimator alphaAnim;
        if (!slideToUp) {
            heightAnim = ValueAnimator.ofInt(tabLayoutHeight, 0);
            alphaAnim = ObjectAnimator.ofFloat(ctab_layout, "alpha", 1f, 0f);
        } else {
            heightAnim = ValueAnimator.ofInt(0, tabLayoutHeight);
            alphaAnim = ObjectAnimator.ofFloat(ctab_layout, "alpha", 0f, 1f);
        }
        heightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ValueAnimator.ofInt produces Integer values, so the cast unboxes them. Each
                // frame writes the new height back through setLayoutParams so the layout is
                // redone.
                layoutParams.height = (int) animation.getAnimatedValue();
                ctab_layout.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(heightAnim, alphaAnim);
        animatorSet.start();
    }

    @Override
    public void onBackPressed() {
        // The video player consumes back first; a true result means it left full screen, and the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all videos whenever the screen leaves the foreground, not only when it is
        // destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exits on a double press. The first back press that no video consumes sets isback and
        // starts a 2000 ms reset. A second press inside that window exits the app through
        // AppManager and moves the task to the back. Returning true consumes every back key here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isback) {
                AppManager.getAppManager().AppExit(this, true);
                moveTaskToBack(false);
            } else if (JCVideoPlayer.backPress()) {
                // A video took this press, so the exit window is not opened.
                isback = false;
            } else {
                isback = true;
                ToastUitl.showShort("再次点击返回键退出");
                // new Handler() binds to the looper of the current thread, which is the UI thread
                // in onKeyDown, so the reset runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isback = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the selected tab under the same key that initFragment reads back on recreation. If
        // the tab bar is not bound, nothing is saved, and recreation falls back to tab 0.
        super.onSaveInstanceState(outState);
        LogUtils.loge("onSaveInstanceState进来了1");
        if (ctab_layout != null) {
            LogUtils.loge("onSaveInstanceState进来了2");
            outState.putInt("HOME_CURRENT_TAB_POSITION", ctab_layout.getCurrentTab());
        }
    }

    /**
     * Reads this package's ApplicationInfo from the package manager and returns its label as a
     * String.
     */
    String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        String applicationName =
                (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // KKOpen teardown is wrapped in a try block, so an exception there still lets
        // super.onDestroy and the share API release run.
        try {
            KKOpen.getInstance().unInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        mShareAPI.release();
    }

    /**
     * Packs the push bean into JSON and posts it to the OTHER host. Top-level keys carry the uid,
     * tid, alert, types, page, view_pid and device list. A nested topicDic holds the author id,
     * id, author name, messges and content. If a JSONException is thrown, the remaining keys are
     * skipped, but the partly filled object is still sent.
     */
    private void Push(Pushbean pushbean) {
        JSONObject pushparam = new JSONObject();

        try {
            pushparam.put("uid", pushbean.getUid());
            pushparam.put("tid", pushbean.getTid());
            pushparam.put("alert", pushbean.getAlert());
            pushparam.put("types", pushbean.getTypes());
            pushparam.put("page", pushbean.getPage());
            pushparam.put("view_pid", pushbean.getView_pid());
            pushparam.put("devicelist", pushbean.getDevicelist());
            JSONObject topicDic = new JSONObject();
            topicDic.put("authorid", pushbean.getAuthorid());
            topicDic.put("id", pushbean.getId());
            topicDic.put("authorName", pushbean.getAuthorName());
            topicDic.put("messges", pushbean.getMessges());
            topicDic.put("content", pushbean.getContent());
            pushparam.put("topicDic", topicDic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success, completion and errors are all ignored; only the request itself matters.
        Api.getDefault(HostType.OTHER).push(pushparam.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {

                    @Override
                    public void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void _onNext(Object o) {

                    }
                });
    }


    /**
     * Toggles the bottom shadow: GONE becomes VISIBLE with the show animation, and VISIBLE becomes
     * GONE with the dismiss animation. INVISIBLE matches neither branch, so the view is left as it
     * is.
     */
    @Override
    public void shadowBottom() {
        if (layoutMainBlank.getVisibility() == View.GONE) {
            layoutMainBlank.startAnimation(BaseUtil.alphaAnim_show);
            layoutMainBlank.setVisibility(View.VISIBLE);
        } else if (layoutMainBlank.getVisibility() == View.VISIBLE) {
            layoutMainBlank.startAnimation(BaseUtil.alphaAnim_dismiss);
            layoutMainBlank.setVisibility(View.GONE);
        }
    }

    /**
     * Posts this build's versionName and the access token to the OTHER host. The update overlay
     * appears only when the response has code 0, a non-null result, and a status other than "0"
     * (case ignored). Errors do nothing.
     */
    void appCheckUpdate() {
        JsonObject postdata = new JsonObject();
        // getVersion returns "0" when the package lookup fails, so the request is still sent.
        postdata.addProperty("version", getVersion());
        postdata.addProperty("access_token", ApiConstants.access_token);
        Api.getDefault(HostType.OTHER).appUpdate(postdata.toString())
                .compose(RxHelper.<AppUpdateResponseBean>handleResult())
                .subscribe(new RxSubscriber<AppUpdateResponseBean>(mContext, false) {

                    @Override
                    public void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void _onNext(AppUpdateResponseBean appReleaseResponseBean) {
                        int resultcode = appReleaseResponseBean.getCode();
                        //接口返回0，服务器返回数据正常
                        if (resultcode == 0 && appReleaseResponseBean.getResult() != null) {
                            AppUpdateResponseBean.ResultEntity mResultEntity = appReleaseResponseBean.getResult();
                            if (!"0".equalsIgnoreCase(mResultEntity.getStatus()))
                                showUpdateView(mResultEntity);
                        }
                    }
                });
    }

    //弹出更新对话框
    private void showUpdateView(final AppUpdateResponseBean.ResultEntity mResultEntity) {
        // The overlay is added on top of the activity's content at full size, not shown as a
        // dialog. Its touch listener returns true for every event, so the screen underneath cannot
        // be touched while the overlay is visible.
        final View mView = LayoutInflater.from(this).inflate(R.layout.layout_app_update, null);
        addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView txt_update_info = (TextView) mView.findViewById(R.id.txt_update_info);
        TextView txt_update_content = (TextView) mView.findViewById(R.id.txt_update_content);

        Button btn_update = (Button) mView.findViewById(R.id.btn_update);
        ImageButton imb_cancel = (ImageButton) mView.findViewById(R.id.imb_cancel);
        // The version string is shown with a "V" prefix, for example "2.1" becomes "发现新版本V2.1".
        txt_update_info.setText("发现新版本V" + mResultEntity.getVersion());

        // Summary items are separated by ";" and shown one per line; for example, "a;b" becomes
        // "a", newline, "b", newline.
        String[] str = mResultEntity.getSummary().split(";");
        StringBuilder strbf = new StringBuilder();
        for (String temp : str) {
            strbf.append(temp + "\n");
        }

        txt_update_content.setText(strbf);

        //禁止触摸
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the download URL with ACTION_VIEW, leaving the download to whichever app
                // handles the link. The overlay stays in place.
                Uri uri = Uri.parse(mResultEntity.getDownload_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        //0提示更新但可以取消
        imb_cancel.setVisibility("0".equalsIgnoreCase(mResultEntity.getForce()) ? View.VISIBLE : View.GONE);
        // The close button is shown only when force equals "0". Any other value hides it, and
        // nothing else here hides the overlay, so the update cannot be skipped.
        imb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the overlay leaves mView attached to the hierarchy; it is not removed.
                mView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Returns versionName from this package's PackageInfo, or "0" if any exception is thrown.
     */
    String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a request started with ThreadInfoActivity.LOGIN_FOR_RESULT returns result code 1,
        // BaseUtil.checkUserMobileOptional runs with this activity. Other results only go to
        // super.
        if(requestCode == ThreadInfoActivity.LOGIN_FOR_RESULT && resultCode == 1){
            BaseUtil.checkUserMobileOptional(this);
        }
    }

    /**
     * Assigned in initView from UMShareAPI.get and released in onDestroy.
     */
    private UMShareAPI mShareAPI;
}

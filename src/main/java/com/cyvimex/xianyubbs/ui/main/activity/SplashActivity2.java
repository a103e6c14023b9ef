/*
 * Runs the four-page first-launch guide and collects startup data before handing off to
 * MainActivity. Once the four runtime permissions are granted, it asks the presenter for live,
 * main and boot data. Permissions may be granted at the first request or after a return from the
 * system settings screen. Each return callback stores and caches a non-null item and then calls
 * goNext. goNext and click_topic test the same gate, so whichever comes second, the user's tap or
 * the last needed response, performs the navigation.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.MessageHandler.UmengMessageHandler;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.main.contract.SplashContract;
import com.cyvimex.xianyubbs.ui.main.model.SplashModel;
import com.cyvimex.xianyubbs.ui.main.presenter.SplashPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * First-run guide screen with four swipeable pages. It leaves for MainActivity only after the user
 * taps through and the boot (BootBean) data has arrived and the main (AdvBean) request has answered
 * (a failed one leaves no ads), in either order.
 */
public class SplashActivity2 extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {

    /**
     * Filled by the generated SplashActivity2$$ViewBinder; page1 to page4 are the indicator dots
     * and yuan_layout is their container.
     */
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.page1)
    ImageView page1;
    @Bind(R.id.page2)
    ImageView page2;
    @Bind(R.id.page3)
    ImageView page3;
    @Bind(R.id.page4)
    ImageView page4;
    @Bind(R.id.yuan_layout)
    LinearLayout yuan_layout;


    /**
     * Set by click_topic; together with advbean (or advFailed) and bootBean it gates navigation. nLiveStartBean
     * is stored and cached but never part of that gate.
     */
    private boolean isNext = false;
    /**
     * Assigned only by returnBootdata with a non-null item; a null value keeps the gate closed.
     */
    private BootBean bootBean;
    private AdvBean advbean;
    private boolean advFailed = false;//广告请求失败:不展示广告
    /**
     * Written and cached by returnLivedata but never passed on to MainActivity.
     */
    private LiveStartBean nLiveStartBean;
    /**
     * Set just before the settings screen is launched, so the next onResume knows to recheck
     * permissions.
     */
    private boolean openedSettings = false;

    /**
     * On return from settings, all four permissions must be granted before the flag is cleared and
     * the three requests fire. If any is still denied, the flag stays set and every later resume
     * checks again without showing the dialog again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (openedSettings) {
            RxPermissions rxPermissions = new RxPermissions(SplashActivity2.this);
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

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_splash2;
    }

    @Override
    public void initView() {
        //透明状态栏
        SetTranslanteBar();
        hideTitle();
        initData();
        setSwipeBackEnable(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Marks the selected page's dot with page_now and resets the other three. For example,
            // selecting index 2 lights page3. Indices above 3 change nothing, and the adapter only
            // ever has four pages.
            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        yuan_layout.setVisibility(View.VISIBLE);
                        page1.setImageResource(R.mipmap.page_now);
                        page2.setImageResource(R.mipmap.page);
                        page3.setImageResource(R.mipmap.page);
                        page4.setImageResource(R.mipmap.page);
                        break;
                    case 1:
                        yuan_layout.setVisibility(View.VISIBLE);
                        page1.setImageResource(R.mipmap.page);
                        page2.setImageResource(R.mipmap.page_now);
                        page3.setImageResource(R.mipmap.page);
                        page4.setImageResource(R.mipmap.page);
                        break;
                    case 2:
                        yuan_layout.setVisibility(View.VISIBLE);
                        page1.setImageResource(R.mipmap.page);
                        page2.setImageResource(R.mipmap.page);
                        page3.setImageResource(R.mipmap.page_now);
                        page4.setImageResource(R.mipmap.page);
                        break;
                    case 3:
                        yuan_layout.setVisibility(View.VISIBLE);
                        page1.setImageResource(R.mipmap.page);
                        page2.setImageResource(R.mipmap.page);
                        page3.setImageResource(R.mipmap.page);
                        page4.setImageResource(R.mipmap.page_now);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        RxPermissions rxPermissions = new RxPermissions(SplashActivity2.this);
        // RxPermissions emits a single combined result here, true only when all four permissions
        // are granted. Data loading therefore starts only after a full grant.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                mPresenter.loadLivedataRequest("");
                                mPresenter.lodeMaindataRequest("");
                                mPresenter.loadbootdataRequest("");
                            } else {
                                // The first listener opens this app's settings page and the second
                                // closes the activity. Without a grant, no request is ever sent.
                                SplashActivity2.this.ShowAleryDialog2(
                                        "提示",
                                        "应用需要存储、电话、相机、麦克风权限,请去设置界面打开，不然无法使用此应用\n打开之后按两次返回键可回到该应用哦",
                                         "取消", "设置",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The package: URI makes the details screen open for
                                                // this app rather than a generic settings list.
                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                // The flag is set before startActivity, so it is
                                                // already true when onResume runs on the way back.
                                                openedSettings = true;
                                                SplashActivity2.this.startActivity(intent);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                SplashActivity2.this.finish();
                                            }
                                        });
                            }
                    }
                });
    }

    /**
     * Restores the saved UserItem JSON from preferences into the application. If that results in a
     * logged-in user, it also registers push tags.
     */
    private void initUser() {
        SharedPreferences sharedata = getSharedPreferences("userItem", MODE_APPEND);
        String userItemString = sharedata.getString("userItem", "null");
        if (!StringUtils.isEmpty(userItemString)) {
            Gson gson = new Gson();
            UserItem sp_useritem = gson.fromJson(userItemString, UserItem.class);
            AppApplication.setUserItemWithDB(sp_useritem);
            BaseUtil.isLogin();
            if (BaseUtil.isLogin()) {
                UmengMessageHandler umengMessageHandler = new UmengMessageHandler(this);
                umengMessageHandler.setPushTags();
            }
        }
    }

    /**
     * Loading state is not driven by the presenter; click_topic shows its own progress dialog
     * instead.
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
     * 初始化引导页的View
     */
    private void initData() {
        // The saved user is restored while the pages are built, which happens before any
        // permission result arrives.
        initUser();
        // Pages are inflated without a parent; the adapter attaches and detaches them in
        // instantiateItem and destroyItem.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view1 = inflater.inflate(R.layout.whats1, null);
        View view2 = inflater.inflate(R.layout.whats2, null);
        View view3 = inflater.inflate(R.layout.whats3, null);
        View view4 = inflater.inflate(R.layout.whats4, null);

        view1.setBackgroundResource(R.mipmap.whats1);
        view2.setBackgroundResource(R.mipmap.whats2);
        view3.setBackgroundResource(R.mipmap.whats3);
        view4.setBackgroundResource(R.mipmap.whats4);

        // Captured by the adapter, so the page count is fixed at these four views.
        final ArrayList<View> views = new ArrayList();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        PagerAdapter mPagerAdapter = new PagerAdapter() {
            //获取当前窗体界面数
            @Override
            public int getCount() {

                return views.size();
            }

            //判断是否由对象生成界面
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {

                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return arg0 == arg1;
            }

            //初始化一个条目
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // 把当前的page添加到容器中
                container.addView(views.get(position));
                return views.get(position);
            }

            //销毁一个条目
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // 把当前的page删除
                container.removeView(views.get(position));
            }

            // The default reports positions as unchanged, which fits a list that is never
            // reordered.
            @Override
            public int getItemPosition(Object object) {

                return super.getItemPosition(object);
            }

            //此方法用来显示tab上的名字
            @Override
            public CharSequence getPageTitle(int position) {

                // Every page reports the same title.
                return "title";
            }
        };
        viewPager.setAdapter(mPagerAdapter);
    }


    /**
     * Marks that the user wants to continue and shows a progress dialog. If boot data is present
     * and the ad outcome is known, it leaves at once. Otherwise it shows a toast, and the dialog
     * remains until a later response's goNext navigates. For example, a tap before boot data
     * arrives leaves isNext true, and the eventual returnBootdata call completes the move.
     */
    public void click_topic(View v) {
        isNext = true;
        showProgressDialog("加载中...");
        if (isNext && (advbean != null || advFailed) && bootBean != null) {
            MainActivity.startAction(this, bootBean, advbean);
            finish();
        } else {
            ToastUitl.showShort("预置数据加载中,请稍后哦");
        }
    }

    /**
     * Runs after every response. If the gate is open, it hides the dialog from click_topic and
     * navigates. If not, "live" or "boot" re-issues that request, so a null response is retried
     * for as long as the gate stays closed. An empty string retries nothing.
     */
    private void goNext(String lodetype) {
        if (isNext && (advbean != null || advFailed) && bootBean != null) {
            hideProgressDialog();
            MainActivity.startAction(this, bootBean, advbean);
            finish();
        } else {
            // returnMaindata passes an empty string on both branches, so the ad request is never
            // repeated from here.
            if (TextUtils.equals(lodetype, "live")) {
                mPresenter.loadLivedataRequest("");
            } else if (TextUtils.equals(lodetype, "main")) {
                mPresenter.lodeMaindataRequest("");
            } else if (TextUtils.equals(lodetype, "boot")) {
                mPresenter.loadbootdataRequest("");
            }
        }
    }

    @Override
    public void returnMaindata(AdvBean item) {
        // A null ad response sets advFailed so the gate can still open; MainActivity then receives
        // a null advbean.
        if(item!=null){
            advbean = item;
            // saveObject reports success as a boolean; a failed cache write is not logged and does
            // not block navigation.
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.ADVBEAN, item)) {
                LogUtils.logd(CacheConstants.ADVBEAN + "缓存成功");
            }
            goNext("");
        }else {
            advFailed = true;
            goNext("");
        }
    }

    @Override
    public void returnBootdata(BootBean item) {
        if(item!=null){
            bootBean = item;
            // The three theme colours are stored only when the colour field is non-empty. Each is
            // prefixed with "#", so for example a startcolor of ff6600 is saved as #ff6600.
            if(!StringUtils.isEmpty(bootBean.getSetting_Bean().getColor())) {
                SharedPreferences sharedPreferences = getSharedPreferences(BaseUtil.baseShared, MODE_PRIVATE); //私有数据
                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                editor.putString(BaseUtil.SHARED_START_COLOR, "#" + bootBean.getSetting_Bean().getStartcolor());
                editor.putString(BaseUtil.SHARED_END_COLOR, "#" + bootBean.getSetting_Bean().getEndcolor());
                editor.putString(BaseUtil.SHARED_SUB_COLOR, "#" + bootBean.getSetting_Bean().getSubcolor());
                // commit writes synchronously and returns a success flag, which is not checked
                // here.
                editor.commit();//提交修改
            }
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.BOOTBEAN, item)) {
                LogUtils.logd(CacheConstants.BOOTBEAN + "缓存成功");
            }
            goNext("");
        }else {
            // A null boot response triggers a fresh boot request, since navigation cannot happen
            // without bootBean.
            goNext("boot");
        }
    }

    @Override
    public void returnLivedata(LiveStartBean item) {
        if(item!=null){
            nLiveStartBean = item;
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.LIVESTARTBEAN, item)) {
                LogUtils.logd(CacheConstants.LIVESTARTBEAN + "缓存成功");
            }
            // A live response can trigger navigation on its own if the tap, boot data and ad
            // outcome are already in place.
            goNext("");
        }else {
            // A null live response re-requests live data only while the gate is closed; otherwise
            // goNext navigates without it.
            goNext("live");
        }
    }

}

/*
 * Hosts the main activity's home screen: a gradient header with a title bar, a tab strip over a
 * ViewPager of channel fragments, and a pull-down panel with weather info and shortcuts for
 * posting, photos, video and scanning. onAttach copies startup data from MainActivity. initView
 * then uses it to build the tabs through initTop and to decide which shortcuts show. RxManager
 * events can later rebuild the tabs or change the title. Panel taps pass through a login check and
 * a runtime-permission request, launch the matching screen, and any results come back through
 * onActivityResult to the publish screen. weatherDialog toggles the panel, both on clicks and on a
 * broadcast the fragment listens for only while resumed.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.zxing.activity.CaptureActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.WeatherBean;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.contract.IndexContract;
import com.cyvimex.xianyubbs.ui.main.model.IndexModel;
import com.cyvimex.xianyubbs.ui.main.presenter.IndexPresenter;
import com.cyvimex.xianyubbs.ui.shoot.CameraActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.taobao.accs.ACCSManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * @describe 基础模式的fragment
 */

public class IndexModeFragment extends BaseFragment<IndexPresenter, IndexModel> implements IndexContract.View, View.OnClickListener {


    /**
     * The bound views have no access modifier so the binder in the same package can assign them.
     * They are null before binding and after unbinding, so any code that touches them must run in
     * between.
     */
    @Bind(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.layoutHead)
    RelativeLayout layoutHead;
    @Bind(R.id.weather_dialog)
    LinearLayout weather_dialog;
    @Bind(R.id.layout_weather)
    LinearLayout layout_weather;
    @Bind(R.id.weather_text_number)
    TextView weather_text_number;
    @Bind(R.id.weather_text_date)
    TextView weather_text_date;
    @Bind(R.id.weather_text_city)
    TextView weather_text_city;
    @Bind(R.id.weather_image)
    ImageView weather_image;
    @Bind(R.id.weather_layout_post)
    LinearLayout weather_layout_post;

    @Bind(R.id.weather_layout_photo)
    LinearLayout weather_layout_photo;
    @Bind(R.id.weather_layout_video)
    LinearLayout weather_layout_video;
    @Bind(R.id.weather_layout_sao)
    LinearLayout weather_layout_sao;
    @Bind(R.id.layoutWeatherBlank)
    LinearLayout layoutWeatherBlank;
    /**
     * Bundle key under which onSaveInstanceState stores bootBean and onCreateView reads it back.
     */
    private static final String BOOTBEAN = "BOOTBEAN";

    /**
     * One adapter instance is kept for the fragment's life. initTop refills the two lists below
     * and sets this adapter on the pager again.
     */
    private MyPagerAdapter mAdapter;
    /**
     * This list and channelNames run in parallel: index i holds the page here and its tab title
     * there. Every add must therefore go to both lists, in the same order.
     */
    private List<Fragment> mNewsFragmentList = new ArrayList<>();
    private List<String> channelNames = new ArrayList<>();
    /**
     * Copied from MainActivity in onAttach. initView reads it to build the tabs and to decide
     * whether the post, photo and video shortcuts show.
     */
    private BootBean bootBean;
    /**
     * Also copied from MainActivity in onAttach. Its kk_status, together with the cached live
     * data, decides whether initTop adds the live tab.
     */
    private AdvBean advInfo;
    private RxPermissions rxPermissions;
    private GradientDrawable stickyGd;
    /**
     * Kept so initTop can remove the previous listener before adding a new one. Without this, each
     * tab rebuild would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Request code for the image selector. onActivityResult matches it to forward the chosen
     * photos.
     */
    private int REQUEST_CODE = 120;


    /**
     * The host activity must implement this interface, because initView casts getActivity() to it.
     * weatherDialog calls shadowBottom after every toggle.
     */
    public interface CallBackWeather {
        void shadowBottom();
    }
    CallBackWeather callBackWeather;

    ///////////////////////////////////////生命周期函数/////////////////////////////////////

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter. Both mPresenter and mModel come from
        // BaseFragment.
        mPresenter.setVM(this, mModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation, the saved bootBean is used only when onAttach got none from
        // MainActivity, so the activity's current data takes precedence over the saved copy.
        if(savedInstanceState != null) {
            if (bootBean == null) {
                bootBean = (BootBean) savedInstanceState.getSerializable(BOOTBEAN);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(getActivity());
        // The cast throws ClassCastException if the host activity does not implement
        // CallBackWeather.
        callBackWeather= (CallBackWeather) getActivity();

        //绘制布局背景
        stickyGd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int()});
        // The header background is a left-to-right gradient between the configured start and end
        // colours.
        layoutHead.setBackgroundDrawable(stickyGd);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());

        //设置tablayout指示器颜色
        tabLayout.setTextSelectColor(0xffffffff);
        // Selected and unselected tab text are both white, so only the indicator colour marks the
        // current tab.
        tabLayout.setTextUnselectColor(0xffffffff);
        tabLayout.setIndicatorColor(BaseUtil.getSubColor());
        // With a null bootBean, initTop returns at once. The pager then has no adapter and the
        // title and panel listeners stay unset until an INDEX_VIEWPAGER_REFRESH event supplies
        // data.
        initTop(bootBean);

        BaseUtil.initAnimation();//初始化动画
        // The request runs asynchronously. The panel text fills in later, from the network or, on
        // error, from the cache.
        queryWeather();
        // Only the exact string "0" hides the post shortcut. A missing bootBean, missing settings
        // or any other value leaves it visible.
        if (bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getCommunity_switch(), "0")) {//帖子按钮接口设置
            weather_layout_post.setVisibility(View.GONE);
        }else {
            weather_layout_post.setVisibility(View.VISIBLE);
        }

        // The biu setting follows the same rule and hides or shows the photo and video shortcuts
        // together.
        if(bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getBiu(),"0")){//biu接口设置
            weather_layout_photo.setVisibility(View.GONE);
            weather_layout_video.setVisibility(View.GONE);
        }else {
            weather_layout_photo.setVisibility(View.VISIBLE);
            weather_layout_video.setVisibility(View.VISIBLE);
        }

        //🚩消息监听
        mRxManager.on("WEBURL", new Action1<Object>() {
            @Override
            public void call(Object weburl) {
                // Whatever object is posted under WEBURL is opened through its toString(), passed
                // as the url extra of ThreadInfoActivity.
                Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                intent.putExtra("url", weburl.toString());
                startActivity(intent);
            }
        });
        mRxManager.on("INDEX_VIEWPAGER_REFRESH", new Action1<BootBean>() {
            @Override
            public void call(BootBean bootBean) {
                // Rebuilds every tab from the posted BootBean without updating the bootBean field.
                // A later onSaveInstanceState therefore still stores the value from onAttach.
                initTop(bootBean);

            }
        });

        mRxManager.on("PAYSUCCESS", new Action1<BootBean>() {//支付成功后更新标题
            @Override
            public void call(BootBean bootBean) {
                // Only the title changes on this event; the tabs stay as they are.
                if (bootBean != null && bootBean.getSetting_Bean() != null) {
                    setTitle(bootBean.getSetting_Bean().getIndex_top_text());
                }
            }
        });


    }

    /**
     * 处理传递过来的bootbean数据
     *
     * @param bootbean
     */
    private void initTop(BootBean bootbean) {
        // Null data leaves the existing tabs and title untouched.
        if (bootbean == null) {
            return;
        }
        if (bootbean.getSetting_Bean() != null) {
            setTitle(bootbean.getSetting_Bean().getIndex_top_text());
        }else {
            // An empty title here becomes the default title inside setTitle.
            setTitle("");
        }


        channelNames.clear();
        // Both lists are cleared together before refilling, which keeps their indices aligned.
        mNewsFragmentList.clear();

        //关注
        channelNames.add("关注");
        // The follow, home and video tabs are always added first, so the tab count is 3, 4 or 5
        // depending on the two optional tabs below.
        mNewsFragmentList.add(new FocusFragment());
        //首页
        channelNames.add("首页");
        mNewsFragmentList.add(new IndexModeChildFragment());
        //视频
        channelNames.add("视频");
        mNewsFragmentList.add(new VideoFragment());
        if (bootbean.getSetting_Bean() != null) {
            // The headlines tab is added only when sy_toutiao is exactly "1", and it then becomes
            // the fourth entry.
            if (TextUtils.equals(bootbean.getSetting_Bean().getSy_toutiao(), "1")) {
                //头条
                channelNames.add("头条");
                mNewsFragmentList.add(new HeadlinesFragment());
            }
        }

        //直播
        LiveStartBean liveStartBean = (LiveStartBean) CacheServerResponse.readObject(getActivity(), CacheConstants.LIVESTARTBEAN);

        // The live tab needs three things: advInfo present with kk_status "1", a cached
        // LiveStartBean with data, and that data's kk_status also "1". When added, it is always
        // the last tab.
        if (advInfo != null) {
            if ("1".equals(advInfo.getKk_status())) {
                if (liveStartBean != null && liveStartBean.getData() != null && "1".equals(liveStartBean.getData().getKk_status())) {
                    channelNames.add("直播");
                    mNewsFragmentList.add(new LiveFragment());
                }
            }
        }


        // Setting the adapter again rebuilds the pages from the refilled lists, and tabLayout must
        // be given the pager afterwards so its tabs match.
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // Index 1 is the second tab, so the pager opens on the home tab rather than the follow
        // tab.
        viewPager.setCurrentItem(1);
        // Keeping 4 pages off screen on each side means that, with at most five tabs, every page
        // stays alive once it has been created.
        viewPager.setOffscreenPageLimit(4);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Changing tabs releases all video players, so a video does not keep playing on a
                // page the user has left.
                JCVideoPlayer.releaseAllVideos();

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }

    @Override
    @TargetApi(23)
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes MainActivity is the host; any other activity throws ClassCastException
        // here.
        MainActivity mainActivity = (MainActivity) context;
        bootBean=mainActivity.getBootstartInfo();
        advInfo=mainActivity.getAdvInfo();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //6.0以下的版本会执行
        if(Build.VERSION.SDK_INT<23) {

            // This branch runs only below API 23; from 23 up, only the Context overload reads
            // these values.
            MainActivity mainActivity = (MainActivity) activity;
            bootBean=mainActivity.getBootstartInfo();
            advInfo=mainActivity.getAdvInfo();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.index_mode;
    }

    @Override
    public void returnMaindata(BootBean bootBean) {

    }

    @Override
    public void returnTopicDtat(TopicAdvBean topicAdvBean, int pager) {

    }


    /**
     * 设置头部title
     */
    private void setTitle(String name) {
        // Each call registers the right menu image and all panel click listeners again. Setting a
        // listener replaces the old one, so repeated calls from initTop and PAYSUCCESS do not
        // stack.
        commonTitleBar.setRightImage(R.mipmap.icon_menu, this);
        commonTitleBar.setUser();
        // A name that StringUtils.isEmpty accepts is replaced by the default title "首页".
        commonTitleBar.setTitle(StringUtils.isEmpty(name) ? "首页" : name);

        // The blank area and the four shortcuts get their click listener only here, so they do
        // nothing until setTitle has run once.
        layoutWeatherBlank.setOnClickListener(this);
        weather_layout_post.setOnClickListener(this);
        weather_layout_photo.setOnClickListener(this);
        weather_layout_video.setOnClickListener(this);
        weather_layout_sao.setOnClickListener(this);
    }


    /**
     * Serves pages straight from mNewsFragmentList and channelNames. It keeps no state of its own
     * and reflects whatever initTop last put in the lists.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mNewsFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channelNames.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mNewsFragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager recreate all pages when the data set
            // changes, instead of reusing fragments from the old list.
            return POSITION_NONE;
        }
    }



    ///////////////////////////////////////图片选择////////////////////////////////////
    //权限
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    @Override
    public void onClick(View view) {
        // Every tap ends by toggling the panel. A shortcut tap therefore closes the panel while
        // its action starts, and an id that matches no case, such as the blank area, only toggles
        // it.
        switch (view.getId()) {
            case R.id.weather_layout_post://发帖
                // Posting needs a logged-in user. If checkUserMobileOptional returns true, the
                // module selection screen does not open.
                if (BaseUtil.checkLoginForResult(getContext())) {
                    if (!BaseUtil.checkUserMobileOptional(getContext())) {//判断当前用户是否跳转至绑定

                        Intent intent = new Intent(getActivity(), SelectModuleActivity.class);
                        intent.putExtra("post", true);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.weather_layout_photo://图片
                // Photo and video need the same three permissions. The last argument picks the
                // action: 1 opens the image selector, 2 the camera screen.
                clicks(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, 1);
                break;
            case R.id.weather_layout_video://视频
                clicks(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, 2);
                break;
            case R.id.weather_layout_sao://扫一扫
                // Scanning needs only the camera permission. If it is denied, the user gets a
                // dialog pointing to the app settings.
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    startActivity(new Intent(getActivity(), CaptureActivity.class));
                                } else {
                                    AskForPermission("当前应用相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
                                }
                            }
                        });
                break;
        }
        weatherDialog();
    }

    private void clicks(final String writeExternalStorage, final String recordAudio, final String camera, final int num) {
        // Runs only for a logged-in user who passes the mobile check, then requests all three
        // permissions at once. RxPermissions emits a single true only when every one is granted,
        // so one refusal brings up the settings dialog.
        if (BaseUtil.checkLoginForResult(getContext())) {
            if (!BaseUtil.checkUserMobileOptional(getContext())) {
                rxPermissions.request(writeExternalStorage, recordAudio, camera)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    switch (num) {
                                        case 1:
                                            // The chosen photos come back to onActivityResult
                                            // under REQUEST_CODE, which forwards them to
                                            // BiuPublishActivity.
                                            BaseUtil.skipImageSelectorFragment(IndexModeFragment.this, "胶卷相机", 9, REQUEST_CODE, false, true);
                                            break;

                                        case 2:

                                            // The camera screen's answer is handled in
                                            // onActivityResult by result codes 101 to 103, which
                                            // are checked without looking at this request code.
                                            startActivityForResult(new Intent(getActivity(), CameraActivity.class), 100);

                                            break;
                                    }
                                } else {
                                    AskForPermission("当前应用多媒体相关(相机,录音,读取手机储存)权限被关闭,请去设置界面打开\n" +
                                            "打开之后按两次返回键可回到该应用哦");
                                }
                            }
                        });
            }

        }
    }

    private void AskForPermission(String text) {
        // The positive button opens this app's details page in the system settings, addressed by a
        // "package:" URI built from the activity's package name.
        ShowAleryDialog("提示", text, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    private void weatherDialog() {
        // The panel's background is reapplied from the current title colour on every toggle,
        // before either animation starts.
        layout_weather.setBackground(BaseUtil.getTitleColor());
        // The toggle follows the current visibility. GONE slides and fades the panel in and swaps
        // the right title icon to close; VISIBLE reverses both.
        if (weather_dialog.getVisibility() == View.GONE) {
            layout_weather.startAnimation(BaseUtil.transAnim_show);
            weather_dialog.startAnimation(BaseUtil.alphaAnim_show);
            weather_dialog.setVisibility(View.VISIBLE);
            commonTitleBar.image_right.startAnimation(BaseUtil.rotateAnim_anti);
            commonTitleBar.image_right.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_close));
        } else if (weather_dialog.getVisibility() == View.VISIBLE) {
            layout_weather.startAnimation(BaseUtil.transAnim_dismiss);
            weather_dialog.startAnimation(BaseUtil.alphaAnim_dismiss);
            weather_dialog.setVisibility(View.GONE);
            commonTitleBar.image_right.startAnimation(BaseUtil.rotateAnim_wise);
            commonTitleBar.image_right.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_menu));
        }
        // Runs after either branch, and also when the panel is INVISIBLE, in which case neither
        // branch runs.
        callBackWeather.shadowBottom();//阴影效果
    }

    private void queryWeather() {
        JSONObject json = new JSONObject();
        try {
            // The token is sent in a JSON body. A JSONException is only printed, so the request is
            // still sent.
            json.put("access_token", ApiConstants.access_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A successful result is shown and cached. A failure falls back to the last cached result,
        // and nothing is shown if none was saved.
        Api.getDefault(HostType.CYVIMEX_BASIC_ADDRESS).weather(json.toString())
                .compose(RxHelper.<WeatherBean>handleResult())
                .subscribe(new RxSubscriber<WeatherBean>(ACCSManager.mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onError( String message) {


                        WeatherBean weatherBean = (WeatherBean) CacheServerResponse.readObject(getActivity(), CacheConstants.WEATHERBEAN);
                        if(weatherBean!=null){
                            initWeather(weatherBean.getResult().getWeatherinfo());
                        }


                    }

                    @Override
                    protected void _onNext(WeatherBean weatherBean) {

                        try {
                            // The result is displayed before it is cached. A response missing its
                            // result or weather info therefore throws before the cache is written,
                            // and the previous good copy is kept.
                            initWeather(weatherBean.getResult().getWeatherinfo());
                            CacheServerResponse.saveObject(getActivity(), CacheConstants.WEATHERBEAN, weatherBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos from the selector arrive with RESULT_OK and REQUEST_CODE. The path list under
        // "result" is passed on as showPhotos.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("result");
                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putStringArrayListExtra("showPhotos", stringArrayListExtra));
            }
        }
        // The camera screen reports through its own result codes: 101 only logs, 102 opens
        // BiuPublishActivity with the returned path as data, and 103 shows a toast asking the user
        // to check the camera permission.
        if (resultCode == 101) {
            Log.i("wwy", "picture");
            data.getStringExtra("path");


        }
        if (resultCode == 102) {
            String fileName = data.getStringExtra("path");
            Log.i("wwy", fileName);
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("data", fileName));


        }
        if (resultCode == 103) {
            Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the panel's temperature, time and city text and loads the weather icon. A null
     * weatherInfo throws here; only the _onNext caller catches that.
     */
    private void initWeather(WeatherBean.RezultBean.WeatherInfo weatherInfo) {
        weather_text_number.setText(weatherInfo.getTemp());
        weather_text_date.setText(weatherInfo.getTime());
        weather_text_city.setText(weatherInfo.getCity());
        ImageLoaderUtils.displayNoPlaceholder(getActivity(), weather_image, weatherInfo.getImage());
    }


    /**
     * Lets another screen toggle the panel by broadcasting the WEATHER_BOTTOM_CLIK action; any
     * other action is ignored.
     */
    private BroadcastReceiver clikReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && TextUtils.equals(intent.getAction(), "WEATHER_BOTTOM_CLIK")) {
                weatherDialog();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WEATHER_BOTTOM_CLIK");//button的点击跳转
        // Registering on resume and unregistering on pause means the broadcast toggles the panel
        // only while this fragment is resumed.
        getActivity().registerReceiver(clikReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(clikReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreateView can restore it after recreation, but only when onAttach does
        // not already supply a value.
        outState.putSerializable(BOOTBEAN, bootBean);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void scrolltoTop() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

}

/*
 * Hosts a two-page ViewPager, an emoticon keyboard bar for replying to posts on the newest page,
 * and a floating action menu. The menu asks for storage, audio and camera permissions before
 * starting recording, video choice, camera capture or gallery selection. Results come back through
 * onActivityResult and are forwarded to BiuPublishActivity. tempFile is shared by the camera
 * branch of mCall, onActivityResult and the saved instance state, so the photo path survives
 * recreation. Named mRxManager events hide or show the menu, return to the first page and pass
 * name clicks to the newest page.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.xianyubbs.ui.biu.fragment.BiuNewestFragment;
import com.cyvimex.xianyubbs.ui.biu.fragment.BiuTopicFragment;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuNewestPresenter;
import com.cyvimex.xianyubbs.ui.shoot.CameraActivity;
import com.cyvimex.xianyubbs.ui.shoot.VideoChooseActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.sj.emoji.EmojiBean;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class BiuMainFragment extends BaseFragment implements FuncLayout.OnFuncKeyBoardListener {
    /**
     * Used only as the request code for CameraActivity. onActivityResult never compares against
     * it, and matches recording results by result code 102 instead.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;
    @Bind(R.id.fab_shoot)
    FloatingActionButton fab_shoot;
    @Bind(R.id.fab_showShoot)
    FloatingActionButton fab_showShoot;
    @Bind(R.id.fab_photograph)
    FloatingActionButton fab_photoGraph;
    @Bind(R.id.fab_showphoto)
    FloatingActionButton fab_showPhoto;
    @Bind(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    /**
     * The list order fixes page order. Index 0 is the newest page, which PUBLISH_SUCCESS selects
     * with setCurrentItem(0).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed by page position in getPageTitle, so it must have at least as many entries as
     * mFragments.
     */
    private final String[] mTitles = new String[]{"最新", "话题"};
    private MyPagerAdapter mAdapter;
    private BiuNewestFragment biuNewestFragment;
    private BiuTopicFragment biuTopicFragment;
    /**
     * Holds the menu and the four buttons passed to clicks. Every view in it triggers the
     * permission request on tap.
     */
    private View[] mView;
    /**
     * These three request codes choose the branch taken in onActivityResult when a launched screen
     * returns RESULT_OK.
     */
    private int REQUEST_CODE = 120;
    private int REQUEST_VIDEO = 110;
    private int REQUEST_CAMERA = 5; //浏览系统相机
    /**
     * Set just before the camera app is started and read when it returns. The Activity may be
     * recreated in between, so the path is saved and restored through the instance state.
     */
    private File tempFile;//系统相机地址

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biumain;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path saved under "tempFile", so onActivityResult can still
        // read it after recreation.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    public XhsEmoticonsKeyBoard getEkBar() {
        return ekBar;
    }

    public void setEkBar(XhsEmoticonsKeyBoard ekBar) {
        this.ekBar = ekBar;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Called from initView after biuNewestFragment exists, because the send handler reads the
     * reply target from that fragment.
     */
    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(getActivity(), emoticonClickListener));
        // Registers this fragment so that OnFuncPop and OnFuncClose hide and show the floating
        // menu while the keyboard panel is open.
        ekBar.addOnFuncKeyBoardListener(this);
        //通过 ekBar 获取输入框
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });
        ekBar.setEnableCol(BaseUtil.getEndColor_int());
        //发送事件
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending proceeds only when checkLoginForResult returns true, and it stops early
                // on empty text or when checkUserMobileOptional returns true.
                if (BaseUtil.checkLoginForResult(getActivity())) {
                    String s = ekBar.getEtChat().getText().toString();
                    if (StringUtils.isEmpty(s)) {
                        ToastUitl.showShort("回复内容不能为空！");
                        return;
                    }
                    if (BaseUtil.checkUserMobileOptional(getActivity()))
                        return;
                    // Builds the reply payload from the target currently held by biuNewestFragment
                    // (post id, user id, comment id and user name) plus the typed text. It then
                    // passes the payload to BiuNewestPresenter.Replay with the message of the post
                    // at the fragment's current position.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("postid", biuNewestFragment.getTid());
                        object.put("to_uid", biuNewestFragment.getPid());
                        object.put("to_cid", biuNewestFragment.getTo_cid());
                        object.put("to_username", biuNewestFragment.getToUser());
                        object.put("comment", s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ((BiuNewestPresenter) biuNewestFragment.mPresenter)
                            .Replay
                                    (object.toString(), biuNewestFragment.getTid(), s, ((WfxlistBean) biuNewestFragment
                                            .getPosts().get(biuNewestFragment.getPosition())).getMessage());
                }
            }
        });
        // The keyboard bar starts hidden and opens only when something shows it.
        ekBar.dismiss();
    }

    /**
     * The delete key removes text through SimpleCommonUtils.delClick. Any other emoticon inserts
     * its text at the cursor. For example, content "xy" at selection start 3 of "abcdef" gives
     * "abcxydef".
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                 SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                // A null object, a type other than EmojiBean or EmoticonEntity, or empty content
                // all leave the text unchanged.
                if (o == null) {
                    return;
                }
                String content = null;
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };


    @Override
    protected void initView() {
        // Tapping outside the open menu closes it.
        menuRed.setClosedOnTouchOutside(true);
        ekBar.Setpad();
        menuRed.setMenuButtonColorPressed(BaseUtil.getStartColor_int());
        menuRed.setMenuButtonColorNormal(BaseUtil.getEndColor_int());
        titleBar.setUser();
        biuNewestFragment = new BiuNewestFragment();//最新
        biuTopicFragment = new BiuTopicFragment();//话题
        mFragments.add(biuNewestFragment);
        mFragments.add(biuTopicFragment);
        // Must follow creation of biuNewestFragment, since the send listener dereferences it.
        initEmoticonsKeyBoardBar();
        // Uses the child fragment manager, so the two pages are nested inside this fragment rather
        // than attached to the Activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        // Called after setAdapter, so the pager already has its pages when the title bar receives
        // it.
        titleBar.setBiuTabLayout(vp); //设置子fragment
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ekBar.dismiss();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each subscription reacts to an event name posted elsewhere in the app through
        // mRxManager.
        mRxManager.on("HIDE_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.hideMenuButton(true);
            }
        });
        mRxManager.on("SHOW_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.showMenuButton(true);
            }
        });
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // After a successful publish, the view switches back to page 0, the newest list.
                vp.setCurrentItem(0);
            }
        });
        mRxManager.on("BIU_NAMECLICK", new Action1<String>() {
            @Override
            public void call(String s) {
                // The string from BIU_NAMECLICK is passed to the newest page's rePlay.
                biuNewestFragment.rePlay(s);
            }
        });
        // menuRed's id matches no case in mCall. Tapping it only runs the permission request, the
        // login checks and the menu close.
        mView = new View[]{menuRed, fab_shoot, fab_showShoot, fab_photoGraph, fab_showPhoto};
        clicks(mView);
    }


    /**
     * One RxPermissions instance serves all views. Each click requests the three permissions, and
     * ensure emits a single Boolean that is true only when all of them are granted.
     */
    private void clicks(View... view) {
        final RxPermissions permissions = new RxPermissions(getActivity());
        for (final View v : view) {
            RxView.clicks(v).compose(
                    permissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission
                                    .CAMERA))
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            mCall(v, granted);
                        }
                    });
        }
    }


    /**
     * 同意权限的回调
     */
    void mCall(View v, Boolean granted) {
        // If either account check fails, nothing is launched and no dialog is shown. The menu is
        // still closed at the end in every case.
        if (BaseUtil.checkLoginForResult(getActivity()) && !BaseUtil.checkUserMobileOptional(getActivity())) {
            if (granted) {
                switch (v.getId()) {
                    case R.id.fab_shoot: //录制
                        Intent intent1 = new Intent(getActivity(), CameraActivity.class);//激活自定义摄像机
                        startActivityForResult(intent1, GET_PERMISSION_REQUEST);
                        break;
                    case R.id.fab_showShoot: //视屏
                        VideoChooseActivity.startAction(this, REQUEST_VIDEO);
                        break;
                    case R.id.fab_photograph: //拍照
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // resolveActivity returns null when no app handles image capture. In that
                        // case a toast is shown and no file is created.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            // The file is named after the current millis, so a capture at 123 ms
                            // becomes "<root>/123.jpg". It is created before the camera app is
                            // asked to write to it.
                            tempFile = new File(FileUtils.createRootPath(getActivity()) + "/" + System.currentTimeMillis
                                    () + ".jpg");
                            FileUtils.createFile(tempFile); //创建文件
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            ToastUitl.showShort("打开相机失败");
                        }
                        break;
                    case R.id.fab_showphoto: //相册
                        // The selection comes back under REQUEST_CODE with the chosen paths in the
                        // "result" extra.
                        BaseUtil.skipImageSelectorFragment(this, "胶卷相机", 9, REQUEST_CODE, false, true);
                        break;
                    default:
                        break;
                }
            } else {
                // Shown when any of the three permissions is refused. The dialog leads to the
                // app's settings page.
                AskForPermission("当前应用多媒体相关(相机,录音,读取手机存储)权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
            }
        }

        // Runs whether or not the checks passed, so the menu never stays expanded after a tap.
        menuRed.close(true);

    }

    /**
     * The RESULT_OK branches are chosen by request code. The 101 and 102 branches are chosen by
     * result code alone, whatever the request code was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片完成
        if (Activity.RESULT_OK == resultCode) {
            if(requestCode==REQUEST_CAMERA){
                // Depends on tempFile having been set by the camera branch of mCall or restored in
                // onCreate.
                String sourcePath = tempFile.getAbsolutePath();
                Intent intent = new Intent(getActivity(),BiuPublishActivity.class);
                intent.putExtra("CAMERA_DATA", sourcePath);
                startActivity(intent);
            }
            if (requestCode == REQUEST_CODE) {
                // The picked paths are forwarded to BiuPublishActivity under the "showPhotos"
                // extra.
                ArrayList<String> photos = data.getStringArrayListExtra("result");
                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putStringArrayListExtra
                        ("showPhotos", photos));
            }
            if(requestCode==REQUEST_VIDEO){
                // The "videoData" extra is forwarded under "data", the same key the recording
                // branch uses.
                String data1 = data.getStringExtra("videoData");
                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra
                        ("data", data1));
            }
        }
        //选择图片
        if (resultCode == 101) {
            Log.i("wwy", "picture");
            String data1 = data.getStringExtra("path");
        }

        //录制视屏
        if (resultCode == 102) {
            // A recording result forwards its "path" extra to BiuPublishActivity under "data".
            String data1 = data.getStringExtra("path");
            Log.i("wwy", data1);
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra
                    ("data", data1));
        }
    }


    /**
     * Backed directly by mFragments and mTitles. The count follows the list size, which is two
     * after initView.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 returns "最新" and position 1 returns "话题".
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    //键盘弹出时
    public void OnFuncPop(int i) {
        // Hides the floating menu while the emoticon or input panel is open, and OnFuncClose shows
        // it again.
        menuRed.hideMenu(true);
    }

    @Override
    //键盘关闭时
    public void OnFuncClose() {
        menuRed.showMenu(true);
    }

    /**
     * 请求权限
     */
    private void AskForPermission(String s) {
        // The second button opens the system app-details screen for this package through a
        // "package:" URI. Cancel only dismisses the dialog.
        ShowAleryDialog("提示", s, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings
                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        });
    }
}

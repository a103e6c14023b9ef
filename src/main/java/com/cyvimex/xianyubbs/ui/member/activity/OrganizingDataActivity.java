/*
 * Profile-completion screen: it shows a starting avatar, lets the user pick a gender and
 * optionally a photo, then uploads the avatar and saves the user data to the server. On start it
 * shows either the account's remote avatar (when the WeChat flag is "1") or a random bundled head
 * image. A worker thread fetches that image into Glide's cache, compresses it, and hands the path
 * back through the handler into data. The confirm button uploads that default avatar first when no
 * photo was picked, and the random flag makes uploadPhoto chain the user-data save after it;
 * otherwise the data is saved directly. A successful save posts "LOGIN", which this screen also
 * listens for in order to close itself, onDestroy deletes the compressed temporary files, and the
 * back key is swallowed.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.ModifyAvatarResponseBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.nim.NimUtil;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import rx.functions.Action1;

/**
 * 完善资料
 */
public class OrganizingDataActivity extends BaseActivity {

    @Bind(R.id.iv_background)
    ImageView iv_background;
    @Bind(R.id.iv_user)
    ImageView iv_user;
    @Bind(R.id.iv_choose)
    ImageView iv_choose;
    @Bind(R.id.tv_nickname)
    TextView tv_nickname;
    @Bind(R.id.iv_man)
    ImageView iv_man;
    @Bind(R.id.iv_woman)
    ImageView iv_woman;
    @Bind(R.id.tv_man)
    TextView tv_man;
    @Bind(R.id.bt_ok)
    Button bt_ok;
    @Bind(R.id.tv_woman)
    TextView tv_woman;
    private RxPermissions rxPermissions;
    /**
     * Download target from Glide, written by whichever worker thread initView starts.
     */
    private FutureTarget<File> future;
    /**
     * Request code passed to the image selector and matched in onActivityResult.
     */
    int REQUEST_CODE = 120;
    /**
     * Path of the compressed copy of the picked photo, written on a worker thread and deleted in
     * onDestroy.
     */
    private String file;
    /**
     * Path returned by the picker. An empty string means nothing was picked, and then bt_ok
     * uploads the default avatar instead.
     */
    private String photo = "";
    /**
     * True while the default-avatar upload is running with a user-data save chained after it.
     * uploadPhoto reads it to decide whether to save, and resets it on error so the next tap
     * retries the upload.
     */
    private boolean random = false;
    /**
     * Compressed default-avatar path delivered by the handler. It is null if the download failed,
     * and onDestroy deletes the file.
     */
    private String data;
    private static final int DOWNLOAD_IMG = 1;
    private String compressFile;
    /**
     * The handler is created while the activity is constructed, so handleMessage runs on the main
     * thread. data is assigned there for any message, but only DOWNLOAD_IMG closes the upload
     * dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            data = (String) msg.obj;
            if (msg.what == DOWNLOAD_IMG) {
                hideProgressDialog();
            }
        }
    };

    private UserItem userItem;//用户登录信息
    /**
     * Twenty bundled avatars. Random.nextInt(head.length) picks an index from 0 to 19, for example
     * 7 selects p8.
     */
    public static int[] head = {R.mipmap.p1, R.mipmap.p2, R.mipmap.p3,
            R.mipmap.p4, R.mipmap.p5, R.mipmap.p6, R.mipmap.p7, R.mipmap.p8,
            R.mipmap.p9, R.mipmap.p10, R.mipmap.p11, R.mipmap.p12,
            R.mipmap.p13, R.mipmap.p14, R.mipmap.p15, R.mipmap.p16,
            R.mipmap.p17, R.mipmap.p18, R.mipmap.p19, R.mipmap.p20};
    /**
     * Where to go after a successful save: true opens PersonIndexActivity, false just finishes.
     */
    private boolean isSkip = false;

    /**
     * The extras are stored under "userItem" and "ISSKIP", and initView reads the same keys, so
     * renaming one means renaming the other.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void startAction(Activity context, UserItem userItem, boolean isSkip) {
        Intent intent = new Intent(context, OrganizingDataActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userItem", userItem);
        bundle.putBoolean("ISSKIP", isSkip);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_organizing_data;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        rxPermissions = new RxPermissions(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            userItem = (UserItem) intent.getSerializableExtra("userItem");
            isSkip = intent.getBooleanExtra("ISSKIP", false);
        }
        if (userItem != null) {
            // Gender defaults to "2", the same value the iv_woman tap sets, so the gender check on
            // bt_ok passes even if no gender is tapped.
            userItem.setGender("2");
        }
        if (!TextUtils.isEmpty(userItem.getIswechat()) && userItem.getIswechat().equals("1")) {  //是微信用户;显示微信头像
            final String avatar = userItem.getAvatar();
            ImageLoaderUtils.displayCircle(this, iv_user, avatar);
            ImageLoaderUtils.displayBlurImage(this, iv_background,
                    avatar);
            // The dialog stays up until the handler receives DOWNLOAD_IMG from the worker below.
            showProgressDialog("头像上传中...");
            new Thread(new Runnable() {
                private File cacheFile;

                @Override
                public void run() {
                    // downloadOnly returns a future whose get() blocks until the file is cached,
                    // which is why this runs off the main thread.
                    future = Glide.with((Context) mContext).load(avatar).downloadOnly(100, 100);
                    try {
                        cacheFile = future.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    // If the download threw, cacheFile stays null and null is sent. The dialog
                    // still closes, and data becomes null, so bt_ok skips the avatar upload and
                    // saves the data directly.
                    compressFile = cacheFile == null ? null : BaseUtil.compressFile(mContext, cacheFile
                            .getAbsolutePath());
                    Message msg = Message.obtain();
                    msg.obj = compressFile;
                    msg.what = DOWNLOAD_IMG;
                    handler.sendMessage(msg);
                }
            }).start();
        } else {
            //不是微信 显示头像随机默认头像
            final int headIndex = new Random().nextInt(head.length);
            // One headIndex drives the circle view, the blurred background and the download below,
            // so all three show the same image.
            ImageLoaderUtils.displayCircleHead(this, iv_user,
                    head[headIndex]);
            ImageLoaderUtils.displayBlurImageHead(this, iv_background,
                    head[headIndex]);
            showProgressDialog("头像上传中...");
            new Thread(new Runnable() {
                private File cacheFile;

                @Override
                public void run() {
                    future = Glide.with((Context) mContext).load(head[headIndex]).downloadOnly(100, 100);
                    try {
                        cacheFile = future.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                    compressFile = cacheFile == null ? null : BaseUtil.compressFile(mContext, cacheFile
                            .getAbsolutePath());
                    Message msg = Message.obtain();
                    msg.obj = compressFile;
                    msg.what = DOWNLOAD_IMG;
                    handler.sendMessage(msg);
                }
            }).start();
        }
        // The nickname shown here is read back into the username when the data is saved.
        tv_nickname.setText(userItem.getUsername());
        WwyUtil.setButtonStyle1(bt_ok);
        commonTitleBar.setTitle("完善资料"); //设置标题和标题栏样式
        commonTitleBar.setLeftAllGone(); //左边图标和文字全部隐藏
        // Save success posts this same event, so this screen finishes even on the isSkip path,
        // where _onNext itself only starts PersonIndexActivity.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish(); //完善资料成功,退出当前页
            }
        });
    }

    @OnClick({R.id.iv_choose, R.id.iv_man, R.id.iv_woman, R.id.bt_ok})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_choose:
                //打开相机或者相册
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // RxPermissions emits true only when both storage and camera were
                                // granted; otherwise the user is sent towards the settings dialog.
                                if (aBoolean) {
                                    //如果有权限
                                    BaseUtil.skipImageSelector(OrganizingDataActivity.this, "请选择图片", 1, REQUEST_CODE, true, false);
                                } else {
                                    //如果无权限
                                    String message = "当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦";
                                    AskForPermission(message);
                                }
                            }
                        });
                break;
            case R.id.iv_man: //选择性别为男
                // Icons and label colours are swapped together so only the chosen gender looks
                // pressed.
                iv_man.setImageResource(R.mipmap.icon_nan_pressed);
                tv_man.setTextColor(ContextCompat.getColor(mContext, R.color._4c4c4c));
                iv_woman.setImageResource(R.mipmap.icon_nv_normal);
                tv_woman.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
                if (userItem != null) {
                    userItem.setGender("1");
                }
                break;
            case R.id.iv_woman: //选择的性别是女
                iv_woman.setImageResource(R.mipmap.icon_nv_pressed);
                tv_woman.setTextColor(ContextCompat.getColor(mContext, R.color._4c4c4c));
                iv_man.setImageResource(R.mipmap.icon_nan_normal);
                tv_man.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
                if (userItem != null) {
                    userItem.setGender("2");
                }
                break;
            case R.id.bt_ok: //提交数据
                // Only genders "1" and "2" go on to saving.
                if (userItem.getGender() == "1" || userItem.getGender() == "2") {
                    // This branch runs when no photo was picked but a default avatar is ready. The
                    // upload goes first and uploadPhoto saves the data afterwards. A picked photo
                    // was already uploaded in onActivityResult, so in that case only the data save
                    // below runs.
                    if (WwyUtil.isEmpty(photo) && !WwyUtil.isEmpty(data)) {
                        random = true;
                        uploadPhoto(BaseUtil.endcodeBase64File(data));
                        NimUtil.updatehead(data);
                    }
                    // This save is skipped when random is set, so that the save happens after
                    // uploadPhoto has stored the new avatar URL on userItem.
                    if (!random) {
                        userItem.setUsername(tv_nickname.getText().toString());
                        String userData = WwyUtil.setSaveUserData(userItem);
                        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS)
                                .saveUserData(userData)
                                .compose(RxHelper.<Object>handleResult())
                                .subscribe(new RxSubscriber<Object>(mContext, false) {

                                    @Override
                                    public void onStart() {
                                        showProgressDialog("登录中...");
                                    }

                                    @Override
                                    protected void _onNext(Object result) {
                                        // The updated user is stored app-wide before "LOGIN" is
                                        // posted, so subscribers see the new profile.
                                        AppApplication.getInstance().setUserItem(userItem);
                                        mRxManager.post("LOGIN", "");
                                        hideProgressDialog();
                                        if (isSkip == true) {
                                            startActivitySingle(PersonIndexActivity.class);
                                        } else {
                                            finish();
                                        }
                                    }

                                    @Override
                                    protected void _onError(String message) {
                                        showShortToast("保存失败!");
                                        hideProgressDialog();
                                    }

                                }));
                    }
                } else {
                    showShortToast("您还没有选着性别哦！亲");
                }
                break;
        }
    }

    private void AskForPermission(String message) {
        // The second button opens this app's system details page, which takes a "package:" URI, so
        // the user can grant the denied permissions there.
        ShowAleryDialog("提示", message, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this screen's own request code that carries data is
        // handled; a cancelled picker changes nothing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("result");
            if (result != null && result.size() > 0) {
                BaseUtil.showProgress(mContext, "图片处理中...");
                // photo is set on the main thread before the worker starts, so a bt_ok tap during
                // compression already skips the default-avatar upload.
                photo = result.get(0);
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Compression runs off the main thread. The views are touched only inside
                        // the runOnUiThread block below.
                        file = BaseUtil.compressFile(OrganizingDataActivity.this, photo);
                        NimUtil.updatehead(photo);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BaseUtil.dismissProgress();
                                // An empty path means compression failed. The avatar is left as it
                                // was and nothing is uploaded.
                                if (!TextUtils.isEmpty(file)) {
                                    ImageLoaderUtils.displayCircle(OrganizingDataActivity.this, iv_user,
                                            file);
                                    ImageLoaderUtils.displayBlurImage(OrganizingDataActivity.this, iv_background, file);
                                    final String endcodePhoto = BaseUtil
                                            .endcodeBase64File(file);
                                    // random is normally false here, so uploadPhoto only stores
                                    // the avatar and the user data is saved later from bt_ok.
                                    uploadPhoto(endcodePhoto);
                                } else {
                                    showShortToast("头像错误，请选择其他头像");
                                }
                            }
                        });
                    }
                }).start();
            }

        }
    }


    /**
     * Sends the Base64 image, and on success stores the returned avatar URL on userItem and
     * app-wide. When random is set it then saves the user data the same way bt_ok does, but
     * finishes with a slide-out animation. On a failed chained upload it clears random and shows a
     * toast; a failed standalone upload is silent.
     */
    private void uploadPhoto(String endcodePhoto) {
        String uploadData = WwyUtil.setUploadData(endcodePhoto);
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS)
                .saveUserHead(uploadData)
                .compose(RxHelper.<ModifyAvatarResponseBean>handleResult())
                .subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext, false) {

                    @Override
                    protected void _onNext(ModifyAvatarResponseBean result) {
                        // The avatar is set before the chained save so that saveUserData carries
                        // the new URL.
                        userItem.setAvatar(result.getAvatar());
                        AppApplication.getInstance().setUserItem(userItem);
                        if (random == true) {
                            userItem.setUsername(tv_nickname.getText().toString());
                            String userData = WwyUtil.setSaveUserData(userItem);
                            mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS)
                                    .saveUserData(userData)
                                    .compose(RxHelper.<Object>handleResult())
                                    .subscribe(new RxSubscriber<Object>(mContext, false) {

                                        @Override
                                        public void onStart() {
                                            showProgressDialog("登录中...");
                                        }

                                        @Override
                                        protected void _onNext(Object result) {
                                            AppApplication.getInstance().setUserItem(userItem);
                                            mRxManager.post("LOGIN", "");
                                            hideProgressDialog();
                                            if (isSkip == true) {
                                                startActivitySingle(PersonIndexActivity.class);
                                            } else {
                                                finish();
                                                // Called right after finish so the exit uses these
                                                // animations instead of the default transition.
                                                overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
                                            }
                                        }

                                        @Override
                                        protected void _onError(String message) {
                                            showShortToast("保存失败!");
                                            hideProgressDialog();
                                        }

                                    }));
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (random == true) {
                            random = false;
                            showShortToast("保存失败!");
                        }
                    }
                }));
    }

    /**
     * Deletes the compressed copies of both the picked photo and the default avatar. The original
     * picked file at photo is left alone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!StringUtils.isEmpty(file)) {
            File file1 = new File(file);
            file1.delete();
        }
        if (!TextUtils.isEmpty(data)) {
            File file1 = new File(data);
            file1.delete();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is never passed to super, so it cannot close this screen and only shows a reminder.
        // Every other key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showShortToast("请完善您的用户资料!");
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}

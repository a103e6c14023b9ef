/*
 * Screen for composing a share-circle post from text, topic tags and either up to nine images or
 * one video, then uploading it through the presenter. Chosen or camera images go to
 * lodePhotoCompressRequest; returnPhotoCompressDetail adds the compressed copies to the grid
 * adapter, mirrors its list in data and records them in compressFiles so onDestroy can delete
 * them. Publishing images uploads them as multipart parts, after which returnPhotoUploadDetail
 * builds the post data and lodePostMessageDataRequest sends it, ending in returnPostMessageDetail.
 * Publishing a video first uploads the file; returnVideoUploadDetail stores video_url and uploads
 * the saved thumbnail, so returnPhotoUploadDetail sees video_url set and posts as type "video". A
 * global-layout listener keeps isKeyBoardShowing current, which the emoji and keyboard buttons
 * rely on.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.commonwidget.NoScrollGridView;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.biu.adapter.NinePicturesAdapter;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuPublishContract;
import com.cyvimex.xianyubbs.ui.biu.model.BiuPublishModel;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuPublishPresenter;
import com.cyvimex.xianyubbs.ui.shoot.VideoChooseActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.EmojiLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * @describe 分享圈发布页
 */


public class BiuPublishActivity extends BaseActivity<BiuPublishPresenter, BiuPublishModel> implements BiuPublishContract.View, TextWatcher {


    @Bind(R.id.gridview)
    NoScrollGridView gridView;
    //设置最大输入字符数
    private static final int charMaxNum = 400;
    //文本变化前的内容
    private CharSequence temp;
    /**
     * Rebuilt on every image publish, so parts from an earlier attempt are not carried over.
     */
    private MultipartBody.Builder builder;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    @Bind(R.id.tv_number_word)
    TextView tv_number_word;
    @Bind(R.id.et_content)
    EmoticonsEditText et_content;
    @Bind(R.id.rl_main)
    RelativeLayout rl_main;
    /**
     * Set only by returnVideoUploadDetail; its presence makes returnPhotoUploadDetail post as type
     * "video" instead of "image".
     */
    private String video_url;
    /**
     * Non-empty means a video is attached; cleared by the delete button so the publish button no
     * longer takes the video branch.
     */
    private String videoPath;//视频地址
    private boolean isKeyBoardShowing = false;//软键盘是否显示
    private static final int REQUEST_CODE = 0x78;
    /**
     * Every compressed copy returned by the presenter is appended here, including ones later shown
     * in the grid, so onDestroy can delete them all.
     */
    private ArrayList<String> compressFiles = new ArrayList<>();

    @Bind(R.id.imb_emoji)
    ImageButton imb_emoji;
    @Bind(R.id.imb_photo)
    ImageButton imb_photo;
    @Bind(R.id.imb_keyboard)
    ImageButton imb_keyboard;
    @Bind(R.id.l1)
    LinearLayout l1;
    @Bind(R.id.l2)
    LinearLayout l2;
    private int containerWidth;
    private int containerWidth2;
    @Bind(R.id.v_view)
    VideoView v_view;
    @Bind(R.id.rl_video)
    RelativeLayout rl_video;
    @Bind(R.id.ll_photo)
    AutoRelativeLayout ll_photo;
    @Bind(R.id.ll_more_topic)
    LinearLayout ll_more_topic;
    @Bind(R.id.mEmojiLayout)
    EmojiLayout mEmojiLayout;
    @Bind(R.id.iv_more_topic)
    ImageView iv_more_topic;
    /**
     * Same list the adapter returns from getData, refreshed each time compressed images arrive;
     * stays null until the first batch.
     */
    private List<String> data;
    private static final MediaType MEDIA_TYPE_VIDEO = MediaType.parse("video/mp4");
    private NinePicturesAdapter ninePicturesAdapter;
    /**
     * Set when the emoji button asks to close the keyboard; the layout listener shows the emoji
     * panel once the keyboard is gone and then resets it.
     */
    private boolean showEmoji = false;
    private List<String> pathList;
    @Bind(R.id.video_delete)
    LinearLayout video_delete;
    @Bind(R.id.iv_choose_video)
    ImageView iv_choose_video;
    private static final int REQUEST_VIDEO = 0x64;

    @Override
    public int getLayoutId() {
        return R.layout.act_biu_publish;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, BiuPublishActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Deletes the compressed copies before the activity goes away, when BaseUtil.isList is
        // false for the list.
        if (!BaseUtil.isList(compressFiles)) {
            for (String path : compressFiles) {
                new File(path).delete();
            }
        }
        super.onDestroy();
    }

    /**
     * Thumbnail frame of the attached video saved to a file; the video branch of publish refuses
     * to run without it, and returnVideoUploadDetail uploads it as the post's image.
     */
    private File fileVideoImageFile;

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        commonTitleBar.tv_title.setTypeface(Typeface.DEFAULT);
        iv_more_topic.setBackgroundColor(BaseUtil.getEndColor_int());

        SimpleCommonUtils.initEmoticonsEditText(et_content);
        mEmojiLayout.setmContentEdt(et_content);


        final List<String> list = new ArrayList<>();
        Intent intent = getIntent();
        String path = intent.getStringExtra("CAMERA_DATA");
        ArrayList<String> showPhotos = intent.getStringArrayListExtra("showPhotos");
        String title = intent.getStringExtra("title");
        // Prefills the text with the passed topic as "#title# ", or with the newcomer tag placed
        // before it when AppApplication.getIsFast() is true; with no title the tag is added alone
        // in that mode.
        if (!TextUtils.isEmpty(title)) {
            if (!AppApplication.getIsFast()) {
                String text = "#" + title + "# ";
                et_content.setText(text);
            } else {
                String text = "#新人报道# #" + title + "# ";
                et_content.setText(text);
            }
        } else {
            if (AppApplication.getIsFast()) {
                et_content.setText("#新人报道# ");
            }

        }
        // Puts the cursor after any prefilled tags so typing continues from the end.
        et_content.setSelection(et_content.getText().length());
        videoPath = intent.getStringExtra("data");
        // A video handed in through the "data" extra hides the photo controls, so this post is a
        // video post from the start.
        if (!WwyUtil.isEmpty(videoPath)) {
            ll_photo.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            iv_choose_video.setVisibility(View.GONE);
            rl_video.setVisibility(View.VISIBLE);
            //视频缩略图
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(videoPath);
            Bitmap abitmap = media.getFrameAtTime();
            try { media.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            fileVideoImageFile = WwyUtil.saveBitmapFile(abitmap, this);
            v_view.setVideoPath(videoPath);
            v_view.start();
        }


        commonTitleBar.setLeftImage(R.mipmap.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowAleryDialog("提示", "退出此次编辑", "取消", "退出", new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        mRxManager.post("PUBLISH_SUCCESS", "");
                    }
                });


            }
        });
        commonTitleBar.setTitle("分享圈");
        commonTitleBar.setRightText1("发布", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String content = et_content.getText().toString();
                if (WwyUtil.isEmpty(content)) {
                    showShortToast("亲！发表内容不能为空哦!");
                    return;
                }
                // Content equal to this literal also calls BaseUtil.setDebug; publishing then
                // continues as normal.
                if (TextUtils.equals(content, "*0#13579")) {
                    BaseUtil.setDebug(BiuPublishActivity.this);
                }
                // Publishing stops here when BaseUtil.checkLoginForResult returns false; the LOGIN
                // event handler below closes the progress dialog when a login event arrives.
                if (!BaseUtil.checkLoginForResult(BiuPublishActivity.this)) {
                    return;
                }
                if (BaseUtil.checkUserMobileOptional(BiuPublishActivity.this)) {

                } else {
                    // More than one entry in the adapter's list takes the image path; otherwise
                    // the video path is tried.
                    if (data != null && data.size() > 1) {
                        ninePicturesAdapter.HideAdd();
                        if (data != null && data.size() > 0) {
                            if (BaseUtil.checkLogin(mContext)) {
                                showLoading("发布中...");
                                builder = new MultipartBody.Builder();
                                builder.setType(MultipartBody.FORM);

                                // Each file becomes its own form part named by its index: two
                                // paths give parts "image0" and "image1", both sent as image/png.
                                for (int i = 0; i < data.size(); i++) {
                                    File file = new File(data.get(i));
                                    builder.addFormDataPart("image" + i, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));

                                }
                                mPresenter.lodePhotoUploadDataRequest(builder.build());

                            } else {
                                stopLoading();
                            }

                        } else {
                            showShortToast("提示,亲！至少选择一张图片哦!");
                        }
                    } else {
                        //视频内容发布
                        if (BaseUtil.checkLogin(mContext)) {
                            // Needs both the video file and its thumbnail file, because the
                            // thumbnail is uploaded after the video; without either, a toast asks
                            // for an image or video instead.
                            if (!WwyUtil.isEmpty(videoPath) && fileVideoImageFile != null) {
                                showLoading("发布中...");
                                MultipartBody.Builder builder = new MultipartBody.Builder();
                                builder.setType(MultipartBody.FORM);
                                //添加了一个文件
                                File file = new File(videoPath);
                                builder.addFormDataPart("video", file.getName(), RequestBody.create(MEDIA_TYPE_VIDEO, file));
                                //构建MultipartBody
                                mPresenter.lodeVideoUploadDataRequest(builder.build());
                            } else {
                                showShortToast("提示,亲！至少选择一张图片或发布一段视频");
                                stopLoading();
                            }
                        }
                    }
                }


            }
        });

        // The grid holds at most 9 images; tapping its add cell opens the same selector as the
        // photo button.
        ninePicturesAdapter = new NinePicturesAdapter(this, 9, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {

                choosePhoto();

            }
        });


        gridView.setAdapter(ninePicturesAdapter);


        // A camera shot passed as CAMERA_DATA and a list passed as showPhotos both go through
        // compression, so the grid only ever shows compressed copies.
        if (!TextUtils.isEmpty(path)) {
            list.add(path);
            mPresenter.lodePhotoCompressRequest(list);
        }

        if (!BaseUtil.isList(showPhotos)) {
            mPresenter.lodePhotoCompressRequest(showPhotos);
        }

        rl_main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The visible frame shrinks when the soft keyboard opens, so the hidden height
                // measures the keyboard.
                Rect r = new Rect();
                rl_main.getWindowVisibleDisplayFrame(r);
                int screenHeight = r.bottom - r.top;
                int rootViewHeight = getWindow().getDecorView().getRootView().getHeight();
                //若不可视区域高度大于1/3屏幕高度，则键盘显示
                isKeyBoardShowing = rootViewHeight - screenHeight > rootViewHeight / 3;


                imb_keyboard.setImageDrawable(getResources().getDrawable(isKeyBoardShowing ? R.mipmap.icon_keyboard_close : R.mipmap.icon_keyboard_open));

                // Hides the emoji panel while the keyboard is up, and shows it once the keyboard
                // closes only if the emoji button requested that.
                if (isKeyBoardShowing) {
                    mEmojiLayout.setVisibility(View.GONE);
                } else {
                    if (showEmoji) {
                        mEmojiLayout.setVisibility(View.VISIBLE);
                        showEmoji = false;
                    }
                }
            }
        });
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEmojiLayout.setVisibility(View.GONE);
            }
        });

        et_content.addTextChangedListener(this);

        // Requests the topic list with the argument built by WwyUtil.setBiuMainData(1); the result
        // arrives in returnDataAddview.
        String biu_data = WwyUtil.setBiuMainData(1);
        mPresenter.lodeAdtopicDataRequest(biu_data);


        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                stopLoading();
            }
        });
    }


    /**
     * One handler for all seven clickable ids; each must also be wired in the view binder.
     */
    @OnClick({R.id.ll_more_topic, R.id.rl_video, R.id.imb_emoji, R.id.imb_photo, R.id.imb_keyboard, R.id.iv_choose_video, R.id.video_delete})
    public void onClick1(View v) {
        int i = v.getId();
        if (i == R.id.ll_more_topic) {
            //选择更多话题
            startActivityForResult(MoreTopicActivity.class, null, 0x6e);

        } else if (i == R.id.rl_video) {
            JcPlayActivity.startAction(BiuPublishActivity.this, videoPath, null);

        } else if (i == R.id.video_delete) {
            if (!WwyUtil.isEmpty(videoPath)) {
                // Removes the video file from storage as well as from the screen, then stops
                // playback.
                new File(videoPath).delete();
                videoPath = null;//暂时清空这地址，以便后面的发帖等使用
                rl_video.setVisibility(View.GONE);
                iv_choose_video.setVisibility(View.VISIBLE);
                v_view.stopPlayback();
            }

        } else if (i == R.id.iv_choose_video) {
            //点击了视频选择
            VideoChooseActivity.startAction(this, REQUEST_VIDEO);

        } else if (i == R.id.imb_emoji) {
            // With the keyboard up and the panel hidden, the panel is not shown directly; the
            // keyboard is toggled closed and the layout listener shows the panel once it has gone.
            if (mEmojiLayout.getVisibility() == View.GONE && isKeyBoardShowing) {
                showEmoji = true;
                //隐藏键盘
                softInputChanger();
                return;
            }
            mEmojiLayout.setVisibility(mEmojiLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        } else if (i == R.id.imb_photo) {
            choosePhoto();

        } else if (i == R.id.imb_keyboard) {
            softInputChanger();

        }
    }

    /**
     * toggleSoftInput flips the current keyboard state, so the same call opens a closed keyboard
     * and closes an open one.
     */
    private void softInputChanger() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    private void choosePhoto() {

        // Limits the selector to the free slots: with 3 photos already in the grid it allows 6
        // more.
        BaseUtil.skipImageSelector(BiuPublishActivity.this, "胶卷相机", 9 - ninePicturesAdapter.getPhotoCount(), REQUEST_CODE, false, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            //拿到选择的图片
        if (requestCode == REQUEST_CODE && data != null) {
                pathList = data.getStringArrayListExtra("result");
                mPresenter.lodePhotoCompressRequest(pathList);
            }
            // Appends the topic chosen on MoreTopicActivity with a space on each side, or uses it
            // as the whole text when the field is empty.
            if (requestCode == 0x6e && data != null) {
                String type = data.getStringExtra("type");
                if (TextUtils.isEmpty(et_content.getText())) {
                    String text = type;
                    et_content.setText(text);
                } else {
                    String text = et_content.getText() + " " + type + " ";
                    et_content.setText(text);
                    et_content.setSelection(et_content.getText().length());
                }
            }

            // A chosen video hides the chooser and builds a thumbnail file the same way initView
            // does, so the video branch of publish can run.
            if (requestCode == REQUEST_VIDEO && data != null) {
                iv_choose_video.setVisibility(View.GONE);
                rl_video.setVisibility(View.VISIBLE);
                videoPath = data.getStringExtra("videoData");

                //视频缩略图
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                Bitmap abitmap = media.getFrameAtTime();
                try { media.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
                fileVideoImageFile = WwyUtil.saveBitmapFile(abitmap, this);
                v_view.setVideoPath(videoPath);
                v_view.start();
            }

        }
        if (requestCode == ThreadInfoActivity.LOGIN_FOR_RESULT && resultCode == 1) {
            if (BaseUtil.checkUserMobileOptional(this)) {

            }
        }
    }

    /**
     * Lays topic chips into row l1 while its estimated free width exceeds AutoPX(200), then into
     * row l2 under the same rule; topics that fit neither row are skipped.
     */
    @Override
    public void returnDataAddview(List<String> data) {
        // Measured widths are zero until the rows have been laid out, which would send every topic
        // past both rows.
        containerWidth = l1.getMeasuredWidth();  //线性布局控件的宽度
        containerWidth2 = l2.getMeasuredWidth();
        for (int i = 0; i < data.size(); i++) {
            final View child = getLayoutInflater().inflate(R.layout.topic_choose, null); //初始化填充的布局
            final TextView textView = (TextView) child.findViewById(R.id.tv_topic);

            if (containerWidth > (int) BaseUtil.AutoPX(200, this)) {
                l1.addView(child);
                textView.setText("#" + data.get(i) + "#");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip appends its text between spaces and moves the cursor to
                        // the end.
                        if (et_content.getText() == null) {
                            et_content.setText(textView.getText());
                        } else {
                            String text = et_content.getText() + " " + textView.getText() + " ";
                            et_content.setText(text);
                            et_content.setSelection(et_content.getText().length());
                        }
                    }
                });
                // Estimates chip width as character count times text size, capped at the view's
                // max width: with 5 characters at 30 pixels, 150 is used plus the left and right
                // padding unless it exceeds the max width, in which case the max width alone is
                // subtracted.
                if (textView.getText().length() * textView.getTextSize() > textView.getMaxWidth()) {
                    containerWidth = (int) (containerWidth - textView.getMaxWidth());
                } else {
                    containerWidth = (int) (containerWidth - (textView.getText().length() * (textView.getTextSize()) + textView.getPaddingLeft() + textView.getPaddingRight()));
                }

            } else {
                if (containerWidth2 > (int) BaseUtil.AutoPX(200, this)) {
                    l2.addView(child);
                    textView.setText("#" + data.get(i) + "#");
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (et_content.getText() == null) {
                                et_content.setText(textView.getText());
                            } else {
                                String text = et_content.getText() + " " + textView.getText() + " ";
                                et_content.setText(text);
                                et_content.setSelection(et_content.getText().length());
                            }
                        }
                    });
                    if (textView.getText().length() * textView.getTextSize() > textView.getMaxWidth()) {
                        containerWidth2 = (int) (containerWidth2 - textView.getMaxWidth());
                    } else {
                        containerWidth2 = (int) (containerWidth2 - (textView.getText().length() * (textView.getTextSize()) + textView.getPaddingLeft() + textView.getPaddingRight()));
                    }
                }
            }
        }

    }

    /**
     * Second step of a video post: keeps the uploaded video's URL and uploads the thumbnail as a
     * single "image" part, whose reply comes back through returnPhotoUploadDetail.
     */
    @Override
    public void returnVideoUploadDetail(UploadPhotoResponseBean uploadBean) {
        video_url = uploadBean.getVideo_url();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("image", fileVideoImageFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, fileVideoImageFile));
        mPresenter.lodePhotoUploadDataRequest(builder.build());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation instead of leaving; confirming posts PUBLISH_SUCCESS and
        // finishes, the same as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShowAleryDialog("提示", "退出此次编辑", "取消", "退出", new DialogInterface.OnClickListener() {


                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mRxManager.post("PUBLISH_SUCCESS", "");
                    finish();
                }
            });
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading(String title) {
        showProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        hideProgressDialog();
    }

    /**
     * Closes the progress dialog so a failed request does not leave the screen blocked.
     */
    @Override
    public void showErrorTip(String msg) {

        hideProgressDialog();
    }

    /**
     * Final step before posting for both kinds: a non-empty video_url means the uploaded pictures
     * are the video thumbnail and the post type is "video".
     */
    @Override
    public void returnPhotoUploadDetail(UploadPhotoResponseBean uploadBean) {
        if (!WwyUtil.isEmpty(video_url)) {
            String biu_data = WwyUtil.setBiuPublishData(et_content.getText().toString(), uploadBean.getPic_arr(), video_url, "video");
            mPresenter.lodePostMessageDataRequest(biu_data);
        } else {
            String biu_data = WwyUtil.setBiuPublishData(et_content.getText().toString(), uploadBean.getPic_arr(), null, "image");
            mPresenter.lodePostMessageDataRequest(biu_data);
        }
    }

    @Override
    public void returnPostMessageDetail(PostResponseBean post) {
        //发布成功
        mRxManager.post("PUBLISH_SUCCESS", "");
        // Shows the server's errmsg when present, turning each "||" into a line break, e.g. "a||b"
        // becomes two lines; otherwise a default success text.
        ToastUitl.showShort(TextUtils.isEmpty(post.getErrmsg()) ? "发布成功!" : post.getErrmsg().replace("||", "\n"));


        finish();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the emoji panel whenever the screen is paused, so it does not reappear over the
        // keyboard on return.
        mEmojiLayout.setVisibility(View.GONE);
    }

    @Override
    public void returnPhotoCompressDetail(List<String> dataCompress) {
        // Records the compressed files for deletion even when the adapter does not exist yet.
        compressFiles.addAll(dataCompress);
        if (ninePicturesAdapter != null) {
            ninePicturesAdapter.addAll(dataCompress);
            data = ninePicturesAdapter.getData();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;
        // Updating the counter here as well as after the change keeps it current on both sides of
        // an edit.
        tv_number_word.setText(et_content.getText().length() + "/" + charMaxNum);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        tv_number_word.setText(et_content.getText().length() + "/" + charMaxNum);
    }
}

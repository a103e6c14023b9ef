/*
 * Runs the screen for writing a new forum post or editing an existing one. The post is held as
 * rows in complexTextList and shown by a RecyclerView: an optional subject-type row, then title,
 * text and picture rows, then a trailing type row. The user edits, reorders and adds pictures to
 * these rows. onCreate binds the views and then chains initPresenter, initView, initListener and
 * initData, which either seeds an empty post or asks the presenter for the post being edited.
 * Publishing first uploads picture rows that have no aid yet; uploadCallBack writes the returned
 * aids into those rows and then calls postRequest to build the multipart form, while edits go out
 * as JSON through editRequest. notifyItemView keeps the row layout consistent after moves and
 * picture inserts, and showProgress and resetView disable and re-enable the publish button around
 * each step.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.flyn.Eyes;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.PostTypeChildBean;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.adapter.PostAdapter;
import com.cyvimex.xianyubbs.ui.bbs.adapter.PostChildTypeAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.ComplexTextBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.PostContract;
import com.cyvimex.xianyubbs.ui.bbs.itemtouch.DefaultItemTouchHelpCallback;
import com.cyvimex.xianyubbs.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.cyvimex.xianyubbs.ui.bbs.model.PostModel;
import com.cyvimex.xianyubbs.ui.bbs.presenter.PostPresenter;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.EmojiLayout;
import com.cyvimex.xianyubbs.widget.LoadView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.widget.FuncLayout;

/**
 * Description:发帖页面
 */
public class PostActivity extends AutoLayoutActivity implements PostContract.View, View.OnTouchListener, View.OnClickListener, FuncLayout.OnFuncKeyBoardListener {

    /**
     * Full-screen loading overlay driven by startProgressDialog and stopProgressDialog; once
     * stopProgressDialog has tagged it "0" it is not shown again.
     */
    @Bind(R.id.mLoadView)
    LoadView mLoadView;
    @Bind(R.id.rel_parent)
    AutoRelativeLayout rel_parent;
    @Bind(R.id.rel_content)
    RelativeLayout rel_content;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.lin_function_bar)
    AutoLinearLayout lin_function_bar;
    @Bind(R.id.rlv_post)
    RecyclerView rlvPost;
    @Bind(R.id.imb_emoji)
    ImageButton imb_emoji;
    @Bind(R.id.imb_photo)
    ImageButton imb_photo;
    @Bind(R.id.imb_keyboard)
    ImageButton imb_keyboard;
    @Bind(R.id.mEmojiLayout)
    EmojiLayout mEmojiLayout;

    /**
     * Static, so every instance shares it. initView overwrites it with BaseUtil.AutoPX(540, this),
     * and that value goes to the adapter and is restored through setHeight on each touch release.
     */
    public static int DEFAULT_HEIGHT = 540;
    /**
     * Recomputed in initView the same way as DEFAULT_HEIGHT.
     */
    public static int SMALL_HEIGHT = 300;

    /**
     * Row kind codes stored as each ComplexTextBean's isPic value. notifyItemView, verification
     * and onMove read row roles from them, and picture rows are created with the literal 0, which
     * equals PIC.
     */
    public static final int PIC = 0;
    public static final int TEXT = 1;
    public static final int TYPE = 2;
    public static final int TITILE = -1;
    public static final int SUBTYPE = -2;

    private PostPresenter mPostPresenter;
    private PostModel mPostModel;
    /**
     * The same list instance is handed to PostAdapter, so every add or remove here needs a
     * matching notify call on mPostAdapter. The picture-processing result in onActivityResult also
     * appends to it, on the UI thread.
     */
    private volatile List<ComplexTextBean> complexTextList = null;
    private PostAdapter mPostAdapter;
    @SuppressWarnings("FieldCanBeLocal")
    private ProgressDialog mProgressDialog;
    private String fid;
    private RxPermissions rxPermissions;
    private DefaultItemTouchHelper itemTouchHelper;
    public RxManager mRxManager;

    /**
     * When true, the last row is the TYPE row. Picture inserts go before it, notifyItemView keeps
     * a text row just above it, and onMove refuses to drop onto it.
     */
    private boolean existType = true;
    /**
     * True when row 0 is the SUBTYPE row, which moves the title to index 1 and the first text row
     * to index 2. Set by the two type callbacks and recomputed from row 0 in notifyItemView.
     */
    private boolean existSubject = false;

    /**
     * Gate for notifyItemView. onMove and the album result set it and notifyItemView clears it, so
     * a touch release only reorganizes rows after something has changed.
     */
    private boolean isMoveing = false;
    private boolean isKeyBoardShowing = false;
    /**
     * Pending request to show the emoji panel once the keyboard has closed; the layout listener
     * consumes it.
     */
    private boolean showEmoji = false;

    /**
     * Taken from the "module" and "isFromSection" extras. postCallBack uses them to decide which
     * events to post before closing.
     */
    private boolean isFromModule = true;
    private boolean isFromSection = false;

    /**
     * Starts true and turns false only when the first picture of an album pick compresses. It is
     * passed to the adapter in initView and again in each notifyItemView.
     */
    private boolean noPic = true;
    /**
     * List positions of the picture rows put into the current upload form, in the order their
     * parts were added. uploadCallBack pairs the j-th returned aid with the j-th entry.
     */
    private List<Integer> mUploadImgIndexList = null;
    private List<String> mAidsList = null;
    /**
     * Paths of compressed copies. They are appended from the worker threads in onActivityResult
     * and deleted from disk in onDestroy.
     */
    private List<String> mFileList;

    /**
     * The most recent single-photo request received over the event bus. The request-code-1 result
     * writes the compressed path into it and posts it back.
     */
    private PostChildTypeAdapter.SelectPhoto mSelectPhotoREQ;

    /**
     * Request code for the multi-picture album pick.
     */
    private static final int REQ_ALBUM = 19;
    //图片上传类型
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * The same list instance is given to the adapter, so the type callbacks clear and refill it
     * instead of replacing it.
     */
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostTypeData;

    /**
     * Row to scroll to after notifyItemView. onMove sets it, and notifyItemView shifts it by one
     * for each row inserted or removed at or before it.
     */
    private int mSelectPostion = 0;
    /**
     * When true, the next notifyItemView scrolls near the end of the content instead of to
     * mSelectPostion, then resets this to false.
     */
    private boolean smothBottom = false;

    /**
     * Edit target ids from the "efid", "etid" and "epid" extras; a non-empty mEdit_fid switches
     * the screen to editing an existing post.
     */
    private String mEdit_fid;
    private String mEdit_tid;
    private String mEdit_pid;

    /**
     * Comma-separated aid string from the last successful upload, sent as usedaids.
     */
    private String mUsedaids;

    /**
     * Rebuilt by each showDialog call unless already showing, so its message and confirm action
     * are those of that call.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind must come before
        // initPresenter because initView uses the bound views at once.
        super.onCreate(savedInstanceState);
        Eyes.translucentStatusBar(this, false);
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);
        initPresenter();
    }

    /**
     * Creates the RxManager before initView, since both the adapter and the photo event
     * subscription take it. setVM hands this view and the model to the presenter before any
     * request is made.
     */
    public void initPresenter() {
        mRxManager = new RxManager();
        mPostPresenter = new PostPresenter();
        mPostModel = new PostModel();
        if (mPostPresenter != null) {
            mPostPresenter.mContext = this;
        }
        mPostPresenter.setVM(this, mPostModel);
        initView();
    }

    public void initView() {
        rxPermissions = new RxPermissions(this);

        // Overwrites the static defaults with what BaseUtil.AutoPX returns for this activity,
        // before the adapter is built with DEFAULT_HEIGHT.
        DEFAULT_HEIGHT = (int) BaseUtil.AutoPX(540, this);
        SMALL_HEIGHT = (int) BaseUtil.AutoPX(300, this);
        if (getIntent() != null) {
            // The flags keep their defaults, module true and section false, when the extras are
            // absent.
            isFromModule = getIntent().getBooleanExtra("module", true);
            isFromSection = getIntent().getBooleanExtra("isFromSection", false);
        }
        // Registers with AppManager. onDestroy removes it again, and postCallBack removes it early
        // when closing the module screen.
        AppManager.getAppManager().addActivity(this);
        rel_parent.getRootView().setBackground(BaseUtil.getTitleColor());
        txt_right.setText("发布");
        img_back.setImageDrawable(getResources().getDrawable(R.mipmap.btn_close));
        rlvPost.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPost.setLayoutManager(linearLayoutManager);
        // A LinkedList, because notifyItemView, the album result and the type callbacks insert and
        // remove rows in the middle.
        complexTextList = new LinkedList<>();
        // The adapter keeps this same list instance, so later changes to complexTextList show up
        // after a notify call.
        mPostAdapter = new PostAdapter(complexTextList, this, DEFAULT_HEIGHT, mRxManager, mEmojiLayout);
        mPostAdapter.setOnItemClickListener(onItemClickListener);
        mPostTypeData = new ArrayList<>();
        mPostAdapter.setPostParentTypeData(mPostTypeData);
        mPostAdapter.setNoPic(noPic);
        rlvPost.setAdapter(mPostAdapter);
        // The helper routes swipe and move events to onItemTouchCallbackListener. Both are
        // switched off here, and the adapter is given the helper.
        itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(rlvPost);
        mPostAdapter.setItemTouchHelper(itemTouchHelper);
        itemTouchHelper.setDragEnable(false);
        itemTouchHelper.setSwipeEnable(false);

        // A SelectPhoto posted on this event is kept in mSelectPhotoREQ. The selector then opens
        // for one picture under the request's own code and returns to onActivityResult.
        mRxManager.on("POST_SELECT_SINGLE_PHOTO", new Action1<PostChildTypeAdapter.SelectPhoto>() {
            @Override
            public void call(PostChildTypeAdapter.SelectPhoto photo) {
                mSelectPhotoREQ = photo;
                BaseUtil.skipImageSelector(PostActivity.this, "请选择图片", 1, photo.getRequestCode(), false, true);
            }
        });

        // Creates or empties the list of compressed files that onDestroy deletes.
        if (mFileList == null) {
            mFileList = new ArrayList<>();
        } else {
            mFileList.clear();
        }

        initListener();
    }

    @SuppressWarnings("unchecked")
    private void initListener() {
        //标题点击滚动到顶部
        txt_title.setOnClickListener(this);
        txt_right.setOnClickListener(this);
        img_back.setOnClickListener(this);
        rlvPost.setOnTouchListener(this);
        // Only watches for ACTION_UP and always returns false, so the rows still receive every
        // touch. notifyItemView does work only when isMoveing is set.
        rlvPost.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    notifyItemView();
                    mPostAdapter.setHeight(DEFAULT_HEIGHT, null);
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        imb_emoji.setOnClickListener(this);
        imb_photo.setOnClickListener(this);
        imb_keyboard.setOnClickListener(this);

        // Detects the keyboard from the window size. For example, a root height of 1920 and a
        // visible frame of 1100 differ by 820, which is above 1920 / 3 = 640, so the keyboard
        // counts as showing. A showing keyboard hides the emoji panel; once it closes, a pending
        // showEmoji opens the panel and is cleared.
        rel_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rel_parent.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - visibleHeight;
                isKeyBoardShowing = heightDifference > screenHeight / 3;
                imb_keyboard.setImageDrawable(getResources().getDrawable(isKeyBoardShowing ? R.mipmap.icon_keyboard_close : R.mipmap.icon_keyboard_open));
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
        initData();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A fid extra that is present but empty returns early, so neither the seed rows nor the
        // edit request are set up. A non-empty fid asks the presenter for the forum's post types,
        // which arrive in getPostTypeCallBack.
        if (intent.hasExtra("fid")) {
            fid = intent.getStringExtra("fid");
            if (TextUtils.isEmpty(fid)) {
                return;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("fid", fid);
            mPostPresenter.getPostType(jsonObject.toString());
        }

        mEdit_fid = getIntent().getStringExtra("efid");
        mEdit_pid = getIntent().getStringExtra("epid");
        mEdit_tid = getIntent().getStringExtra("etid");

        txt_title.setText(TextUtils.isEmpty(mEdit_fid) ? R.string.post_title : R.string.edit_post);

        // A new post starts with title, text and type rows; in edit mode the rows are built later
        // in getEditPostInfoCallBack.
        if (TextUtils.isEmpty(mEdit_fid)) {
            complexTextList.add(new ComplexTextBean("", "", TITILE));
            complexTextList.add(new ComplexTextBean("", "", TEXT));
            complexTextList.add(new ComplexTextBean("", "", TYPE));
            mPostAdapter.notifyDataSetChanged();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tid", mEdit_tid);
                jsonObject.put("fid", mEdit_fid);
                jsonObject.put("pid", mEdit_pid);
                // With org.json, putting null removes the key, so these lines leave only tid, fid
                // and pid in the request, minus any of those that are null.
                jsonObject.put("subject", null);
                jsonObject.put("message", null);
                jsonObject.put("editsubmit", null);
                jsonObject.put("typeid", null);
                jsonObject.put("type1", null);
                jsonObject.put("type2", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPostPresenter.getEditPostInfo(jsonObject.toString());
        }
    }

    /**
     * Action that showDialog runs when its confirm button is pressed.
     */
    @SuppressWarnings("WeakerAccess")
    public interface ButtonClick {
        void onClick();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        switch (v.getId()) {

            // Tapping the title scrolls the rows back to the top.
            case R.id.txt_title:
                if (rlvPost != null) {
                    rlvPost.smoothScrollToPosition(0);
                }
                break;

            case R.id.img_back:
                quit();
                break;

            case R.id.txt_right://发帖
                // The publish button is disabled first so repeated taps do nothing while checks
                // and uploads run. Each failed check calls resetView to enable it again.
                txt_right.setEnabled(false);
                txt_right.setAlpha(0.5f);
                // verification returns true when the post has no content.
                if (verification()) {
                    resetView();
                    return;
                }
                // Stops when checkLoginForResult returns false, and below when
                // checkUserMobileOptional returns true.
                if (!BaseUtil.checkLoginForResult(this)) {
                    resetView();
                    return;
                }
                if (BaseUtil.checkUserMobileOptional(this)) {
                    resetView();
                    return;
                }

                // The upload form needs an auth token; without one the login screen opens instead.
                if (AppApplication.getUserItem() != null && !TextUtils.isEmpty(AppApplication.getUserItem().getAuth())) {
                    showProgress("加载中...");
                } else {
                    LoginMainActivity.startMine(this, null);
                    return;
                }

                // Indexes from an earlier attempt are cleared so uploadCallBack pairs aids only
                // with this upload.
                if (mUploadImgIndexList != null) {
                    mUploadImgIndexList.clear();
                }

                // Each picture part is named "image" plus its row index; for example, a picture at
                // row 3 goes out as part image3.
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("type", "image");
                builder.addFormDataPart("auth", AppApplication.getUserItem().getAuth());

                for (int i = 0; i < complexTextList.size(); i++) {
                    ComplexTextBean complexTextBean = complexTextList.get(i);
                    // Only picture rows without an aid are uploaded, so a retry after a failed
                    // publish skips pictures that already received one.
                    if (0 == complexTextBean.getIsPic() && TextUtils.isEmpty(complexTextBean.getAid())) {
                        String image = complexTextBean.getImage();
                        if (!TextUtils.isEmpty(image)) {
                            if (mUploadImgIndexList == null) {
                                mUploadImgIndexList = new ArrayList<>();
                            }
                            mUploadImgIndexList.add(i);
                            File file = new File(image);
                            if (!TextUtils.isEmpty(mEdit_fid))
                                builder.addFormDataPart("image" + i, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                            else
                                builder.addFormDataPart("image" + i, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                        }
                    }
                }

                //图片上传
                if (mUploadImgIndexList != null && mUploadImgIndexList.size() > 0) {
                    // With pictures to send, the upload runs first and uploadCallBack continues to
                    // postRequest once the aids come back. Otherwise the post or edit request goes
                    // straight out.
                    showProgress("图片上传中...");
                    mPostPresenter.uploadPhoto(1, builder.build());
                } else {
                    //图片已经上传
                    if (TextUtils.isEmpty(mEdit_fid)) {
                        postRequest();
                    } else {
                        editRequest();
                    }
                }
                break;

            case R.id.imb_emoji:
                // If the panel is hidden but the keyboard is up, the keyboard is toggled away and
                // showEmoji lets the layout listener open the panel once it closes. Otherwise the
                // panel just toggles.
                if (mEmojiLayout.getVisibility() == View.GONE && isKeyBoardShowing) {
                    showEmoji = true;
                    softInputChanger();
                } else {
                    mEmojiLayout.setVisibility(mEmojiLayout.getVisibility() != View.GONE ? View.GONE : View.VISIBLE);
                }
                break;

            case R.id.imb_keyboard:
                // Hides the emoji panel before toggling the keyboard so the two are not shown
                // together.
                mEmojiLayout.setVisibility(View.GONE);
                softInputChanger();
                break;

            case R.id.imb_photo:
                // Pictures can be added only to new posts. Once storage and camera access are
                // granted, the selector allows up to 9 pictures under REQ_ALBUM; RxPermissions
                // emits true only when every requested permission is granted.
                if (TextUtils.isEmpty(mEdit_fid)) {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                BaseUtil.skipImageSelector(PostActivity.this, "请选择图片", 9, REQ_ALBUM, false, true);
                            } else {
                                askForPermission("当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
                            }
                        }
                    });
                } else {
                    ToastUitl.showError("编辑不可以选择图片哦");
                }
                break;
        }
    }


    /**
     * Shows a prompt whose confirm opens this app's details page in system settings, where the
     * user can grant the permissions by hand.
     */
    private void askForPermission(String content) {
        showDialog(content, new ButtonClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    //退出提示框
    private void quit() {
        // Both the back key and the close icon lead here; confirming calls animateFinish.
        showDialog("确定退出发帖吗？", new ButtonClick() {
            @Override
            public void onClick() {
                animateFinish();
            }
        });
    }

    /**
     * The confirm action is bound to the negative button, and the positive button only dismisses.
     * While a dialog is open, a further call leaves it untouched, including its message and
     * action.
     */
    private void showDialog(String msg, final ButtonClick click) {
        if (dialog == null || !dialog.isShowing())
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setNegativeButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    click.onClick();
                }
            }).create();
        if (dialog != null && !dialog.isShowing())
            dialog.show();
        // getButton returns the buttons only after show has created them, so the colouring has to
        // follow show.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int());
    }

    /**
     * 发布验证
     */
    private boolean verification() {
        // Worked case with a type row but no subject row: start is 3, and a list of at most 3 rows
        // (title, text, type) has no pictures, so the text row at index 3 - 2 = 1 must hold text.
        // With a subject row, start is 4 and index 2 is checked. Lists longer than start pass
        // without a check.
        int start = existSubject ? 3 : 2;
        if (existType)
            start++;
        if (complexTextList.size() <= start) {
            if (TextUtils.isEmpty(complexTextList.get(start - (existType ? 2 : 1)).getText())) {
                ToastUitl.showError("还没有任何内容哦！");
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Same release handling as the item touch listener; returning false leaves the event to
        // the view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            notifyItemView();
            if (mPostAdapter != null) {
                mPostAdapter.setHeight(DEFAULT_HEIGHT, null);
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_ALBUM:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Each picked path is compressed on a worker thread. Failed compressions are
                    // dropped, and firstOk reflects only the first picked path.
                    final List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        showProgress("图片处理中...");
                        // Compression runs off the UI thread. The new rows are added to the
                        // shared list and the adapter refreshed back on the UI thread through
                        // notifyItemView.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final List<String> newPaths = new ArrayList<>();
                                boolean firstOk = false;
                                for (int i = 0; i < pathList.size(); i++) {
                                    String newPath = BaseUtil.compressFile(PostActivity.this, pathList.get(i));
                                    if (!TextUtils.isEmpty(newPath)) {
                                        newPaths.add(newPath);
                                        if (i == 0) {
                                            firstOk = true;
                                        }
                                        mFileList.add(newPath);
                                    }
                                }
                                final boolean firstCompressed = firstOk;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (String newPath : newPaths) {
                                            // Pictures go before the trailing type row when it
                                            // exists; for example, rows [title, text, type] plus
                                            // one picture become [title, text, picture, type].
                                            if (existType) {
                                                complexTextList.add(complexTextList.size() - 1, new ComplexTextBean("", newPath, 0));
                                            } else {
                                                complexTextList.add(new ComplexTextBean("", newPath, 0));
                                            }
                                        }
                                        if (firstCompressed) {
                                            noPic = false;
                                        }
                                        // pathList is non-empty here, so this sets smothBottom and
                                        // the rearrangement then scrolls near the end of the
                                        // content.
                                        smothBottom = pathList != null && pathList.size() > 0;
                                        // Setting isMoveing makes notifyItemView rearrange the new
                                        // rows. For example, [title, text, picture, type] gains a
                                        // text row above the type row.
                                        isMoveing = true;
                                        if (rlvPost != null) {
                                            notifyItemView();
                                        }
                                        resetView();
                                    }
                                });
                            }
                        }).start();
                    }
                }
                break;

            // Handles request code 1 as a single-photo result for mSelectPhotoREQ. Each returned
            // path is compressed to the request's maximum width and height, written into it and
            // posted back as POST_SELECT_SINGLE_PHOTO_CALLBACK.
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        showProgress("图片处理中...");
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String newPath = "";
                                for (String path : pathList) {
                                    if (mSelectPhotoREQ != null) {
                                        newPath = BaseUtil.compressFile(PostActivity.this, path, mSelectPhotoREQ.getMaxwidth(), mSelectPhotoREQ.getMaxheight());
                                    }
                                    if (!TextUtils.isEmpty(newPath)) {
                                        mSelectPhotoREQ.setUrl(newPath);
                                        mRxManager.post("POST_SELECT_SINGLE_PHOTO_CALLBACK", mSelectPhotoREQ);
                                        mFileList.add(newPath);
                                    }

                                    // resetView touches views, so it is posted back to the UI
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            resetView();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
                break;
            // After a login started for a result, a result code of 1 runs the mobile check again.
            case ThreadInfoActivity.LOGIN_FOR_RESULT:
                if (resultCode == 1) {
                    BaseUtil.checkUserMobileOptional(this);
                }
                break;
        }
    }

    /**
     * Tapping a picture row opens the pager over every row that has an image, in list order. It
     * starts at the first entry with the tapped path; for example, images at rows 2, 4 and 6 with
     * row 4 tapped open at page 1.
     */
    private PostAdapter.OnItemClickListener onItemClickListener = new PostAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {
            if (complexTextList.get(position).getIsPic() == 0) { //如果是图片点击了那么就跳转到详情
                List<String> PhotoList = new ArrayList<>();
                for (ComplexTextBean complexTextBean : complexTextList) {
                    if (!TextUtils.isEmpty(complexTextBean.getImage())) {
                        PhotoList.add(complexTextBean.getImage());
                    }
                }
                int current = PhotoList.indexOf(complexTextList.get(position).getImage());
                BigImagePagerActivity.startImagePagerActivity(PostActivity.this, PhotoList, current);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard and emoji panel are closed whenever the screen leaves the foreground.
        BaseUtil.hideInput(this);
        mEmojiLayout.setVisibility(View.GONE);
    }

    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {

        // Removes the row and reports that single removal to the adapter; swipe starts disabled in
        // initView.
        public void onSwiped(int adapterPosition) {
            if (complexTextList != null) {
                complexTextList.remove(adapterPosition);
                mPostAdapter.notifyItemRemoved(adapterPosition);
            }
        }

        // Refuses to drop onto row 0, onto row 1 when a subject row exists (the title), or onto
        // the last row when existType holds (the type row). An out-of-range swap is caught and
        // refused. A successful swap records the target for scrolling and sets isMoveing so the
        // next touch release tidies the rows.
        public synchronized boolean onMove(int srcPosition, int targetPosition) {
            //如果是标题那么不能拖动
            if (targetPosition == 0)
                return false;
            if (existSubject && targetPosition == 1)
                return false;
            //如果是分类不能拖动
            if (existType) {
                if (targetPosition == complexTextList.size() - 1)
                    return false;
            }
            if (complexTextList != null) {
                try {
                    Collections.swap(complexTextList, srcPosition, targetPosition);
                } catch (IndexOutOfBoundsException e) {
                    return false;
                }
                mPostAdapter.notifyItemMoved(srcPosition, targetPosition);
                mSelectPostion = targetPosition;
                isMoveing = true;
                return true;
            }
            return false;

        }
    };

    @Override
    protected void onDestroy() {
        // Tears down the presenter and subscriptions before unbinding the views. It then deletes
        // every compressed copy listed in mFileList that still exists.
        if (mPostPresenter != null)
            mPostPresenter.onDestroy();

        if (mRxManager != null)
            mRxManager.clear();

        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
        if (mFileList != null && mFileList.size() > 0) {
            for (String fileName : mFileList) {
                File file = new File(fileName);
                if (file.exists())
                    file.delete();
            }
        }
        UMShareAPI.get(this).release();
        BaseActivity.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation through quit instead of closing at once, and the key is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing unless isMoveing is set. Otherwise it enforces the row rules: a text row right
     * after the title, a text row at the end or just above the type row, a text row between
     * adjacent pictures, and no repeated empty text rows. mSelectPostion is shifted so it keeps
     * pointing at the same row.
     */
    @SuppressWarnings("unchecked")
    private void notifyItemView() {
        if (!isMoveing) {
            return;
        }

        //整理列表：标题后和末尾保证有文本框，相邻图片之间插入文本框，去掉多余的空文本框
        try {
            existSubject = complexTextList.get(0).getIsPic() == SUBTYPE;
            // The title sits at 0, or at 1 behind a subject row, so the row after it must be a
            // text row.
            if (complexTextList.get(existSubject ? 2 : 1).getIsPic() != TEXT) {
                complexTextList.add(existSubject ? 2 : 1, new ComplexTextBean("", "", TEXT));
            }
            if (existType) {
                if (complexTextList.get(complexTextList.size() - 2).getIsPic() != TEXT) {
                    complexTextList.add(complexTextList.size() - 1, new ComplexTextBean("", "", TEXT));
                }
            } else {
                if (complexTextList.get(complexTextList.size() - 1).getIsPic() != TEXT) {
                    complexTextList.add(new ComplexTextBean("", "", TEXT));
                }
            }

            for (int i = 0; i < complexTextList.size(); i++) {
                if (i > 0) {
                    // For example, in [title, text, pic, pic, type] a text row is inserted at i =
                    // 3, giving [title, text, pic, text, pic, type], and i skips past the inserted
                    // row. A selected position of 3 or more moves up by one.
                    if (complexTextList.get(i).getIsPic() == PIC && complexTextList.get(i).getIsPic() == complexTextList.get(i - 1).getIsPic()) {
                        ComplexTextBean ctb = new ComplexTextBean("", "", TEXT);
                        complexTextList.add(i, ctb);
                        mSelectPostion = mSelectPostion < i ? mSelectPostion : mSelectPostion + 1;
                        i++;
                    }
                }
            }

            for (int i = 0; i < complexTextList.size(); i++) {
                if (i > 1) {
                    // Adjacent text rows merge by dropping an empty one, the current row first and
                    // otherwise the previous one; two non-empty rows both stay. For example, in
                    // [title, "", "hi", type] the empty row is dropped at i = 2, leaving [title,
                    // "hi", type].
                    if (complexTextList.get(i).getIsPic() == TEXT && complexTextList.get(i).getIsPic() == complexTextList.get(i - 1).getIsPic()) { //重复
                        if (TextUtils.isEmpty(complexTextList.get(i).getText())) {
                            complexTextList.remove(i);
                            mSelectPostion = mSelectPostion < i ? mSelectPostion : mSelectPostion - 1;
                            i--;
                        } else if (TextUtils.isEmpty(complexTextList.get(i - 1).getText())) {
                            complexTextList.remove(i - 1);
                            mSelectPostion = mSelectPostion < (i - 1) ? mSelectPostion : mSelectPostion - 1;
                            i--;
                        }
                    }
                }
            }

        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } finally {
            // Runs even after an out-of-range index, so the adapter is always refreshed and
            // isMoveing cleared. With smothBottom set, the scroll goes to the row before the type
            // row and smothBottom resets.
            mPostAdapter.setNoPic(noPic);
            mPostAdapter.notifyDataSetChanged();
            if (!smothBottom) {
                rlvPost.smoothScrollToPosition(mSelectPostion);
            } else {
                rlvPost.smoothScrollToPosition(existType ? complexTextList.size() - 2 : complexTextList.size());
                smothBottom = !smothBottom;
            }
            isMoveing = false;
        }

    }

    void softInputChanger() {
        // toggleSoftInput opens the keyboard when it is hidden and closes it when it is shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    void animateFinish() {
        // The transition override comes right after finish so it applies to this closing.
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    void showProgress(String msg) {
        // One dialog is created and reused. Each call replaces the message even while it is
        // showing, so during publish the loading text gives way to the upload text. The publish
        // button is also dimmed and disabled.
        if (mProgressDialog == null && PostActivity.this != null) {
            mProgressDialog = new ProgressDialog(PostActivity.this, 3);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
        }
        if (txt_right == null)
            return;
        txt_right.setEnabled(false);
        txt_right.setAlpha(0.5f);
    }

    void resetView() {
        // Counterpart to showProgress. txt_right is null after unbind, so late calls only dismiss
        // the dialog.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        if (txt_right == null)
            return;
        txt_right.setEnabled(true);
        txt_right.setAlpha(1.0f);
    }

    private void postRequest() {
        showProgress("发布中...");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("auth", AppApplication.getUserItem().getAuth());
        builder.addFormDataPart("debug_key", "");
        builder.addFormDataPart("platform", "android");
        builder.addFormDataPart("cyvimex_debug", "0");
        builder.addFormDataPart("cyvimex_encrypt", "0");
        builder.addFormDataPart("fid", TextUtils.isEmpty(fid) ? "" : fid);
        String subject;
        // The subject falls back in order: the title row's text, then the first 40 characters of
        // the first text row, then a fixed label with the user's name. For example, a 55-character
        // body gives its first 40 characters.
        if (!TextUtils.isEmpty(complexTextList.get(existSubject ? 1 : 0).getText())) {
            subject = complexTextList.get(existSubject ? 1 : 0).getText();
        } else {
            String content = complexTextList.get(existSubject ? 2 : 1).getText();
            subject = !TextUtils.isEmpty(content) ? content.substring(0, content.length() <= 40 ? content.length() : 40)
                    : "来自" + AppApplication.getUserItem().getUsername() + "的图片帖";
        }
        builder.addFormDataPart("subject", subject);

        StringBuilder stringBuffer = new StringBuilder();
        //跳过标题（以及主题分类）
        for (int i = existSubject ? 2 : 1; i < complexTextList.size(); i++) {
            ComplexTextBean complexTextBean = complexTextList.get(i);
            stringBuffer.append((complexTextBean.getText() + (TextUtils.isEmpty(complexTextBean.getText()) ? "" : "\n") +
                            (TextUtils.isEmpty(complexTextBean.getAid()) ? "" : ("\n" + "[attachimg]" + complexTextBean.getAid() + "[/attachimg]" + "\n")))
            );
        }

        builder.addFormDataPart("message", stringBuffer.toString());
        builder.addFormDataPart("usedaids", TextUtils.isEmpty(mUsedaids) ? "" : mUsedaids);

        // When the thread type data marks itself required (Boolean.parseBoolean, so only "true" in
        // any case counts), the checks run in order. A missing category, then a missing type1 or
        // type2 choice where BaseUtil.isList reports false for that list, stops with a message and
        // re-enables the button.
        if (mPostAdapter.getmSubjectTypeData() != null) {
            //是否强制
            if (Boolean.parseBoolean(mPostAdapter.getmSubjectTypeData().getRequired())) {
                String msg = "";
                if (TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID())) {
                    msg = "请选择分类！";
                } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null && !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType1()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS())) {
                    msg = "请选择类别！";
                } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null && !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType2()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT())) {
                    msg = "请选择单位！";
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUitl.showError(msg);
                    resetView();
                    return;
                }
            }

            builder.addFormDataPart("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
            builder.addFormDataPart("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
            builder.addFormDataPart("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());
        } else {
            builder.addFormDataPart("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
            builder.addFormDataPart("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
            builder.addFormDataPart("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());

        }

        // Sort fields apply only with a type row: sortid is sent if a parent type was chosen, and
        // each child field is checked and collected.
        if (existType) {
            if (!TextUtils.isEmpty(mPostAdapter.getmParentTypeID())) {
                builder.addFormDataPart("sortid", mPostAdapter.getmParentTypeID());
            }

            List<PostTypeChildBean> ptc = mPostAdapter.getmPostChildTypeData();
            //【必填】：required，填1时就检测是否有值
            //【最小，最大】：maxnum，minnum 当类型为number类型的时候检测
            JSONObject typeOption_json = new JSONObject();
            for (PostTypeChildBean child : ptc) {

                // A non-checkbox field with an empty value blocks publishing only when its
                // required flag is exactly "1".
                if (!"checkbox".equalsIgnoreCase(child.getType()) && TextUtils.isEmpty(child.getValue())) {
                    if (TextUtils.equals(child.getRequired(), "1")) {
                        ToastUitl.showError(child.getTitle() + " 不能为空！");
                        resetView();
                        return;
                    }
                }

                if ("number".equalsIgnoreCase(child.getType())) {
                    if (!TextUtils.isEmpty(child.getValue())) {
                        // The bounds default to the full int range when rules are missing, empty
                        // or not numeric, and the message names whichever bounds were set. For
                        // example, minnum "1" and maxnum "10" with value "12" fail with the range
                        // message. A value that does not parse is tested as -1, so it fails
                        // whenever minnum is above -1.
                        int maxnum = Integer.MAX_VALUE;
                        int minnum = Integer.MIN_VALUE;
                        if (child.getRules() != null) {
                            try {
                                if (!TextUtils.isEmpty(child.getRules().getMaxnum())) {
                                    maxnum = Integer.parseInt(child.getRules().getMaxnum());
                                }
                            } catch (NumberFormatException e) {
                                maxnum = Integer.MAX_VALUE;
                            }
                            try {
                                if (!TextUtils.isEmpty(child.getRules().getMinnum())) {
                                    minnum = Integer.parseInt(child.getRules().getMinnum());
                                }
                            } catch (NumberFormatException e) {
                                minnum = Integer.MIN_VALUE;
                            }
                        }

                        String msg = "";
                        if (minnum != Integer.MIN_VALUE && maxnum != Integer.MAX_VALUE) {
                            msg = child.getTitle() + "必须在 " + minnum + "~" + maxnum + "之间";
                        } else if (minnum == Integer.MIN_VALUE && maxnum != Integer.MAX_VALUE) {
                            msg = child.getTitle() + "必须小于等于" + maxnum;
                        } else if (minnum != Integer.MIN_VALUE && maxnum == Integer.MAX_VALUE) {
                            msg = child.getTitle() + "必须大于等于" + minnum;
                        }

                        int test = -1;
                        try {
                            test = Integer.parseInt(child.getValue());
                        } catch (NumberFormatException ignored) {
                        }
                        if (test < minnum || test > maxnum) {
                            ToastUitl.showError(msg);
                            resetView();
                            return;
                        }

                    }
                }

                // Image fields are sent as file parts named by their identifier. Checkbox values
                // go into typeoption as a JSON array and other fields as plain strings; a null
                // value list leaves the checkbox out.
                if ("image".equalsIgnoreCase(child.getType()) && !TextUtils.isEmpty(child.getValue())) {
                    File file = new File(child.getValue());
                    builder.addFormDataPart(child.getIdentifier(), file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                } else if ("checkbox".equalsIgnoreCase(child.getType())) {
                    if (child.getmValueList() != null) {
                        JSONArray jsonArray = new JSONArray(child.getmValueList());
                        try {
                            typeOption_json.put(child.getIdentifier(), jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        typeOption_json.put(child.getIdentifier(), child.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // typeoption is sent only when at least one field was collected.
            if (typeOption_json != null && typeOption_json.length() > 0) {
                builder.addFormDataPart("typeoption", typeOption_json.toString());
            }
        }

        if (mPostPresenter != null)
            mPostPresenter.postRequest(builder.build());
    }

    /**
     * Mirrors postRequest, but builds a JSON body with editsubmit "yes" plus the post's tid and
     * pid. Image fields are not sent as files here: their path goes into typeoption like any other
     * string. A JSONException skips the remaining fields, and the request still goes out with
     * those already put.
     */
    private void editRequest() {
        showProgress("发布中...");

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("auth", AppApplication.getUserItem().getAuth());
            jsonObject.put("debug_key", "");
            jsonObject.put("platform", "android");
            jsonObject.put("cyvimex_debug", "0");
            jsonObject.put("cyvimex_encrypt", "0");
            jsonObject.put("fid", TextUtils.isEmpty(fid) ? "" : fid);
            jsonObject.put("tid", TextUtils.isEmpty(mEdit_tid) ? "" : mEdit_tid);
            jsonObject.put("pid", TextUtils.isEmpty(mEdit_pid) ? "" : mEdit_pid);
            jsonObject.put("editsubmit", "yes");
            String subject;
            if (!TextUtils.isEmpty(complexTextList.get(existSubject ? 1 : 0).getText())) {
                subject = complexTextList.get(existSubject ? 1 : 0).getText();
            } else {
                String content = complexTextList.get(existSubject ? 2 : 1).getText();
                subject = !TextUtils.isEmpty(content) ? content.substring(0, content.length() <= 40 ? content.length() : 40)
                        : "来自" + AppApplication.getUserItem().getUsername() + "的图片帖";
            }
            jsonObject.put("subject", subject);

            StringBuilder stringBuffer = new StringBuilder();
            //跳过标题（以及主题分类）
            for (int i = existSubject ? 2 : 1; i < complexTextList.size(); i++) {
                ComplexTextBean complexTextBean = complexTextList.get(i);
                stringBuffer.append((complexTextBean.getText() + (TextUtils.isEmpty(complexTextBean.getText()) ? "" : "\n") +
                                (TextUtils.isEmpty(complexTextBean.getAid()) ? "" : ("\n" + "[attachimg]" + complexTextBean.getAid() + "[/attachimg]" + "\n")))
                );
            }

            jsonObject.put("message", stringBuffer.toString());
            jsonObject.put("usedaids", TextUtils.isEmpty(mUsedaids) ? "" : mUsedaids);

            if (mPostAdapter.getmSubjectTypeData() != null) {
                //是否强制
                if (Boolean.parseBoolean(mPostAdapter.getmSubjectTypeData().getRequired())) {
                    String msg = "";
                    if (TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID())) {
                        msg = "请选择分类！";
                    } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null && !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType1()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS())) {
                        msg = "请选择类别！";
                    } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null && !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType2()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT())) {
                        msg = "请选择单位！";
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUitl.showError(msg);
                        resetView();
                        return;
                    }
                }

                jsonObject.put("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
                jsonObject.put("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
                jsonObject.put("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());
            } else {
                jsonObject.put("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
                jsonObject.put("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
                jsonObject.put("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());

            }

            if (existType) {
                if (!TextUtils.isEmpty(mPostAdapter.getmParentTypeID())) {
                    jsonObject.put("sortid", mPostAdapter.getmParentTypeID());
                }

                List<PostTypeChildBean> ptc = mPostAdapter.getmPostChildTypeData();
                //【必填】：required，填1时就检测是否有值
                //【最小，最大】：maxnum，minnum 当类型为number类型的时候检测
                JSONObject typeOption_json = new JSONObject();
                for (PostTypeChildBean child : ptc) {

                    if (!"checkbox".equalsIgnoreCase(child.getType()) && TextUtils.isEmpty(child.getValue())) {
                        if (TextUtils.equals(child.getRequired(), "1")) {
                            ToastUitl.showError(child.getTitle() + " 不能为空！");
                            resetView();
                            return;
                        }
                    }

                    if ("number".equalsIgnoreCase(child.getType())) {
                        if (!TextUtils.isEmpty(child.getValue())) {
                            int maxnum = Integer.MAX_VALUE;
                            int minnum = Integer.MIN_VALUE;
                            if (child.getRules() != null) {
                                try {
                                    if (!TextUtils.isEmpty(child.getRules().getMaxnum())) {
                                        maxnum = Integer.parseInt(child.getRules().getMaxnum());
                                    }
                                } catch (NumberFormatException e) {
                                    maxnum = Integer.MAX_VALUE;
                                }
                                try {
                                    if (!TextUtils.isEmpty(child.getRules().getMinnum())) {
                                        minnum = Integer.parseInt(child.getRules().getMinnum());
                                    }
                                } catch (NumberFormatException e) {
                                    minnum = Integer.MIN_VALUE;
                                }
                            }

                            String msg = "";
                            if (minnum != Integer.MIN_VALUE && maxnum != Integer.MAX_VALUE) {
                                msg = child.getTitle() + "必须在 " + minnum + "~" + maxnum + "之间";
                            } else if (minnum == Integer.MIN_VALUE && maxnum != Integer.MAX_VALUE) {
                                msg = child.getTitle() + "必须小于等于" + maxnum;
                            } else if (minnum != Integer.MIN_VALUE && maxnum == Integer.MAX_VALUE) {
                                msg = child.getTitle() + "必须大于等于" + minnum;
                            }

                            int test = -1;
                            try {
                                test = Integer.parseInt(child.getValue());
                            } catch (NumberFormatException ignored) {
                            }
                            if (test < minnum || test > maxnum) {
                                ToastUitl.showError(msg);
                                resetView();
                                return;
                            }

                        }
                    }

                    if ("checkbox".equalsIgnoreCase(child.getType())) {
                        if (child.getmValueList() != null) {
                            JSONArray jsonArray = new JSONArray(child.getmValueList());
                            try {
                                typeOption_json.put(child.getIdentifier(), jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            typeOption_json.put(child.getIdentifier(), child.getValue());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

                if (typeOption_json != null && typeOption_json.length() > 0) {
                    jsonObject.put("typeoption", typeOption_json.toString());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (mPostPresenter != null)
            mPostPresenter.EditPostInfo(jsonObject.toString());
    }

    @Override
    public void postCallBack(PostResponseBean postResponseBean) {
        // An errcode of "0" means success: the message is shown, the events for module and section
        // screens are posted as flagged, and the composer closes. Any other code leaves the screen
        // open with no message from here.
        if (TextUtils.equals(postResponseBean.getErrcode(), "0")) {
            ToastUitl.showShort(postResponseBean.getErrmsg() + "");
            if (isFromModule) {
                mRxManager.post("FINISHMODULE", null);
                AppManager.getAppManager().removeActivity(this);
                AppManager.getAppManager().finishActivity(SelectModuleActivity.class);
            }
            if (isFromSection) {
                // POST_REFESH_SECTIN carries the forum id to its subscribers.
                mRxManager.post("POST_REFESH_SECTIN", fid);
            }
            animateFinish();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void uploadCallBack(int count, UploadPhotoResponseBean uploadPhotoResponseBean) {
        // The server returns aids as one comma-separated string; for example, "101,102" with
        // upload indexes [2, 4] sets row 2 to aid 101 and row 4 to aid 102. Each aid passes
        // through Integer.parseInt, so "012" is stored as "12", and a non-numeric aid aborts the
        // publish with an error toast.
        mUsedaids = uploadPhotoResponseBean.getAid();
        mAidsList = Arrays.asList(mUsedaids.split(","));

        for (int j = 0; j < mAidsList.size(); j++) {
            int i = mUploadImgIndexList.get(j);
            try {
                int idInt = Integer.parseInt(mAidsList.get(j));
                complexTextList.get(i).setAid(idInt + "");
            } catch (NumberFormatException e) {
                resetView();
                ToastUitl.showError("图片上传失败！");
                return;
            }
        }
        // Publishes once the aids are attached; postRequest reads them back from the rows.
        if (mAidsList != null && mAidsList.size() > 0) {
            postRequest();
        }
    }

    @Override
    public void getPostTypeCallBack(PostTypeResponseBean postTypeResponseBean) {
        if (postTypeResponseBean.getFronttypes() != null && postTypeResponseBean.getFronttypes().getTypes() != null
                && postTypeResponseBean.getFronttypes().getTypes().size() > 0) {
            if (postTypeResponseBean.getFronttypes().getTypes() != null && postTypeResponseBean.getFronttypes().getTypes().size() > 0) {
                if (mPostTypeData == null) {
                    mPostTypeData = new ArrayList<>();
                }
                mPostTypeData.clear();
                List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostTypeData_temp = postTypeResponseBean.getFronttypes().getTypes();
                //是否可以为普通贴 默认可以
                if (!Boolean.parseBoolean(postTypeResponseBean.getFronttypes().getRequired())) {
                    PostTypeResponseBean.FronttypesEntity.TypesEntity normalEntity = new PostTypeResponseBean.FronttypesEntity.TypesEntity();
                    normalEntity.setName("普通贴");
                    normalEntity.setSortid("");
                    mPostTypeData_temp.add(0, normalEntity);
                }
                mPostTypeData.addAll(mPostTypeData_temp);
                // notifyTypeItem lets the adapter redraw the type row from the refilled shared
                // list.
                mPostAdapter.notifyTypeItem();
            }
        }

        // Thread types insert the SUBTYPE row at index 0, moving the title and text rows down by
        // one, and set existSubject to match.
        if (postTypeResponseBean.getThreadtypes() != null && postTypeResponseBean.getThreadtypes().getTypes() != null && postTypeResponseBean.getThreadtypes().getTypes().size() > 0) {
            complexTextList.add(0, new ComplexTextBean("", "", SUBTYPE));
            mPostAdapter.setmSubjectTypeData(postTypeResponseBean.getThreadtypes());
            existSubject = true;
            mPostAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getEditPostInfoCallBack(PostTypeResponseBean postTypeResponseBean) {
        // For editing, only the sort whose sortid equals the post's selected one is kept, filled
        // with the option list from the reply. With no match, the type list stays empty.
        if (postTypeResponseBean.getFronttypes() != null) {
            if (mPostTypeData == null) {
                mPostTypeData = new ArrayList<>();
            }
            mPostTypeData.clear();
            List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostTypeData_temp = postTypeResponseBean.getFronttypes().getTypes();
            if (mPostTypeData_temp != null) {
                for (int i = 0; i < mPostTypeData_temp.size(); i++) {
                    if (TextUtils.equals(mPostTypeData_temp.get(i).getSortid(), postTypeResponseBean.getSelectsortid())) {
                        //只保留已选中的分类，并填入它的选项列表
                        PostTypeResponseBean.FronttypesEntity.TypesEntity temp = mPostTypeData_temp.get(i);
                        temp.setOptionlist(postTypeResponseBean.getList().getOptionlist());
                        mPostTypeData.add(temp);
                        break;
                    }
                }
            }
            mPostAdapter.notifyTypeItem();
        }

        // The rows are appended, so the title, message and type rows follow whatever the list
        // already holds; a subject row is then put in front.
        complexTextList.add(new ComplexTextBean(postTypeResponseBean.getPostinfo().getSubject(), "", TITILE));
        complexTextList.add(new ComplexTextBean(postTypeResponseBean.getPostinfo().getMessage(), "", TEXT));
        complexTextList.add(new ComplexTextBean("", "", TYPE));

        if (postTypeResponseBean.getThreadtypes() != null && postTypeResponseBean.getThreadtypes().getTypes() != null && postTypeResponseBean.getThreadtypes().getTypes().size() > 0) {
            complexTextList.add(0, new ComplexTextBean("", "", SUBTYPE));
            mPostAdapter.setmSubjectTypeData(postTypeResponseBean.getThreadtypes());
            existSubject = true;
            mPostAdapter.notifyDataSetChanged();
        }

        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void EditPostInfoCallBack(PostTypeResponseBean postTypeResponseBean) {
        // RESULT_OK tells the caller the edit went through.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showLoading(String title) {
        // Presenter-driven loading uses the overlay, which is separate from the publish progress
        // dialog.
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        // Both this path and the error path re-enable publishing and hide the overlay;
        // showErrorTip does not display msg.
        resetView();
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        resetView();
        stopProgressDialog();
    }

    @SuppressWarnings("unchecked")
    public static void startMine(Activity mActivity, Map<String, String> data) {
        // Each map entry becomes a String extra for initView and initData to read; for example,
        // {"fid": "12"} makes initData load that forum's post types. A failing transition override
        // is only logged.
        Intent intent = new Intent(mActivity, PostActivity.class);
        if (data != null) {
            for (String key : data.keySet()) {
                intent.putExtra(key, data.get(key));
            }
        }
        mActivity.startActivity(intent);
        try {
            mActivity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startProgressDialog(String message) {
        if (mLoadView == null) {
            return;
        }
        // Shows the overlay unless its tag is "0". stopProgressDialog sets that tag when its
        // animation ends, so after the first stop the overlay stays hidden.
        if (mLoadView.getTag() == null || mLoadView.getTag() != null && !TextUtils.equals(mLoadView.getTag().toString(), "0")) {
            mLoadView.setVisibility(View.VISIBLE);
            mLoadView.Show(message);
        }
    }

    public void stopProgressDialog() {
        if (mLoadView != null) {
            // The alpha animation to 1 over 1000 ms acts as a delay. When it ends, the overlay is
            // tagged "0" and hidden, with a second null check because the views may be unbound by
            // then.
            mLoadView.animate().alpha(1).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mLoadView != null) {
                        mLoadView.setTag("0");
                        mLoadView.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (rel_content != null) {
            rel_content.animate().alpha(1).setDuration(1000);
        }
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }
}

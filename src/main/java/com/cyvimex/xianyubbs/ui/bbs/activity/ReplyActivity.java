/*
 * Composes a reply and sends it in one of two modes, chosen by the boolean extra "yudujuhe". One
 * mode posts a text-only JSON comment straight to the JUHE_ADDRESS host. The other builds a
 * multipart form with optional pictures and hands it to the presenter, whose answer returns
 * through replyCallBack. Picked photos arrive in onActivityResult, are compressed off the UI
 * thread and kept in mImageList, which also backs the picture grid and ends with an empty entry
 * for the add cell. Either mode closes the screen with a result intent, and the listed files are
 * deleted in onDestroy.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.adapter.ReplyAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.ReplyContract;
import com.cyvimex.xianyubbs.ui.bbs.model.ReplyModel;
import com.cyvimex.xianyubbs.ui.bbs.presenter.ReplyPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.cyvimex.xianyubbs.widget.ReplyEmojiLayout;
import com.sj.emoji.EmojiBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class ReplyActivity extends BaseActivity<ReplyPresenter, ReplyModel> implements ReplyContract.View, FuncLayout.OnFuncKeyBoardListener {
    /**
     * Request code whose successful results onActivityResult reads as a list of picked image paths
     * under the "result" extra.
     */
    public static final int REQ_SELECT_PHOTO = 0x01;
    /**
     * Content type declared for every attached file in the multipart body, whatever the file's
     * real format.
     */
    private final static MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    public String tid;
    @Bind(R.id.mEmojiLayout)
    ReplyEmojiLayout mEmojiLayout;
    @Bind(R.id.edt_content)
    EmoticonsEditText edtContent;
    @Bind(R.id.rcv_images)
    RecyclerView rcvImages;
    /**
     * pid goes out as the quoted post ("repquote") in form mode and as "pid" in JSON mode; aid is
     * used only by the JSON comment.
     */
    private String pid, aid;
    private ReplyAdapter mReplyAdapter;
    /**
     * Image paths backing the grid adapter; an empty string at the end marks the add cell, and it
     * is re-appended only while fewer than four entries exist.
     */
    private List<String> mImageList;
    /**
     * True selects the text-only JSON comment mode, with no picture grid and no emoji panel.
     */
    private Boolean yudujuhe = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Every extra is optional; a missing title leaves the title bar showing only the reply
        // prefix.
        String titile = getIntent().getStringExtra("titile");
        tid = getIntent().getStringExtra("tid");
        pid = getIntent().getStringExtra("pid");
        aid = getIntent().getStringExtra("aid");
        yudujuhe = getIntent().getBooleanExtra("yudujuhe", false);

        // In JSON-comment mode the grid and face button are hidden and the soft keyboard is opened
        // at once; otherwise the emoji panel is wired to the edit box.
        if (yudujuhe) {
            rcvImages.setVisibility(View.GONE);
            mEmojiLayout.getmBtnFace().setVisibility(View.GONE);
            BaseUtil.showInput(ReplyActivity.this);
        } else {
            rcvImages.setVisibility(View.VISIBLE);
            initEmojy();
        }
        // Runs in both modes, so mReplyAdapter exists before onActivityResult notifies it.
        initData();

        setSwipeBackEnable(false);
        commonTitleBar.setTitle("回复" + (TextUtils.isEmpty(titile) ? "" : titile));
        commonTitleBar.setLeftImage(R.mipmap.btn_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateFinish();
            }
        });
        commonTitleBar.setRightText1("发送", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only content is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(edtContent.getText().toString().trim())) {
                    ToastUitl.showShort("回复内容不能为空！");
                } else {
                    if (yudujuhe) {
                        queryComment();
                    } else {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.addFormDataPart("tid", tid);
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("auth", AppApplication.getUserItem().getAuth());
                        builder.addFormDataPart("repquote", pid);
                        builder.addFormDataPart("message", edtContent.getText().toString().trim());
                        builder.addFormDataPart("adddynamic", "yes");
                        builder.addFormDataPart("platform", "android");
                        builder.addFormDataPart("types", "thread");

                        // numsize counts only real paths and skips the empty add-cell entry. For
                        // example, ["a.jpg","b.jpg",""] gives numsize 2 and parts file0 and file1.
                        // The placeholder only ever sits at the end, so the part indices of real
                        // images run from 0 without gaps.
                        int imageCount = 0;
                        if (mImageList != null) {
                            for (String path : mImageList) {
                                if (!TextUtils.isEmpty(path)) {
                                    imageCount++;
                                }
                            }
                        }
                        builder.addFormDataPart("numsize", "" + imageCount);
                        if (mImageList != null && mImageList.size() > 0) {
                            for (int i = 0; i < mImageList.size(); i++) {
                                if (!TextUtils.isEmpty(mImageList.get(i))) {
                                    File file = new File(mImageList.get(i));
                                    builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
                                }
                            }
                        }

                        mPresenter.replyRequest(builder.build());
                    }
                }
            }
        });
    }

    /**
     * Posts the trimmed text with the current user's name, uid and avatar as one JSON string. A
     * JSONException is only logged, so the request still goes out with the fields set before it.
     */
    private void queryComment() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("aid", aid);
            obj.put("pid", pid);
            obj.put("user_name", AppApplication.getUserItem().getUsername());
            obj.put("uid", AppApplication.getUserItem().getUid());
            obj.put("avatar", AppApplication.getUserItem().getAvatar());
            obj.put("user_portrait", AppApplication.getUserItem().getAvatar());
            obj.put("content", edtContent.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the returned data is serialised to JSON in the "content" extra, the result
        // code is 111 and the screen closes; on error nothing happens and the screen stays open.
        Api.getDefault(HostType.JUHE_ADDRESS)
                .videoComment(obj.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {

                    @Override
                    protected void _onNext(CollectBean bean) {
                        Intent mIntent = getIntent();
                        mIntent.putExtra("content", new Gson().toJson(bean.getData()));
                        setResult(111, mIntent);
                        animateFinish();
                    }

                    @Override
                    protected void _onError(String message) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Resets the list to the single add-cell entry and attaches a four-column grid adapter over
     * that same list object, so later edits to mImageList appear after notifyDataSetChanged.
     */
    void initData() {
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        } else {
            mImageList.clear();
        }
        mImageList.add("");
        mReplyAdapter = new ReplyAdapter(R.layout.item_reply_image, mImageList);
        rcvImages.setItemAnimator(new DefaultItemAnimator());
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rcvImages.setLayoutManager(manager);
        rcvImages.setAdapter(mReplyAdapter);
    }

    /**
     * Lets the edit box render emoticons, fills the panel with the shared adapter routed to
     * emoticonClickListener, and binds the panel to edtContent.
     */
    void initEmojy() {
        SimpleCommonUtils.initEmoticonsEditText(edtContent);
        mEmojiLayout.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        mEmojiLayout.addOnFuncKeyBoardListener(this);
        mEmojiLayout.setBackNotmiss(true);
        mEmojiLayout.setnEtChat(edtContent);
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the emoji panel whenever the screen is paused, in both modes.
        mEmojiLayout.reset();
    }

    /**
     * Inserts the chosen emoji or emoticon text at the cursor, or deletes through
     * SimpleCommonUtils when the panel's delete key is pressed; null objects, other types and
     * empty text are ignored.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(edtContent);
            } else {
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
                int index = edtContent.getSelectionStart();
                Editable editable = edtContent.getText();
                editable.insert(index, content);
            }
        }
    };

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void replyCallBack(ReplyResponseBean bean) {
        // Only errcode 0 or 888 counts as success: the message is toasted, the result is set with
        // the errcode as result code, and the screen closes. Any other code leaves the screen open
        // with no message.
        if (bean.getErrcode() == 0 || bean.getErrcode() == 888) {
            ToastUitl.showShort(bean.getErrmsg());
            mSetResult(bean.getErrcode(), bean);
        }
        if (bean.getErrcode() == 0 || bean.getErrcode() == 888)
            animateFinish();
    }

    /**
     * Copies the sent text and the server's pid, page, device list and push status into the
     * launching intent. An exception from the bean getters is only logged, and the result is still
     * set with the extras already added.
     */
    private void mSetResult(int resultCode, ReplyResponseBean bean) {
        Intent mIntent = getIntent();
        mIntent.putExtra("content", edtContent.getText().toString());
        try {
            mIntent.putExtra("view_pid", bean.getPid());
            //分页位置
            mIntent.putExtra("page", bean.getPage());
            mIntent.putExtra("devicelist", bean.getDevicelist());
            //通知邮件/短消息提醒
            mIntent.putExtra("pushstatus", bean.getPushstatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setResult(resultCode, mIntent);
    }

    @Override
    protected void onDestroy() {
        // Deletes the file at each listed path; after a pick these are the paths returned by
        // BaseUtil.compressFile.
        if (mImageList != null && !mImageList.isEmpty()) {
            for (String path : mImageList) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is handled; otherwise the list stays as it was.
        if (requestCode == REQ_SELECT_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            final ArrayList<String> pathList = data.getStringArrayListExtra("result");
            if (mImageList == null) {
                mImageList = new ArrayList<>();
            }
            //去掉+号图标
            if (mImageList.size() > 0 && TextUtils.isEmpty(mImageList.get(mImageList.size() - 1))) {
                mImageList.remove(mImageList.size() - 1);
                mReplyAdapter.notifyDataSetChanged();
            }

            // Compression runs on a worker thread behind a progress dialog. The list update,
            // adapter refresh and dialog dismissal are posted back to the UI thread.
            if (pathList != null && pathList.size() > 0) {
                BaseUtil.showProgress(mContext, "图片处理中...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final List<String> newPaths = new ArrayList<>();
                        for (String str : pathList) {
                            String newPath = BaseUtil.compressFile(ReplyActivity.this, str);
                            // Paths that compress to an empty result are dropped, so fewer images
                            // than were picked can arrive.
                            if (!TextUtils.isEmpty(newPath)) {
                                newPaths.add(newPath);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mImageList.addAll(newPaths);
                                // Re-adds the add cell when fewer than four entries remain and the
                                // last one is a real path; an empty list counts as having a real
                                // last entry through "NotNull". For example, [a] plus two picks
                                // gives [a,b,c,""], while [a] plus three picks gives four images
                                // and no add cell.
                                if (mImageList.size() < 4 && !TextUtils.isEmpty(mImageList.size() > 0 ? mImageList.get(mImageList.size() - 1) : "NotNull")) {
                                    mImageList.add("");
                                }
                                mReplyAdapter.notifyDataSetChanged();
                                BaseUtil.dismissProgress();
                            }
                        });
                    }
                }).start();

            }
        }
    }

    /**
     * The transition is overridden right after finish so the close animation applies to this exit.
     */
    void animateFinish() {
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    /**
     * Puts each map entry in as a string extra, such as tid, pid, aid or titile, then plays the
     * slide-in animation; a failure of the animation call is only logged.
     */
    public static void startMine(Activity mcontext, Map<String, String> params) {
        Intent intent = new Intent(mcontext, ReplyActivity.class);
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String s : keys) {
                intent.putExtra(s, params.get(s));
            }
        }
        mcontext.startActivity(intent);
        try {
            mcontext.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }
}

/*
 * Shows one post's detail page in a web view, with a reply, like and share bar under it. The post
 * id comes in through the intent, and the page is loaded from a fixed base address plus that id.
 * On each resume while logged in, the user's uid and auth string are handed to the page through
 * JavaScript calls. Reply targets arrive as string-keyed messages on mRxManager and are kept in
 * fields until the send button builds a request for the presenter. A successful reply is echoed
 * into the page and posted as a message, then the target falls back to the post author.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.ReplayBean;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuNewsetContract;
import com.cyvimex.xianyubbs.ui.biu.model.BiuNewestModel;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuNewestPresenter;
import com.cyvimex.xianyubbs.ui.biu.view.AnimHelper;
import com.cyvimex.xianyubbs.ui.biu.view.PulseAnimator;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.ShareCallBack_Son;
import com.cyvimex.xianyubbs.utils.SimpleCommonUtils;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.SimpleUserdefEmoticonsKeyBoard;
import com.cyvimex.xianyubbs.x5.X5WebView;
import com.sj.emoji.EmojiBean;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 详情
 */
public class BiuinfoActivity extends BaseActivity<BiuNewestPresenter, BiuNewestModel> implements BiuNewsetContract.View, FuncLayout.OnFuncKeyBoardListener, ShareCallBack_Son {

    @Bind(R.id.wbv_x5)
    X5WebView wbvX5;
    @Bind(R.id.ek_bar)
    SimpleUserdefEmoticonsKeyBoard ekBar;
    private String url;
    private String tid;
    /**
     * Starts empty, so the first logged-in resume records the uid and clears toUsername exactly
     * once.
     */
    private String lastUid = "";
    /**
     * Reply target: username and user id sent with the next reply. Both are set from a
     * BIU_TOREPLAY message and reset after a successful reply.
     */
    private String toUsername;
    private String pid;
    /**
     * Extra reply context taken from the third and fourth fields of a BIU_TOREPLAY message. to_cid
     * is sent in the reply JSON and toCount is passed to the presenter.
     */
    private String toCount;
    private String to_cid;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Collapses the emoticon or keyboard panel so it is not left open when the activity is
        // paused.
        ekBar.reset();
    }

    /**
     * Only the tid goes into the extras, under the "tid" key that initView reads back.
     */
    public static void startAction(Activity context, String data, String tid) {
        Intent intent = new Intent(context, BiuinfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tid", tid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.biuinfo_lay;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        tid = getIntent().getStringExtra("tid");
        commonTitleBar.setTitle("详情");
        commonTitleBar.setBack();
        // The detail page address is the base address with the post id appended, loaded with the
        // headers from BaseUtil.setWebHead.
        url = ApiConstants.WFX_Detail_IP + tid;
        wbvX5.loadUrl(url, BaseUtil.setWebHead());
        wbvX5.setmWebViewonLoadListener(new X5WebView.WebViewOnLoadListener() {
            @Override
            public void onLoadFinish(WebView webView, String s) {
                stopProgressDialog();
                // The page decides through isIshide whether the bar and menu apply. When it is
                // set, the input bar is dismissed and the right title button hidden. Otherwise a
                // three-dot button opens the share menu.
                if (wbvX5.isIshide()) {
                    ekBar.dismiss();
                    commonTitleBar.hidRight();
                } else {
                    commonTitleBar.setRightImage(R.mipmap.icon_sandian, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion is offered only to a logged-in user who is either the
                            // post's author or has the group title "管理员". When not logged in, both
                            // checks short-circuit to false.
                            boolean isDEL = (BaseUtil.isLogin() ? (TextUtils.equals(AppApplication.getUserItem().getUid(), wbvX5.getBeans().getAuthorid())) : false)
                                    || (BaseUtil.isLogin() ? (TextUtils.equals("管理员", AppApplication.getUserItem().getGrouptitle())) : false);
                            setShareMenubiu(wbvX5.getShareIcon(), wbvX5.getShareTitile(), wbvX5.getShareContent(), wbvX5.getShareLink(), BiuinfoActivity.this, isDEL);
                        }
                    });
                }
            }
        });
        initEmoticonsKeyBoardBar();
        //重置回复条
        mRxManager.on("BIU_TOREPLAY", new Action1<String>() {
            @Override
            public void call(String s) {
                // An empty message opens the bar with no name, which means a plain reply to the
                // post.
                if (StringUtils.isEmpty(s)) {
                    ekBar.Show(null);
                } else {
                    // A non-empty message is split on commas into id, name, count and comment id.
                    // For example, "12,name,3,45" sets pid to 12, toUsername to name, toCount to
                    // "3" and to_cid to "45". toCount and to_cid are stored even when the reply is
                    // refused below.
                    String replyId = s.split(",")[0];
                    String replyName = s.split(",")[1];
                    toCount = s.split(",")[2];
                    to_cid = s.split(",")[3];
                    // An empty id, or the user's own uid, falls through to the "cannot reply to
                    // yourself" toast, and pid and toUsername keep their old values.
                    if (!StringUtils.isEmpty(replyId) && !(replyId.equals(AppApplication.getUserItem().getUid()))) {
                        ekBar.Show(replyName);
                        toUsername = replyName;
                        pid = replyId;
                    } else {
                        ToastUitl.showShort("不能回复自己哦");
                    }
                }
            }
        });
        //更新赞的icon
        mRxManager.on("BIU_UPDATAICON", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Turns the like button red when another screen reports that the post was liked.
                ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_red);
            }
        });
        //页面点击 隐藏键盘
        wbvX5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the page closes the input panel. Returning false leaves the event
                // unconsumed, so the web view still scrolls and handles clicks.
                ekBar.reset();
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after a login on another screen the page receives the fresh uid
        // and auth.
        if (BaseUtil.isLogin()) {
            toGiveuid();
            toGiveonauth();
            if (StringUtils.isEmpty(lastUid)) {
                lastUid = AppApplication.getUserItem().getUid();
                toUsername = null;
            }
        }
    }

    /**
     * Wires the emoticon bar: emoticon input, the send, share and like buttons, and the listener
     * for the function panel.
     */
    private void initEmoticonsKeyBoardBar() {

        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.setEnableCol(BaseUtil.getEndColor_int());
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
            }
        });
        ekBar.setBackNotmiss(true);

        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkLoginForResult gates sending. onActivityResult picks up the result when it
                // returns with LOGIN_FOR_RESULT.
                if (BaseUtil.checkLoginForResult(BiuinfoActivity.this)) {
                    String s = ekBar.getEtChat().getText().toString();
                    if (StringUtils.isEmpty(s)) {
                        ToastUitl.showShort("回复内容不能为空！");
                    } else if (!BaseUtil.checkUserMobileOptional(BiuinfoActivity.this)) {
                        ekBar.setEnable_1s();
                        Replay(s, pid);
                    }
                }
            }
        });
        //分享
        ekBar.getBtn_share().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same author-or-admin rule as the title-bar menu.
                boolean isDEL = (BaseUtil.isLogin() ? (TextUtils.equals(AppApplication.getUserItem().getUid(), wbvX5.getBeans().getAuthorid())) : false)
                        || (BaseUtil.isLogin() ? (TextUtils.equals("管理员", AppApplication.getUserItem().getGrouptitle())) : false);
                setShareMenubiu(wbvX5.getShareIcon(), wbvX5.getShareTitile(), wbvX5.getShareContent(), wbvX5.getShareLink(), BiuinfoActivity.this, isDEL);
            }
        });
        //赞
        ekBar.getBtn_like().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing user or an empty auth string counts as logged out and opens the login
                // screen instead.
                if (AppApplication.userItem == null || TextUtils.isEmpty(AppApplication.userItem.getAuth())) {
                    mContext.startActivity(new Intent(mContext, LoginMainActivity.class));
                } else if ("0".equals(wbvX5.getBeans().getPraid())) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("postid", tid);
                        object.put("to_uid", wbvX5.getBeans().getAuthorid());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Position -1 and a null item are passed because this like is for the whole
                    // post, not a list row.
                    mPresenter.lodePraiseRequest(object.toString(), -1, null, wbvX5.getShareContent(), tid);
                } else {
                    ToastUitl.showShort("您已经点过赞了！");
                }
            }
        });
    }

    //把uid传给网页
    public void toGiveuid() {
        // The work is posted to the UI thread, so the page is updated there even when the caller
        // is on another thread.
        runOnUiThread(new Runnable() {
            public void run() {
                // An empty uid is passed as an empty JavaScript string. Otherwise the value is
                // escaped by jsToString to fit inside the single-quoted argument.
                wbvX5.loadUrl("javascript:get_uids('" + (StringUtils.isEmpty(AppApplication.getUserItem().getUid()) ? "" : jsToString(AppApplication.getUserItem().getUid())) + "')");
            }
        });
    }

    /**
     * Same as toGiveuid, but hands the auth string to the page's get_auths function.
     */
    public void toGiveonauth() {
        runOnUiThread(new Runnable() {
            public void run() {
                wbvX5.loadUrl("javascript:get_auths('" + (StringUtils.isEmpty(AppApplication.getUserItem().getAuth()) ? "" : jsToString(AppApplication.getUserItem().getAuth())) + "')");
            }
        });
    }

    /**
     * Escapes text for a JavaScript string literal in either quote style. For example, a\b'c
     * becomes a\\b\'c. Null or empty input returns an empty string.
     */
    public static String jsToString(String content) {
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        // Backslashes are doubled first. Otherwise the backslashes added by the later steps would
        // be doubled again.
        String backslash = content.replace("\\", "\\\\");
        String simpleAd = backslash.replace("\"", "\\\"");
        String single = simpleAd.replace("'", "\\'");
        // CR, LF and U+2028/U+2029 are escaped because JavaScript treats them as line terminators
        // that would break the literal.
        return single.replace("\r", "\\r")
                .replace("\n", "\\n")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    /**
     * 回复
     */
    private void Replay(String comment, String uid) {
        JSONObject object = new JSONObject();
        try {
            object.put("postid", tid);
            object.put("to_uid", uid);
            object.put("to_username", toUsername);
            object.put("to_cid", to_cid);
            object.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.Replay(object.toString(), tid, comment, toCount);
    }


    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            // The delete key removes from the input field through SimpleCommonUtils.delClick.
            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                // Only emoji beans and emoticon entities carry insertable text. A null item, any
                // other type or empty content is ignored.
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
                // The text is inserted at the cursor rather than appended, so an emoticon lands
                // wherever the user placed the caret.
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }

        }
    };


    @Override
    public void returnWfxTopicDetail(WfxTopiclistBean bean) {
    }

    @Override
    public void returnWfxListDetail(WfxMainBean bean) {

    }


    @Override
    public void returnPraiseRequest(WfxpraiseInfo info, int position) {//赞
        // Tells other screens that the post was liked, then turns the button red and pulses it for
        // 1000 ms.
        mRxManager.post("BIU_UPDATALIKE", true);
        ekBar.getBtn_like().setImageResource(R.mipmap.icon_like_red);
        AnimHelper.with(new PulseAnimator()).duration(1000).playOn(ekBar.getBtn_like());
    }

    @Override
    public void returnReplayInfo(WfxpraiseInfo info) {//回复
        ekBar.reset();
        // The reply is echoed into the page through postParameter. The arguments are the new id,
        // the user's uid and name, the target pid and name (empty when unset) and the typed text,
        // each escaped by jsToString.
        wbvX5.loadUrl("javascript:postParameter('"
                + jsToString(info.getNew_id())
                + "','"
                + jsToString(AppApplication.getUserItem().getUid())
                + "','"
                + jsToString(AppApplication.getUserItem().getUsername())
                + "','"
                + (StringUtils.isEmpty(pid) ? "" : jsToString(pid))
                + "','"
                + (StringUtils.isEmpty(toUsername) ? "" : jsToString(toUsername))
                + "','"
                + jsToString(ekBar.getEtChat().getText().toString())
                + "')");
        //发给详情页面
        ReplayBean bean = new ReplayBean();
        bean.setAuthor(AppApplication.getUserItem().getUsername());
        bean.setAuthorid(AppApplication.getUserItem().getUid());
        bean.setMessage(ekBar.getEtChat().getText().toString());
        bean.setPid(StringUtils.isEmpty(pid) ? "" : pid);
        bean.setRequtename(StringUtils.isEmpty(toUsername) ? "" : toUsername);

        // The field is cleared only after both the page call and the bean have read its text.
        // Clearing earlier would send an empty message.
        ekBar.getEtChat().getText().clear();
        mRxManager.post("BIU_UPDATAMSG", bean);
        // The next reply defaults to the post author with no named target. toCount is not reset.
        pid = wbvX5.getBeans().getAuthorid();
        toUsername = null;
        to_cid = null;
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // On error only the progress dialog is closed. No message is shown.
        stopProgressDialog();
    }

    @Override
    public void collect() {

    }

    @Override
    public void showEd(String theTitle, String thePostdate, String btn_left, String btn_right, int type, String touid) {

    }

    @Override
    public void delete() {
        // The confirmation dialog goes first, and to_delete runs only when the confirm button is
        // tapped.
        ShowDialog("是否删除帖子", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                to_delete();
            }
        });
    }

    private void to_delete() {
        JSONObject object = new JSONObject();
        try {
            object.put("postid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The delete request goes straight to the API with the post id, bypassing the presenter.
        Api.getDefault(HostType.FIVEMAIN_ADDRESS)
                .todelete(object.toString()).compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    protected void _onNext(Object o) {
                        ShowAleryDialog("提示", "删除成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After the success alert is confirmed, the screen closes and
                                // PUBLISH_SUCCESS is posted so other screens can refresh.
                                dismiss();
                                finish();
                                mRxManager.post("PUBLISH_SUCCESS", "");
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login started from the send button (result code 1), the mobile-number
        // check is run again.
        if (requestCode == ThreadInfoActivity.LOGIN_FOR_RESULT && resultCode == 1) {
            BaseUtil.checkUserMobileOptional(this);
        }
    }
}

/*
 * Shows a forum thread, or any web link, in X5 web views, with one web view per thread page kept
 * inside a ViewFlipper, plus bottom buttons for reply, like, share and jumping to a page. initView
 * reads the intent extras through initTitle and builds the first page with getWebview. getWebview
 * composes the page URL from tid, view_pid, juheFlag, the page number and ordertype, unless a url
 * extra overrides it. The web views report back through addHandler: the first message sets the
 * page count, the favorite and like state, fid and pid, and messages with act 55 or 66 flip to the
 * previous or next page. Likes, favorites and deletes go through Api requests, and RxManager
 * events feed share and pay results back into the page's JavaScript.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.ui.bbs.bean.CollectBean;
import com.cyvimex.xianyubbs.ui.biu.view.AnimHelper;
import com.cyvimex.xianyubbs.ui.biu.view.PulseAnimator;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.ShareCallBack_Son;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.x5.X5BbsWebView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import net.simonvt.numberpicker.NumberPicker;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ThreadInfoActivity extends BaseActivity implements View.OnClickListener, ShareCallBack_Son {
    /**
     * Container that initView fills with the ViewFlipper holding the page views.
     */
    @Bind(R.id.bbs_ly)
    FrameLayout bbs_ly;


    @Bind(R.id.layoutBottom)
    LinearLayout layoutBottom;//底部的几个按钮


    @Bind(R.id.layoutReply)
    LinearLayout layoutReply;
    @Bind(R.id.imageLike)
    ImageView imageLike;
    @Bind(R.id.imageShare)
    ImageView imageShare;
    @Bind(R.id.textPage)
    TextView textPage;

    /**
     * Page chosen in the showPage picker. It is reset to crrentPage each time the dialog opens and
     * only applied when OK is pressed.
     */
    int npNum=1;
    /**
     * 登录返回请求码
     */
    public static final int LOGIN_FOR_RESULT = 4097;

    /**
     * Each call to getWebview replaces this, so it refers to the page view built last rather than
     * to whichever flipper child is currently shown.
     */
    private X5BbsWebView myWebview;
    /**
     * An empty tid means the activity shows a plain url. view_pid is used by the first getWebview
     * call only and then cleared.
     */
    private String tid, view_pid;
    private String pid,fid;
    private String url;
    private String webUrl;
    private int type;
    private ViewFlipper flipper;
    /**
     * pagecount stays 1 until the first handler message. Page numbers are 1-based.
     */
    private int pagecount = 1, crrentPage = 1;
    /**
     * Loaded in initView. The Up pair animates flips to the previous page and the Down pair
     * animates flips to the next page.
     */
    AnimationSet inAnimUp, outAnimUp, inAnimDown, outAnimDown;
    /**
     * True until the first handler message arrives, so thread state is taken from that message
     * only.
     */
    private Boolean isJiaohu = true;

    /**
     * Page numbers that already have a view in the flipper, so flipping back to one reuses its
     * view. Cleared on a page jump and on an order change.
     */
    private ArrayList<Integer> arrayPage = new ArrayList<>();

    private boolean juheFlag = false;//是否聚合数据
    /**
     * Mirrors the server's favorite state. queryCollect reads it to pick add or delete and flips
     * it only on success.
     */
    private boolean collectFlag = false;
    /**
     * Flipped as soon as the like button is tapped, before the request returns. The error
     * callbacks flip it back.
     */
    private boolean likeFlag = false;
    /**
     * Set when a later page is opened at a view_pid. It stays true once set, so every page built
     * afterwards also gets the load listener.
     */
    private boolean loadStop=false;
    /**
     * One-character sort order sent with non-juhe page URLs. onLoadDesc replaces it when a page
     * reports a different one.
     */
    private  String ordertype="1";
    /**
     * Makes onResume subscribe to PAYSUCCESS only once, however often the activity resumes.
     */
    private boolean payListenerRegistered = false;

    @Override
    public int getLayoutId() {
        return R.layout.thread_info_acty;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Passes the logged-in uid, or an empty string, to the page's get_uids function. The call is
     * posted to the UI thread because the web view must be touched there.
     */
    public void toGiveuid() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                myWebview.loadUrl("javascript:get_uids('" + (StringUtils.isEmpty(AppApplication.getUserItem().getUid()) ? "" : AppApplication.getUserItem().getUid()) + "')");
            }
        });
    }

    /**
     * Passes the user's auth value, or an empty string, to the page's get_auths function on the UI
     * thread.
     */
    public void toGiveonauth() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Only a page of the forum gets the auth: links and tonextpage may show any site here.
                if (!X5BbsWebView.isForumPage(myWebview.getUrl())) return;
                myWebview.loadUrl("javascript:get_auths('" + (StringUtils.isEmpty(AppApplication.getUserItem().getAuth()) ? "" : AppApplication.getUserItem().getAuth()) + "')");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page also gets the uid and auth after the user returns from
        // logging in.
        if (BaseUtil.isLogin()) {
            toGiveuid();
            toGiveonauth();
        }
        if (!payListenerRegistered) {
            payListenerRegistered = true;
            // On a true event with a cast-success link set, this closes the page's reward dialog
            // and then loads that link with the app's web headers.
            mRxManager.on("PAYSUCCESS", new Action1<Boolean>() {
                @Override
                public void call(Boolean s) {
                    if (s && !StringUtils.isEmpty(myWebview.getCastSuccessLink())) {
                        myWebview.loadUrl("javascript:closeDashang()");
                        myWebview.loadUrl(myWebview.getCastSuccessLink(), BaseUtil.setWebHead());
                        // Clearing the link makes any repeat event a no-op until the web view sets
                        // a new one.
                        myWebview.setCastSuccessLink(null);
                    }
                }
            });
        }


    }

    @Override
    public void initView() {
        initTitle();
        // For example, this shows "1/1页" until the first handler message supplies the real page
        // count.
        textPage.setText(crrentPage + "/" + pagecount + "页");
        textPage.setTextColor(BaseUtil.getEndColor_int());
        // These casts need each anim resource to have a set as its root, or loadAnimation returns
        // a type that cannot be cast to AnimationSet.
        inAnimUp = (AnimationSet) AnimationUtils.loadAnimation(
                this, R.anim.push_top_in);
        outAnimUp = (AnimationSet) AnimationUtils
                .loadAnimation(this, R.anim.push_top_out);

        inAnimDown = (AnimationSet) AnimationUtils.loadAnimation(
                this, R.anim.push_btm_in);
        outAnimDown = (AnimationSet) AnimationUtils
                .loadAnimation(this, R.anim.push_btm_out);
        // Tells the page's JavaScript that a share finished.
        mRxManager.on("SHARESUCCESS", new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                myWebview.loadUrl("javascript:Share_success()");
            }
        });
        // The first child is the page from the intent's page extra, which can be above 1.
        flipper = new ViewFlipper(this);
        bbs_ly.addView(flipper);
        flipper.addView(getWebview(crrentPage));
        // SHOWSHARE puts a menu icon in the title bar that opens the same share menu as
        // imageShare.
        mRxManager.on("SHOWSHARE", new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                commonTitleBar.setRightImage(R.mipmap.icon_sandian, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setShareMenu(myWebview.getShareIcon(), myWebview.getShareContent(), myWebview.getShareTitile(), myWebview.getShareLink(), collectFlag, ThreadInfoActivity.this, true, fid, pid);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutReply:
                myWebview.loadUrl("javascript:odz_quick_reply()");
                break;
            case R.id.imageLike:
                if (BaseUtil.checkLogin(ThreadInfoActivity.this)) {
                    // The request is built from the old likeFlag, so a liked thread sends a
                    // delete. The flag and icon then flip at once, and the request's error
                    // callback flips them back.
                    if (juheFlag) {
                        queryLikeJuhe();
                    } else {
                        queryLike();
                    }
                    if (likeFlag) {
                        imageLike.setImageResource(R.mipmap.icon_like_dark);
                        likeFlag = false;

                    } else {
                        imageLike.setImageResource(R.mipmap.icon_like_red);
                        likeFlag = true;
                    }
                    AnimHelper.with(new PulseAnimator()).duration(1000L).playOn(imageLike);
                }
                break;
            case R.id.imageShare:
                setShareMenu(myWebview.getShareIcon(), myWebview.getShareContent(), myWebview.getShareTitile(), myWebview.getShareLink(), collectFlag, this, true, fid, pid);
                break;
            case R.id.textPage:
                showPage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The web view gets every result before the request- and result-specific handling below.
        myWebview.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case LOGIN_FOR_RESULT:
                // Result code 1 from login leads to the optional mobile-number check.
                if (resultCode == 1) {
                    BaseUtil.checkUserMobileOptional(this);
                }
                break;
            case 110:
                // -1 is RESULT_OK, so this reloads the web view built last.
                if (-1 == resultCode) {
                    myWebview.reload();
                }
                break;
        }
        // This switch looks only at resultCode, independent of the requestCode switch above, so
        // one result can be handled by both.
        switch (resultCode) {
            case 111://回复楼主 回复任何人
                if(intent!=null) {
                    String json = intent.getStringExtra("content");
                    // JSONObject.quote turns the content into a quoted, escaped string literal for
                    // the JavaScript call.
                    myWebview.loadUrl("javascript:postParameter(" + JSONObject.quote(json) + ")");
                }
                break;
            // 0 is also RESULT_CANCELED, so any canceled result that carries an intent reaches
            // this branch too.
            case 0:
                if(intent!=null) {
                    myWebview.loadUrl("javascript:postParameter(" + JSONObject.quote(AppApplication.getUserItem().getUid()) + "," + JSONObject.quote(AppApplication.getUserItem().getUsername()) + "," + JSONObject.quote(intent.getStringExtra("content")) + ")");
                    // A push is sent only when pushstatus is "1" and the thread author in pushUid
                    // is not the current user. pushUid must not be null here.
                    if (!BaseUtil.isEmpty(intent.getStringExtra("pushstatus")) && TextUtils.equals(intent.getStringExtra("pushstatus"), "1") && !myWebview.pushUid.equals(AppApplication.getUserItem().getUid())) {
                        Pushbean bean = new Pushbean();
                        bean.setUid(AppApplication.getUserItem().getUid());
                        bean.setTid(tid);
                        bean.setAlert(AppApplication.getUserItem().getUsername() + " 回复了您的帖子");
                        bean.setTypes("thread");
                        bean.setPage(intent.getStringExtra("page"));
                        bean.setView_pid(intent.getStringExtra("view_pid"));
                        bean.setDevicelist(intent.getStringExtra("devicelist"));

                        bean.setAuthorid(AppApplication.getUserItem().getUid());//回复人id
                        bean.setAuthorName(AppApplication.getUserItem().getUsername());//回复人
                        bean.setId(tid);//帖子id
                        bean.setMessges("123456789");
                        bean.setContent(intent.getStringExtra("content"));
                        // BaseUtil.Push sends the notification and is handed mRxManager for the
                        // request.
                        BaseUtil.Push(mRxManager, bean);
                    }

                }
                break;
        }


    }

    @Override
    public void collect() {
        // Does nothing unless the user is logged in. checkLogin is given the activity.
        if (BaseUtil.checkLogin(this)) {
            queryCollect();
        }
    }

    @Override
    public void delete() {
        // The delete request is sent only after the confirm button of this dialog is pressed.
        ShowDialog("是否删除帖子", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                queryDelete();
            }
        });
    }

    /**
     * Builds a new web view for a page, wrapped in a full-size LinearLayout, and records the page
     * in arrayPage. Example: tid 42, logged out, not juhe, ordertype "1": page 1 loads
     * ServerAddress + "index.php?mod=viewthread&ishtml=1&tid=42&uid=&client=1&ordertype=1", and
     * page 3 loads "...item_view=1&tid=42&uid=&client=1&page=3&ordertype=1". The load listener is
     * attached only to page 1 or once loadStop is set.
     */
    private LinearLayout getWebview(int crrentPage) {
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        // addHandler lets the web view send page count, thread state and flip requests back to
        // this activity.
        myWebview = new X5BbsWebView(ThreadInfoActivity.this, addHandler);
        if (!BaseUtil.isEmpty(tid)) {
            if (crrentPage == 1) {
                if (juheFlag) {
                    webUrl = "http://juhe.forum.example/index.php?/api/article/view2/" + tid;
                } else {
                    webUrl = ApiConstants.ServerAddress + "index.php?mod=viewthread&ishtml=1&tid=" + tid + "&uid=" + (BaseUtil.isLogin() ? AppApplication.getUserItem().getUid() : "") + "&client=1&ordertype="+ordertype;
                }

            } else {
                if (juheFlag) {
                    webUrl = "http://juhe.forum.example/index.php?/api/article/flipview/" + tid;
                } else {
                    webUrl = ApiConstants.ServerAddress + "index.php?mod=viewthread&item_view=1&tid=" + tid + "&uid=" + (BaseUtil.isLogin() ? AppApplication.getUserItem().getUid() : "") + "&client=1&page=" + crrentPage+"&ordertype="+ordertype;
                }

            }
            // this.crrentPage is the field, not the parameter. Every caller sets the field to the
            // parameter's value before calling.
            if (!BaseUtil.isEmpty(view_pid)) {
                if (crrentPage == 1) {//第一页用非item_view模板
                    if (juheFlag) {
                        webUrl += "#" + view_pid;
                    } else {
                        webUrl += "&view_pid=" + view_pid + "&page=" + this.crrentPage;
                    }

                } else {
                    if (juheFlag) {
                        webUrl += "#" + view_pid;
                    } else {
                        webUrl += "&view_pid=" + view_pid + "&item_view=1&page=" + this.crrentPage;
                        loadStop=true;
                    }

                }
                // Cleared so that pages built later open at their top.
                view_pid = "";
            }
        }
        // A non-empty url overrides everything composed above, even when a tid is present.
        if (!BaseUtil.isEmpty(url)) {
            webUrl = url;
        }
        Log.i("devuser", "webUrl:" + webUrl);
        myWebview.loadUrl(webUrl, BaseUtil.setWebHead());
        layout.addView(myWebview, lp);
        arrayPage.add(crrentPage);
        // Page 1, or a page opened at a view_pid, gets this listener.
        if (crrentPage == 1 || loadStop) {//第一页加载完毕后显示隐藏右上角按钮   加载view_pid
            myWebview.setmWebViewonLoadListener(new X5BbsWebView.WebViewOnLoadListener() {
                @Override
                public void onLoadFinish(WebView view, String url) {
                    stopProgressDialog();
                    Log.i("devuser", "stopProgressDialog");
                    // When the page asks for it, the reply button and the title bar's right button
                    // are hidden.
                    if (myWebview.isIshide()) {
                        layoutReply.setVisibility(View.GONE);
                        commonTitleBar.hidRight();
                    }
                    // With no tid, the page is a plain link. The title comes from the page, and
                    // once there is history the back button walks it, with "关闭" to leave.
                    if (StringUtils.isEmpty(tid)) {
                        commonTitleBar.setTitle(view.getTitle());
                        commonTitleBar.setLefttoLeft();
                        if (myWebview.canGoBack()) {
                            commonTitleBar.setLeftText("关闭", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });

                            commonTitleBar.lay_image_back.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (myWebview.canGoBack()) {
                                        myWebview.goBack();
                                    } else {
                                        finish();
                                    }
                                }
                            });
                        } else {
                            commonTitleBar.setLeftGone();
                        }

                    }
                }
                @Override
                public void onLoadDesc(WebView view, String description) {
                        // Takes the character right after "ordertype=". It needs at least two
                        // characters there, so "…ordertype=2&x" gives "2" while a description
                        // ending "ordertype=2" is ignored.
                        if(description.split("ordertype=").length>1&&description.split("ordertype=")[1].length()>1) {
                            if(!TextUtils.equals(description.split("ordertype=")[1].substring(0, 1),ordertype)){
                                // Keeps only the shown page view, so the other pages are rebuilt
                                // with the new order when flipped to.
                                View shownPage = flipper.getCurrentView();
                                arrayPage.clear();
                                arrayPage.add(crrentPage);
                                flipper.removeAllViews();
                                flipper.addView(shownPage);
                                ordertype = description.split("ordertype=")[1].substring(0, 1);
                            }
                        }
                }

            });
        }

        return layout;
    }

    /**
     * Reads the intent extras. The page extra goes through Integer.parseInt, so a non-numeric
     * value throws NumberFormatException. Type 6 loads setauth.php and keeps the given url in
     * BaseUtil.link. Every other type takes the url extra as is.
     */
    private void initTitle() {
        textPage.setTextColor(BaseUtil.getEndColor_int());
        tid = getIntent().getStringExtra("tid");
        view_pid = getIntent().getStringExtra("view_pid");
        juheFlag = getIntent().getBooleanExtra("juheFlag", false);
        if (BaseUtil.isEmpty(getIntent().getStringExtra("page"))) {
            crrentPage = 1;
        } else {
            crrentPage = Integer.parseInt(getIntent().getStringExtra("page"));
        }
        type = getIntent().getIntExtra("type", 0);
        // Titles set in these branches are replaced below, where the title is set again from the
        // title extra.
        if (type == 0)
            url = getIntent().getStringExtra("url");
        else if (type == 1) {
            String title = getIntent().getStringExtra("title");
            commonTitleBar.setTitle(title);
            url = getIntent().getStringExtra("url");
        } else if (type == 2) {
            String title = getIntent().getStringExtra("title");
            commonTitleBar.setTitle(title);
            url = getIntent().getStringExtra("url");
        } else if (type == 6) {
            url = ApiConstants.ServerAddress + "setauth.php";
            BaseUtil.link = getIntent().getStringExtra("url");
        } else {
            String title = getIntent().getStringExtra("title");
            commonTitleBar.setTitle(title);
            url = getIntent().getStringExtra("url");
        }
        if (getIntent().hasExtra("title")) {
            commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        }
        //没有标题时使用默认标题“详情”
        String title;
        if (StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = "详情";
        } else {
            title = getIntent().getStringExtra("title");
        }
        commonTitleBar.setTitle(title);
        // A url means a generic web page, so the thread's bottom buttons are hidden.
        if (!StringUtils.isEmpty(url))
            layoutBottom.setVisibility(View.GONE);//底部的几个按钮隐藏
        layoutReply.setOnClickListener(this);
        imageLike.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        textPage.setOnClickListener(this);
    }

    /**
     * Handles messages whose Bundle comes from the web view. The first message sets thread state,
     * and every message can carry an act: 55 for the previous page, 66 for the next.
     */
    private Handler addHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isJiaohu) {
                pagecount = msg.getData().getInt("pagecount");
                isJiaohu = false;
                if (msg.getData().getInt("shoucang") ==1) {
                    collectFlag = true;
                } else {
                    collectFlag = false;
                }
                // Checked because unbind sets imageLike to null.
                if (imageLike != null) {
                    if (msg.getData().getInt("praise") == 1) {
                        likeFlag = true;
                        imageLike.setImageResource(R.mipmap.icon_like_red);
                    } else {
                        likeFlag = false;
                        imageLike.setImageResource(R.mipmap.icon_like_dark);
                    }
                }
               fid = msg.getData().getString("fid");
                pid = msg.getData().getString("pid");
            }

            switch (msg.getData().getInt("act")) {
                // Example: on page 3 of 5, act 55 moves to page 2. If page 2 has no view yet, one
                // is inserted at index 0 before showPrevious, so children stay in page order.
                case 55://前一页
                    if (crrentPage > 1) {
                        crrentPage--;
                        if (!arrayPage.contains(crrentPage)) {
                            flipper.addView(getWebview(crrentPage), 0);
                        }
                        flipper.setInAnimation(inAnimUp);
                        flipper.setOutAnimation(outAnimUp);
                        flipper.showPrevious();
                    }
                    break;
                case 66://后一页
                    // Example: on page 3 of 5, act 66 moves to page 4. Its view is appended if
                    // new, then showNext. On page 5, act 66 is ignored.
                    if (crrentPage < pagecount) {
                        crrentPage++;
                        if (!arrayPage.contains(crrentPage)) {
                            flipper.addView(getWebview(crrentPage));
                        }
                        flipper.setInAnimation(inAnimDown);
                        flipper.setOutAnimation(outAnimDown);
                        flipper.showNext();
                    }
                    break;

            }
            try {
                textPage.setText(crrentPage + "/" + pagecount + "页");
            } catch (Exception e) {

            }
            // Returning false lets Handler's own handleMessage run as well. That method does
            // nothing here because the handler is not subclassed.
            return false;
        }
    });

    /**
     * Sends the thread id to deleteThread. On success it shows a toast, finishes the activity and
     * posts DELETETHREAD through mRxManager.
     */
    private void queryDelete() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Adding the subscription to mRxManager ties it to this activity's RxManager.
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS)
                .deleteThread(jsonObject.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    protected void _onNext(CollectBean customCategory) {
                        ToastUitl.showShort("帖子删除成功");
                        finish();
                        mRxManager.post("DELETETHREAD", null);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort("帖子删除失败");
                    }
                }));
    }

    /**
     * 收藏,取消收藏
     */
    private void queryCollect() {
        // collectFlag picks the request: delete uses op=delete with tid and uid, and add uses
        // type=thread, favoritesubmit=yes and id. The flag flips only when the response errcode is
        // "0".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ac", "favorite");
            if (collectFlag) {
                jsonObject.put("op", "delete");
                jsonObject.put("tid", tid);
                jsonObject.put("uid", AppApplication.getUserItem().getUid());
            } else {
                jsonObject.put("type", "thread");
                jsonObject.put("favoritesubmit", "yes");
                jsonObject.put("id", tid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS)
                .collectThread(jsonObject.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    protected void _onNext(CollectBean customCategory) {
                        if (TextUtils.equals(customCategory.getErrcode(), "0")) {
                            if (collectFlag) {
                                ToastUitl.showShort("取消收藏成功");
                                collectFlag = false;
                            } else {
                                ToastUitl.showShort("收藏成功");
                                collectFlag = true;
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                }));
    }


    /**
     * 点赞
     */
    private void queryLike() {
        // The type is "delete" when the thread is already liked and "click" otherwise. This is
        // read before onClick flips likeFlag.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", tid);
            jsonObject.put("idtype", "tid");
            jsonObject.put("server", "1");
            jsonObject.put("uid", AppApplication.getUserItem().getUid());
            if (likeFlag) {
                jsonObject.put("type", "delete");
            } else {
                jsonObject.put("type", "click");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.MAIN_ADDRESS)
                .likeThread(jsonObject.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    protected void _onNext(CollectBean customCategory) {

                    }

                    @Override
                    protected void _onError(String message) {
                        // Undoes the flip made in onClick, so the icon again matches the state
                        // before the tap.
                        likeFlag = !likeFlag;
                        imageLike.setImageResource(likeFlag ? R.mipmap.icon_like_red : R.mipmap.icon_like_dark);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 聚合数据点赞
     */
    private void queryLikeJuhe() {
        // Variant of queryLike for juhe content. It goes to JUHE_ADDRESS with idtype aid, the
        // user's name, avatar and channel id, and operate_type add or delete.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", tid);
            jsonObject.put("idtype", "aid");
            jsonObject.put("uid", AppApplication.getUserItem().getUid());
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            jsonObject.put("avatar", AppApplication.getUserItem().getAvatar());
            jsonObject.put("channelid", ApiConstants.ChannelId + "");
            if (likeFlag) {
                jsonObject.put("operate_type", "delete");
            } else {
                jsonObject.put("operate_type", "add");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.JUHE_ADDRESS)
                .videoLike(jsonObject.toString())
                .compose(RxHelper.<CollectBean>handleResult())
                .subscribe(new RxSubscriber<CollectBean>(mContext, false) {
                    @Override
                    protected void _onNext(CollectBean customCategory) {
                    }

                    @Override
                    protected void _onError(String message) {
                        // Undoes the flip made in onClick.
                        likeFlag = !likeFlag;
                        imageLike.setImageResource(likeFlag ? R.mipmap.icon_like_red : R.mipmap.icon_like_dark);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 跳页
     */
    private void showPage() {
        // Opens a bottom-left dialog as wide as the screen, with a picker from 1 to pagecount that
        // starts at the current page.
        final Dialog reNameDialog = new Dialog(this, R.style.pop_style);
        View view = LayoutInflater.from(this).inflate(R.layout.thead_info_page, null);
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = reNameDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        reNameDialog.onWindowAttributesChanged(layoutParams);
        reNameDialog.addContentView(view, viewParams);
        reNameDialog.setCanceledOnTouchOutside(true);
        reNameDialog.show();
        TextView btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        TextView btnOk = (TextView) view.findViewById(R.id.btnOk);
        NumberPicker npPage = (NumberPicker) view.findViewById(R.id.npPage);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(10);
        gd.setStroke(1, getResources().getColor(R.color.gray_4C));
        btnCancel.setBackgroundDrawable(gd);

        GradientDrawable gdOk = new GradientDrawable();
        gdOk.setCornerRadius(10);
        gdOk.setColor(BaseUtil.getEndColor_int());
        btnOk.setBackgroundDrawable(gdOk);

        npPage.setMinValue(1);
        // With pagecount still at its default of 1, the picker only offers page 1.
        npPage.setMaxValue(pagecount);
        npPage.setValue(crrentPage);
        npNum = crrentPage;
        npPage.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                npNum=newVal;
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reNameDialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Drops every cached page view and builds only the chosen page, even when it is
                // the page already shown.
                crrentPage = npNum;
                arrayPage.clear();
                flipper.removeAllViews();
                flipper.addView(getWebview(crrentPage));
                textPage.setText(crrentPage + "/" + pagecount + "页");
                reNameDialog.dismiss();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view sees each key first. The activity handles a key only when the web view
        // returns false.
        if (myWebview.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

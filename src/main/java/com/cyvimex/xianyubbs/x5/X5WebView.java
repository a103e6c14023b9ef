/*
 * Extends the Tencent X5 WebView into a page host. At construction it configures settings, cookies
 * and the page and chrome clients, and exposes a JavaScript bridge named myjs through which page
 * scripts open app screens and post RxManager events. Pages call the bridge's jiaohu method to
 * fill shareLink, shareTitile, shareContent, shareIcon, beans and collectFlag, which the hosting
 * screen then reads through the getters; praise later reads the message held in beans. A LOGIN
 * event reloads the current page with fresh headers until the view is detached. File chooser
 * results come back through onActivityResult, which completes the callback saved by
 * openFileChooser.
 */
package com.cyvimex.xianyubbs.x5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.ui.biu.activity.LikePersonsActivity;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Action1;

public class X5WebView extends WebView {

    /**
     * Callback for the host screen, fired from the WebViewClient's onPageFinished with the
     * finished page's URL; it runs only when a listener has been set.
     */
    public interface WebViewOnLoadListener {
        void onLoadFinish(WebView webView, String url);
    }

    private static final String TAG = "mosr";
    private WebViewOnLoadListener mWebViewonLoadListener;
    private ProgressBar mProgressBar;
    /**
     * Time in milliseconds of the last back press that actually navigated back; onKeyDown ignores
     * presses within 500 ms of it.
     */
    private long mLastClickTime;
    private String mResourceUrl = "";

    /**
     * Set to true when jiaohu receives hidview "1"; jiaohu never sets it back to false, only
     * setIshide can.
     */
    private boolean ishide;
    /**
     * Holds the LOGIN subscription and is cleared in onDetachedFromWindow; the bridge methods post
     * their events through separate new RxManager instances.
     */
    private final RxManager mRxManager = new RxManager();

    /**
     * 初始化分享信息
     */
    public String shareTitile = "帖子标题";
    public String shareContent = "帖子内容";
    /**
     * Replaced by jiaohu with the URL-decoded sharelink value; a missing key gives optString's
     * empty string, so the link becomes empty rather than keeping this default.
     */
    public String shareLink = "https://www.baidu.com/";

    /**
     * Stays null until a jiaohu call carries a non-null shareIcon, which is then URL-decoded.
     */
    private String shareIcon;

    /**
     * 点赞用的变量
     */
    private  WfxlistBean beans = new WfxlistBean();

    /**
     * 收藏用的变量
     */
    private boolean collectFlag = false;

    /**
     * Pending file-chooser callback saved by openFileChooser; onActivityResult passes it the
     * picked Uri or null and then clears it, so each chooser request is answered once.
     */
    private ValueCallback<Uri> mUploadFile;

    /**
     * Loads url with the extra request headers in map and returns this view so the setters can be
     * chained.
     */
    public X5WebView setmUrl(String url, Map<String,String> map) {
        loadUrl(url,map);
        return this;
    }

    /**
     * Builds a bare view: unlike the attribute constructor it installs no clients, bridge,
     * download handler or LOGIN subscription.
     */
    public X5WebView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from layout XML; it applies settings and clients
     * first, then the myjs bridge, download handling and long-press handling, and finally
     * subscribes to LOGIN.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebClient();
        initJS();
        initDownLoad();
        initImageEvent();

        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Reloads whatever page is current, rebuilding the headers from
                // BaseUtil.setWebHead at the moment the event arrives.
                loadUrl(getUrl(),BaseUtil.setWebHead());
            }
        });
    }

    /** The view leaves its window when its screen is destroyed: it no longer reloads on a login. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRxManager.clear();
    }

    /**
     * Attaches the bar that onProgressChanged shows, updates and hides; returns this for chaining.
     */
    public X5WebView setmProgressBar(ProgressBar progressBar) {
        mProgressBar = progressBar;
        return this;
    }

    public void setmWebViewonLoadListener(WebViewOnLoadListener webViewonLoadListener) {
        mWebViewonLoadListener = webViewonLoadListener;
    }

    public boolean isIshide() {
        return ishide;
    }

    public void setIshide(boolean ishide) {
        this.ishide = ishide;
    }

    /**
     * The long-press listener only reads the hit-test type and returns false, so the press still
     * falls through to default handling; the context-menu listener adds no items.
     */
    private void initImageEvent() {
        getView().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getHitTestResult().getType();
                return false;
            }
        });
        getView().setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

            }
        });
    }

    /**
     * Turns every download the page starts into a confirmation dialog: confirming hands the URL to
     * whichever app handles ACTION_VIEW for it, cancelling does nothing.
     */
    private void initDownLoad() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.d(TAG,"url: " + url);

                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确定下载？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                getContext().startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                // BUTTON1 and BUTTON2 are the older names for the positive and negative buttons; a
                // dialog's buttons exist only once show() has run, so this colouring has to follow
                // it.
                alertDialog.getButton(alertDialog.BUTTON1).setTextColor(BaseUtil.getEndColor_int());
                alertDialog.getButton(alertDialog.BUTTON2).setTextColor(BaseUtil.getEndColor_int());

            }
        });
    }

    private void initJS() {
        addJavascriptInterface(new WebViewJavaScriptFunction() {
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void onSubmit(String val) {
                Log.i("jsToAndroid", "onSubmit happend!");
            }

            @JavascriptInterface
            public String getAndroidMsg() {
                Log.i("jsToAndroid", "onSubmitNum happend!");
                return "";
            }

            @JavascriptInterface
            public void getManyValue(String k, String v) { //获取从js传过来的多个值
                Log.i("jsToAndroid", "get key is:" + k + "  value is:" + v);
            }

            @JavascriptInterface
            public void closeCurrentWindow() {//关闭从js过来的一个界面
                ((Activity) getContext()).finish();
            }

            @JavascriptInterface
            public void get_uid() {//js需要获取用户信息
                if (!BaseUtil.checkLogin(getContext())) {
                    return;
                }
            }

            // Opens LikePersonsActivity for the given post, tagged with type from_wfxinfo, only
            // when checkLogin passes; any exception is printed rather than passed back to the
            // page.
            @JavascriptInterface
            public void post_like_users(String postid) {//js需要点赞列表页面
                try {
                    if (BaseUtil.checkLogin(getContext())) {
                        try {
                            Intent intent = new Intent(getContext(), LikePersonsActivity.class);
                            intent.putExtra("type", "from_wfxinfo");
                            intent.putExtra("postid", postid);
                            getContext().startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The login check returns first, then a true checkUserMobileOptional also stops the
            // call; otherwise BIU_TOREPLAY is posted with null for a blank page, or with the four
            // arguments joined by commas, e.g. "2,5,88,1" for page 2, rederctpage 5, view_pid 88
            // and pid 1.
            @JavascriptInterface
            public void changePage(String page, String rederctpage, String view_pid, String pid) {//js需要回复页面,//奖券页面
                if (!BaseUtil.checkLoginForResult(getContext())) {
                    return;
                }

                if (BaseUtil.checkUserMobileOptional(getContext())) {
                    return;
                }
                if (StringUtils.isBlank(page)) {
                    new RxManager().post("BIU_TOREPLAY", null);
                } else {
                    new RxManager().post("BIU_TOREPLAY", page + "," + rederctpage + "," + view_pid + "," + pid);
                }
            }

            @JavascriptInterface
            public void weiShare(String nn) {//js需要微信分享

            }

            @JavascriptInterface
            public void shareAll(int sharetype) {//js需要分享

            }

            @JavascriptInterface
            public void report(String tids, String id) {//帖子举报
            }

            // shareMore, shareSina, shareWeixin and shareWeiCof forward to shareAll with codes 0,
            // 1, 2 and 3 respectively.
            @JavascriptInterface
            public void shareMore() {
                shareAll(0);
            }

            @JavascriptInterface
            public void shareSina() {
                shareAll(1);
            }

            @JavascriptInterface
            public void shareWeixin() {
                shareAll(2);
            }

            @JavascriptInterface
            public void shareWeiCof() {
                shareAll(3);
            }

            // Builds a push notice saying the current user liked the post and posts it as
            // BIU_UPDATALIKE. Uid and author are both the current user, page is passed as the
            // device list, page is "1" and view_pid is "-1001". For type post_like the message
            // comes from beans and the notice is flagged for update; any other type uses the
            // message argument. A null type throws, the exception is printed and nothing is
            // posted.
            @JavascriptInterface
            public void praise(final String page, final String type, final String message) {
                try {
                    Pushbean pushbean = new Pushbean();
                    pushbean.setUid(AppApplication.getUserItem().getUid());
                    pushbean.setAlert(AppApplication.getUserItem().getUsername() + "点赞了您的帖子");
                    pushbean.setTypes("thread");
                    pushbean.setPage("1");
                    pushbean.setView_pid("-1001");
                    pushbean.setDevicelist(page);
                    pushbean.setAuthorid(AppApplication.getUserItem().getUid());
                    pushbean.setAuthorName(AppApplication.getUserItem().getUsername());
                    pushbean.setContent("");

                    if (type.equals("post_like")) {
                        pushbean.setMessges(beans.getMessage());
                        pushbean.setNeedUp(true);
                    } else {
                        pushbean.setMessges(message);
                    }
                    new RxManager().post("BIU_UPDATALIKE", pushbean);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @JavascriptInterface
            public void topic_manage(String p1, String p2, String p3, String p4, String p5) {//js需要管理 执行
                if (!BaseUtil.checkLogin(getContext())) {
                    return;
                }

                if (p5.equals("1")) {
                } else {
                }
            }

            @JavascriptInterface
            public void executeDelete(String tid, String parenttid, String type, String typename) {
            }

            @JavascriptInterface
            public void executeMove(String res, String classidid, String classname, String type, String topicId) {
            }

            @JavascriptInterface
            public void executeEdit(String edit, String fid, String type) {
            }

            // Collects the path field of each object in the all array and opens the image pager at
            // current's position. For example, [{"path":"a.jpg"},{"path":"b.jpg"}] with current
            // b.jpg starts at index 1, and a current not in the list gives -1. Malformed JSON or
            // an object without path is caught and printed.
            @JavascriptInterface
            public void openImage(String current, String all) {//js需要打开大图
                try {
                    JSONArray array = new JSONArray(all);
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        stringList.add(json.getString("path"));
                    }
                    int selectpath = stringList.indexOf(current);
                    BigImagePagerActivity.startImagePagerActivity((Activity) getContext(), stringList, selectpath);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Main data channel from the page: parses one JSON object and refreshes the share
            // fields, a new beans and collectFlag. sharesubject is read with getString, so a page
            // that omits it throws after shareLink has already changed and before anything later
            // is set. Absent or null keys keep shareIcon, collectFlag and ishide as they were, but
            // beans is replaced whenever parsing gets that far, dropping earlier author data.
            @JavascriptInterface
            public void jiaohu(String dataJson) {//js需要交互的数据
                try {
                    LogUtils.loge(dataJson);
                    JSONObject dataJsonJres = new JSONObject(dataJson);

                    // Only "1" hides; any other value leaves ishide as it was instead of setting
                    // it false.
                    if (!dataJsonJres.isNull("hidview")) {
                        if ("1".equals(dataJsonJres.optString("hidview"))) {
                            setIshide(true);
                        }
                    }

                    if (dataJsonJres != null) {
                        // optString gives "" for a missing key, so the link decodes to an empty
                        // string instead of failing; URLDecoder also turns + into a space.
                        shareLink = URLDecoder.decode(dataJsonJres.optString("sharelink"), "UTF-8");//正文中分享贴子的标
                        shareTitile = dataJsonJres.getString("sharesubject");
                        shareContent = dataJsonJres.optString("sharetext");
                        if (!dataJsonJres.isNull("shareIcon")) {
                            shareIcon = URLDecoder.decode(dataJsonJres.optString("shareIcon"), "UTF-8");//分享的时候，分享icon
                        }
                        beans = new WfxlistBean();
                        if (!dataJsonJres.isNull("uid")) {
                            beans.setAuthorid(dataJsonJres.optString("uid"));
                        }
                        if (!dataJsonJres.isNull("username")) {
                            beans.setAuthor(dataJsonJres.optString("username"));
                        }
                        if (!dataJsonJres.isNull("is_liked")) {
                            beans.setPraid(dataJsonJres.optString("is_liked"));//是否点赞
                            // Only a liked post posts BIU_UPDATAICON with true; an unliked one
                            // posts nothing, so no reset of the icon is sent from here.
                            if ("1".equals(beans.getPraid())) {
                                new RxManager().post("BIU_UPDATAICON", true);
                            }
                        }
                        // A present shoucang key sets collectFlag to whether it equals "1"; an
                        // absent or null key keeps the previous value.
                        if (!dataJsonJres.isNull("shoucang")) {
                            if ("1".equals(dataJsonJres.optString("shoucang"))) {
                                collectFlag = true;
                            }else{
                                collectFlag = false;
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Copies the ad fields from the page's JSON into an Adbean, with opt* giving 0 for a
            // missing ad_id and "" for missing text fields, and hands it to SkipUtil.adsJump with
            // false as its last argument.
            @JavascriptInterface
            public void webAd(String advJson) {//js需要广告点击
                Log.d("webAd is:", advJson);
                try {
                    JSONObject json = new JSONObject(advJson);
                    AdvBean.Adbean item = new AdvBean.Adbean();
                    item.setImage(json.optString("image"));
                    item.setAd_id(json.optInt("ad_id"));
                    item.setSource("");
                    item.setTypename(json.optString("typename"));
                    item.setTypedata(json.optString("typedata").toString());
                    item.setTitle(json.optString("title"));
                    item.setAd_name(json.optString("ad_name"));
                    SkipUtil.adsJump(item, getContext(), false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // After the login check, the uid argument is parsed as a JSON object whose user_id
            // opens OtherInfoActivity; nothing opens when it equals the logged-in user's own uid.
            // A missing user_id becomes "", which still opens the screen with an empty uid.
            @JavascriptInterface
            public void lbsPerson(String uid) {
                if (!BaseUtil.checkLogin(getContext())) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(uid);
                    String user_id = json.optString("user_id");

                    if (user_id.equals(AppApplication.getUserItem().getUid())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), OtherInfoActivity.class);
                    intent.putExtra("uid", user_id);
                    getContext().startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, "myjs");
    }

    /**
     * Runs first in the constructor: applies the settings, starts cookie syncing, then installs
     * the WebViewClient and the WebChromeClient.
     */
    private void initWebClient() {
        final WebSettings settings = getSettings();
        //允许访问文件
        settings.setAllowFileAccess(true);
        // 设置此属性，可任意比例缩放。大视图模式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true); //启用内置缩放装置
        settings.setUseWideViewPort(true);// 关键点
        settings.setSupportMultipleWindows(false);

        settings.setAppCacheEnabled(true); // 启用app缓存
        settings.setDomStorageEnabled(true); // 启用数据存储
        settings.setJavaScriptEnabled(true); // 启用JS脚本，对应Android端是
        settings.setGeolocationEnabled(true);//启用地理定位

        // Long.MAX_VALUE removes any practical cap on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE); // 设置缓冲大小
        // getDir with mode 0 (MODE_PRIVATE) creates or returns an app-private directory, so the
        // app cache, databases and geolocation data each get their own folder.
        settings.setAppCachePath(getContext().getDir("appcache", 0).getPath());//设置缓存路径
        settings.setDatabasePath(getContext().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getContext().getDir("geolocation", 0)
                .getPath());//设置数据库路径
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);//设置是否加载插件,按需加载

        settings.setLoadWithOverviewMode(true);

        // createInstance runs before getInstance so the singleton exists when sync is called.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();

        setWebViewClient(new WebViewClient() {

            // Asks the user on each SSL error: continue calls proceed and the load goes on, cancel
            // calls cancel and stops it.
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                alertDialog.setMessage("ssl认证发生错误");

                alertDialog.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.proceed();
                    }
                });
                alertDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sslErrorHandler.cancel();
                    }
                });
                AlertDialog ad = alertDialog.create();
                ad.show();
            }

            // Logs each resource request URL and leaves loading to the default behaviour.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                Log.e(TAG, "request.getUrl().toString() is " + webResourceRequest.getUrl().toString());
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            // Notifies the registered listener after the base handling, passing the finished URL.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mWebViewonLoadListener != null) {
                    mWebViewonLoadListener.onLoadFinish(webView, s);
                }
            }

            // Returning false keeps the load in this view. For example, a link from host A to
            // another path on host A stays, while one to host B goes out; non-http schemes and a
            // load made while getUrl is still null also stay here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A link to another site opens in the browser, out of reach of this view's bridge.
                if (url.startsWith("http") && webView.getUrl() != null
                        && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webView.getUrl()).getHost())) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });

        setWebChromeClient(new WebChromeClient() {

            // Shows the bar when loading resumes from GONE, hides it on reaching 100, and sets its
            // value on every call; e.g. 30 on a GONE bar makes it visible and 100 on a visible bar
            // hides it. An INVISIBLE bar is never made visible here.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar != null) {
                    if (newProgress != 100 && mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    } else if (newProgress == 100 && mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            // Fullscreen-video state: callback and myVideoView are set by onShowCustomView and
            // read by onHideCustomView.
            IX5WebChromeClient.CustomViewCallback callback;
            View myNormalView;
            View myVideoView;

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                return super.onJsConfirm(webView, url, message, result);
            }


            // Adds the player's view to this web view's parent, which is cast to ViewGroup, and
            // keeps both the view and the callback for onHideCustomView.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                ViewGroup parent = (ViewGroup) X5WebView.this.getParent();
                parent.addView(view);
                myVideoView = view;

                callback = customViewCallback;
            }

            // The callback is told the view is hidden and then cleared, so a repeated hide does
            // not call it again; the video view is removed from whatever parent it has at that
            // moment.
            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    if (myNormalView != null) {
                        viewGroup.addView(myNormalView);
                    }
                }

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.e(TAG, "onShowFileChooser");
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            // Saves the upload callback and opens a system chooser for openable content of
            // acceptType, or any type when acceptType is empty, with request code 0, which
            // onActivityResult handles to complete the callback.
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mUploadFile = uploadFile;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                ((Activity)getContext()).startActivityForResult(Intent.createChooser(intent, "选择文件"), 0);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                Log.i(TAG, "setX5webview = null");
                return super.onJsAlert(webView, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                Log.i(TAG, "webpage title is " + s);
            }
        });

    }

    /**
     * With RESULT_OK and code 0 it passes the chosen Uri, or null when intent is null; with
     * RESULT_CANCELED it passes null. Clearing mUploadFile afterwards means a second result for
     * the same request is ignored. Any other result code leaves the callback pending.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (null != mUploadFile) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        mUploadFile.onReceiveValue(result);
                        mUploadFile = null;
                    }
                    break;
                case 1:
                    intent.getData().getPath();
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mUploadFile != null) {
                mUploadFile.onReceiveValue(null);
                mUploadFile = null;
            }
        }
    }

    /**
     * Type of the anonymous object that initJS registers as myjs.
     */
    public interface WebViewJavaScriptFunction { //web与java的交互接口
        void onJsFunctionCalled(String tag);
    }

    /**
     * Consumes the back key only when the history can go back and more than 500 ms have passed
     * since the last back navigation. For example, presses at 0 ms and 300 ms navigate once; the
     * second returns false so the host's default back handling runs. Every other key also returns
     * false without calling the WebView's own key handling.
     */
    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            long clickTime = System.currentTimeMillis();
            if (clickTime - mLastClickTime > 500) {
                if (this != null && canGoBack()) {
                    goBack();
                    mLastClickTime = clickTime;
                    return true;
                }
            }
        }
        return false;
    }

    public long getmLastClickTime() {
        return mLastClickTime;
    }

    public void setmLastClickTime(long mLastClickTime) {
        this.mLastClickTime = mLastClickTime;
    }

    public String getmResourceUrl() {
        return mResourceUrl;
    }

    public void setmResourceUrl(String mResourceUrl) {
        this.mResourceUrl = mResourceUrl;
    }

    public ValueCallback<Uri> getmUploadFile() {
        return mUploadFile;
    }

    public void setmUploadFile(ValueCallback<Uri> mUploadFile) {
        this.mUploadFile = mUploadFile;
    }

    public String getShareTitile() {
        return shareTitile;
    }

    public void setShareTitile(String shareTitile) {
        this.shareTitile = shareTitile;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    /**
     * Post data from the last jiaohu call: author id, author name and liked state.
     */
    public WfxlistBean getBeans() {
        return beans;
    }

    public void setBeans(WfxlistBean beans) {
        this.beans = beans;
    }

    /**
     * True when the last jiaohu call that carried shoucang had the value "1".
     */
    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public static String getTAG() {
        return TAG;
    }
}

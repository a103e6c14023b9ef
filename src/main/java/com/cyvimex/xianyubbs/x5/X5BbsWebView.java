/*
 * Hosts the forum's web pages inside a Tencent X5 WebView and ties them to the native app. The
 * two-argument constructor configures the settings and the web and chrome clients, then registers
 * the same bridge class under three JavaScript names: "shareInfo", "myjs" and "commonjs". Page
 * scripts call the bridge on a background thread, and most calls post their work to a main-thread
 * Handler, which opens activities, shares, pays or rewards. The bridge and the clients share state
 * through fields: the share texts that jiaohu fills and shareAll reads, the page URL that
 * onPageStarted records and the auth and preference calls check, the upload callback that
 * onActivityResult completes, and the payment success URL. After each page loads, a helper script
 * from assets and the user's identity are injected, and the page-update Handler gets swipe
 * gestures and page data as Bundles.
 */
package com.cyvimex.xianyubbs.x5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.cyvimex.common.alipay.PayResult;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.PostActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.ReplyActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.RewardListActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.SectionListActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.LikePersonsActivity;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.CastplatActivity;
import com.cyvimex.xianyubbs.ui.wallet.bean.Castplatbean;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.xianyubbs.ui.wallet.utils.SignUtil;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.ShareCallBack_Son;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.RewardPopupwindow;
import com.cyvimex.xianyubbs.widget.RewardSquaresGridView;
import com.cyvimex.xianyubbs.widget.ShareDialog;
import com.pingplusplus.android.PingppLog;
import com.pingplusplus.libone.PaymentHandler;
import com.pingplusplus.libone.PingppOne;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Only the two-argument constructor wires the bridge, clients, gestures and login reload. The
 * one-argument constructor leaves pageupdateHandel null, and the touch and jiaohu paths send to
 * that handler.
 */
public class X5BbsWebView extends WebView {
    /**
     * Set by the header overload of setmUrl or by setmHeadMap, and only returned by its getter.
     * Loads triggered later from inside the view use BaseUtil.setWebHead() instead.
     */
    private Map<String, String> mHeadMap;
    /**
     * Time of the last back press that went back in history. onKeyDown ignores back presses within
     * 500 ms of it.
     */
    private long mLastClickTime;
    /**
     * The URL last given to setmUrl. Later navigation does not update it, so it can differ from
     * getUrl().
     */
    private String mUrl = "";
    /**
     * onPageFinished and the "ordertype" branch of shouldOverrideUrlLoading call this without a
     * null check, so set it before the first page loads.
     */
    private WebViewOnLoadListener mWebViewonLoadListener;
    /**
     * Optional. When set, onProgressChanged shows it during loading, hides it at 100 and keeps its
     * progress in step.
     */
    private ProgressBar mProgressBar;     // 网页加载进度条

    /**
     * Filled on each long press with the hit-test extra, such as the link or image URL under the
     * finger. It may be null.
     */
    private String mResourceUrl = "";
    /**
     * Pending upload callback, stored by openFileChooser and completed and cleared by
     * onActivityResult for request code 0.
     */
    private ValueCallback<Uri> mUploadFile;

    private static final String TAG = "mosr";
    /**
     * Created at field initialisation, so it posts to the looper of the thread that builds the
     * view. Bridge methods use it to move UI work off the JavaScript bridge thread.
     */
    private Handler handlerJs = new Handler();

    /**
     * Request code topic() passes to the image selector. onActivityResult in this class has no
     * branch for 555, so the Activity that receives the result must handle it.
     */
    public static final int REQ_SELECT_PHOTO = 555;

    //分享参数
    public String shareTitile = "帖子标题";
    /**
     * These defaults remain until jiaohu receives a shareSNS object. Values set by one page
     * persist for later pages unless a new value replaces them.
     */
    public String shareContent = "帖子内容";
    public String shareLink = "https://www.baidu.com/";
    /**
     * Set only from a shareSNS "shareIcon" value after URL decoding. While empty, shareAll uses
     * the launcher icon as the thumbnail.
     */
    private String shareIcon;

    private WfxlistBean beans;
    /**
     * Event time of the last ACTION_DOWN, in milliseconds, used to time the swipe.
     */
    public long downTime;      //起始时间
    /**
     * Despite its name, this stores the Y coordinate of the touch-down, because the gestures are
     * vertical.
     */
    public float downXValue;   //起始Y坐标

    /**
     * Recorded on ACTION_DOWN as getContentHeight() * getScale(), which converts the CSS content
     * height to on-screen pixels.
     */
    private float webViewContentHeight;        //WebView的内容高度
    /**
     * Viewport bottom at touch-down, equal to the view height plus the vertical scroll offset.
     */
    private float webViewCurrentHeight;        //WebView当前高度
    /**
     * Viewport bottom at touch-up. The pull-down test compares it with the touch-down value to see
     * whether the page scrolled during the gesture.
     */
    private float upHeight;                    //手指松开时的高度值

    /**
     * Receives plain Messages with no "what" value. Gestures send a Bundle with "act" (66 or 55),
     * and jiaohu sends page data such as "pagecount", "fid" and "pid".
     */
    private Handler pageupdateHandel;
    private Vibrator mVibrator;
    /**
     * Obtained from BaseUtil.getSp() in the constructor. If that throws, shared and edit stay
     * null, and the bridge's preference calls then read "" and write nothing.
     */
    private SharedPreferences shared;
    private SharedPreferences.Editor edit;
    /**
     * The page shown, set as it starts loading: the bridge, on its own thread, gives the user's auth and the app's
     * settings only to the forum's own pages.
     */
    private volatile String pageUrl;

    /** Whether url is a page of the forum's own host. */
    public static boolean isForumPage(String url) {
        return url != null && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ApiConstants.ServerAddress).getHost());
    }

    public X5BbsWebView(Context context) {
        super(context);
    }

    public X5BbsWebView(Context context, final Handler pageupdateHandel) {
        super(context);
        this.pageupdateHandel = pageupdateHandel;
        // addjs() is called once per name, so each name gets its own bridge instance. The
        // instances hold no state of their own, because all shared state lives in this view's
        // fields.
        addJavascriptInterface(addjs(), "shareInfo");
        addJavascriptInterface(addjs(), "myjs");
        addJavascriptInterface(addjs(), "commonjs");
        // The clients and settings must be in place before any load. Loads are started only after
        // construction, through setmUrl.
        initWebClient();
        initDownLoad();
        initImageEvent();
        mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);

        try {
            shared = BaseUtil.getSp();
            edit = shared.edit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whenever a "LOGIN" event is posted on the RxManager bus, the page now shown is reloaded
        // with the app's web headers, so it renders with the new login.
        new RxManager().on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                X5BbsWebView.this.loadUrl(getUrl(), BaseUtil.setWebHead());
            }
        });
        this.getView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downXValue = event.getY();
                        downTime = event.getEventTime();
                        // The content height and the viewport bottom are captured at touch-down. A
                        // bottom swipe counts only if the page was already at its end before the
                        // finger moved.
                        webViewContentHeight = getContentHeight() * getScale();
                        webViewCurrentHeight = getView().getHeight() + getView().getScrollY();
                        break;

                    case MotionEvent.ACTION_UP:
                        float upXValue = event.getY();
                        long upTime = event.getEventTime();
                        // The distance uses only the absolute vertical travel. The direction comes
                        // from comparing the down and up Y values in each test below.
                        float height = Math.abs(downXValue - upXValue);
                        long time = upTime - downTime;
                        upHeight = getView().getHeight() + getView().getScrollY();

                        //底部上划
                        if (webViewContentHeight - webViewCurrentHeight <=
                                3 && downXValue > upXValue && height > 600 && time < 400) {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putInt("act",66);//底部上划
                            message.setData(bundle);
                            pageupdateHandel.sendMessage(message);

                        }
                        //顶部下拉
                        if (webViewCurrentHeight == upHeight && downXValue <
                                upXValue && height > 600 && time < 400) {
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putInt("act",55);//顶部下拉
                            message.setData(bundle);
                            pageupdateHandel.sendMessage(message);

                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the WebView still receive every touch, so scrolling and
                // taps work normally while the gestures are watched.
                return false;
            }
        });
    }

    private boolean ishide;

    public String castSuccessLink;

    public String getmUrl() {
        return mUrl;
    }

    public X5BbsWebView setmUrl(String mUrl) {
        this.mUrl = mUrl;
        // Loads without extra headers and leaves mHeadMap as it was.
        this.loadUrl(mUrl);
        return this;
    }

    public X5BbsWebView setmUrl(String mUrl, Map<String, String> extraHeaders) {
        this.mUrl = mUrl;
        this.mHeadMap = extraHeaders;
        // Both the URL and the headers are kept, but later in-view navigation builds its own
        // headers instead of reusing these.
        this.loadUrl(mUrl, extraHeaders);
        return this;
    }

    public boolean isIshide() {
        return ishide;
    }

    public void setIshide(boolean ishide) {
        this.ishide = ishide;
    }

    public String getCastSuccessLink() {
        return castSuccessLink;
    }

    public void setCastSuccessLink(String castSuccessLink) {
        this.castSuccessLink = castSuccessLink;
    }

    public Map<String, String> getmHeadMap() {
        return mHeadMap;
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public X5BbsWebView setmProgressBar(ProgressBar mProgressBar) {
        this.mProgressBar = mProgressBar;
        return this;
    }

    public WebViewOnLoadListener getmWebViewonLoadListener() {
        return mWebViewonLoadListener;
    }

    public X5BbsWebView setmWebViewonLoadListener(WebViewOnLoadListener mWebViewonLoadListener) {
        this.mWebViewonLoadListener = mWebViewonLoadListener;
        return this;
    }

    private void initImageEvent() {
        this.getView().setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                WebView.HitTestResult result = getHitTestResult();
                mResourceUrl = result.getExtra();
                result.getType();
                // Returning false keeps the default long-press handling. The listener only records
                // the hit-test extra into mResourceUrl.
                return false;
            }

        });
        // An empty listener means no items are added to a context menu for this view.
        this.getView().setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {

            }
        });
    }

    private void initDownLoad() {
        // Every download the page starts asks for confirmation first. On "确定" the URL is handed to
        // an ACTION_VIEW intent, so another app opens it and this view never downloads the file
        // itself.
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String s1, final String contentDisposition,
                                        String s3, long l) {
                Log.d("mosr", "url: " + url);
                AlertDialog dialog = new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("确定下载？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUitl.showShort(contentDisposition);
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
                //设置文字颜色
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int());

                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int());
            }
        });
    }

    private WebViewJavaScriptFunction addjs() {
        return new WebViewJavaScriptFunction() {

            @Override
            public void onJsFunctionCalled(String tag) {
            }

            @JavascriptInterface
            public void qqconnect(final String value) {
                //qq登陆
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                Intent intent = new Intent();
                                intent.putExtra("return", value);
                                ((Activity) getContext()).setResult(Activity
                                        .RESULT_OK, intent);
                            }
                            ((Activity) getContext()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

            @JavascriptInterface
            public void reward_list(String tid) {
                // Runs directly on the bridge thread without posting, and opens the reward list
                // for the given thread id.
                Intent intent = new Intent(getContext(), RewardListActivity.class);
                intent.putExtra("tid", tid);
                getContext().startActivity(intent);
            }

            @JavascriptInterface
            public void openImage(final String img, final String imglist) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The imglist argument must be a JSON object holding an "imglist"
                            // array. For {"imglist":["a.jpg","b.jpg","c.jpg"]} with img "b.jpg",
                            // the pager opens at index 1. If img is not in the list, indexOf gives
                            // -1.
                            JSONObject jsonObject = new JSONObject(imglist);
                            JSONArray jsonArray = jsonObject.getJSONArray("imglist");
                            List<String> imgList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                imgList.add(jsonArray.getString(i));
                            }
                            BigImagePagerActivity.startImagePagerActivity((Activity) getContext(),
                                    imgList, imgList.indexOf(img));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void click_reward(final String price, final String tid) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checks run in order: login first, then a numeric price. toDashang then
                        // requires an integer, so "1.5" passes isNum here but later fails parseInt
                        // and shows the same toast.
                        if (!BaseUtil.checkLogin(getContext())) return;
                        if (!isNum(price)) {
                            ToastUitl.showShort("请输入正确的打赏积分");
                            return;
                        }
                        toDashang(price, tid);
                    }
                });

            }

            @JavascriptInterface
            public void get_uid() {
                // The result of the login check is discarded and nothing is returned to the page.
                // The call only starts the login flow when the user is logged out.
                BaseUtil.checkLogin(getContext());
            }

            @JavascriptInterface
            public void tanchuang(String msg) {
                //土司
                ToastUitl.showShort(msg);
            }

            @JavascriptInterface
            public void community_like_users(String tid) {
                //点赞头像列表
                try {
                    // The login check comes before building the Intent. The "from_bbsinfo" type
                    // tells LikePersonsActivity to read the "tid" extra, while juhe_like_users
                    // sends "juhe" with "postid".
                    if (!BaseUtil.checkLogin(getContext())) return;
                    try {
                        Intent intent = new Intent(getContext(), LikePersonsActivity.class);
                        intent.putExtra("type", "from_bbsinfo");
                        intent.putExtra("tid", tid);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void juhe_like_users(String postid) {
                try {
                    if (!BaseUtil.checkLogin(getContext())) return;
                    try {
                        Intent intent = new Intent(getContext(), LikePersonsActivity.class);
                        intent.putExtra("type", "juhe");
                        intent.putExtra("postid", postid);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void ydjhpl(final String pid, final String user_name, final String aid) {
                //底部评论和聚合评论
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {

                        // The reply screen opens only when the login check passes and
                        // checkUserMobileOptional returns false. It is started for a result with
                        // request code 1 and slides in from the bottom.
                        if (BaseUtil.checkLoginForResult(getContext())) {
                            if (BaseUtil.checkUserMobileOptional(getContext())) {
                                return;
                            }
                            Intent intent = new Intent(getContext(), ReplyActivity.class);
                            intent.putExtra("userName", user_name);
                            intent.putExtra("pid", pid);
                            intent.putExtra("aid", aid);
                            intent.putExtra("yudujuhe", true);
                            ((Activity) getContext()).startActivityForResult(intent, 1);
                            ((Activity) getContext()).overridePendingTransition(R.anim.bottom_in,
                                    R.anim.bottom_top);
                        }
                    }
                });


            }

            @JavascriptInterface
            public void changePage(final String tid, final String pid, String pushuid) {
                //向APP跳转页面页面
                pushUid = pushuid;
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        toHuiFu(tid, pid, "");
                    }
                });
            }

            @JavascriptInterface
            public void changePage(final String tid, final String pid, final String title, String pushuid) {
                //向APP跳转页面页面
                pushUid = pushuid;
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        toHuiFu(tid, pid, title);
                    }
                });
            }

            @JavascriptInterface
            public void huifu(final String tid, final String pid, final String title) {
                //跳转回复
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        toHuiFu(tid, pid, title);
                    }
                });
            }

            @JavascriptInterface
            public void qrcode() {
                //调用扫码
                Intent intent = new Intent();
                intent.setClass(getContext(), CaptureActivity.class);
                getContext().startActivity(intent);
            }

            @JavascriptInterface
            public void tonextpage(final String url) {
                // Posts twice, first to handlerJs and then to the view's own queue, before
                // loading. The page is loaded with BaseUtil.setWebHead() headers rather than
                // mHeadMap.
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (X5BbsWebView.this == null) {
                                return;
                            }
                            X5BbsWebView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 支持在UI、非UI线程调用
                                    if (X5BbsWebView.this != null) {
                                        loadUrl(url, BaseUtil.setWebHead());
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });


            }

            @JavascriptInterface
            public void webgoback() {
                //返回上一页
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (X5BbsWebView.this == null) {
                                return;
                            }
                            X5BbsWebView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 支持在UI、非UI线程调用
                                    if (X5BbsWebView.this != null && X5BbsWebView
                                            .this.canGoBack()) {
                                        goBack();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @JavascriptInterface
            public void webupdate() {
                //更新
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (X5BbsWebView.this == null) {
                                return;
                            }
                            X5BbsWebView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 支持在UI、非UI线程调用
                                    if (X5BbsWebView.this != null) {
                                        reload();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void jiaohu(final String value) {
                try {
                    Log.i("jsbridge", "jiaohu is:" + value);
                    JSONObject jInfo = new JSONObject(value);
                    if (!jInfo.isNull("hidview") && "1".equals(jInfo.optString("hidview"))) {
                        setIshide(true);
                    }
                    if (jInfo != null) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        if (!BaseUtil.isEmpty(jInfo.optString("replies_pagecount"))) {
                            bundle.putInt("pagecount", Integer.parseInt(jInfo.optString("replies_pagecount")));
                        }

                        if (!BaseUtil.isEmpty(jInfo.optString("shoucang"))) {
                            bundle.putInt("shoucang", Integer.parseInt(jInfo.optString("shoucang")));
                        }

                        if (!BaseUtil.isEmpty(jInfo.optString("praise"))) {
                            bundle.putInt("praise", Integer.parseInt(jInfo.optString("praise")));

                        }

                        if (!BaseUtil.isEmpty(jInfo.optString("fid"))) {
                            bundle.putString("fid", jInfo.optString("fid"));
                        }
                        if (!BaseUtil.isEmpty(jInfo.optString("pid"))) {
                            bundle.putString("pid", jInfo.optString("pid"));
                        }

                        if (!jInfo.isNull("shareSNS")) {
                            JSONObject jsonObject = jInfo.getJSONObject("shareSNS");
                            if (!TextUtils.isEmpty(jsonObject.optString("sharelink"))) {
                                shareLink = URLDecoder.decode(jsonObject.optString("sharelink"), "UTF-8");
                            }
                            if (!TextUtils.isEmpty(jsonObject.optString("sharesubject"))) {
                                shareTitile = jsonObject.optString("sharesubject");
                            }
                            if (!TextUtils.isEmpty(jsonObject.optString("sharetext"))) {
                                shareContent = jsonObject.optString("sharetext");
                            }
                            if (!jsonObject.isNull("shareIcon")) {
                                shareIcon = URLDecoder.decode(jsonObject.getString("shareIcon"), "UTF-8");
                            }
                            new RxManager().post("SHOWSHARE", true);
                        } else {
                            new RxManager().post("SHOWSHARE", false);

                        }
                        message.setData(bundle);
                        // Handler.sendMessage may be called from any thread. The message is
                        // handled on the thread of pageupdateHandel.
                        pageupdateHandel.sendMessage(message);

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @JavascriptInterface
            public void webAd(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    AdvBean.Adbean adbean = new AdvBean.Adbean();
                    adbean.setImage(jsonObject.optString("image"));
                    adbean.setAd_id(jsonObject.optInt("ad_id"));
                    adbean.setSource("");
                    adbean.setTypename(jsonObject.optString("typename"));
                    adbean.setTypedata(jsonObject.optString("typedata").toString());
                    adbean.setTitle(jsonObject.optString("title"));
                    adbean.setAd_name(jsonObject.optString("ad_name"));
                    SkipUtil.adsJump(adbean, getContext(), false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void tothread(final String values) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(values);
                            // A "typenum" of 0 opens a thread by "tid" and 1 opens a section by
                            // "fid". An empty value returns, any other number is ignored, and
                            // non-numeric text throws inside the try and is only logged.
                            String type = jsonObject.optString("typenum");
                            if (StringUtils.isEmpty
                                    (type)) return;
                            switch (Integer
                                    .parseInt(type)) {
                                case 0:
                                    Intent intent = new Intent(getContext(),
                                            ThreadInfoActivity.class);
                                    intent.putExtra("tid", jsonObject
                                            .optString("tid"));
                                    getContext().startActivity(intent);
                                    break;
                                case 1:
                                    Intent intent2 = new Intent(getContext(),
                                            SectionListActivity.class);
                                    intent2.putExtra("fid", jsonObject
                                            .optString("fid"));
                                    getContext().startActivity(intent2);
                                    break;
                                default:
                                    break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void topic() {
                // Posts to the payment Handler instead of handlerJs. Both are created with the
                // view, so either one reaches the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BaseUtil.skipImageSelector((Activity) getContext(),
                                    "请选择图片", 1, REQ_SELECT_PHOTO, true, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void mocuzback() {
                //完成终止页面
                ((Activity) getContext()).finish();
            }

            @JavascriptInterface
            public void editshared(String key, String value) {
                // Writes only when the preferences loaded and the page shown is on the forum host.
                // commit() writes synchronously, so the value is stored before the call returns to
                // the script.
                if (edit != null && isForumPage(pageUrl)) {
                    edit.putString(key, value);
                    edit.commit();
                }
            }

            @JavascriptInterface
            public String getshared(String key) {

                String s = "";
                // Returns "" for a missing key, for missing preferences, or for a page that is not
                // on the forum host.
                if (shared != null && isForumPage(pageUrl)) {
                    s = shared.getString(key, "");

                }
                return s;
            }

            @JavascriptInterface
            public void shareshow() {
                // Only announces that sharing is available. It does not change the share texts,
                // which jiaohu sets.
                new RxManager().post("SHOWSHARE", true);
            }

            @JavascriptInterface
            public void closemine() {
                //关闭我的页面//MYJS
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ((Activity) getContext()).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void lbsPerson(String user_id) {
                //头像个人详情
                if (!BaseUtil.checkLogin(getContext())) return;
                try {
                    JSONObject jInfo = new JSONObject(user_id);
                    user_id = jInfo.optString("user_id");
                    if (user_id.equals(AppApplication.getUserItem().getUid())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), OtherInfoActivity
                            .class);
                    intent.putExtra("uid", user_id);
                    getContext().startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @JavascriptInterface
            public void toSection(String fid) {
                //版块列表进入帖子列表
                Intent intent = new Intent();
                intent.setClass(getContext(), SectionListActivity.class);
                intent.putExtra("fid", fid);
                getContext().startActivity(intent);
            }

            @JavascriptInterface
            public void executeEdit(final String fid, final String tid, final String pid) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        //编辑
                        Intent intent = new Intent(getContext(), PostActivity.class);
                        intent.putExtra("efid", fid);
                        intent.putExtra("etid", tid);
                        intent.putExtra("epid", pid);

                        ((Activity) getContext()).startActivityForResult(intent, 110);
                    }
                });


            }


            @JavascriptInterface
            public void getuid() {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        ((Activity) getContext()).runOnUiThread(new Runnable
                                () {
                            @Override
                            public void run() {
                                loadUrl("javascript:get_uids('"+(StringUtils.isEmpty(AppApplication
                                        .getUserItem().getUid())?"":AppApplication.getUserItem()
                                        .getUid())+"')");
                            }
                        });


                    }
                });
            }

            @JavascriptInterface
            public String getauth() {
                // The auth token goes only to forum-host pages with a logged-in user who has one.
                // Every other case returns "".
                if (!isForumPage(pageUrl) || AppApplication.getUserItem() == null ||
                        TextUtils.isEmpty(AppApplication.getUserItem().getAuth())) return "";
                return AppApplication.getUserItem().getAuth();
            }

            @JavascriptInterface
            public void shareMore() {
                // shareAll posts again to handlerJs, so this first post only adds one more hop on
                // the queue.
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            shareAll(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void shareWeixin() {
                //微信分享
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            shareAll(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

            @JavascriptInterface
            public void shareWeiCof() {
                //朋友圈分享

                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            shareAll(3);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });

            }

            @JavascriptInterface
            public void shareAll(final int num) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The instance is used only for the collect case, code 6.
                            ShareCallBack_Son son = new ThreadInfoActivity();
                            SHARE_MEDIA media = null;
                            String type = "";
                            //0分享  2  微信 3  朋友圈 4 QQ 5  qq空间 //6  收藏 //7
                            // 复制链接
                            switch (num) {
                                case 0:
                                    // Passes the stored icon, link, title and text with
                                    // umShareListener. Media stays null afterwards, so the method
                                    // returns without sharing directly.
                                    new ShareDialog(getContext(), X5BbsWebView.this
                                            .umShareListener, shareIcon, shareLink,
                                            shareTitile, shareContent);
                                    break;
                                case 2:
                                    media = SHARE_MEDIA.WEIXIN;
                                    break;
                                case 3:
                                    media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                    break;
                                case 4:
                                    media = SHARE_MEDIA.QQ;
                                    break;
                                case 5:
                                    media = SHARE_MEDIA.QZONE;
                                    break;
                                case 6:
                                    type = "collect";
                                    break;
                                case 7:
                                    type = "copy";
                                    break;
                                default:
                                    break;
                            }
                            if (media == null) {
                                if (!BaseUtil.isEmpty(type)) {
                                    if (TextUtils.equals(type, "copy")) {
                                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context
                                                .CLIPBOARD_SERVICE);
                                        // The copied text is the current share link with
                                        // surrounding whitespace trimmed. It is not the page's own
                                        // URL.
                                        cm.setPrimaryClip(ClipData.newPlainText(null, shareLink.trim()));
                                        ToastUitl.showShort("内容已复制到剪切板");
                                    } else if (TextUtils.equals(type, "collect")) {
                                        son.collect();
                                    }

                                }
                                return;
                            }
                            UMImage image = null;
                            // An empty icon falls back to the app launcher icon. Otherwise the
                            // stored icon URL is loaded as a network image.
                            if (TextUtils.isEmpty(shareIcon)) {
                                image = new UMImage(getContext(), R.mipmap.ic_launcher);
                            } else {
                                image = new UMImage(getContext(), shareIcon);// 网络图片;
                            }
                            UMWeb web = new UMWeb(shareLink);
                            web.setTitle(shareTitile);//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(shareContent);//描述
                            // Shares a web card built from the stored link, title, text and
                            // thumbnail to the chosen platform. The results are reported to
                            // umShareListener.
                            new ShareAction((Activity) getContext())
                                    .setPlatform(media)
                                    .setCallback(umShareListener)
                                    .withMedia(web)
                                    .share();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @JavascriptInterface
            public void dashangnew(final String author_name, final String phone, final String describe, final String tid, final String type,
                                   final String authorid, final String avatar, final String cash_code, final String score_code) {
                BootBean bootBean = (BootBean) CacheServerResponse.readObject(getContext(), CacheConstants.BOOTBEAN);
                //获取是否支持现金打赏
                boolean reward_cash = false;
                //获取是否支持积分打赏
                boolean reward_switch = true;
                if (bootBean != null && bootBean.getSetting_Bean() != null) {
                    reward_cash = TextUtils.equals("1", bootBean.getSetting_Bean().getReward_cash());
                }

                if (bootBean != null && bootBean.getSetting_Bean() != null) {
                    reward_switch = TextUtils.equals("1", bootBean.getSetting_Bean().getReward_switch());
                }
                final boolean finalCrashEnable = reward_cash;
                final boolean finalScoreEnable = reward_switch;
                // The popup is still shown when both options are off, but lin_center is made
                // INVISIBLE and the radio group is not set up.
                final boolean isOpen = reward_cash || reward_switch;
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {

                        // Builds the full-screen reward popup, which is focusable and not closed
                        // by outside touches. It is shown centred over this view and is closed by
                        // the imb_cancel button or by the commit path.
                        RewardPopupwindow
                                .getInstance(X5BbsWebView.this.getContext())
                                .mLoadView(R.layout.layout_reward_popupwindow)
                                .mBackground(new BitmapDrawable())
                                .mAnimationStyle(R.style.popupwindow_fade)
                                .mFocusable(true)
                                .mOutsideTouchable(false)
                                .mWidthHeight(-1, -1)
                                .mCheckAction(R.id.rag_select, new RewardPopupwindow.PopupAction() {
                                    @Override
                                    public void action(PopupWindow popupWindow, @Nullable View view, @Nullable RadioGroup radioGroup, int id) {
                                        FrameLayout frl_crash = view.findViewById(R.id.frl_crash);
                                        FrameLayout frl_point = view.findViewById(R.id.frl_point);
                                        RewardSquaresGridView grv_amount = view.findViewById(R.id.grv_amount);
                                        // When both options are on, the selected option's panel is
                                        // VISIBLE and the other is INVISIBLE, so it keeps its
                                        // space. When only one option is on, both panels are GONE,
                                        // whichever radio is selected.
                                        frl_crash.setVisibility(id == R.id.rab_crash && finalCrashEnable && finalScoreEnable ? View.VISIBLE : finalCrashEnable && finalScoreEnable ? View.INVISIBLE : View.GONE);
                                        frl_point.setVisibility(id == R.id.rab_point && finalCrashEnable && finalScoreEnable ? View.VISIBLE : finalCrashEnable && finalScoreEnable ? View.INVISIBLE : View.GONE);
                                        //选择现金打赏后 radio  true  非积分 radio false 选择积分打赏后 radio true
                                        boolean isCrash = id == R.id.rab_crash;
                                        // Tells the amount grid whether the amounts are cash, so
                                        // it can switch its display between cash and score.
                                        grv_amount.setCrash(isCrash);
                                    }
                                })
                                .mViewActions(new RewardPopupwindow.ViewActions<View>() {
                                    @Override
                                    public void action(View v, int id) {
                                        switch (id) {
                                            case R.id.txt_msg:
                                                if (v != null && v instanceof TextView)
                                                    ((TextView) v).setText("感谢您的打赏！");
                                                break;
                                            case R.id.img_avatar:
                                                if (v != null && v instanceof ImageView)
                                                    ImageLoaderUtils.displayCircle(getContext(), (ImageView) v, avatar);
                                                break;
                                            case R.id.txt_name:
                                                if (v != null && v instanceof TextView)
                                                    ((TextView) v).setText(author_name);
                                                break;
                                            // Checks the cash button when cash is enabled, and
                                            // otherwise the score button. Buttons for disabled
                                            // options are hidden. For cash "1" and switch "0",
                                            // rab_crash is checked and rab_point is GONE.
                                            case R.id.rag_select:
                                                //不支持打赏时 直接返回不进行初始勾选框的操作
                                                if (!isOpen) break;
                                                if (v != null && v instanceof RadioGroup) {
                                                    ((RadioGroup) v).check(finalCrashEnable ? R.id.rab_crash : R.id.rab_point);
                                                    if (!finalCrashEnable)
                                                        v.findViewById(R.id.rab_crash).setVisibility(View.GONE);
                                                    if (!finalScoreEnable)
                                                        v.findViewById(R.id.rab_point).setVisibility(View.GONE);
                                                }
                                                break;
                                            case R.id.lin_center:
                                                //不支持时隐藏打赏布局
                                                v.setVisibility(isOpen ? View.VISIBLE : View.INVISIBLE);
                                                break;
                                        }
                                    }
                                }, R.id.lin_center,R.id.rag_select, R.id.img_avatar, R.id.txt_name, R.id.txt_msg)
                                .mClickAction(R.id.btn_commit, new RewardPopupwindow.PopupAction() {
                                    @Override
                                    public void action(PopupWindow popupWindow, @Nullable View view, @Nullable RadioGroup radioGroup, int id) {
                                        //需要登录
                                        if (!BaseUtil.checkLogin(getContext())) return;
                                        RewardSquaresGridView grv_amount = view.findViewById(R.id.grv_amount);
                                        RadioGroup rag_select = view.findViewById(R.id.rag_select);
                                        //获取点击数据
                                        String currentMoney = grv_amount.getCurrentMoney();
                                        //获取选中的打赏方式
                                        int checkedRadioButtonId = rag_select.getCheckedRadioButtonId();
                                        switch (checkedRadioButtonId) {
                                            case R.id.rab_crash:
                                                String s = cash_code;
                                                // A cash_code of "0" is the only value that proceeds
                                                // to payment. The current URL is saved as
                                                // castSuccessLink, and CastplatActivity opens with
                                                // the author, phone, amount, note, author id, thread
                                                // id and type. Codes -2, -3 and -4 have their own
                                                // messages, and any other code is shown in the error
                                                // text. Each of these closes the popup.
                                                if (TextUtils.equals(s, "0")) {
                                                    if (!isNum(currentMoney)) {
                                                        ToastUitl.showError("请输入正确的打赏金额");
                                                        return;
                                                    }
                                                    //赋值更新页面
                                                    X5BbsWebView.this.setCastSuccessLink(getUrl());
                                                    Castplatbean castplatbean = new Castplatbean();
                                                    castplatbean.setName(author_name);
                                                    castplatbean.setPhone(phone);
                                                    castplatbean.setMoney(currentMoney);
                                                    castplatbean.setRemark(describe);
                                                    castplatbean.setAuthorid(authorid);
                                                    //主题号
                                                    castplatbean.setTid(tid);
                                                    //类型
                                                    castplatbean.setType(type);
                                                    CastplatActivity.startAction((Activity) getContext(), castplatbean);
                                                } else {
                                                    switch (s) {
                                                        case "-2":
                                                            ToastUitl.showError("该用户钱包被冻结或注销！");
                                                            popupWindow.dismiss();
                                                            return;
                                                        case "-3":
                                                            ToastUitl.showError("该用户尚未开通钱包，无法受赏！");
                                                            popupWindow.dismiss();
                                                            return;
                                                        case "-4":
                                                            ToastUitl.showError("该用户无法受赏！");
                                                            popupWindow.dismiss();
                                                            return;
                                                        default:
                                                            ToastUitl.showError("未知错误，错误码 " + s);
                                                            popupWindow.dismiss();
                                                            return;
                                                    }
                                                }
                                                break;
                                            case R.id.rab_point:
                                                //积分打赏
                                                if (!TextUtils.equals(score_code, "0")) {
                                                    if (!isNum(currentMoney)) {
                                                        ToastUitl.showError("请输入正确的打赏积分");
                                                        return;
                                                    }
                                                    toDashang(currentMoney, tid);
                                                    break;
                                                }
                                                ToastUitl.showError("该用户无法受赏！");
                                                break;
                                        }
                                        // Reached after a cash payment starts, after a score
                                        // reward is sent, after the score cannot-receive message,
                                        // or when no radio is checked. In each case the popup
                                        // closes.
                                        popupWindow.dismiss();
                                    }
                                })
                                .mDisMissAction(R.id.imb_cancel)
                                .mShowAtLocation(X5BbsWebView.this, Gravity.CENTER,0,0);

                    }
                });


            }


            @JavascriptInterface
            public void startVibrato() {
                // 启动震动
                //第二个参数重复从list的哪一位重复震动，这里-1表示不重复
                try {
                    if (mVibrator != null) {
                        // In the Vibrator pattern, the first value is a wait, and the later values
                        // alternate between on and off. The phone waits 500 ms, vibrates for 200
                        // ms, pauses for 500 ms, then vibrates for 200 ms.
                        mVibrator.vibrate(new long[]{500, 200, 500, 200,}, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }

            @JavascriptInterface
            public void stopVibrato() {
                // 停止
                try {
                    if (mVibrator != null) {
                        // Stops any vibration started here, and does nothing when the vibrator
                        // service was not available.
                        mVibrator.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }


            @JavascriptInterface
            public void mytoastcentershow(final String msg) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToastUitl.showShort(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void mytoasttopshow(final String msg) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToastUitl.showShort(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @JavascriptInterface
            public void mytoastshow(final String msg) {
                handlerJs.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToastUitl.showShort(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            @JavascriptInterface
            public String getwh() {
                //客户端宽度
                JSONObject jsonObject = new JSONObject();
                try {
                    //手机界面的宽度
                    jsonObject.put("width", X5BbsWebView.this.getWidth() + "");
                    //手机界面的高度
                    jsonObject.put("height", X5BbsWebView.this.getHeight() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString();
            }

            @JavascriptInterface
            public void toPay(String json, String postUrl, String successUrl) {
                //支付
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject jsonObject = new JSONObject(json);
                            buy(jsonObject.getString("title"), jsonObject.getString("des"), jsonObject.getString("price"),
                                    jsonObject.getString("ordernumber"), postUrl);
                            sUrl = successUrl;


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        };
    }

    /**
     * Page to load after a successful payment through buy(). It is written by toPay and read in
     * the PaymentHandler callback.
     */
    public String sUrl;

    // 购买
    private void buy(String title, String des, String price, String ordernumber, final String postUrl) {
        PingppOne.enableChannels(new String[]{"alipay"});
        PingppOne.CONTENT_TYPE = "application/json";
        PingppLog.DEBUG = true;
        JSONArray displayBodyflower = new JSONArray();
        displayBodyflower.put(des);
        JSONObject extrasObject = new JSONObject();
        try {
            extrasObject.put("extra1", "extra1");
            extrasObject.put("extra2", "extra2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject orderParams = new JSONObject();
        JSONObject app = new JSONObject();
        try {
            app.put("name", title);
            app.put("contents", displayBodyflower);
            JSONArray viewBodyList = new JSONArray();
            viewBodyList.put(app);
            orderParams.put("order_no", ordernumber);
            orderParams.put("amount", price);
            orderParams.put("display", viewBodyList);
            orderParams.put("extras", extrasObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

         // postUrl is passed to the library together with the order JSON. The callback runs with
         // an Intent whose "code" is 1 for success, which loads sUrl, 0 for cancel, and anything
         // else for failure. The "result" text is appended to the toasts, and a null Intent is
         // ignored.
         PingppOne.showPaymentChannels((Activity) getContext(), orderParams.toString(), postUrl, new PaymentHandler() {

           @Override
           public void handlePaymentResult(Intent data) {
               if (data != null) {
                   int code = data.getExtras().getInt("code");//非常重要，根据返回值，判断下一步逻辑
                   String result = data.getExtras().getString("result");
                   switch (code) {
                       case 1:
                           loadUrl(sUrl, BaseUtil.setWebHead());
                           break;
                       case 0:
                           ToastUitl.showShort("购买取消！" + result);
                           break;
                       default:
                           ToastUitl.showShort("购买失败！" + result);
                           break;
                   }
               }
           }
         });


    }

    /**
     * Both checks must pass before anything happens. An empty tid asks the page to run its own
     * odz_quick_reply() instead of opening the native screen. Otherwise ReplyActivity opens for a
     * result with request code 1, and a non-empty title is sent under the extra key "titile".
     */
    private void toHuiFu(String tid, String pid, String tittle) {
        //回复
        if (!BaseUtil.checkLoginForResult(getContext())) return;
        if (BaseUtil.checkUserMobileOptional(getContext())) {
            return;
        }
        if (TextUtils.isEmpty(tid)) {
            loadUrl("javascript:odz_quick_reply()");
        } else {
            Intent intent = new Intent(getContext(), ReplyActivity.class);
            intent.putExtra("tid", tid);
            intent.putExtra("pid", pid);
            if (!BaseUtil.isEmpty(tittle)) {
                intent.putExtra("titile", tittle);
            }
            ((Activity) getContext()).startActivityForResult(intent, 1);
            ((Activity) getContext()).overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        }

    }

    /**
     * The score must parse as an int: "20" sends {"tid":..,"score":20}, while "20.0" or "abc"
     * shows a toast and sends nothing. On success, the page's closeDashang() is called and the
     * current URL is reloaded with the app's headers. On error, the server message is shown.
     */
    private void toDashang(String moeny, String tid) {
        //打赏
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tid", tid);
            jsonObject.put("score", Integer.parseInt(moeny));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            ToastUitl.showShort("请输入正确的打赏积分");
            e.printStackTrace();
            return;
        }
        Api.getDefault(HostType.MAIN_ADDRESS).except(jsonObject.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<Object>(getContext(), false) {

            @Override
            protected void _onNext(Object o) {
                ToastUitl.showShort("打赏成功");
                loadUrl("javascript:closeDashang()");
                loadUrl(getUrl(), BaseUtil.setWebHead());
            }

            @Override
            protected void _onError(final String message) {
                ToastUitl.showShort(message);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Accepts anything BigDecimal can parse, such as "10", "-5", "0.5" or "1e3". It rejects "",
     * "abc" and null, because the NullPointerException is caught as well.
     */
    private static boolean isNum(String num) {
        try {
            new BigDecimal(num);
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * The signature is computed over the fields added before "sign", so "sign" itself is not part
     * of the signed content. The amount is fixed at "0.01". A returned pay type of "1" starts
     * alPay with the signed string, and "2" does nothing.
     */
    private void getOrder(final String username, String touserphone, final String budantype) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelcode", BaseUtil.WalletCode);
            jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            jsonObject.put("busitype", "3");
            jsonObject.put("paytype", "alipay");
            jsonObject.put("tousername", username);
            jsonObject.put("touserphone", touserphone);
            jsonObject.put("money", "0.01");
            jsonObject.put("sign", SignUtil.createSign(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getWallDefault(HostType.WALLET_ADDRESS).wallerGetorder(jsonObject.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<WalletOrderInfo>(getContext(), false) {

            @Override
            protected void _onNext(WalletOrderInfo o) {
                if ("1".equals(o.getPayType())) {
                    alPay(o.getSignstr());
                } else if ("2".equals(o.getPayType())) {

                }
            }

            @Override
            protected void _onError(final String message) {

            }

            @Override
            public void onCompleted() {
            }
        });

    }

    /**
     * 支付宝加密请求参数
     */
    public void alPay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask((Activity) getContext());
                String result = alipay.pay(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商家以服务端异步通知的结果为准，不要以客户端的返回结果为准
                     */
                    LogUtils.logd("payResult==" + payResult.toString());

                    String resultInfo = payResult.getResult();// 支付宝返回数据
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUitl.showShort("打赏成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUitl.showShort("支付结果确认中");
                        } else {
                            // 该笔订单支付失败
                            ToastUitl.showShort("打赏失败");
                        }
                    }
                    break;
                }
            }
        }

    };

    /**
     * Enables JavaScript, DOM storage, app cache, file access and geolocation. Session cookies,
     * the cache and the history are cleared at construction, so each new view starts without them.
     * The user agent gets " CyvimexApp/<versionName>" appended, and the injected script checks for
     * that marker before it calls into the app.
     */
    private void initWebClient() {
        WebSettings webSetting = getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(getContext().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getContext().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setLoadWithOverviewMode(true);
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
        CookieManager.getInstance().removeSessionCookie();
        this.clearCache(true);
        this.clearHistory();
        try {
            String ua = webSetting.getUserAgentString();
            webSetting.setUserAgentString(ua);
            webSetting.setUserAgentString(new StringBuffer().append(ua)
                    .append(" ").append("CyvimexApp")
                    .append("/")
                    .append(AppApplication.getPackageInfo().versionName)
                    .toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandelr, SslError sslError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("ssl认证发生错误");
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslErrorHandelr.proceed();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslErrorHandelr.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.loge(url);
                if (url.indexOf("scheme") != -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                } else if (url.startsWith("mqqwpa")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                } else if (url.startsWith("alipays")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                } else if (url.startsWith("weixin")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((Activity) getContext()).finish();
                        }
                    }, 2000);
                    return true;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                } else if (url.contains("ordertype")) {
                    mWebViewonLoadListener.onLoadDesc(view, url);
                }
                if (url.startsWith("objc://qianbao")){
                    try {
                        url = URLDecoder.decode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    url = url.replace("objc://qianbao/","");
                    Castplatbean castplatbean;
                    try {
                        castplatbean = new Gson().fromJson(url, Castplatbean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return true;
                    }
                    if (castplatbean == null) return true;
                    castSuccessLink = castplatbean.getCallback();
                    if (BaseUtil.checkLogin(getContext())){
                        CastplatActivity.startAction((Activity) getContext(),castplatbean);
                    }
                    return true;
                }

                // URLs containing "mod=connect" load without extra headers. All others get the
                // app's web headers plus a "referer" set to the page now shown.
                if (url.contains("mod=connect")){
                    view.loadUrl(url);
                }else {
                    Map<String, String> headMap = BaseUtil.setWebHead();
                    headMap.put("referer",getUrl());
                    view.loadUrl(url, headMap);
                }

                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                final String url = webResourceRequest.getUrl().toString();
                Log.e(TAG, "request.getUrl().toString() is " + url);
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
                loadUrl("javascript:" + getFromAssets("cyvimex_h5.js"));

                toGiveuids();

                mWebViewonLoadListener.onLoadFinish(webview, url);
            }

            /**
             * 得到本地 assets 里面的文件，读取内容并且返回为文件内容
             * @param fileName
             * @return
             */
            public String getFromAssets(String fileName) {
                BufferedReader bufReader = null;
                try {
                    InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));

                    bufReader = new BufferedReader(inputReader);
                    String line ="";
                    String result = "";
                    while((line = bufReader.readLine()) != null) {
                        result += line;
                    }
                    return result;
                } catch (Exception e){
                    e.printStackTrace();
                } finally {
                    if (bufReader != null) {
                        try {
                            bufReader.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                return "!function(){function app_invoke(name,data){var data=data||\"\";if(inCyvimex)if(\"qianbao\"==name&&data){var cmdtext=\"objc://\"+name+\"/\"+data;location.href=cmdtext}else if(isMobile.iOS()){var cmdtext=\"objc://\"+name+(data?\":/\"+data:\"\");location.href=cmdtext}else if(isMobile.Android()){\"tologin\"==name&&(name=\"get_uid\"),\"jiaohu\"==name&&(data=\"'\"+data+\"'\");var cmdtext=\"window.myjs.\"+name+\"(\"+data+\")\";eval(cmdtext)}}function make_share_data(a,e,n,o){return'{\"shareSNS\":{\"sharesubject\":\"'+(a=a||\"\")+'\",\"sharetext\":\"'+(e=e||\"\")+'\",\"sharelink\":\"'+(n=n||\"\")+'\",\"shareIcon\":\"'+(o=o||\"\")+'\"}}'}var isMobile={Android:function(){return!!navigator.userAgent.match(/Android/i)},BlackBerry:function(){return!!navigator.userAgent.match(/BlackBerry/i)},iOS:function(){return!!navigator.userAgent.match(/iPhone|iPad|iPod/i)},Windows:function(){return!!navigator.userAgent.match(/IEMobile/i)},any:function(){return isMobile.Android()||isMobile.BlackBerry()||isMobile.iOS()||isMobile.Windows()}},inCyvimex=!!navigator.userAgent.match(/CyvimexApp/i),CyvimexJS={uid:0,user:null,callback:null,openLogin:function(){app_invoke(\"tologin\")},openQR:function(){app_invoke(\"qrcode\")},goBack:function(){app_invoke(\"mocuzback\")},getUserId:function(a){if(\"function\"==typeof a){if(CyvimexJS.uid)return void a(CyvimexJS.uid);CyvimexJS.callback=a}app_invoke(\"getuid\")},showShareButton:function(a,e,n,o){app_invoke(\"jiaohu\",make_share_data(a,e,n,o)),setTimeout(function(){app_invoke(\"shareshow\")},300)},openShareMenu:function(a,e,n,o){app_invoke(\"jiaohu\",make_share_data(a,e,n,o)),setTimeout(function(){app_invoke(\"shareMore\")},300)},startPay:function(a,e,n,o,i,t,c){var i=i||\"\";app_invoke(\"qianbao\",'{\"appcode\":\"'+a+'\",\"outtradeno\":\"'+e+'\",\"outtradetitle\":\"'+n+'\",\"outtradedetail\":\"'+n+'\",\"money\":\"'+o+'\",\"remark\":\"'+(t=t||\"\")+'\",\"attachmsg\":\"empty\",\"expiredtime\":\"'+(c=c||30)+'\",\"callback\":\"'+i+'\"}')}};window.MOJS=CyvimexJS,window.Cyvimex_callback_getuid=function(a){var a=a||0;\"function\"==typeof CyvimexJS.callback&&CyvimexJS.callback(a)},window.get_uids=function(a){var a=a||0;\"function\"==typeof CyvimexJS.callback&&CyvimexJS.callback(a)},window.cyvimex_set_user=function(a,e,n,o,i){var a=a||0,e=e||\"\",n=n||\"\",o=o||\"\",i=i||\"\";a&&!CyvimexJS.uid&&(CyvimexJS.uid=a,CyvimexJS.user={uid:a,username:e,avatar:n,channelid:o,address:i}),\"function\"==typeof MOJSready&&MOJSready()}}();";
            }

            /**
             * 通知web端绑定用户信息
             */
            public void toGiveuids() {
                ((Activity) getContext()).runOnUiThread(new Runnable
                        () {
                    @Override
                    public void run() {
                        // Builds cyvimex_set_user('uid','username','avatar','<channel>','0'). Each
                        // user field is empty when no user item exists, and the last argument, the
                        // address id, is always "0". The script sets the uid only once per page,
                        // and then calls MOJSready if the page defines it.
                        String ucmd = "javascript:cyvimex_set_user('"
                                +(AppApplication.getUserItem()==null?"":AppApplication.getUserItem().getUid())+"','" + // uid 会员id
                                (AppApplication.getUserItem()==null?"":AppApplication.getUserItem().getUsername())+"','" + // uname 用户名
                                (AppApplication.getUserItem()==null?"":AppApplication.getUserItem().getAvatar())+"','" + // avatar 用户头像
                                (ApiConstants.ChannelId) + "','"+"0"+"')"; // channel_id 频道id, address 地址id
                        loadUrl(ucmd);
                    }
                });
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Logs and then keeps the library's default alert handling. onJsConfirm also keeps
                // the default.
                Log.i(TAG, "setX5webview = null");
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            // Holds the full-screen video view and its callback between show and hide.
            // myNormalView is re-added on hide only when it is non-null.
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            /**
             * 全屏播放配置
             */
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // The video view is added to this WebView's parent, which must be a ViewGroup. The
                // callback is kept so that onHideCustomView can tell the library when full screen
                // ends.
                ViewGroup normalView = (ViewGroup) getParent();
                normalView.addView(view);
                myVideoView = view;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // The library is told first that the custom view is hidden, then the video view is
                // removed from its parent.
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

            // 文件上传
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                mUploadFile = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(i, "选择文件"), 0);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Log.e(TAG, "onShowFileChooser");
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar becomes visible when loading is under 100 and it was GONE, and it is
                // hidden at 100. Its progress value is updated on every call.
                if (mProgressBar != null) {
                    if (newProgress != 100 && mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(VISIBLE);
                    } else if (newProgress == 100 && mProgressBar.getVisibility() == VISIBLE) {
                        mProgressBar.setVisibility(GONE);
                    }
                    mProgressBar.setProgress(newProgress);
                }

                // Pushes the user's identity at 100 as well, so each load usually sends it twice,
                // here and in onPageFinished.
                if(newProgress>=100){
                    toGiveuids();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Log.i(TAG, "webpage title is " + title);
            }

            /**
             * 通知web端绑定用户信息
             */
            public void toGiveuids() {
                ((Activity) getContext()).runOnUiThread(new Runnable
                        () {
                    @Override
                    public void run() {
                       loadUrl("javascript:cyvimex_set_user('"
                               +(AppApplication.getUserItem()==null?"":AppApplication.getUserItem().getUid())+"','" + // uid 会员id
                               (AppApplication.getUserItem()==null?"":AppApplication.getUserItem().getUsername())+"','" + // uname 用户名
                               (AppApplication.getUserItem()==null?"":AppApplication.getUserItem().getAvatar())+"','" + // avatar 用户头像
                               (ApiConstants.ChannelId) + "','"+"0"+"')"); // channel_id 频道id, address 地址id

                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        if (null != mUploadFile) {
                            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                                    : data.getData();
                            mUploadFile.onReceiveValue(result);
                            mUploadFile = null;
                        }
                        break;
                    case 1:
                        Uri mUri = data.getData();
                        String textPath = mUri.getPath();
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                if (null != mUploadFile) {
                    mUploadFile.onReceiveValue(null);
                    mUploadFile = null;
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mLastClickTime > 500) {
                if (this != null && this.canGoBack()) {
                    goBack();
                    mLastClickTime = System.currentTimeMillis();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set by both changePage overloads from the page's pushuid argument, before the reply screen
     * opens.
     */
    public String pushUid;

    public void setmHeadMap(Map<String, String> mHeadMap) {
        this.mHeadMap = mHeadMap;
    }

    //防止频繁点击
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

    /**
     * The host's hooks: onLoadFinish runs after each page finishes and its scripts are injected,
     * and onLoadDesc runs for navigations whose URL contains "ordertype".
     */
    public interface WebViewOnLoadListener {

        void onLoadFinish(WebView webView, String url);

        void onLoadDesc(WebView webView, String url);

    }

    //定义js需要调用的方法
    public interface WebViewJavaScriptFunction {

        void onJsFunctionCalled(String tag);

    }

    /**
     * Passed to every share this view starts, including the dialog from shareAll(0).
     */
    public UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // "SHARESUCCESS" is posted when the share starts, before the platform returns any
            // result.
            ToastUitl.showShort("开始分享");
            new RxManager().post("SHARESUCCESS", true);
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享成功");

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param throwable      错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            // Shows the message from the SDK's throwable as the toast text.
            ToastUitl.showShort(throwable.getMessage());

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("取消分享");

        }
    };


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

    public WfxlistBean getBeans() {
        return beans;
    }

    public void setBeans(WfxlistBean beans) {
        this.beans = beans;
    }

    /**
     * Static access to the "mosr" log tag used by the clients above.
     */
    public static String getTAG() {
        return TAG;
    }


}

/*
 * Shows a web page in an X5WebView under a common title bar, with a progress dialog until a page
 * finishes loading. The start URL is a default, replaced by the game URL from a cached AdvBean
 * when one is present and non-empty. Links starting with http open in ThreadInfoActivity instead
 * of inside the view. The title bar's back area goes back in web history when there is history,
 * and otherwise opens the profile or the login screen.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.cyvimex.xianyubbs.x5.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DreamGameFragment extends BaseFragment {
    @Bind(R.id.wbv_x5)
    X5WebView wbvX5;
    @Bind(R.id.title)
    CommonTitleBar title;
    /**
     * stime is never read or written in this class.
     */
    private long stime;


    /**
     * The default start page, used only when the cache has no AdvBean or its game URL is empty.
     */
    private String urlString = "http://www.vendor.example/index.php/game/index";
    @Override
    protected void initView() {
        // The dialog opened here is closed in onPageFinished.
        startProgressDialog();
        title.setTitle("梦游");
        title.setUser();

        wbvX5.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Any URL beginning with "http" (which includes "https") is handed to
                // ThreadInfoActivity. Returning true keeps the web view from loading it. Other
                // schemes return false and load in place.
                if (url.startsWith("http") || url.startsWith("https")) {
                    Intent intent = new Intent(getContext(), ThreadInfoActivity.class);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                stopProgressDialog();
                // After each load, a page with history gets a back arrow whose tap steps back one
                // entry. The null checks guard a callback arriving after the views have been
                // cleared.
                if (wbvX5 != null && wbvX5.canGoBack()) {
                    title.setBack();
                    title.lay_image_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wbvX5.canGoBack()) {
                                wbvX5.goBack();
                            }
                        }
                    });
                } else if (title != null) {
                    title.setUser();
                }
            }
        });
        // The cached AdvBean is read up to three times: once for the null check, once for the
        // emptiness check and once to take the URL.
        if (CacheServerResponse.readObject(getActivity(), CacheConstants.ADVBEAN) != null && !StringUtils.isEmpty
                (((AdvBean) CacheServerResponse.readObject(getActivity(), CacheConstants.ADVBEAN)).getGame_url
                        ()))
            urlString = ((AdvBean) CacheServerResponse.readObject(getActivity(), CacheConstants.ADVBEAN)).getGame_url();
        // The page loads with the headers built by BaseUtil.setWebHead.
        wbvX5.loadUrl(urlString, BaseUtil.setWebHead());
        // Sets the first back-area action: the profile when logged in, otherwise the login screen.
        // onPageFinished replaces it once the view has history.
        title.lay_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseUtil.isLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), PersonIndexActivity
                            .class));
                } else {
                    LoginMainActivity.startMine(getActivity(), null);
                }
            }
        });

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dreamgame_lay;
    }

    @Override
    public void initPresenter() {

    }
}

/*
 * Activity that shows one web page in a full-screen WebView. The title and URL come from the
 * starting intent. If the title is missing, the default title stays; if the URL is missing,
 * nothing loads. Back walks through the page history before closing the screen.
 */
package com.galmeto.meshow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page of the live platform: "ActionWebview.url", titled "ActionWebview.title".
 */
public class ActionWebview extends Activity {
    public static final String EXTRA_URL = "ActionWebview.url";
    public static final String EXTRA_TITLE = "ActionWebview.title";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

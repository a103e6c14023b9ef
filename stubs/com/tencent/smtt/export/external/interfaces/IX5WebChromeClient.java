// Stand-in for the X5 web engine's IX5WebChromeClient (com.tencent.smtt): only the full-screen callback type.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}

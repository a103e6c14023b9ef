// Stand-in for the X5 web engine's ValueCallback (com.tencent.smtt).
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}

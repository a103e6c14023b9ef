package com.galmeto.meshow.kkopen;

/**
 * Result of one KKOpen request. funcId is the request (KKOpen.FUNC_*), ret its outcome (errorCode 0
 * is success) and data what the request hands back (user info JSON, order id), or null.
 */
public interface IKKOpenCallback {
    void onResult(int funcId, KKOpenRet ret, Object data);
}

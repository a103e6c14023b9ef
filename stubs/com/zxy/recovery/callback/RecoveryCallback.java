// Stand-in for Recovery (com.zxy.recovery): callback.RecoveryCallback.
package com.zxy.recovery.callback;

/**
 * Told about an uncaught exception before the app is recovered or left to crash.
 */
public interface RecoveryCallback {

    /** The full stack trace. */
    void stackTrace(String stackTrace);

    /** The message of the root cause. */
    void cause(String cause);

    /** Type of the root cause and the place it was thrown from. */
    void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void throwable(Throwable throwable);
}

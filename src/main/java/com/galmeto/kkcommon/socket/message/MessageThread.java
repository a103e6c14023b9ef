/*
 * Abstract worker thread whose handle passes each message to the subclass's doTask; onIdle does
 * nothing unless overridden.
 */
package com.galmeto.kkcommon.socket.message;

/**
 * 消息处理线程基类
 */
public abstract class MessageThread extends Thread {
    protected String tag = "MessageThread";

    protected MessageThread() {
    }

    protected void handle(String msg) {
        doTask(msg);
    }

    protected void onIdle() {

    }

    protected abstract void doTask(String msg);
}

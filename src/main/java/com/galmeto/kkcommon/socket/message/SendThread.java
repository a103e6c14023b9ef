/*
 * Sends outgoing message strings through the MessageSender on the running thread, and reports a
 * not-connected failure to the callback together with the message's tag.
 */
package com.galmeto.kkcommon.socket.message;

import android.content.Context;

import com.galmeto.kkcommon.socket.message.parser.TagParser;
import com.galmeto.kkcommon.util.Logger;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送线程
 */
public class SendThread extends MessageThread {
    private MessageSender socket;
    private MessageCallback callback;
    private Context context;
    public SendThread(Context context, MessageCallback callback, MessageSender socket) {
        tag = "MessageOutThread";
        this.socket = socket;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void doTask(String msg) {
        Logger.debug(tag, "doTask->" + msg);

        // A null message or a null sender is dropped without any callback.
        if (msg == null || socket == null) {
            return;
        }

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            socket.send(msg);
        }catch(WebsocketNotConnectedException e){
            e.printStackTrace();
            if(callback != null) {
                JSONObject msgObj = null;
                try {
                    msgObj = new JSONObject(msg);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // The tag is read back from the outgoing text so the callback learns which request
                // failed; error code 101 goes first and the tag second.
                callback.onError(101, TagParser.getTag(msgObj));
            }
        }
    }
}

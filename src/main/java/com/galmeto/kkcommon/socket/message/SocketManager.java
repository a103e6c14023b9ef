/*
 * Owns at most one SocketClient per instance and exposes chainable connect, send, listener and
 * lifecycle calls on it. connect creates the client on first use or reconnects an existing closed
 * one. It wires the client's connect event to both the deferred ConnectCallback and the external
 * ConnectListener. setListener attaches the message listener at once or, before the client is
 * initialized, defers it to that connect event. release drops the client so the next connect
 * builds a new one.
 */
package com.galmeto.kkcommon.socket.message;

import android.content.Context;
import android.text.TextUtils;

import com.galmeto.kkcommon.util.Logger;

/**
 * 长链接管理类，主要封装SocketClient，建立链接，消息接收、发送的逻辑
 */

public class SocketManager {

    private SocketClient.ConnectListener connectListener;

    public SocketManager() {
    }

    public SocketManager(Context context){
        this.context = context;
    }

    public SocketManager setConnectListener(SocketClient.ConnectListener connectListener){
        this.connectListener = connectListener;
        return this;
    }

    interface ConnectCallback {
        void onConnected();
    }
    private MessageListener listener;

    private Context context;

    SocketClient client;

    /**
     * Does nothing before connect has created a client or after release.
     */
    public SocketManager send(String msg) {
        if (client != null) {
            client.send(msg);
        }
        return this;
    }

    ConnectCallback connectCallback;
    public SocketManager connect(long roomId, int roomSource, String ws) {
        Logger.info("roomlife", "socket connect... \n ws = " + ws + "roomSource = " + roomSource + " roomid " + roomId);
        // Non-positive room ids are ignored and no client is created.
        if (roomId <= 0) return this;

        // An existing initialized client is reused and reconnected only if closed; otherwise,
        // including after release, a new client is created for the room and connected to ws.
        if (client != null && client.isInitialized()) {
            if (client.isClosed()) client.reconnect();
        } else {
            client = new SocketClient(context, roomId,roomSource);
            client.setConnectListener(new SocketClient.ConnectListener() {
                @Override
                public void onConnected() {
                    if (connectCallback != null) {
                        connectCallback.onConnected();
                    }
                    if (connectListener != null){
                        connectListener.onConnected();
                    }
                }
            });
            client.connect(ws);
        }
        return this;
    }

    public SocketManager disconnect(boolean checkConnection) {
        if (client == null) {
            return this;
        }
        // With checkConnection, only a closed client is reconnected; without it the client is
        // reconnected unconditionally.
        if (checkConnection) {
            if (client.isClosed()) {
                client.reconnect();
            }
        } else {
            client.reconnect();
        }
        return this;
    }

    public boolean isConnected() {
        // Counts as connected only when a client exists and has a non-empty connect id.
        return client != null && !TextUtils.isEmpty(client.getConnectId());
    }

    public SocketManager setListener(MessageListener listener) {
        // The first non-null listener passed is kept and later ones are ignored.
        if (this.listener == null) this.listener = listener;
        if (client != null && client.isInitialized()) {
            client.setMessageListener(this.listener);
        } else {
            // Before the client is initialized, attaching is deferred to the connect event wired
            // in connect, and this replaces any earlier deferred callback.
            connectCallback = new ConnectCallback() {
                @Override
                public void onConnected() {
                    client.setMessageListener(SocketManager.this.listener);
                }
            };
        }
        return this;
    }

    public void resetConnection() {
        // Delegates to disconnect(true), which reconnects the client because it is closed.
        if (client != null && client.isClosed()) {
            disconnect(true);
        }
    }

    public void release(){
        if(client != null) {
            // Clearing the field makes send and pause no-ops and makes the next connect build a
            // new client.
            client.release();
            client=null;
        }
    }

    public void pause(){
        if(client != null) {
            client.pause();
        }
    }
}

package com.galmeto.kkcommon.socket.message;

import android.content.Context;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.socket.message.parser.TagParser;
import com.galmeto.kkcommon.util.Logger;
import com.galmeto.kkcommon.util.LooperQueueThread;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The connection to a room's server (a WebSocket). Once open it enters the room (Messages.enterRoom)
 * and counts as connected when the server answers with a connect id. Messages go out one by one
 * through SendThread and come in one by one through ReceiveThread, each on a queue thread of its
 * own.
 */
public class SocketClient {
    private static final String TAG = "SocketClient";

    public enum ConnectState {
        CONNECTING, CONNECTED, CLOSED
    }

    public interface ConnectListener {
        void onConnected();
    }

    private final Context context;
    private final long roomId;
    private final int roomSource;
    private String url;
    private volatile RoomSocket socket;
    private volatile String connectId;
    private volatile ConnectState state = ConnectState.CLOSED;
    private ConnectListener connectListener;
    private final ReceiveThread receiveThread;
    private volatile SendThread sendThread;
    private final LooperQueueThread<String> inQueue;
    private final LooperQueueThread<String> outQueue;

    /** The WebSocket; its send throws WebsocketNotConnectedException when it is not open. */
    private class RoomSocket extends WebSocketClient implements MessageSender {
        RoomSocket(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            Logger.info(TAG, "open " + getURI());
            send(Messages.enterRoom(roomId, roomSource, AppConfig.getInstance().getUserId(),
                    AppConfig.getInstance().getToken()));
        }

        @Override
        public void onMessage(String message) {
            if (this != socket) {
                return;
            }
            if (connectId == null && isEnterAnswer(message)) {
                return;
            }
            inQueue.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Logger.info(TAG, "closed " + code + " " + reason);
            if (this == socket) {
                state = ConnectState.CLOSED;
                connectId = null;
            }
        }

        @Override
        public void onError(Exception ex) {
            Logger.error(TAG, "socket error " + ex);
        }
    }

    public SocketClient(Context context, long roomId, int roomSource) {
        this.context = context;
        this.roomId = roomId;
        this.roomSource = roomSource;
        receiveThread = new ReceiveThread(context, null);
        inQueue = new LooperQueueThread<String>() {
            @Override
            public void consume(String item) {
                receiveThread.handle(item);
            }
        };
        outQueue = new LooperQueueThread<String>() {
            @Override
            public void consume(String item) {
                if (sendThread != null) {
                    sendThread.handle(item);
                }
            }
        };
        inQueue.setDaemon(true);
        outQueue.setDaemon(true);
        inQueue.start();
        outQueue.start();
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /** The room's messages go to the listener's callbacks, after its interceptMessage. */
    public void setMessageListener(MessageListener listener) {
        receiveThread.setListener(listener);
        receiveThread.callback = listener;
        if (socket != null) {
            sendThread = new SendThread(context, listener, socket);
        }
    }

    /** Opens the connection to ws (ws://host:port/path). */
    public void connect(String ws) {
        url = ws;
        open();
    }

    private void open() {
        try {
            socket = new RoomSocket(new URI(url));
        } catch (Exception e) {
            Logger.error(TAG, "bad room server address " + url);
            return;
        }
        sendThread = new SendThread(context, receiveThread.callback, socket);
        state = ConnectState.CONNECTING;
        receiveThread.setState(ConnectState.CONNECTING);
        socket.connect();
    }

    /** A connection was made (connect was called). */
    public boolean isInitialized() {
        return socket != null;
    }

    public boolean isClosed() {
        return state == ConnectState.CLOSED;
    }

    /** Drops the connection and opens a new one to the same address. */
    public void reconnect() {
        if (url == null) {
            return;
        }
        if (socket != null) {
            RoomSocket old = socket;
            socket = null;
            old.close();
        }
        connectId = null;
        open();
    }

    /** Queues a message for the room server; it goes out in order. */
    public void send(String msg) {
        outQueue.add(msg);
    }

    /** The id the room server gave this connection; null until it entered the room. */
    public String getConnectId() {
        return connectId;
    }

    public ConnectState getState() {
        return state;
    }

    /** Stops taking messages in (they are dropped until the connection is made again). */
    public void pause() {
        receiveThread.setState(ConnectState.CLOSED);
    }

    /** Leaves the room and closes the connection and the queues for good. */
    public void release() {
        state = ConnectState.CLOSED;
        receiveThread.setState(ConnectState.CLOSED);
        if (socket != null) {
            RoomSocket old = socket;
            socket = null;
            if (old.isOpen()) {
                old.send(Messages.exitRoom());
            }
            old.close();
        }
        inQueue.halt();
        outQueue.halt();
    }

    /** The server's answer to entering the room: connected when it gives a connect id. */
    private boolean isEnterAnswer(String message) {
        JSONObject obj;
        try {
            obj = new JSONObject(message);
        } catch (JSONException e) {
            return false;
        }
        if (TagParser.getTag(obj) != Messages.ENTER_ROOM) {
            return false;
        }
        String id = obj.optString("connectId", null);
        if (obj.optInt("TagCode", -1) != 0 || id == null) {
            Logger.error(TAG, "enter room refused: " + message);
            return true;
        }
        connectId = id;
        state = ConnectState.CONNECTED;
        receiveThread.setState(ConnectState.CONNECTED);
        if (connectListener != null) {
            connectListener.onConnected();
        }
        return true;
    }
}

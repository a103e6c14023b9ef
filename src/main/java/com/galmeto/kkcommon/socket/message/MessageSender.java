package com.galmeto.kkcommon.socket.message;

/**
 * The socket messages go out through; send throws WebsocketNotConnectedException when the socket
 * is not open.
 */
public interface MessageSender {
    void send(String text);
}

package com.galmeto.kkcommon.socket.message.parser;

import com.galmeto.kkcommon.struct.ChatMessage;

import org.json.JSONObject;

/**
 * A chat line of the room (10010305) or one pinned at the top (10010391).
 */
public class ChatParser extends TagParser {
    private ChatMessage chatMessage;

    public ChatParser(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void parse() {
        chatMessage = new ChatMessage();
        chatMessage.fromUser = member(jsonObject.optJSONObject("fromUser"));
        chatMessage.toUser = member(jsonObject.optJSONObject("toUser"));
        chatMessage.content = jsonObject.optString("content");
        chatMessage.time = jsonObject.optLong("time", System.currentTimeMillis());
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    /** The line pinned at the top of the chat. */
    public ChatMessage getHeadChatMessage() {
        return chatMessage;
    }
}

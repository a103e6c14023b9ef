// Stand-in for the NIM chat SDK's message service (com.netease.nimlib.sdk.msg.MsgService): sessions
// kept in memory for the life of the process. Only the user's own sent messages are there, and they
// count as read.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final Map<String, List<IMMessage>> sessions = new HashMap<>();

    public synchronized void sendMessage(IMMessage message) {
        List<IMMessage> messages = sessions.get(message.getSessionId());
        if (messages == null) {
            messages = new ArrayList<>();
            sessions.put(message.getSessionId(), messages);
        }
        messages.add(message);
    }

    /** The messages of a session, oldest first. */
    public synchronized List<IMMessage> queryMessages(String sessionId) {
        List<IMMessage> messages = sessions.get(sessionId);
        return messages == null ? new ArrayList<IMMessage>() : new ArrayList<>(messages);
    }

    /** No message comes in from others here, so nothing is unread. */
    public int getTotalUnreadCount() {
        return 0;
    }
}

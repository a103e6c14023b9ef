// Stand-in for the NIM chat SDK's message service (com.netease.nimlib.sdk.msg.MsgService): sessions
// kept in memory for the life of the process. Only the user's own sent messages are there, and they
// count as read.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    /** Sessions by the other side's account, the one with the latest message last. */
    private final LinkedHashMap<String, List<IMMessage>> sessions = new LinkedHashMap<>();

    public synchronized void sendMessage(IMMessage message) {
        List<IMMessage> messages = sessions.remove(message.getSessionId());
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(message);
        sessions.put(message.getSessionId(), messages);
    }

    /** The messages of a session, oldest first. */
    public synchronized List<IMMessage> queryMessages(String sessionId) {
        List<IMMessage> messages = sessions.get(sessionId);
        return messages == null ? new ArrayList<IMMessage>() : new ArrayList<>(messages);
    }

    /** One entry per session with its last message, the latest session first. */
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> contacts = new ArrayList<>();
        for (Map.Entry<String, List<IMMessage>> session : sessions.entrySet()) {
            List<IMMessage> messages = session.getValue();
            contacts.add(0, new RecentContact(session.getKey(), messages.get(messages.size() - 1).getContent()));
        }
        return contacts;
    }

    /** No message comes in from others here, so nothing is unread. */
    public int getTotalUnreadCount() {
        return 0;
    }
}

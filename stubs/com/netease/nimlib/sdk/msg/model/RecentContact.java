// Stand-in for the NIM chat SDK's recent session (com.netease.nimlib.sdk.msg.model.RecentContact): the
// other side's account and the last message's text.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {
    private final String contactId;
    private final String content;

    public RecentContact(String contactId, String content) {
        this.contactId = contactId;
        this.content = content;
    }

    public String getContactId() {
        return contactId;
    }

    public String getContent() {
        return content;
    }
}

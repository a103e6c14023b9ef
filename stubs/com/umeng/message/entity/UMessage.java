// Stand-in for UMeng push's received message (com.umeng.message.entity.UMessage).
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    /** The app's own payload. */
    public String custom;
}

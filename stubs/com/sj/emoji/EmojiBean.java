// Stand-in for the emoticon keyboard library's emoji set (com.sj.emoji): EmojiBean.
package com.sj.emoji;

/**
 * One emoji: its text (the Unicode characters inserted into an edit text) and an optional
 * picture resource (0: the text is drawn by the system font).
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }
}

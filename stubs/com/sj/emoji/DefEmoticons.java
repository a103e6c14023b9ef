// Stand-in for the emoticon keyboard library's emoji set (com.sj.emoji): DefEmoticons.
package com.sj.emoji;

/**
 * The emoji the keyboard offers: the Unicode "Emoticons" block (U+1F600 to U+1F64F), drawn by
 * the system font.
 */
public class DefEmoticons {

    public static final EmojiBean[] sEmojiArray = new EmojiBean[0x1F650 - 0x1F600];

    static {
        for (int i = 0; i < sEmojiArray.length; i++) {
            sEmojiArray[i] = new EmojiBean(0, new String(Character.toChars(0x1F600 + i)));
        }
    }
}

// Stand-in for the emoticon keyboard library's emoji set (com.sj.emoji): EmojiDisplay.
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

/**
 * Shows the emoji of a text. The emoji of this keyboard are Unicode characters that the system
 * font draws at the text's size, so the spannable needs no picture spans and is handed back as
 * it is, ready for the next filter.
 */
public class EmojiDisplay {

    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize) {
        return spannable;
    }
}

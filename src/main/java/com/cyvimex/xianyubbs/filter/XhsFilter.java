package com.cyvimex.xianyubbs.filter;

import android.content.Context;
import android.text.Spannable;
import android.widget.EditText;

import sj.keyboard.interfaces.EmoticonFilter;

/**
 * Filter of the texts with emoticons, for the edit fields (as typed) and for shown texts
 * (spannableFilter). The emoticons of this keyboard are the Unicode emoji, which the system font
 * draws at the text's own size, so a text needs no picture spans and keeps the spans it has
 * (topics, names).
 */
public class XhsFilter extends EmoticonFilter {

    /** Draws an emoticon found in a text; not needed by the Unicode emoji. */
    public interface EmojiDisplayListener {
        void onEmojiDisplay(Context context, Spannable spannable, String emoji, int fontSize, int start, int end);
    }

    @Override
    public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
    }

    /** The text ready to show at fontSize: spannable, with the spans it carries. */
    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize,
                                            EmojiDisplayListener emojiDisplayListener) {
        return spannable;
    }
}

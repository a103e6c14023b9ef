package com.cyvimex.xianyubbs.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyvimex.xianyubbs.filter.XhsFilter;
import com.sj.emoji.DefEmoticons;

import java.util.Arrays;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Set-up of the emoticon keyboards and the fields they write into.
 */
public class SimpleCommonUtils {

    /** Pages of emoji, 3 lines of 7 (the last cell deletes); taps go to emoticonClickListener. */
    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(new EmoticonPageSetEntity(3, 7, Arrays.asList(DefEmoticons.sEmojiArray), emoticonClickListener));
        return pageSetAdapter;
    }

    /** Lets the field show the emoticons typed or put into it. */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
        etContent.addEmoticonFilter(new XhsFilter());
    }

    /** What the delete key of the panel does: removes the character (or emoji) before the cursor. */
    public static void delClick(EditText editText) {
        editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }
}

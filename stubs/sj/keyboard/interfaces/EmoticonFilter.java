// Stand-in for the emoticon keyboard library (sj.keyboard): interfaces.EmoticonFilter.
package sj.keyboard.interfaces;

import android.widget.EditText;

/**
 * Added to an EmoticonsEditText with addEmoticonFilter: runs on every text change and may put
 * spans on the edit text's text (start, lengthBefore, lengthAfter as in onTextChanged).
 */
public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}

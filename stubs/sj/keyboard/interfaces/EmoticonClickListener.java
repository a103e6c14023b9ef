// Stand-in for the emoticon keyboard library (sj.keyboard): interfaces.EmoticonClickListener.
package sj.keyboard.interfaces;

/**
 * Tap in the emoticon panel: the emoticon (an EmojiBean or EmoticonEntity), the action type
 * (0, a plain tap) and whether it was the delete key (then the emoticon is null).
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}

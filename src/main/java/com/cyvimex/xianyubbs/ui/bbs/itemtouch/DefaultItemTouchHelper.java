/*
 * Wraps an item touch helper around a DefaultItemTouchHelpCallback built from the caller's
 * listener, and keeps a typed handle to that callback so drag and swipe can be switched on or off
 * after construction.
 */
package com.cyvimex.xianyubbs.ui.bbs.itemtouch;

import android.support.v7.widget.helper.MItemTouchHelper;

public class DefaultItemTouchHelper extends MItemTouchHelper {

    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        super(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
        // Kept as a field so the setters below need no cast on each call.
        itemTouchHelpCallback = (DefaultItemTouchHelpCallback) getCallback();
    }

    /**
     * 设置拖拽是否可用
     */
    public void setDragEnable(boolean dragEnable) {
        itemTouchHelpCallback.setDragEnable(dragEnable);
    }

    /**
     * 设置滑动是否可用
     */
    public void setSwipeEnable(boolean swipeEnable) {
        itemTouchHelpCallback.setSwipeEnable(swipeEnable);
    }

}

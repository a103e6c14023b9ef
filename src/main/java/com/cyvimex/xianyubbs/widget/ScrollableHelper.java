package com.cyvimex.xianyubbs.widget;

import android.view.View;

/**
 * Keeps which page of a ScrollableLayout is in front (the screens set it as the tabs change). The
 * layout follows the page's list by nested scrolling and reads nothing from here.
 */
public class ScrollableHelper {

    /** A page (fragment) whose list scrolls under the ScrollableLayout's header. */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer mCurrentScrollableContainer;

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mCurrentScrollableContainer = scrollableContainer;
    }
}

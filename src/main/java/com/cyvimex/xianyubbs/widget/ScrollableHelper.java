package com.cyvimex.xianyubbs.widget;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Tells a ScrollableLayout about the list inside its current page: whether that list is at its
 * top (so the header may scroll back in) and hands on a fling to it.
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

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /** True when the current list shows its first item from the top (or there is none). */
    public boolean isTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        }
        if (scrollableView instanceof AbsListView) {
            AbsListView list = (AbsListView) scrollableView;
            View first = list.getChildAt(0);
            return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
        }
        if (scrollableView instanceof RecyclerView) {
            RecyclerView.LayoutManager lm = ((RecyclerView) scrollableView).getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                View first = lm.getChildAt(0);
                return first == null || (((LinearLayoutManager) lm).findFirstVisibleItemPosition() == 0
                        && first.getTop() >= scrollableView.getPaddingTop());
            }
        }
        return !scrollableView.canScrollVertically(-1);
    }

    /** Gives the rest of a fling (velocity in px/s) to the current list. */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView list = (AbsListView) scrollableView;
            if (Build.VERSION.SDK_INT >= 21) {
                list.fling(velocityY);
            } else {
                list.smoothScrollBy(distance, duration);
            }
        } else if (scrollableView instanceof ScrollView) {
            ((ScrollView) scrollableView).fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        }
    }
}

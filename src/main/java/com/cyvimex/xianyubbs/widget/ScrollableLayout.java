package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header that scrolls away above a sticky bar and a list page: children are the header (first), the bars that
 * stay (middle) and the page (last), which gets the height left under the bars. Scrolling a list in the page up
 * first scrolls the header away; scrolling it down past its top brings the header back. getHelper() tells which
 * page's list is in front.
 */
public class ScrollableLayout extends LinearLayout implements NestedScrollingParent {
    private final ScrollableHelper mHelper = new ScrollableHelper();
    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private int maxY;

    public ScrollableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count < 2) {
            return;
        }
        int bars = 0;
        for (int i = 1; i < count - 1; i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                bars += getChildAt(i).getMeasuredHeight();
            }
        }
        View page = getChildAt(count - 1);
        int pageHeight = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - bars);
        page.measure(MeasureSpec.makeMeasureSpec(page.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
        maxY = getChildAt(0).getVisibility() == GONE ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, maxY)));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        mParentHelper.onStopNestedScroll(target);
    }

    /**
     * Scrolling up: the header goes first.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dy > 0 && getScrollY() < maxY) {
            int move = Math.min(dy, maxY - getScrollY());
            scrollBy(0, move);
            consumed[1] = move;
        }
    }

    /**
     * Scrolling down what the list could not (it is at its top): the header comes back.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed < 0 && getScrollY() > 0) {
            scrollBy(0, Math.max(dyUnconsumed, -getScrollY()));
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }
}

/*
 * Keeps a sideways drag for this list by telling its parents not to intercept from the moment a
 * finger goes down. It gives the gesture back when the drag turns out to be mostly vertical.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A horizontally scrolling RecyclerView inside a vertically scrolling page: a sideways drag stays
 * with it instead of being taken by the page.
 */
public class HRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public HRecyclerView(Context context) {
        super(context);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The distances are measured from the down point. For example, 10px down and 4px
                // sideways releases the parent. Equal distances keep the gesture here.
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

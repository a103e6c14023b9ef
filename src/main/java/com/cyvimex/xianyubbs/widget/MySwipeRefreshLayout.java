/*
 * Decides per gesture whether the refresh layout may take over a drag: the down point and a
 * sideways flag persist across one gesture's events, are reset on down, up and cancel, and once
 * set keep every later move with the children.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

/**
 * Pull-to-refresh that leaves sideways drags (banners, tab pagers inside the list) to its
 * children.
 */
public class MySwipeRefreshLayout extends SwipyRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Latched for the rest of the gesture so a drag that turns vertical later is not stolen.
     */
    private boolean dragSideways;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragSideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragSideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 8, a move of dx 20, dy 5 goes sideways; dx 6, dy 1 stays with the
                // parent.
                if (dx > touchSlop && dx > dy) {
                    dragSideways = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragSideways = false;
                break;
        }
        // Down events still reach super so it can track the gesture.
        return super.onInterceptTouchEvent(ev);
    }
}

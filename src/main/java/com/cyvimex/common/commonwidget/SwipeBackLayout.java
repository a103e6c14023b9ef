/*
 * Intercepts a touch that starts within 20 dp of the left edge and then moves right past the touch
 * slop, and from then on moves the first child with the finger. On release, a drag beyond a third
 * of the width finishes the hosting activity, and shorter drags animate the child back. downX,
 * fromEdge and dragging are shared by the two touch methods; each down seen by
 * onInterceptTouchEvent resets them.
 */
package com.cyvimex.common.commonwidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of a screen that closes when its content is dragged right from the left edge.
 */
public class SwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;
    private final int edgeSize;
    private final int touchSlop;
    private float downX;
    private boolean fromEdge;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp in pixels, e.g. 60 px at density 3.
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    private View content() {
        // Only the first child moves; null while the layout is empty.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Only a down inside the edge strip can start a swipe.
                fromEdge = downX < edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The finger has to move right by more than the touch slop, so taps and small
                // moves still reach the children.
                if (fromEdge && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
        }
        // Returning true once dragging takes the rest of the gesture from the children, so later
        // events arrive in onTouchEvent.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableGesture || !fromEdge) {
            return super.onTouchEvent(ev);
        }
        View content = content();
        // Leftward movement is clamped to 0, so the content never moves left of its resting place.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                if (content != null) {
                    content.setTranslationX(dx);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: on a 1080 px wide layout the content has to be dragged more than 360
                // px; finishing also needs an Activity context.
                if (dragging && dx > getWidth() / 3 && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else if (content != null) {
                    content.animate().translationX(0).start();
                }
                dragging = false;
                fromEdge = false;
                break;
        }
        // Consumes every event of an edge gesture, the down included, so the following moves keep
        // coming here.
        return true;
    }
}

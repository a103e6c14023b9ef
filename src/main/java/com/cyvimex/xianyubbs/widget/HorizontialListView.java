/*
 * Lays out and scrolls the whole row itself rather than recycling views. Each data change sets
 * mDataChanged, and the next onLayout rebuilds a child for every adapter position, then places all
 * of them shifted left by mScrollX. Touches reach the GestureDetector after the children. Drags
 * change mScrollX directly, and flings run a Scroller that onLayout reads and keeps going by
 * posting another layout each frame. mMaxX is only known after a layout, so scroll limits lag one
 * pass behind a data change.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表（五折优惠的日期条）。Every item of the adapter is laid out left to right and the row
 * scrolls and flings sideways. A tap reports the item through OnItemClickListener as soon as the
 * finger lifts, before a click listener of the item view itself runs.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /** How far the row is scrolled to the left, 0..mMaxX. */
    private int mScrollX;
    /**
     * This is the content width minus the view width, never below 0. For example, 10 items of
     * 100px in a 720px row give 280.
     */
    private int mMaxX;
    private boolean mDataChanged;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // A content change keeps the current offset; onLayout clamps it if the row got
            // shorter.
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mScrollX = 0;
            requestLayout();
        }
    };

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling when a finger lands. Returning true keeps the rest of the
                // gesture coming, so scroll, fling and tap callbacks fire.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // brings later items into view.
                scrollRow((int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling has negative velocityX but must
                // increase the offset. The bounds keep the fling within 0 to mMaxX.
                mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Hit rects are in this view's coordinates, the same as the event. Child index
                    // i equals the adapter position because every item is a child, in order from
                    // 0.
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Detaches from the previous adapter so its later changes stop triggering layouts
            // here.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // 不支持选中项
    }

    private void scrollRow(int dx) {
        // Clamps the offset. For example, with mMaxX 280, an offset of 270 plus 30 stays at 280.
        mScrollX = Math.max(0, Math.min(mMaxX, mScrollX + dx));
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            mDataChanged = false;
            removeAllViewsInLayout();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // No convert view is passed, so the adapter inflates a fresh view each time. The
                // default params give wrap-content width and full height.
                View child = mAdapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        if (mScroller.computeScrollOffset()) {
            // computeScrollOffset advances the fling and is true only while it runs, so the offset
            // follows the Scroller frame by frame.
            mScrollX = mScroller.getCurrX();
        }
        int height = bottom - top;
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is unspecified, so each item takes its natural width. Height is capped at the
            // row's height, and items are pinned to the top edge.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            child.layout(x - mScrollX, 0, x - mScrollX + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        mMaxX = Math.max(0, x - (right - left));
        // The content may have shrunk since the last pass. In that case the offset is pulled back
        // to the new end and the row is laid out again.
        if (mScrollX > mMaxX) {
            mScrollX = mMaxX;
            requestLayout();
        } else if (!mScroller.isFinished()) {
            // The next layout is posted rather than requested here, so the fling advances on the
            // following frame instead of within this pass.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children see the event first, and the detector always gets it too. The event counts as
        // handled if either took it.
        return mGesture.onTouchEvent(ev) || handled;
    }
}

/*
 * Draws grid or list dividers as filled rectangles. getItemOffsets makes room for them on the
 * right and bottom of each item, and onDraw paints into that room beneath the items. The constant
 * chosen at construction decides which edges get a line.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvimex.xianyubbs.R;

/**
 * Lines between the items of a RecyclerView: under each item (HORIZONTAL_LIST), right of each
 * item (VERTICAL_LIST), or both, for grids (BOTH_SET).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    public static final int BOTH_SET = 2;

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** One-pixel light grey lines. */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, context.getResources().getColor(R.color.gray_E6));
    }

    /** Lines of dividerHeight pixels in dividerColor. */
    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // HORIZONTAL_LIST gives a right offset of 0 and a bottom offset of h. VERTICAL_LIST gives
        // a right offset of h and a bottom offset of 0. BOTH_SET gives h on both edges, where h is
        // the divider height.
        int right = mOrientation == HORIZONTAL_LIST ? 0 : mDividerHeight;
        int bottom = mOrientation == VERTICAL_LIST ? 0 : mDividerHeight;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation != VERTICAL_LIST) {
                // The bottom line starts below the child's bottom margin and spans the child's
                // width. In BOTH_SET it runs h pixels further right to fill the corner under the
                // right line, so grid crossings show no gap.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight() + (mOrientation == BOTH_SET ? mDividerHeight : 0), top + mDividerHeight, mPaint);
            }
            if (mOrientation != HORIZONTAL_LIST) {
                // The right line sits past the child's right margin and only spans the child's own
                // height, since the bottom line covers the corner.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + mDividerHeight, child.getBottom(), mPaint);
            }
        }
    }
}

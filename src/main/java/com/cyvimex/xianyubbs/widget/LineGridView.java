/*
 * Expands a GridView to the height of all its rows so it does not scroll inside its parent. After
 * drawing the children, it draws one-pixel grey lines on top of them. Each of the three setters
 * turns one kind of line on or off and redraws.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.cyvimex.xianyubbs.R;

/**
 * 带分隔线的九宫格（发现页模块）。It measures to its full height, so it can sit inside a list row.
 * mBorderLine draws the lines between columns, mBottomLine the line under each row but the last,
 * mEndBottomLine the line under the last row.
 */
public class LineGridView extends GridView {
    private boolean mBorderLine;
    private boolean mBottomLine;
    private boolean mEndBottomLine;
    private final Paint mPaint = new Paint();

    public LineGridView(Context context) {
        super(context);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray_E6));
    }

    public void setmBorderLine(boolean mBorderLine) {
        this.mBorderLine = mBorderLine;
        invalidate();
    }

    public void setmBottomLine(boolean mBottomLine) {
        this.mBottomLine = mBottomLine;
        invalidate();
    }

    public void setmEndBottomLine(boolean mEndBottomLine) {
        this.mEndBottomLine = mEndBottomLine;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 展开全部行，不在自身内部滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        int columns = getNumColumns();
        // The guard avoids dividing by a non-positive column count and skips drawing when there
        // are no items.
        if (count == 0 || columns <= 0) {
            return;
        }
        // This is a rounding-up division. For example, 7 items in 3 columns give 3 rows, and item
        // 6 falls in row 2, the last row.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            // 列之间的竖线，每行最后一列不画
            if (mBorderLine && (i + 1) % columns != 0) {
                // The line runs along the child's right edge. Items whose (i + 1) is a multiple of
                // the column count sit in the last column and get none.
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mPaint);
            }
            boolean lastRow = row == rows - 1;
            // Every item in the last row uses mEndBottomLine, and all other items use mBottomLine.
            if (lastRow ? mEndBottomLine : mBottomLine) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mPaint);
            }
        }
    }
}

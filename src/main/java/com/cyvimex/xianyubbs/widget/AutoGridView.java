/*
 * A GridView that scales its children with AutoLayout and makes its height fit every row. Its
 * LayoutParams class stores auto-layout info read from XML. onMeasure adjusts the children, then
 * measures with an almost unbounded AT_MOST height, so the grid takes the full height of its
 * content instead of scrolling inside itself.
 */
package com.cyvimex.xianyubbs.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;

/**
 * 支持AutoLayout适配的gridview,高度按全部内容展开
 */
public class AutoGridView extends GridView {

    public AutoGridView(Context context) {
        super(context);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Field initializers run after the super constructor returns, so mHelper is set before any
     * constructor body ends, wherever the field is declared.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends AbsListView.LayoutParams
            implements AutoLayoutHelper.AutoLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Only this XML constructor fills mAutoLayoutInfo, so params built with the other
            // constructors return null from getAutoLayoutInfo.
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        private AutoLayoutInfo mAutoLayoutInfo;

        @Override
        public AutoLayoutInfo getAutoLayoutInfo() {
            return mAutoLayoutInfo;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by 2 to fit
        // the remaining bits: Integer.MAX_VALUE >> 2 is 536870911. AT_MOST with that size lets
        // GridView report the height of all rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        // The caller's height spec is replaced, so a fixed height set on this view in XML has no
        // effect on the measure.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * A collapsing toolbar container whose children get AutoLayout scaling. generateLayoutParams
 * attaches the auto-layout info read from each child's XML attributes, and onMeasure has the
 * helper adjust the children before the normal measure, so the adjusted sizes are the ones
 * measured.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoAppBarLayout extends CollapsingToolbarLayout
{
    /**
     * The helper works on this layout's children, using the info that the LayoutParams class below
     * stores.
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public AutoAppBarLayout(Context context)
    {
        super(context);
    }

    public AutoAppBarLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // The params are this layout's own params (so its params check keeps them) carrying the
        // auto-layout attributes declared in XML, for the helper to read.
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends CollapsingToolbarLayout.LayoutParams
            implements AutoLayoutHelper.AutoLayoutParams
    {
        private AutoLayoutInfo mAutoLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs)
        {
            super(c, attrs);
            // Parsed once, when the params are inflated from XML.
            mAutoLayoutInfo = AutoLayoutHelper.getAutoLayoutInfo(c, attrs);
        }

        @Override
        public AutoLayoutInfo getAutoLayoutInfo()
        {
            return mAutoLayoutInfo;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Skipped in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutoAppBarLayout extends CollapsingToolbarLayout
{
    /**
     * The helper rescales children that use auto-layout attributes.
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
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        // The params are AutoFrameLayout params so the helper can read the auto-layout attributes
        // declared in XML.
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The children are adjusted before super.onMeasure so the scaled sizes are in place when
        // they are measured. This is skipped in the layout editor preview.
        if (!isInEditMode()) {
            mHelper.adjustChildren();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty-list view in a smaller size, for lists inside a page (comments, a member's posts).
 */
public class DataNullSmall extends DataNullView {

    public DataNullSmall(Context context) {
        super(context);
    }

    public DataNullSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int pictureSize() {
        return 64;
    }

    @Override
    protected int titleSize() {
        return 14;
    }
}

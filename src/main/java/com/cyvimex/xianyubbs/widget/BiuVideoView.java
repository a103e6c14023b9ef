/*
 * A VideoView that ignores the specs from its parent and measures itself as a square whose side is
 * BaseUtil.AutoPX of 225 for its context.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.cyvimex.xianyubbs.utils.BaseUtil;

/**
 * 固定为正方形尺寸的视频播放控件
 */
public class BiuVideoView extends VideoView {


    //第二个参数未使用
    public BiuVideoView(Context context, String s) {
        super(context);
    }

    public BiuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BiuVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides use the same value, which keeps the view square. super.onMeasure is not
        // called, so this setMeasuredDimension call is the measure result Android requires.
        setMeasuredDimension((int) BaseUtil.AutoPX(225, getContext()), (int) BaseUtil.AutoPX(225, getContext()));

    }
}

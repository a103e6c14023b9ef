/*
 * Default settings for a floating "like" label that fades from opaque to transparent while moving
 * DISTANCE (60) over DURATION (800) milliseconds.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import com.cyvimex.xianyubbs.R;

public interface IGoodView {
    String TEXT = "";
    int TEXT_SIZE = 16;
    int TEXT_COLOR = R.color.black;//点赞字体颜色
    int DISTANCE = 60;//移动距离
    int DURATION = 800;//动画时长，毫秒
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;
    int FROM_Y_DELTA = 0;
    int TO_Y_DELTA = DISTANCE;
}

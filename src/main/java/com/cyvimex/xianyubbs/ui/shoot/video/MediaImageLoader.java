package com.cyvimex.xianyubbs.ui.shoot.video;

import android.widget.ImageView;

/**
 * 用于加载图片
 */
public interface MediaImageLoader {

    /**
     * 显示
     *
     * @param path      路径
     * @param imageView 控件
     */
    void displayImage(String path, ImageView imageView);

}

/*
 * Holds one image's address and size as strings; width and height need parsing before use, e.g.
 * for scaling.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 商家详情的一张图片：地址和像素宽高（数字字符串）。
 */
public class FiveImgInfo implements Serializable {
    private String url;
    private String width;
    private String height;

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}

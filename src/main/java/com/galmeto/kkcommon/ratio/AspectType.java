/*
 * Enumerates video layout types, each holding a current display width and height in mutable enum
 * fields shared across the process. resolve first sets all sizes from a preset ratio chosen by
 * mode and then picks a type through resolveType. updateSize later recomputes the sizes from the
 * real video dimensions. computeSizes sets every ready flag true, while updateSize clears them and
 * skips work on identical repeat calls.
 */
package com.galmeto.kkcommon.ratio;

import android.content.res.Configuration;

import com.galmeto.kkcommon.DisplayConfig;

/**
 * 带比例的类型
 */
public enum AspectType {
    TYPE_VERT_FULL(false, 0x01),
    TYPE_VERT_TOP_DOWN(false, 0x00),
    TYPE_VERT_LEFT_RIGHT(false, 0x01),
    /**
     * VR播放
     */
    TYPE_VERT_VR(false, 0x01),
    TYPE_HORI(true, 0x00);

    public int width;
    public int height;
    private boolean horizontal;
    public int sortOrder;
    public boolean ready = true;
    static int lastWidth, lastHeight;

    AspectType(boolean hori, int sort_order) {
        horizontal = hori;
        sortOrder = sort_order;
    }

    /**
     * 根据比例算出要显示的布局
     * 
     * @param isH
     *            横向还是竖向
     * @param mode
     *            宽高比例类别(9:16,16:9等)
     */
    public static AspectType resolve(boolean isH, int mode, int orientation) {
        // The mode picks a preset width:height ratio: 12 gives 27:10, 1 gives 4:3 and 2 gives
        // 16:9. Modes 9 and 10 give 16:9 in portrait and 9:16 otherwise, and any other mode gives
        // 9:16.
        switch (mode) {
            case 12:
                computeSizes(27, 10);
                break;
            case 1:
                computeSizes(4, 3);
                break;
            case 2:
                computeSizes(16, 9);
                break;
            case 9:
            case 10:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    computeSizes(16, 9);
                } else {
                    computeSizes(9, 16);
                }
                break;
            default:
                computeSizes(9, 16);
                break;
        }
        return resolveType(isH, mode, orientation);
    }

    /**
     * Checked in order: isH returns TYPE_HORI, then landscape returns TYPE_VERT_FULL. In portrait,
     * mode 12 gives TYPE_VERT_VR and every other mode gives TYPE_VERT_LEFT_RIGHT, so mode 10
     * reaches TYPE_VERT_FULL only when the orientation is neither portrait nor landscape.
     */
    public static AspectType resolveType(boolean isH, int modetype, int orientation) {
        if (isH) {
            return TYPE_HORI;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return TYPE_VERT_FULL;
        } else if (modetype == 9) {
            return TYPE_VERT_LEFT_RIGHT;
        } else if (modetype == 12) {
            return TYPE_VERT_VR;
        } else if (modetype == 2 || modetype == 1 || orientation == Configuration.ORIENTATION_PORTRAIT) {
            return TYPE_VERT_LEFT_RIGHT;
        }
        else if (modetype == 10 ) {
            return TYPE_VERT_FULL;
        } else {
            return TYPE_VERT_LEFT_RIGHT;
        }
    }
    /**
     * Compares with TYPE_HORI's own flag, so only TYPE_HORI returns true.
     */
    public boolean isHorizontal() {
        return horizontal == TYPE_HORI.horizontal;
    }
    public boolean isVerticalFull() {
        return equals(TYPE_VERT_FULL) || equals(TYPE_VERT_TOP_DOWN);
    }
    public boolean isLeftRight() {
        return equals(TYPE_VERT_LEFT_RIGHT);
    }
    public boolean isVr() {
        return equals(TYPE_VERT_VR);
    }

    /**
     * Example with screenWidth 1080 and a 16:9 ratio: TYPE_HORI becomes 1920 wide by 1080 high,
     * TYPE_VERT_LEFT_RIGHT 1080 by 607, TYPE_VERT_VR 2160 by 1215, and TYPE_VERT_FULL takes the
     * full screen.
     */
    protected static void computeSizes(int widthRatio, int heighRatio) {
        TYPE_HORI.height = DisplayConfig.screenWidth;
        TYPE_HORI.width = (int) (DisplayConfig.screenWidth * widthRatio * 1.f / heighRatio);
        TYPE_VERT_TOP_DOWN.height = DisplayConfig.screenHeight;
        TYPE_VERT_TOP_DOWN.width = (int) (DisplayConfig.screenHeight * widthRatio * 1f / heighRatio);
        TYPE_VERT_LEFT_RIGHT.width = DisplayConfig.screenWidth;
        TYPE_VERT_LEFT_RIGHT.height = (int) (DisplayConfig.screenWidth * heighRatio * 1f / widthRatio);
        TYPE_VERT_VR.width = DisplayConfig.screenWidth *2;
        TYPE_VERT_VR.height = (int) (DisplayConfig.screenWidth * heighRatio * 2f / widthRatio);
        TYPE_VERT_FULL.width = DisplayConfig.screenWidth;
        TYPE_VERT_FULL.height = DisplayConfig.screenHeight;
        TYPE_HORI.ready = true;
        TYPE_VERT_TOP_DOWN.ready = true;
        TYPE_VERT_LEFT_RIGHT.ready = true;
        TYPE_VERT_FULL.ready = true;
        TYPE_VERT_VR.ready = true;
    }
    /**
     * 更新视频尺寸
     */
    public static void updateSize(int width, int height) {
        // The zero guard also keeps the integer divisions by width below from throwing
        // ArithmeticException.
        if (height == 0 || width == 0)
            return;
        // Runs when the sizes last came from computeSizes or the dimensions have changed; clearing
        // ready makes identical repeat calls return without work.
        if (TYPE_HORI.ready || lastWidth != width || lastHeight != height) {
            lastHeight = height;
            lastWidth = width;
            TYPE_HORI.ready = TYPE_VERT_TOP_DOWN.ready = TYPE_VERT_LEFT_RIGHT.ready = TYPE_VERT_FULL.ready = TYPE_VERT_VR.ready = false;
            if (width > DisplayConfig.screenWidth) {
                TYPE_HORI.height = DisplayConfig.screenWidth;
                TYPE_HORI.width = (int) (DisplayConfig.screenWidth * 1.f * height / width);
            } else {
                // A video no wider than the screen leaves both TYPE_HORI sizes at -1.
                TYPE_HORI.width = TYPE_HORI.height = -1;
            }
            TYPE_VERT_LEFT_RIGHT.width = DisplayConfig.screenWidth;
            // Example with screenWidth 1080 and a 720x1280 video: 1080 / 1280 * 720 + 1 = 608.5,
            // truncated to 608.
            TYPE_VERT_LEFT_RIGHT.height = (int) ((DisplayConfig.screenWidth *1.f / height) * width + 1f);
            TYPE_VERT_VR.width = DisplayConfig.screenWidth *2;
            TYPE_VERT_VR.height = (int) ( (2*DisplayConfig.screenWidth *1.f / height) * width +1f);

            TYPE_VERT_TOP_DOWN.height = DisplayConfig.screenHeight;
            TYPE_VERT_TOP_DOWN.width = DisplayConfig.screenHeight*1 * height / width;
            TYPE_VERT_FULL.height = TYPE_VERT_LEFT_RIGHT.height;
            TYPE_VERT_FULL.width = TYPE_VERT_LEFT_RIGHT.width;
            // The full type starts from the left-right size and takes screenHeight when it is
            // shorter. With screenHeight 1920 and the 720x1280 video, 608 < 1920 gives height 1920
            // and width 1920 * 1280 / 720 = 3413.
            if (TYPE_VERT_FULL.height < DisplayConfig.screenHeight) {
                TYPE_VERT_FULL.height = DisplayConfig.screenHeight;
                TYPE_VERT_FULL.width = 1* DisplayConfig.screenHeight * height / width;
            }
        }
    }
}

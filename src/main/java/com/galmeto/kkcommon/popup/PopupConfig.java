/*
 * Holds a popup's view, size, position, animation and background for PopupHelper. The view and
 * size are fixed at construction, animation and background can be set later, and release drops the
 * view and background references.
 */
package com.galmeto.kkcommon.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * What PopupHelper shows: the view, its size and place, its animation and background.
 */
public class PopupConfig {
    private View view;
    private int width;
    private int height;
    /**
     * Position and animationStyle stay 0 unless set; this class itself sets no position.
     */
    private int locationX;
    private int locationY;
    private int animationStyle;
    private Drawable background;

    public PopupConfig(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getLocationX() {
        return locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public int getAnimationStyle() {
        return animationStyle;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** The popup is gone: drops the view. */
    public void release() {
        // After release, getView and getBackground return null.
        view = null;
        background = null;
    }
}

// Stand-in for the image selector library (com.yuyh.library.imgsel): ImgSelConfig.
package com.yuyh.library.imgsel;

import java.io.Serializable;

/**
 * What ImgSelActivity offers: its title, one picture or several (up to maxNum), and whether a
 * single picture is cropped to a square.
 */
public class ImgSelConfig implements Serializable {

    final String title;
    final boolean multiSelect;
    final int maxNum;
    final boolean needCrop;

    private ImgSelConfig(Builder builder) {
        this.title = builder.title;
        this.multiSelect = builder.multiSelect;
        this.maxNum = builder.maxNum;
        this.needCrop = builder.needCrop;
    }

    public static class Builder {
        private String title = "图片";
        private boolean multiSelect = true;
        private int maxNum = 9;
        private boolean needCrop = false;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Single picture only: it comes back cropped to the centre square. */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}

package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * One picture of a biu post: the thumbnail, the full image and the size of the original (strings,
 * as the server sends them).
 */
public class WfxImgsBean implements Serializable {
    private String thumb;
    private String thumb_image;
    private String weight;
    private String height;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}

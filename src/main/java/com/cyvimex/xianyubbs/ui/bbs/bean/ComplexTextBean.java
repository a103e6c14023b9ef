package com.cyvimex.xianyubbs.ui.bbs.bean;

import android.text.Editable;

/**
 * One row of the post editor. isPic is the row kind (PostActivity.PIC, TEXT, TYPE, TITILE,
 * SUBTYPE); a picture row keeps its local file in image and, once uploaded, its attachment id in
 * aid. mEditable keeps the typed text with its emoji spans.
 */
public class ComplexTextBean {
    private String text;
    private String image;
    private int isPic;
    private String aid;
    private Editable mEditable;

    public ComplexTextBean(String text, String image, int isPic) {
        this.text = text;
        this.image = image;
        this.isPic = isPic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsPic() {
        return isPic;
    }

    public void setIsPic(int isPic) {
        this.isPic = isPic;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public Editable getmEditable() {
        return mEditable;
    }

    public void setmEditable(Editable mEditable) {
        this.mEditable = mEditable;
    }
}

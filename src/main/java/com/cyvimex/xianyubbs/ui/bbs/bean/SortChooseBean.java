package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The choice made in one sort group: the group's keyid and the chosen field ids. Sent in a
 * broadcast, so Serializable.
 */
public class SortChooseBean implements Serializable {
    private String keyid;
    private ArrayList<String> choices;

    public String getKeyid() {
        return keyid;
    }

    public void setKeyid(String keyid) {
        this.keyid = keyid;
    }

    public ArrayList<String> getChoices() {
        return choices;
    }

    public void setChoices(ArrayList<String> choices) {
        this.choices = choices;
    }
}

package com.cyvimex.xianyubbs.ui.wallet.bean;

/**
 * One row of a transaction's details: a label and its value.
 */
public class Consumpbean {
    private String name;
    private String value;

    public Consumpbean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

/*
 * A plain holder of three strings for one cell of the date strip, each with a getter and setter
 * and no checks; mun and day are display text, date the query value.
 */
package com.cyvimex.xianyubbs.bean;

/**
 * 五折优惠日期条的一格：mun 是日（或 "今天"、"全部"），day 是星期，date 是查询用的日期。
 */
public class ViewFlowData {
    private String mun;
    private String day;
    private String date;

    public String getMun() {
        return mun;
    }

    public void setMun(String mun) {
        this.mun = mun;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}

/*
 * Describes the discount card for display and purchase, with its price tiers in PriceInfo. Most
 * fields are read-only. level, end_time and end_timestemp have setters, so the card object can be
 * completed with the user's own status after loading and before it is passed on.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 五折卡（getFiveCardData）：卡名、卡面颜色、说明、协议与购买时长价格。level、end_time、end_timestemp 由五折卡首页从
 * getFiveMainData 的用户信息补上（level "1" 普通权益，其它为高级权益）。各页面用 "ibean" 在 Intent 里传递。
 */
public class CardInfo implements Serializable {
    private String name;
    /** 卡面颜色，如 "#F79325"。 */
    private String color;
    private String card_des;
    /** 五折卡协议 / 使用规则。 */
    private String rules;
    /** 购买权益页的协议文字。 */
    private String message;
    private String level1_des;
    private String level2_des;
    /**
     * May be null; nothing here provides an empty list.
     */
    private List<PriceInfo> price;
    /**
     * Unlike the fields above, level has a setter, so it can be filled after loading; until then
     * it is null unless the loaded data already contains it.
     */
    private String level;
    private String end_time;
    /** 有效期的秒数时间戳。 */
    private String end_timestemp;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getCard_des() {
        return card_des;
    }

    public String getRules() {
        return rules;
    }

    public String getMessage() {
        return message;
    }

    public String getLevel1_des() {
        return level1_des;
    }

    public String getLevel2_des() {
        return level2_des;
    }

    public List<PriceInfo> getPrice() {
        return price;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_timestemp() {
        return end_timestemp;
    }

    public void setEnd_timestemp(String end_timestemp) {
        this.end_timestemp = end_timestemp;
    }

    /**
     * 一档购买时长：price_id 下单用，duration 天数，price 元。
     */
    public static class PriceInfo implements Serializable {
        private String price_id;
        private String duration;
        /**
         * price_id identifies the tier; price and duration are display text and need parsing for
         * any arithmetic.
         */
        private String price;

        public String getPrice_id() {
            return price_id;
        }

        public String getDuration() {
            return duration;
        }

        public String getPrice() {
            return price;
        }
    }
}

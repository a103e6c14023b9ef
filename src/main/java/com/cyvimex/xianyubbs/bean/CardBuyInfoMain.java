/*
 * Holds one page of spending records. CardrightbuyInfo reuses the nested CardBuyInfo for its own
 * list, so a change to that class affects both replies.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一页消费记录（商家的 getBuyinfo）。
 */
public class CardBuyInfoMain implements Serializable {
    private List<CardBuyInfo> list;

    public List<CardBuyInfo> getList() {
        return list;
    }

    /**
     * 一次用卡消费：商家名、用户名、所用权益 level、原价与折后价、流水号和时间。
     */
    public static class CardBuyInfo implements Serializable {
        private String name;
        private String username;
        private String level;
        /**
         * price and discount_price are strings; any difference between them must be computed by
         * parsing both, e.g. "100" and "50" give 50.
         */
        private String price;
        private String discount_price;
        private String number;
        private String create_time;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getLevel() {
            return level;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getNumber() {
            return number;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}

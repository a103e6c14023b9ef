/*
 * Holds the list of premium openings for the card history; each entry gives a type flag, start and
 * end times and a duration, all as read-only strings.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购卡记录（getCardBuyInfo）。
 */
public class BuyCardMain implements Serializable {
    private List<BuyCardInfo> list;

    public List<BuyCardInfo> getList() {
        return list;
    }

    /**
     * 一次开通高级权益：type "1" 兑换码激活，其它为购买；起止时间和天数。
     */
    public static class BuyCardInfo implements Serializable {
        private String type;
        private String start_time;
        private String end_time;
        /**
         * Duration is text; any arithmetic with it or with the start and end times needs parsing
         * first.
         */
        private String duration;

        public String getType() {
            return type;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDuration() {
            return duration;
        }
    }
}

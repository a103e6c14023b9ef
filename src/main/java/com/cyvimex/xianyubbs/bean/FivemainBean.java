/*
 * Holds one page of shops plus the current user's card info; both are read-only and may be null.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 五折卡首页（getFiveMainData）：一页商家和当前用户的卡（未登录时各项为空，level "1"）。
 */
public class FivemainBean implements Serializable {
    private List<FiveMainShopInfo> shopInfos;
    private FiveUserInfo userInfo;

    public List<FiveMainShopInfo> getShopInfos() {
        return shopInfos;
    }

    public FiveUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 用户的卡：code_image 不为空即已开卡，level "1" 普通权益、"2" 高级权益，end_timestamp 为秒。
     */
    public static class FiveUserInfo implements Serializable {
        private String username;
        private String level;
        private String end_time;
        /**
         * It is spelled end_timestamp here but end_timestemp in CardInfo, so copying between the
         * two means calling the matching getter and setter by name.
         */
        private String end_timestamp;
        private String code_image;

        public String getUsername() {
            return username;
        }

        public String getLevel() {
            return level;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getEnd_timestamp() {
            return end_timestamp;
        }

        public String getCode_image() {
            return code_image;
        }
    }
}

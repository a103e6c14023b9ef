/*
 * Holds the live category list: data wraps cataList, whose entries each carry id, cataId, type,
 * cataName and icon strings.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播分类（getLiveType）。
 */
public class LiveTypeResBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Null when the answer has no cataList, since nothing here starts it as an empty list.
         */
        private List<CataListEntity> cataList;

        public List<CataListEntity> getCataList() {
            return cataList;
        }

        /**
         * 一个分类；页面在最前面加一个只有名字的“关注”。
         */
        public static class CataListEntity implements Serializable {
            private String id;
            private String cataId;
            private String type;
            private String cataName;
            private String icon;

            public String getId() {
                return id;
            }

            public String getCataId() {
                return cataId;
            }

            public String getType() {
                return type;
            }

            public String getCataName() {
                return cataName;
            }

            /**
             * The only setter in the class, so an entry made with new, such as the leading
             * name-only item, keeps id, cataId, type and icon null, and code drawing the list must
             * cope with that.
             */
            public void setCataName(String cataName) {
                this.cataName = cataName;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}

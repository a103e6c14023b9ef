/*
 * Holds the live start details behind a data wrapper: a status string and one category entry with
 * id, cate_id, cate_name and type, all read-only.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 直播启动信息（getliveDetail）：kk_status "1" 打开直播，kk_cate_info 是直播页推荐的分类。
 */
public class LiveStartBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * A String, so test it with "1".equals(...) rather than as a number; a null status then
         * simply does not match.
         */
        private String kk_status;
        /**
         * A single category object, not a list, and null when the answer leaves it out.
         */
        private KkCateInfoEntity kk_cate_info;

        public String getKk_status() {
            return kk_status;
        }

        public KkCateInfoEntity getKk_cate_info() {
            return kk_cate_info;
        }

        public static class KkCateInfoEntity implements Serializable {
            private String id;
            private String cate_id;
            private String cate_name;
            private String type;

            public String getId() {
                return id;
            }

            public String getCate_id() {
                return cate_id;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getType() {
                return type;
            }
        }
    }
}

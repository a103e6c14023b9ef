/*
 * Holds one page of headlines: data wraps the page count and the rows, and each row carries its
 * pictures as PicsBean objects. Every class here has getters only, so the fields can be filled
 * only by field-level access such as reflection; an object made with new returns null from every
 * getter.
 */
package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 头条列表（indexHead）：total 是总页数。
 */
public class HeadLineBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String total;
        private List<SectionBean> list;

        public String getTotal() {
            return total;
        }

        public List<SectionBean> getList() {
            return list;
        }

        /**
         * 一条头条：aid 是帖子 id，cname 是来源栏目。
         */
        public static class SectionBean implements Serializable {
            private String aid;
            private String subject;
            private String cname;
            private String replies;
            private List<PicsBean> pics;

            public String getAid() {
                return aid;
            }

            public String getSubject() {
                return subject;
            }

            public String getCname() {
                return cname;
            }

            public String getReplies() {
                return replies;
            }

            public List<PicsBean> getPics() {
                return pics;
            }

            /**
             * A picture wrapped in an object holding its url, not a bare String as in the pics
             * lists of BbsIndexBean and SectionListBean.
             */
            public static class PicsBean implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}

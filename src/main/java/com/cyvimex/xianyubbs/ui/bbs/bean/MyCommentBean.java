package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the comments (getPersonMyComment) or likes (getPersonMyLike) others gave to my posts.
 */
public class MyCommentBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * pages is the page count.
     */
    public static class DataBean implements Serializable {
        private String pages;
        private List<ListBean> list;

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One comment or like: who (uid, username), when (createtime, a time stamp), what (content)
         * and on which post: taxonomy "1" thread, "2" biu, "3" gathering; lid is its id, pid/page
         * the reply inside a thread; post_content or img stand for the post.
         */
        public static class ListBean implements Serializable {
            private String uid;
            private String username;
            private String createtime;
            private String content;
            private String post_content;
            private String img;
            private String taxonomy;
            private String lid;
            private String pid;
            private String page;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPost_content() {
                return post_content;
            }

            public void setPost_content(String post_content) {
                this.post_content = post_content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTaxonomy() {
                return taxonomy;
            }

            public void setTaxonomy(String taxonomy) {
                this.taxonomy = taxonomy;
            }

            public String getLid() {
                return lid;
            }

            public void setLid(String lid) {
                this.lid = lid;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            /**
             * The content as the emoticon edit text turned it into spans, kept for the next bind;
             * not part of the answer.
             */
            private transient CharSequence eContent;

            public CharSequence geteContent() {
                return eContent;
            }

            public void seteContent(CharSequence eContent) {
                this.eContent = eContent;
            }
        }
    }
}

package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * Answer of getFeedbackQequest: data.url is the feedback page the web view opens.
 */
public class UserFeedbackBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

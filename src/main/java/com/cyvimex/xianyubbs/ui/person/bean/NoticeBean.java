package com.cyvimex.xianyubbs.ui.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the system notices (getPcMessage). page_count is the page count.
 */
public class NoticeBean implements Serializable {
    private String page_count;
    private List<InfoBean> list;

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public List<InfoBean> getList() {
        return list;
    }

    public void setList(List<InfoBean> list) {
        this.list = list;
    }

    /**
     * One notice: its text and the time as the server writes it.
     */
    public static class InfoBean implements Serializable {
        private String note;
        private String dateline;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}

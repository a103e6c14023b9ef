package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.util.List;

/**
 * A group of forums in the picker: the group's fid and name and its forums.
 */
public class SelectModuleChildBean {
    private String fid;
    private String name;
    private List<ForumlistEntity> forumlist;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ForumlistEntity> getForumlist() {
        return forumlist;
    }

    public void setForumlist(List<ForumlistEntity> forumlist) {
        this.forumlist = forumlist;
    }

    /**
     * One forum. focus "0" means not followed; threads is its thread type id used when a thread is
     * moved into it. mId, mName and mIndex are set by the picker on a group's first forum.
     */
    public static class ForumlistEntity {
        private String fid;
        private String name;
        private String icon;
        private String todayposts;
        private String focus;
        private String threads;
        private String mId;
        private String mName;
        private String mIndex;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTodayposts() {
            return todayposts;
        }

        public void setTodayposts(String todayposts) {
            this.todayposts = todayposts;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        public String getThreads() {
            return threads;
        }

        public void setThreads(String threads) {
            this.threads = threads;
        }

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }

        public String getmIndex() {
            return mIndex;
        }

        public void setmIndex(String mIndex) {
            this.mIndex = mIndex;
        }
    }
}

/*
 * Holds everything one forum page shows, each part as its own nested class read through plain
 * getters and setters. The sort groups nest three deep, SortBean to DataBean to ChoicesBean, and
 * ChoicesBean is the element type SortRadioAdapter shows by fieldname and reports by fieldid.
 * Every nested class is static and Serializable, so each can be created and serialized on its own
 * without an outer SectionListBean. Counts and flags are kept as Strings, so total, focus and
 * multiple have to be parsed or compared as text.
 */
package com.cyvimex.xianyubbs.ui.bbs.bean;

import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.UserGroupBean;

import java.io.Serializable;
import java.util.List;

/**
 * A forum page: the forum head (forum), its thread-type tabs (threadtypes), pinned threads (top),
 * the first page of threads (list, total pages in total), its sub-forums (sublist) and its sort
 * groups (threadsort).
 */
public class SectionListBean implements Serializable {
    /**
     * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
     * class's fields. Changing any field makes copies serialized before the change fail to read
     * back with InvalidClassException.
     */
    private ForumBean forum;
    /**
     * threadtypes, top, list, sublist and threadsort are plain lists; any one never set stays
     * null, so callers test for null before reading its size.
     */
    private List<TypesBean> threadtypes;
    private List<TopBean> top;
    private List<SectionBean> list;
    /**
     * A String, not a number: compare it as text or parse it, and expect null when unset.
     */
    private String total;
    private List<SubBean> sublist;
    private List<SortBean> threadsort;

    public ForumBean getForum() {
        return forum;
    }

    public void setForum(ForumBean forum) {
        this.forum = forum;
    }

    public List<TypesBean> getThreadtypes() {
        return threadtypes;
    }

    public void setThreadtypes(List<TypesBean> threadtypes) {
        this.threadtypes = threadtypes;
    }

    public List<TopBean> getTop() {
        return top;
    }

    public void setTop(List<TopBean> top) {
        this.top = top;
    }

    public List<SectionBean> getList() {
        return list;
    }

    public void setList(List<SectionBean> list) {
        this.list = list;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<SubBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<SubBean> sublist) {
        this.sublist = sublist;
    }

    public List<SortBean> getThreadsort() {
        return threadsort;
    }

    public void setThreadsort(List<SortBean> threadsort) {
        this.threadsort = threadsort;
    }

    /**
     * Name, description and follow state ("0" not followed) of the forum.
     */
    public static class ForumBean implements Serializable {
        private String fid;
        private String name;
        private String des;
        /**
         * focus is text, and only "0" has a stated meaning; "0".equals(focus) tests it without
         * throwing when focus is null.
         */
        private String focus;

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

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }
    }

    /**
     * A tab of the forum page: the thread type id and its name.
     */
    public static class TypesBean implements Serializable {
        /**
         * The id is kept as a String, so two ids must be compared with equals, since == compares
         * references.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A pinned thread.
     */
    public static class TopBean implements Serializable {
        /**
         * Only tid and subject are carried, so a pinned row has nothing beyond its title and id to
         * show from this bean.
         */
        private String tid;
        private String subject;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }

    /**
     * A sub-forum.
     */
    public static class SubBean implements Serializable {
        private String fid;
        private String name;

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
    }

    /**
     * A thread row, drawn by template "7", "8" or "9" (field1..field5 are the template's extra
     * lines), or an ad row when adtype is "adv".
     */
    public static class SectionBean implements Serializable {
        /**
         * Distinct from BbsIndexBean.SectionBean: this one adds template and field1..field5 and
         * lacks lastpost.
         */
        private String tid;
        private String uid;
        /**
         * template is matched as text against "7", "8" or "9", so a null or other value matches
         * none of them.
         */
        private String template;
        private String subject;
        private String author;
        private String avatar;
        private String default_avatar;
        private String views;
        private String time;
        /**
         * pics, usergroup and advean are serialized with the row, so their runtime classes,
         * including UserGroupBean and AdvBean.Adbean, must be Serializable whenever they are
         * non-null.
         */
        private List<String> pics;
        private UserGroupBean usergroup;
        private String field1;
        private String field2;
        private String field3;
        private String field4;
        private String field5;
        private String adtype;
        private AdvBean.Adbean advean;

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDefault_avatar() {
            return default_avatar;
        }

        public void setDefault_avatar(String default_avatar) {
            this.default_avatar = default_avatar;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public UserGroupBean getUsergroup() {
            return usergroup;
        }

        public void setUsergroup(UserGroupBean usergroup) {
            this.usergroup = usergroup;
        }

        public String getField1() {
            return field1;
        }

        public void setField1(String field1) {
            this.field1 = field1;
        }

        public String getField2() {
            return field2;
        }

        public void setField2(String field2) {
            this.field2 = field2;
        }

        public String getField3() {
            return field3;
        }

        public void setField3(String field3) {
            this.field3 = field3;
        }

        public String getField4() {
            return field4;
        }

        public void setField4(String field4) {
            this.field4 = field4;
        }

        public String getField5() {
            return field5;
        }

        public void setField5(String field5) {
            this.field5 = field5;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public AdvBean.Adbean getAdvean() {
            return advean;
        }

        public void setAdvean(AdvBean.Adbean advean) {
            this.advean = advean;
        }
    }

    /**
     * A sort tab: its sortid, name and groups of choices.
     */
    public static class SortBean implements Serializable {
        private String sortid;
        private String name;
        /**
         * Groups of this tab in order; each group's choices are ChoicesBean objects, the type
         * SortRadioAdapter lists.
         */
        private List<DataBean> data;

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A group of choices under one keyid; multiple "0" picks one, "1" picks several.
         */
        public static class DataBean implements Serializable {
            private String keyid;
            private String name;
            /**
             * multiple is text, "0" or "1"; "1".equals(multiple) gives false for null instead of
             * throwing a NullPointerException.
             */
            private String multiple;
            private List<ChoicesBean> choices;

            public String getKeyid() {
                return keyid;
            }

            public void setKeyid(String keyid) {
                this.keyid = keyid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMultiple() {
                return multiple;
            }

            public void setMultiple(String multiple) {
                this.multiple = multiple;
            }

            public List<ChoicesBean> getChoices() {
                return choices;
            }

            public void setChoices(List<ChoicesBean> choices) {
                this.choices = choices;
            }

            /**
             * One choice: fieldname is the label SortRadioAdapter sets on a row, and fieldid is
             * the value its getArrayId returns for each selected choice.
             */
            public static class ChoicesBean implements Serializable {
                private String fieldid;
                private String fieldname;

                public String getFieldid() {
                    return fieldid;
                }

                public void setFieldid(String fieldid) {
                    this.fieldid = fieldid;
                }

                public String getFieldname() {
                    return fieldname;
                }

                public void setFieldname(String fieldname) {
                    this.fieldname = fieldname;
                }
            }
        }
    }
}

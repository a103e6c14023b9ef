/*
 * Models the answer that sets up the post screen for one forum. fronttypes lists classifications,
 * each with a sort id, name and PostTypeChildBean fields; threadtypes lists thread types plus two
 * further lists under typelists. When a thread is edited, postinfo, selectsortid and list bring
 * its subject, message, chosen classification and filled fields; otherwise they may be null. Here
 * errcode is a String, unlike the int errcode of RewardListResponse.
 */
package com.cyvimex.xianyubbs.bean;

import java.util.List;

/**
 * What the post screen needs to know about a forum: its classifications (fronttypes, each with its
 * fields) and its thread types (threadtypes). When a thread is edited it also carries the thread
 * (postinfo), its classification (selectsortid) and that classification's filled fields (list).
 */
public class PostTypeResponseBean {
    /**
     * A String, so check it with equals rather than as a number.
     */
    private String errcode;
    private String errmsg;
    private FronttypesEntity fronttypes;
    private ThreadtypesEntity threadtypes;
    /**
     * Find the chosen classification by comparing this with each TypesEntity.sortid in fronttypes
     * as strings.
     */
    private String selectsortid;
    /**
     * Wraps one optionlist of the same PostTypeChildBean type that fronttypes uses, so its entries
     * can be matched to a classification's fields by identifier.
     */
    private ListEntity list;
    private PostinfoEntity postinfo;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public FronttypesEntity getFronttypes() {
        return fronttypes;
    }

    public void setFronttypes(FronttypesEntity fronttypes) {
        this.fronttypes = fronttypes;
    }

    public ThreadtypesEntity getThreadtypes() {
        return threadtypes;
    }

    public void setThreadtypes(ThreadtypesEntity threadtypes) {
        this.threadtypes = threadtypes;
    }

    public String getSelectsortid() {
        return selectsortid;
    }

    public void setSelectsortid(String selectsortid) {
        this.selectsortid = selectsortid;
    }

    public ListEntity getList() {
        return list;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    public PostinfoEntity getPostinfo() {
        return postinfo;
    }

    public void setPostinfo(PostinfoEntity postinfo) {
        this.postinfo = postinfo;
    }

    /**
     * The classifications; required "true" means a thread must pick one.
     */
    public static class FronttypesEntity {
        /**
         * A string, so compare with "true"; Boolean.parseBoolean gives false for null, so an
         * absent flag means not required.
         */
        private String required;
        private List<TypesEntity> types;

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public List<TypesEntity> getTypes() {
            return types;
        }

        public void setTypes(List<TypesEntity> types) {
            this.types = types;
        }

        /**
         * One classification; its optionlist keeps the order of the fields as given.
         */
        public static class TypesEntity {
            private String sortid;
            private String name;
            /**
             * Null when the classification has no fields, since nothing here sets an empty list.
             */
            private List<PostTypeChildBean> optionlist;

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

            public List<PostTypeChildBean> getOptionlist() {
                return optionlist;
            }

            public void setOptionlist(List<PostTypeChildBean> optionlist) {
                this.optionlist = optionlist;
            }
        }
    }

    /**
     * The thread types (types) and two further lists (typelists.type1, typelists.type2);
     * required "true" means a thread must pick from each list there is.
     */
    public static class ThreadtypesEntity {
        /**
         * Same string form as FronttypesEntity.required, so "true".equals(...) is the test.
         */
        private String required;
        private List<TypesEntity> types;
        private TypelistsEntity typelists;

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public List<TypesEntity> getTypes() {
            return types;
        }

        public void setTypes(List<TypesEntity> types) {
            this.types = types;
        }

        public TypelistsEntity getTypelists() {
            return typelists;
        }

        public void setTypelists(TypelistsEntity typelists) {
            this.typelists = typelists;
        }

        /**
         * Shared by types, type1 and type2, so every entry in all three lists is only an id and a
         * name.
         */
        public static class TypesEntity {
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
         * type1 and type2 are independent lists and either may be null, so check each before
         * listing it.
         */
        public static class TypelistsEntity {
            private List<TypesEntity> type1;
            private List<TypesEntity> type2;

            public List<TypesEntity> getType1() {
                return type1;
            }

            public void setType1(List<TypesEntity> type1) {
                this.type1 = type1;
            }

            public List<TypesEntity> getType2() {
                return type2;
            }

            public void setType2(List<TypesEntity> type2) {
                this.type2 = type2;
            }
        }
    }

    public static class ListEntity {
        private List<PostTypeChildBean> optionlist;

        public List<PostTypeChildBean> getOptionlist() {
            return optionlist;
        }

        public void setOptionlist(List<PostTypeChildBean> optionlist) {
            this.optionlist = optionlist;
        }
    }

    /**
     * Subject and message of the thread being edited, both plain strings.
     */
    public static class PostinfoEntity {
        private String subject;
        private String message;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}

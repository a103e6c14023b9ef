/*
 * Carries the discovery page data: an error code string, the main channel list, and a list of
 * floors, each holding its own entries. mAdvList is filled only through setmAdvList, so ads chosen
 * elsewhere can be attached to the same object. FindListBean rows reuse ChannelEntity and
 * FloorChannelEntity to split this data into list rows.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页数据（getFindData）：圈子频道 channel、运营楼层 floor_channel；广告由页面从 AdvBean 里放进 mAdvList。
 */
public class FindBean implements Serializable {
    /**
     * Kept as a string, so it is compared as text rather than as a number.
     */
    private String errcode;
    private List<ChannelEntity> channel;
    private List<FloorChannelEntity> floor_channel;

    public String getErrcode() {
        return errcode;
    }

    public List<ChannelEntity> getChannel() {
        return channel;
    }

    public List<FloorChannelEntity> getFloor_channel() {
        return floor_channel;
    }

    private List<AdvBean.Adbean> mAdvList;

    public void setmAdvList(List<AdvBean.Adbean> mAdvList) {
        this.mAdvList = mAdvList;
    }

    /**
     * 圈子模块的一项。
     */
    public static class ChannelEntity implements Serializable {
        private String id;
        private String name;
        private String icon;
        private String flag;
        private String code;
        private String data;
        /**
         * requiredlogin is a string flag; flag, code and data are kept raw, so interpreting them,
         * for example as a jump target, is left to the caller.
         */
        private String requiredlogin;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getFlag() {
            return flag;
        }

        public String getCode() {
            return code;
        }

        public String getData() {
            return data;
        }

        public String getRequiredlogin() {
            return requiredlogin;
        }
    }

    /**
     * 一个运营楼层：标题和它的入口。
     */
    public static class FloorChannelEntity implements Serializable {
        private String name;
        private List<ChannelEntityX> channel;

        public String getName() {
            return name;
        }

        public List<ChannelEntityX> getChannel() {
            return channel;
        }

        /**
         * 运营楼层的一项。
         */
        public static class ChannelEntityX implements Serializable {
            /**
             * Has the same fields as ChannelEntity but is a separate class, so code that handles
             * both must treat them as distinct types; a change to one is not mirrored in the
             * other.
             */
            private String id;
            private String name;
            private String icon;
            private String flag;
            private String code;
            private String data;
            private String requiredlogin;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getFlag() {
                return flag;
            }

            public String getCode() {
                return code;
            }

            public String getData() {
                return data;
            }

            public String getRequiredlogin() {
                return requiredlogin;
            }
        }
    }
}

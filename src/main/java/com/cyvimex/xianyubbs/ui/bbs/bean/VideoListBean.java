/*
 * Holds one page of the video list under a data wrapper: Data carries the page total and the
 * entries, and each entry is one video with its play address and cover images. Getters only; every
 * class is Serializable so the whole list can be serialized together.
 */
package com.cyvimex.xianyubbs.ui.bbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 视频列表（videolist）：total 是总页数。
 */
public class VideoListBean implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * A String holding the page count, so parse it before comparing it with a page number.
         */
        private String total;
        private List<videoList> list;

        public String getTotal() {
            return total;
        }

        public List<videoList> getList() {
            return list;
        }

        /**
         * 一条视频：extra 是播放地址，img 第一张是封面，cid 是视频 id。
         */
        public static class videoList implements Serializable {
            private String cid;
            private String title;
            private String extra;
            private String popularity;
            private String showtime;
            private String play_time;
            /**
             * The cover is the first element, so check the list is non-null and non-empty before
             * reading index 0.
             */
            private List<String> img;

            public String getCid() {
                return cid;
            }

            public String getTitle() {
                return title;
            }

            public String getExtra() {
                return extra;
            }

            public String getPopularity() {
                return popularity;
            }

            public String getShowtime() {
                return showtime;
            }

            public String getPlay_time() {
                return play_time;
            }

            public List<String> getImg() {
                return img;
            }
        }
    }
}

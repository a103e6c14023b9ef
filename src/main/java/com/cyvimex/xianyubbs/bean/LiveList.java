/*
 * Holds a live room list answer: a data wrapper carries a total count and the room entries, and
 * each room gives its id, source, screen type, nickname, poster path, live status and online
 * count. No setters exist, so every field is only read through getters.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间列表（getLiveList、getLiverecommend）；RoomListEntity 也是 getRoomInfo 的房间信息。
 */
public class LiveList implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Kept apart from roomList, so nothing here makes it equal the list size; use it for a
         * total and the list for what is shown.
         */
        private int liveTotal;
        /**
         * Left null when the answer has no roomList, because nothing here sets a default empty
         * list.
         */
        private List<RoomListEntity> roomList;

        public int getLiveTotal() {
            return liveTotal;
        }

        public List<RoomListEntity> getRoomList() {
            return roomList;
        }

        public static class RoomListEntity implements Serializable {
            private int roomId;
            private int roomSource;
            private int screenType;
            private String nickname;
            private String poster_path_400;
            /**
             * An int, so an unset status stays 0, which is not the live value 1.
             */
            private int liveStatus;//1 直播中
            private int onlineCount;

            public int getRoomId() {
                return roomId;
            }

            public int getRoomSource() {
                return roomSource;
            }

            public int getScreenType() {
                return screenType;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPoster_path_400() {
                return poster_path_400;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public int getOnlineCount() {
                return onlineCount;
            }
        }
    }
}

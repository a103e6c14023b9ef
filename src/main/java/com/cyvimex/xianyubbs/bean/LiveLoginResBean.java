/*
 * Read-only result of a live-account login: a data wrapper holding the username, uuid and
 * session_id strings.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 直播账号登录结果（LiveLogin）：进房间用的用户名、uuid 与 session。
 */
public class LiveLoginResBean implements Serializable {
    /**
     * Null when the answer carries no data object, so check it before reading the session fields.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String username;
        private String uuid;
        private String session_id;

        public String getUsername() {
            return username;
        }

        public String getUuid() {
            return uuid;
        }

        public String getSession_id() {
            return session_id;
        }
    }
}

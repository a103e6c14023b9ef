/*
 * Wraps the update-check reply as an int code plus a nested ResultEntity whose status, version,
 * notes, link and force flag are all read-only strings.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;

/**
 * 版本检查（appUpdate）：code 0 为正常；result.status "0" 无新版本，force "0" 可取消。
 */
public class AppUpdateResponseBean implements Serializable {
    private int code;
    /**
     * Can be null, since nothing here sets it.
     */
    private ResultEntity result;

    public int getCode() {
        return code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity implements Serializable {
        private String status;
        private String version;
        private String summary;//以 ";" 分行
        private String download_url;
        private String force;

        public String getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public String getSummary() {
            return summary;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getForce() {
            return force;
        }
    }
}

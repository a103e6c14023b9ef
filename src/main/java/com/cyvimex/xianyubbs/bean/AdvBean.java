/*
 * Carries the ad configuration: a game switch with its link, a live switch, and a list of Adbean
 * entries that screens filter by their type field. The outer class is read-only, with getters and
 * no setters. Adbean has setters, so code can build or adjust an ad before attaching it to list
 * rows such as BootBean.ContentBean.advean or FindListBean.mAdvBean.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告信息（启动时 getLoadDetail 取得）：各位置的广告、游戏与直播开关。
 * 每条广告的 type 是它的位置编号（如 "13" 启动页、"9" 首页轮播），BaseUtil.getAdvFromType 按它筛选。
 */
public class AdvBean implements Serializable {
    /**
     * game_status and kk_status are switch strings with getters only; comparing them as
     * "0".equals(getGame_status()) also works when the value is null.
     */
    private String game_status;//"0" 隐藏游戏 tab
    private String game_url;
    private String kk_status;//"1" 显示直播
    /**
     * May be null, since nothing here gives it a default; check it before filtering by type.
     */
    private List<Adbean> adlist;

    public String getGame_status() {
        return game_status;
    }

    public String getGame_url() {
        return game_url;
    }

    public String getKk_status() {
        return kk_status;
    }

    public List<Adbean> getAdlist() {
        return adlist;
    }

    /**
     * 一条广告。typename/typedata 决定点击后的跳转（SkipUtil.adsJump），hangnums 是插入列表的行号（从 1 起）。
     */
    public static class Adbean implements Serializable {
        private int ad_id;
        private String ad_name;
        private String type;//广告位置
        private String image;
        private String title;
        private String typename;
        private String typedata;
        private String source;
        /**
         * Stored as text with no setter, so it is read-only once loaded; turning it into a list
         * position is left to the caller.
         */
        private String hangnums;
        private String involcount;//专题参与人数
        /**
         * A primitive boolean, so it is false unless set from outside; it has only an is-getter.
         */
        private boolean welcome;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getAd_name() {
            return ad_name;
        }

        public void setAd_name(String ad_name) {
            this.ad_name = ad_name;
        }

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public String getTypedata() {
            return typedata;
        }

        public void setTypedata(String typedata) {
            this.typedata = typedata;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getHangnums() {
            return hangnums;
        }

        public String getInvolcount() {
            return involcount;
        }

        public void setInvolcount(String involcount) {
            this.involcount = involcount;
        }

        public boolean isWelcome() {
            return welcome;
        }
    }
}

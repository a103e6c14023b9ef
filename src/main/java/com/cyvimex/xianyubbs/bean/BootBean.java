/*
 * Bundles the boot and home-feed reply: SettingBean with theme colors, texts and feature switches,
 * the home channels, a page of ContentBean rows, the page total, and the community's top blocks.
 * The outer type and SettingBean expose only getters. ContentBean lets a caller set adtype and
 * advean, so an ad can be turned into a feed row and mixed with posts. Newslist_Bean is a separate
 * row type for the library's multi-type adapter, whose getItemType picks the layout.
 */
package com.cyvimex.xianyubbs.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 开机信息（getbootDetail、getHomeList）：主题颜色与各开关（setting_Bean）、首页频道、首页内容列表、社区顶部版块。
 */
public class BootBean implements Serializable {
    private SettingBean setting_Bean;
    private String wechat_bind;//"0" 时提示绑定微信
    /**
     * Being an int it can't be null; its default is 0.
     */
    private int updataUntread;//服务器端未读数
    private List<Mods> home_channel;
    private List<ContentBean> content_lists;
    /**
     * Like updataUntread, an int with default 0, so it never needs a null check.
     */
    private int total_page;//首页列表总页数
    /**
     * The element type BbsTopBean is a non-static inner class, so each element keeps a reference
     * to a BootBean instance.
     */
    private List<BbsTopBean> blocklist;

    public SettingBean getSetting_Bean() {
        return setting_Bean;
    }

    public String getWechat_bind() {
        return wechat_bind;
    }

    public int getUpdataUntread() {
        return updataUntread;
    }

    public List<Mods> getHome_channel() {
        return home_channel;
    }

    public List<ContentBean> getContent_lists() {
        return content_lists;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<BbsTopBean> getBlocklist() {
        return blocklist;
    }

    /**
     * 服务器设置。开关值为 "0"/"1"，颜色不带 "#"。
     */
    public static class SettingBean implements Serializable {
        /**
         * Four color values kept as plain text; any format check or conversion happens in whoever
         * reads them.
         */
        private String color;
        private String startcolor;
        private String endcolor;
        private String subcolor;
        private String usercenter_api;
        private String index_top_text;
        private String index_bottom_text;
        private String forum_top_text;
        private String forum_bottom_text;
        private String biu_bottom_text;
        /**
         * Every switch here is a String, not a boolean, so a check like "1".equals(getBiu()) still
         * works when the value is missing.
         */
        private String community_switch;
        private String biu;
        private String sy_toutiao;
        private String pool_status;
        private String index_block_id;
        private String index_channel_type;
        /**
         * hot_community_name and hot_community_param are two separate lists; nothing here ties
         * them together or checks that their sizes match, so code pairing name i with param i must
         * guard against the shorter one.
         */
        private List<String> hot_community_name;
        private List<String> hot_community_param;
        private String register_username;
        private String register_phone;
        private String login_qq;
        private String login_wechat;
        private String not_username;
        /**
         * The field and getter are spelled not_passwrod; if fields are bound by name, a rename
         * changes the key the value is read from.
         */
        private String not_passwrod;
        private String reward_switch;
        private String reward_cash;
        private String wechat_unbind;

        public String getColor() {
            return color;
        }

        public String getStartcolor() {
            return startcolor;
        }

        public String getEndcolor() {
            return endcolor;
        }

        public String getSubcolor() {
            return subcolor;
        }

        public String getUsercenter_api() {
            return usercenter_api;
        }

        public String getIndex_top_text() {
            return index_top_text;
        }

        public String getIndex_bottom_text() {
            return index_bottom_text;
        }

        public String getForum_top_text() {
            return forum_top_text;
        }

        public String getForum_bottom_text() {
            return forum_bottom_text;
        }

        public String getBiu_bottom_text() {
            return biu_bottom_text;
        }

        public String getCommunity_switch() {
            return community_switch;
        }

        public String getBiu() {
            return biu;
        }

        public String getSy_toutiao() {
            return sy_toutiao;
        }

        public String getPool_status() {
            return pool_status;
        }

        public String getIndex_block_id() {
            return index_block_id;
        }

        public String getIndex_channel_type() {
            return index_channel_type;
        }

        public List<String> getHot_community_name() {
            return hot_community_name;
        }

        public List<String> getHot_community_param() {
            return hot_community_param;
        }

        public String getRegister_username() {
            return register_username;
        }

        public String getRegister_phone() {
            return register_phone;
        }

        public String getLogin_qq() {
            return login_qq;
        }

        public String getLogin_wechat() {
            return login_wechat;
        }

        public String getNot_username() {
            return not_username;
        }

        public String getNot_passwrod() {
            return not_passwrod;
        }

        public String getReward_switch() {
            return reward_switch;
        }

        public String getReward_cash() {
            return reward_cash;
        }

        public String getWechat_unbind() {
            return wechat_unbind;
        }
    }

    /**
     * 首页列表的一行：帖子、热点池内容（type "4" 为视频），或插入的广告（adtype "adv"）。
     */
    public static class ContentBean implements Serializable {
        /**
         * adtype has a setter, so code that builds an ad row can tag it; type has only a getter
         * and comes from the loaded data.
         */
        private String adtype;
        private String type;
        private String cid;
        private String tid;
        private String author;
        private String avatar;
        private String default_avatar;
        private String subject;
        private String views;
        private String time;
        private String title;
        private String popularity;
        private String showtime;
        private String lengthtime;
        private String extra;
        private String total;
        private UserGroupBean usergroup;
        /**
         * pics and img are two distinct image lists; either may be null, as nothing here
         * initializes them.
         */
        private List<String> pics;
        private List<String> img;
        /**
         * Null unless a caller sets it with setAdvean, which is how an AdvBean ad is attached to a
         * feed row.
         */
        private AdvBean.Adbean advean;

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public String getType() {
            return type;
        }

        public String getCid() {
            return cid;
        }

        public String getTid() {
            return tid;
        }

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDefault_avatar() {
            return default_avatar;
        }

        public String getSubject() {
            return subject;
        }

        public String getViews() {
            return views;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getPopularity() {
            return popularity;
        }

        public String getShowtime() {
            return showtime;
        }

        public String getLengthtime() {
            return lengthtime;
        }

        public String getExtra() {
            return extra;
        }

        public String getTotal() {
            return total;
        }

        public UserGroupBean getUsergroup() {
            return usergroup;
        }

        public List<String> getPics() {
            return pics;
        }

        public List<String> getImg() {
            return img;
        }

        public AdvBean.Adbean getAdvean() {
            return advean;
        }

        public void setAdvean(AdvBean.Adbean advean) {
            this.advean = advean;
        }
    }

    /**
     * 社区页顶部的版块入口。
     */
    public class BbsTopBean implements Serializable {
        /**
         * Because the class is non-static, it can only be created with an enclosing BootBean
         * instance, and Java serialization writes that enclosing object along with it.
         */
        private String icon;
        private String blockname;
        private String target_id;

        public String getIcon() {
            return icon;
        }

        public String getBlockname() {
            return blockname;
        }

        public String getTarget_id() {
            return target_id;
        }
    }

    /**
     * 多类型列表的一行，itemType 选布局。
     */
    public static class Newslist_Bean implements MultiItemEntity, Serializable {
        /**
         * No setter or constructor assigns itemType, so it stays 0 unless set from outside; the
         * multi-type adapter then uses the layout registered for 0.
         */
        private int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}

/*
 * Holds the details of one shop: display text, counts, location, images, phone numbers and share
 * data. Only praised and top_pic have setters, so those two can be changed in place after loading,
 * for example to mark the shop as praised.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商家详情（getShopinfo）。loc 是 "经度,纬度"；praised "1" 表示当前用户今天已点赞；message 用 &lt;br/&gt; 换行。
 */
public class FiveShopInfo implements Serializable {
    private String name;
    private String pic;
    private String level;
    private String level1_des;
    private String level2_des;
    private String buy_num;
    private String praise_num;
    private String praised;
    private String address;
    /**
     * A single string holds both coordinates, so a caller must split it before use.
     */
    private String loc;
    private String message;
    private List<FiveImgInfo> message_pic;
    private List<FiveImgInfo> top_pic;
    /**
     * A list, so a shop can have several phone numbers; it may be null or empty.
     */
    private List<String> tel;
    private String share_text;
    private String share_url;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel1_des() {
        return level1_des;
    }

    public String getLevel2_des() {
        return level2_des;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getPraised() {
        return praised;
    }

    public void setPraised(String praised) {
        this.praised = praised;
    }

    public String getAddress() {
        return address;
    }

    public String getLoc() {
        return loc;
    }

    public String getMessage() {
        return message;
    }

    public List<FiveImgInfo> getMessage_pic() {
        return message_pic;
    }

    public List<FiveImgInfo> getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(List<FiveImgInfo> top_pic) {
        this.top_pic = top_pic;
    }

    public List<String> getTel() {
        return tel;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_url() {
        return share_url;
    }
}

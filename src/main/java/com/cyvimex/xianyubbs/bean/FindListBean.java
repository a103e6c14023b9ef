/*
 * Holds one row of the discovery list: either the channel list with an ad, or a single floor. Each
 * field has a setter and starts null, so a row carries only what the caller put into it.
 */
package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页列表的一行：首行是圈子频道和一条广告，其余每行一个运营楼层。
 */
public class FindListBean implements Serializable {
    private List<FindBean.ChannelEntity> mCyvimexChannel;
    private AdvBean.Adbean mAdvBean;
    private FindBean.FloorChannelEntity mFloor_channel;

    public List<FindBean.ChannelEntity> getmCyvimexChannel() {
        return mCyvimexChannel;
    }

    public void setmCyvimexChannel(List<FindBean.ChannelEntity> mCyvimexChannel) {
        this.mCyvimexChannel = mCyvimexChannel;
    }

    public AdvBean.Adbean getmAdvBean() {
        return mAdvBean;
    }

    public void setmAdvBean(AdvBean.Adbean mAdvBean) {
        this.mAdvBean = mAdvBean;
    }

    public FindBean.FloorChannelEntity getmFloor_channel() {
        return mFloor_channel;
    }

    public void setmFloor_channel(FindBean.FloorChannelEntity mFloor_channel) {
        this.mFloor_channel = mFloor_channel;
    }
}

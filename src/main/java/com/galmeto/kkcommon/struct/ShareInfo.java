/*
 * ShareInfo holds what a share action needs and builds its link. create fills one in from a
 * RoomInfo as a room share (type 4), then writes the built link into the static shareUrl, which
 * all instances share. buildShareUrl picks a link by shareType: type 4 goes by app type, room
 * source type and account settings, and type 9 appends dynamicId to a configured base. Every other
 * type falls back to whatever create last stored in shareUrl, or to the server's default share URL
 * when that is empty. Calling create therefore changes what later shares of other types return.
 */
package com.galmeto.kkcommon.struct;

import android.text.TextUtils;
import android.view.View;

import com.galmeto.kkcommon.AppConfig;
import com.galmeto.kkcommon.net.BangUrlConfig;
import com.galmeto.kkcommon.net.KkUrlConfig;
import com.galmeto.kkcommon.util.CommonUtil;
import com.galmeto.kkcommon.util.Logger;

import java.io.Serializable;

public class ShareInfo implements Serializable {

    /**
     * Static and overwritten by each create call; it is read back only for share types other than
     * 4 and 9.
     */
    public static String shareUrl;

    public int shareType;
    public long targetId;
    public String imageUrl;
    public String linkUrl;
    public String title;
    public String shareText;
    public long sharerId;
    public long dynamicId;
    public int sourceType;


    public View view;

    public static ShareInfo create(View view, RoomInfo room) {
        ShareInfo share = new ShareInfo();
        share.view = view;
        share.targetId = room.getRoomId();
        share.title = room.getTitle();
        share.shareText = room.getShareText();
        share.imageUrl = room.imageUrl;
        share.linkUrl = room.linkUrl;
        share.shareType = 4;
        share.sourceType = room.getSourceType();
        share.sharerId = AppConfig.getInstance().getUserId();
        // Must run after targetId, sourceType and sharerId are set, because the type 4 branch
        // reads them.
        shareUrl = buildShareUrl(share);
        return share;
    }

    /**
     * 构造分享链接
     */
    public static String buildShareUrl(ShareInfo info) {
        if (info.shareType == 4) {
            // The app-type check comes before sourceType, so on app type 10 every room share uses
            // the Bang base URL and carries the stored sharerId.
            if (com.galmeto.kkcommon.config.AppSettings.appType == 10) {
                return BangUrlConfig.BANG_H5_SHARE_URL.getUrl() + info.targetId + "?sharerId=" + info.sharerId;
            } else if (info.sourceType == 10) {
                return "http://share.example/" + info.targetId + "?enterFrom=" + CommonUtil
                        .getEnterFrom(null, "share") + "&cid=811";
            } else if (info.sourceType == 12) {
                return "http://m.streaming.example/" + info.targetId + "?enterFrom=" + CommonUtil
                        .getEnterFrom(null, "share") + "&cid=811";
            } else {
                // For ordinary sources the cid depends on settings: 811 when share cids are off,
                // 70460 for visitors, and otherwise 70460 plus the current user id. For example,
                // room 123 shared by logged-in user 55 ends in
                // "/123?enterFrom=...&cid=70460&sharerId=55".
                if (!AppConfig.getInstance().useShareCid()) {
                    return "http://m.streaming.example/" + info.targetId + "?enterFrom=" + CommonUtil
                            .getEnterFrom(null, "share") + "&cid=811";
                } else if (AppConfig.getInstance().isVisitor()) {
                    return "http://m.streaming.example/" + info.targetId + "?enterFrom=" + CommonUtil
                            .getEnterFrom(null, "share") + "&cid=70460";
                } else {
                    return "http://m.streaming.example/" + info.targetId + "?enterFrom=" + CommonUtil
                            .getEnterFrom(null, "share") + "&cid=70460&sharerId=" + AppConfig.getInstance().getUserId();
                }
            }
        } else if(info.shareType == 9) {
            // Dynamic shares use only dynamicId and ignore targetId and sharerId.
            return KkUrlConfig.KK_DYNAMIC_SHARE_URL.getUrl() + info.dynamicId;
        }
        Logger.log("share", "=====0419 Share shareUrl = " + shareUrl);
        // An empty or null static link, for instance when create was never called, falls back to
        // the server config default.
        if (TextUtils.isEmpty(shareUrl)) {
            return (com.galmeto.kkcommon.config.ConfigManager.getInstance().getServerConfig().getDefaultShareUrl());
        } else {
            return shareUrl;
        }
    }

}

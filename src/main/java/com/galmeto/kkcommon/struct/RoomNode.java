/*
 * RoomNode is a serializable record for one live room: display text and thumbnails, member counts,
 * host levels, special-number (luck id) fields, live start and end times, owner and extra labels.
 * Two nodes are equal and hash alike whenever their roomId matches, whatever their other fields
 * hold. clone and duplicate both produce a shallow field-by-field copy through Object.clone, so
 * the copy shares reference fields such as owner and the strings with the original.
 */
package com.galmeto.kkcommon.struct;

import java.io.Serializable;

public class RoomNode implements Serializable, Cloneable {

    public boolean isLocked;
    public String avatar;
    public String roomName;// 房间名称
    public int curMembers;
    public int maxMembers;
    public long roomId;
    public int sex;
    public long amount;
    public String roomNick;
    public String cityName;
    public String roomTheme;
    public String roomThumbBig;
    public String roomThumbSmall;
    public String roomMediaUrl;
    public int actorLevel;//主播等级
    public int richLevel;//用户等级
    public long playTime;
    /**
     * Defaults to an empty string rather than null, so toString prints nothing for it instead of
     * "null" when no entry source was set.
     */
    public String enterFrom = "";//客户端进入来源

    public long userId;

    public long liveStartTime;
    public long liveEndTime;
    public OwnerInfo owner;

    public int luckId;//靓号id
    public int luckIdType;
    public int luckNewIdType;
    public int luckIdIsLight;
    public long contribution;//贡献
    public int roomSource;

    public int loginType;

    public int playState;
    public int isNewBeauty;// 是否是新星
    public int isWeekStar;
    public String signature;//签名
    public int roomMode;
    public int roomIcon;
    public int fansMembers;
    public String roomThumbUrl;
    public int extraCount;
    public String extraText;
    public String extraName;
    public String extraInfo;
    public int extraKind;
    public int tagCount;
    public int streamType;
    public String avator48;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, the Object.clone call inside duplicate does not
        // throw, so this returns a copy rather than null.
        return duplicate();
    }

    @Override
    public String toString() {
        return "RoomNode [" + "avatar=" + avatar + ", roomName=" + roomName + ", maxMembers=" + maxMembers
                + ", curMembers=" + curMembers + ", fansMembers=" + fansMembers + ", roomId=" + roomId + ", sex="
                + sex + ", amount=" + amount + ", roomNick=" + roomNick + ", cityName=" + cityName + ", roomTheme="
                + roomTheme + ", roomThumb_big=" + roomThumbBig + ", roomThumb_small=" + roomThumbSmall
                + ", actorLevel=" + actorLevel + ", richLevel=" + richLevel + ", playTime=" + playTime
                + ", userId=" + userId + ", luckId=" + luckId + ", luckIdType=" + luckIdType
                + ", luckNewIdType=" + luckNewIdType + ", luckIdIsLight=" + luckIdIsLight
                + ", contribution=" + contribution + ", roomSource=" + roomSource
                + ", loginType=" + loginType + ", playState=" + playState
                + ", isNewBeauty=" + isNewBeauty + ", isWeekStar=" + isWeekStar
                + ", signature=" + signature + ", roomMode=" + roomMode + ", roomIcon=" + roomIcon
                + ", livestarttime=" + liveStartTime + ", liveendtime=" + liveEndTime
                + ", streamType=" + streamType + ", enterFrom=" + enterFrom + ", avator48=" + avator48
                + "]";
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so subclasses with the same roomId compare equal and a null argument
        // gives false.
        if (o instanceof RoomNode) {
            return roomId == ((RoomNode) o).roomId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the upper and lower halves of the 64-bit roomId into an int that agrees with
        // equals, e.g. roomId 5 hashes to 5.
        return (int) (roomId ^ (roomId >>> 32));
    }

    public RoomNode duplicate() {
        RoomNode roomNode = null;
        try {
            roomNode = (RoomNode) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Stays null only if the clone call failed and the stack trace was printed.
        return roomNode;
    }

}

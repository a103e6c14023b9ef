/*
 * RoomMember is a UserProfile with room-specific state added: mode, identity, state, pinned and
 * muted flags, sort position, rank and tag ids. Its identity comes only from userId, which both
 * equals and hashCode use. clone and copy both go through duplicate, which relies on the
 * superclass copy.
 */
package com.galmeto.kkcommon.struct;

import java.util.ArrayList;

public class RoomMember extends UserProfile {
    public int mode;
    public long artistId;
    public int identity;
    /**
     * Starts at -1 instead of the int default of 0, so a member whose state was never set does not
     * read as state 0.
     */
    public int state = -1;
    public boolean pinned;
    public boolean muted = false;
    public int sortIndex;
    public int rankValue;
    public ArrayList<Integer> tagIds;
    public long userSince;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Although clone declares CloneNotSupportedException, it just delegates to duplicate and
        // adds no throwing path of its own.
        return duplicate();
    }

    @Override
    public UserProfile copy() {
        return duplicate();
    }

    public RoomMember() {
    }

    public RoomMember(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public RoomMember(long userId, String userName, int mode) {
        this.userId = userId;
        this.userName = userName;
        this.mode = mode;
    }

    public RoomMember(long userId, String userName, String nickName) {
        this.userId = userId;
        this.userName = userName;
        this.nickName = nickName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing exact classes means an instance of a RoomMember subclass never equals a plain
        // RoomMember, even when both have the same userId.
        if (getClass() != o.getClass()) return false;
        RoomMember other = (RoomMember) o;
        // Only userId decides equality, so two snapshots of the same user with different names or
        // modes count as one entry in sets and maps.
        if (userId != other.userId) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high and low 32 bits of userId together so the hash stays consistent with
        // equals, e.g. userId 1 gives 31 * 1 + 1 = 32.
        result = prime * result + (int) (userId ^ (userId >>> 32));
        return result;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "RoomMember:[userid=" + userId
                + ",luckId = " + luckIdText()
                + ",userName=" + userName
                + ",identity=" + identity
                + ",avatarUrl=" + avatarUrl
                + ",gender=" + gender
                + ",actorLevel=" + actorLevel
                + ",richLevel=" + richLevel
                + ",vipId=" + vipId
                + ",portrait=" + avatarUrl
                + ",state=" + state
                + ",sortIndex=" + sortIndex + "] "
                + (extraInfo == null ? "" : extraInfo.toString()) + ","
                + "luckId=" + luckId + ","
                + "luckidIslight=" + luckIdIsLight + ","
                + "artistId=" + artistId + ","
                + "luckNewIdType=" + luckNewIdType;
    }

    public RoomMember duplicate() {
        // super.copy() runs UserProfile's copy rather than the override above, which avoids
        // recursing between copy and duplicate; the cast only succeeds if that copy returns a
        // RoomMember.
        return (RoomMember) super.copy();
    }
}

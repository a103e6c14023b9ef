package com.galmeto.kkcommon;

import com.galmeto.kkcommon.struct.RoomItem;
import com.galmeto.kkcommon.struct.RoomMember;

import java.util.ArrayList;

/**
 * What the room server said last that the room screens read when they refresh: the room list, the
 * room's top users and managers, whether the user follows the broadcaster and the broadcaster's
 * fans and sunshine.
 */
public class CommonCache {
    private static CommonCache instance;
    private ArrayList<RoomItem> roomList = new ArrayList<RoomItem>();
    private ArrayList<RoomMember> topUsers = new ArrayList<RoomMember>();
    private ArrayList<RoomMember> managers = new ArrayList<RoomMember>();
    private boolean followed;
    private int fansCount;
    private int actorSunshine;
    private String publishUrl;

    public static synchronized CommonCache getInstance() {
        if (instance == null) {
            instance = new CommonCache();
        }
        return instance;
    }

    public ArrayList<RoomItem> getRoomList() {
        return roomList;
    }

    public void setRoomList(ArrayList<RoomItem> roomList) {
        this.roomList = roomList;
    }

    public ArrayList<RoomMember> getTopUsers() {
        return topUsers;
    }

    public void setTopUsers(ArrayList<RoomMember> topUsers) {
        this.topUsers = topUsers;
    }

    public void setManagers(ArrayList<RoomMember> managers) {
        this.managers = managers;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getActorSunshine() {
        return actorSunshine;
    }

    public void setActorSunshine(int actorSunshine) {
        this.actorSunshine = actorSunshine;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    /** Forgets the room's data (leaving a room). */
    public void clearRoom() {
        topUsers = new ArrayList<RoomMember>();
        managers = new ArrayList<RoomMember>();
        followed = false;
        fansCount = 0;
        actorSunshine = 0;
    }
}

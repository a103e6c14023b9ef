package com.galmeto.kkcommon.struct;

import java.io.Serializable;

/**
 * The broadcaster who owns a room.
 */
public class OwnerInfo implements Serializable {
    public long userId;
    public String nickname;
    public String avatar;
}

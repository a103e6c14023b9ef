package com.galmeto.kkcommon.struct;

import java.io.Serializable;

/**
 * An account of another platform (getOpenPlatform) that signs in to the live platform: its uid
 * there, its token and its name.
 */
public abstract class ThirdPartyUser implements Serializable {
    private static final long serialVersionUID = 1L;

    public String uid;
    public String token;
    public String name;

    public abstract int getOpenPlatform();
}

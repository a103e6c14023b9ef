package com.galmeto.meshow.kkopen;

import java.io.Serializable;

/**
 * The host app's account as the live platform sees it: name, uid on the host, the host's session id
 * (used as the registration token) and sex (1 male, 0 female).
 */
public class KKOpenUserInfo implements Serializable {
    public String mUserName;
    public String mUid;
    public String mSessionId;
    public int mSex;

    public KKOpenUserInfo(String userName, String uid, String sessionId, int sex) {
        mUserName = userName;
        mUid = uid;
        mSessionId = sessionId;
        mSex = sex;
    }
}

package com.galmeto.kkcommon.struct;

import java.io.Serializable;

/**
 * A finished upload: where the file and its thumbnail are kept; for an avatar, the new avatar.
 */
public class UploadResult implements Serializable {
    public String url;
    public String thumbUrl;
    public String avatarUrl;
}

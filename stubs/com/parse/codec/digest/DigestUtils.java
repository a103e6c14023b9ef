// Stand-in for the Parse SDK's copy of commons-codec (com.parse.codec.digest.DigestUtils): hands on to commons-codec 1.15.
package com.parse.codec.digest;

public class DigestUtils {

    public static byte[] md5(byte[] data) {
        return org.apache.commons.codec.digest.DigestUtils.md5(data);
    }
}

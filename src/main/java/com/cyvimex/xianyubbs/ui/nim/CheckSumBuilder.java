package com.cyvimex.xianyubbs.ui.nim;

/**
 * CheckSum header of the chat server's account calls: SHA1 of appSecret + nonce + curTime, as 40
 * lower-case hex digits.
 */
public class CheckSumBuilder {

    public static String getCheckSum(String appSecret, String nonce, String curTime) {
        return MD5.digest("SHA-1", appSecret + nonce + curTime);
    }
}

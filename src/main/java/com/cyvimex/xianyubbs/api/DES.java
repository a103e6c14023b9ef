package com.cyvimex.xianyubbs.api;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding, no IV) of the answers of the Api.getDefault hosts: Base64 text of the
 * UTF-8 JSON.
 */
public class DES {
    /** 默认密钥 (24 bytes) */
    private static final String DEFAULT_KEY = "cyvimex.default.3des.key";

    /**
     * 解密; key "" 用默认密钥. Returns "" when data can't be decoded.
     */
    public static String decrypt3DesNOIps(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec((key.isEmpty() ? DEFAULT_KEY : key).getBytes("UTF-8"))));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

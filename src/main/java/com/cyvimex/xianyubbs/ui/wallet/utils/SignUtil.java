/*
 * Builds an uppercase hex MD5 signature for a JSON request. Non-blank entries become "key=value&"
 * strings, which are sorted, joined and followed by "key=" plus BaseUtil.WalletSign before
 * hashing.
 */
package com.cyvimex.xianyubbs.ui.wallet.utils;

import anet.channel.util.StringUtils;

import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.parse.codec.binary.Hex;
import com.parse.codec.digest.DigestUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class SignUtil {
    /**
     * For {"b":"2","a":"1"} the hashed text is "a=1&b=2&key=" followed by WalletSign.
     */
    public static String createSign(JSONObject object) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = new ArrayList<>();
        for (Iterator keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next().toString();
            String value = object.opt(key).toString();
            if (!StringUtils.isBlank(value))
                list.add(key + "=" + value + "&");
        }

        // Whole "key=value&" strings are sorted, and since '=' sorts before letters, "a=1&"
        // precedes "ab=2&".
        Collections.sort(list);
        for (String str : list) {
            stringBuilder.append(str);
        }
        if (StringUtils.isNotBlank(BaseUtil.WalletSign)) {
            stringBuilder.append("key=" + BaseUtil.WalletSign);
        } else {
            stringBuilder.append("key=" + BaseUtil.WalletSign);
        }
        String signValue = "";
        try {
            // The result is 32 uppercase hex characters, or "" if UTF-8 encoding throws.
            signValue = Hex.encodeHexString(DigestUtils.md5(stringBuilder.toString().getBytes("UTF-8"))).toUpperCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return signValue;
    }
}

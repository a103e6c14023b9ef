// Stand-in for the Parse SDK's copy of commons-codec (com.parse.codec.binary.Hex): hands on to commons-codec 1.15.
package com.parse.codec.binary;

public class Hex {

    public static String encodeHexString(byte[] data) {
        return org.apache.commons.codec.binary.Hex.encodeHexString(data);
    }
}

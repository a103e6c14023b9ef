/*
 * Serializable data holder with no behavior; its public fields carry a payload's title, content,
 * type, duration and pixel size.
 */
package com.galmeto.kkcommon.model;

import java.io.Serializable;

public class PayloadInfo implements Serializable {

    public static int KIND_NONE = 0;
    public static int KIND_ONE = 1;
    public static int KIND_TWO = 2;
    public int duration;
    public String content;
    public String title;
    public int type;
    public int height;
    public int width;
}

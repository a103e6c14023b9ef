// Stand-in for the NIM chat UI kit's pinyin index for contact search (com.netease.nim.uikit.contact.core.query.PinYin):
// there is no contact search here, so there is no index to load.
package com.netease.nim.uikit.contact.core.query;

import android.content.Context;

public class PinYin {

    public static void init(Context context) {
    }

    public static void validate() {
    }
}

// Stand-in for the NIM chat UI kit's image message row (com.netease.nim.uikit.session.viewholder.MsgViewHolderThumbBase):
// only the longest edge of a thumbnail, half the screen width.
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {

    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}

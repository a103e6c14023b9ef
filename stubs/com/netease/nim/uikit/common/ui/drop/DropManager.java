// Stand-in for the NIM chat UI kit's drag-to-clear unread badge (com.netease.nim.uikit.common.ui.drop.DropManager):
// there is no such badge here.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}

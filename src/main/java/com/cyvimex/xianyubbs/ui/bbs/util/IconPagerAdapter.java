/*
 * Contract for a pager adapter that supplies an icon resource per page index.
 */
package com.cyvimex.xianyubbs.ui.bbs.util;

public interface IconPagerAdapter {
    int getIconResId(int index);
    int getCount();
}

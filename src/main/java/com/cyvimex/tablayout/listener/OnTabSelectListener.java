package com.cyvimex.tablayout.listener;

/**
 * Taps on the tabs of a tab layout.
 */
public interface OnTabSelectListener {
    /** Another tab was tapped and is now selected. */
    void onTabSelect(int position);

    /** The selected tab was tapped again. */
    void onTabReselect(int position);
}

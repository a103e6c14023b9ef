package com.cyvimex.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its icons when selected and not selected.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

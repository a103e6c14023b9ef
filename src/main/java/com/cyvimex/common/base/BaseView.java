package com.cyvimex.common.base;

/**
 * What every MVP view offers its presenter: a loading state and an error tip.
 */
public interface BaseView {
    /*******内嵌加载*******/
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}

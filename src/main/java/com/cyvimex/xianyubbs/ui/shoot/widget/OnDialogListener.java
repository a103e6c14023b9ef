/*
 * Pair of callbacks that show and hide a loading dialog for a Context.
 */
package com.cyvimex.xianyubbs.ui.shoot.widget;

import android.content.Context;

/**
 * loading加载调用类
 */
public interface OnDialogListener {
    void onShowDialog(Context context);

    void onHideDialog(Context context);
}

package com.cyvimex.xianyubbs.ui.biu.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The floating "+1" of a like, with the defaults of IGoodView.
 */
public class GoodView extends PopupWindow implements IGoodView {

    public GoodView(Context context) {
        super(context);
    }
}

package com.cyvimex.xianyubbs.ui.biu.view;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A plain PopupWindow that carries IGoodView's like-text constants; it adds no content or
 * animation of its own, and nothing makes one (BiuNewestPresenter only declares a field of it).
 */
public class GoodView extends PopupWindow implements IGoodView {

    public GoodView(Context context) {
        super(context);
    }
}

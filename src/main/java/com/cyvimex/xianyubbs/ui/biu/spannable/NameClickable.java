/*
 * A ClickableSpan for names that passes its stored position to an ISpanClick when clicked. It
 * draws the text in the _999999 colour with no underline and no shadow.
 */
package com.cyvimex.xianyubbs.ui.biu.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;

public class NameClickable extends ClickableSpan implements View.OnClickListener {

    private final ISpanClick mListener;
    private int mPosition;

    public NameClickable(ISpanClick l, int position) {
        mListener = l;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(mPosition);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link styling first, and the lines below then override
        // it.
        super.updateDrawState(ds);

        ds.setColor(AppApplication.getAppResources().getColor(R.color._999999));
        ds.setUnderlineText(false);// 去掉下划线
        ds.clearShadowLayer();
    }
}

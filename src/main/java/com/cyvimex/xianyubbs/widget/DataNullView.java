/*
 * Shows an empty list's placeholder as a centred vertical column built in code: a picture, a
 * message and a hint that starts hidden. The constructor sizes everything from pictureSize and
 * titleSize, so a subclass changes the look only by overriding those two. setData then fills the
 * texts.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;

/**
 * What an empty list shows in its place: a picture, a message and an optional hint below it.
 */
public class DataNullView extends LinearLayout {
    protected ImageView imageView;
    protected TextView textTitle;
    protected TextView textHint;

    public DataNullView(Context context) {
        this(context, null);
    }

    public DataNullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The padding is a quarter of the picture side: 120 gives 30dp on each edge, and 64 gives
        // 16dp. Because the super constructor calls pictureSize, an override must not read the
        // subclass's own fields, which are not yet set.
        int pad = dp(pictureSize() / 4);
        setPadding(pad, pad, pad, pad);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_empty_picture);
        addView(imageView, new LayoutParams(dp(pictureSize()), dp(pictureSize())));
        // The text views stack in the order they are made, so the hint sits below the message. The
        // hint is two sp smaller than the message: 14sp under a 16sp message.
        textTitle = text(context, titleSize(), R.color.gray_4C);
        textHint = text(context, titleSize() - 2, R.color._999999);
        textHint.setVisibility(GONE);
    }

    /** Side of the picture in dp. */
    protected int pictureSize() {
        return 120;
    }

    /** Size of the message in sp. */
    protected int titleSize() {
        return 16;
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(getResources().getColor(color));
        tv.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        addView(tv, lp);
        return tv;
    }

    private int dp(int dp) {
        // The result is truncated, not rounded. For example, 120dp at density 2.75 gives 330
        // pixels.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** The message, and a hint under it (hidden when empty). */
    public void setData(String title, String hint) {
        textTitle.setText(title);
        textHint.setText(hint);
        // Both a null hint and an empty hint hide the line, so the message alone stays centred.
        textHint.setVisibility(TextUtils.isEmpty(hint) ? GONE : VISIBLE);
    }
}

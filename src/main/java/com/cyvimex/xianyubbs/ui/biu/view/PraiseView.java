/*
 * Draws a tappable like button as a centered heart image with a hidden "+1" label at the top
 * center. checkChange switches to the pressed heart, shows the label and, for one second, pulses
 * the heart while the label fades and slides upward. setBackChange only swaps the heart image,
 * with no label and no animation, so it suits restoring state when a row is shown again.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.zhy.autolayout.AutoFrameLayout;

public class PraiseView extends AutoFrameLayout {
    protected ImageView imageView;
    protected TextView  textView;

    public PraiseView(Context context) {
        super(context);
        initalize();
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initalize();
    }


    protected void initalize() {
        setClickable(true);
        imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.wfx_like_normal);
        // Sizes are scaled from a 1080-pixel-wide design; on a 720-pixel-wide screen AutoPX(60)
        // gives 60*720/1080 = 40 pixels square.
        AutoFrameLayout.LayoutParams param1 = new AutoFrameLayout.LayoutParams(AutoPX(60), AutoPX(60), Gravity.CENTER);
        addView(imageView, param1);
        AutoFrameLayout.LayoutParams param2 = new AutoFrameLayout.LayoutParams(AutoFrameLayout.LayoutParams.WRAP_CONTENT, AutoFrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        param2.setMargins(0, AutoPX(20), 0, 0);
        textView = new TextView(getContext());
        textView.setTextSize(10);
        textView.setText("+1");
        textView.setTextColor(Color.parseColor("#A24040"));
        textView.setGravity(Gravity.CENTER);
        addView(textView, param2);
        // The label starts gone; only checkChange makes it visible.
        textView.setVisibility(GONE);
    }

    public void setBackChange(boolean isChange) {
        if (isChange) {
            imageView.setImageResource(R.mipmap.wfx_like_pressed);
        } else {
            imageView.setImageResource(R.mipmap.wfx_like_normal);
        }

    }

    /**
     * The two animations run in parallel on separate views, each for 1000 ms.
     */
    public void checkChange() {
        imageView.setImageResource(R.mipmap.wfx_like_pressed);
        textView.setVisibility(VISIBLE);
        AnimHelper.with(new PulseAnimator()).duration(1000L).playOn(imageView);
        AnimHelper.with(new SlideOutUpAnimator()).duration(1000L).playOn(textView);
    }


    /**
     * Multiplication happens before the integer division, so the result is truncated once. For
     * example, 20 on a 1440-pixel-wide screen gives 28800/1080 = 26, not 26.67.
     */
    private Integer AutoPX(int px) {
        return px * getResources().getDisplayMetrics().widthPixels / 1080;
    }
}

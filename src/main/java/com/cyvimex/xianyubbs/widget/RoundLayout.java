package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children are clipped to a rectangle with rounded corners.
 */
public class RoundLayout extends RelativeLayout {
    private float roundLayoutRadius;
    private final Path roundPath = new Path();
    private final RectF rectF = new RectF();

    public RoundLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public RoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setRoundLayoutRadius(float roundLayoutRadius) {
        this.roundLayoutRadius = roundLayoutRadius;
        setRoundPath();
        postInvalidate();
    }

    private void setRoundPath() {
        roundPath.reset();
        rectF.set(0f, 0f, getWidth(), getHeight());
        roundPath.addRoundRect(rectF, roundLayoutRadius, roundLayoutRadius, Path.Direction.CW);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setRoundPath();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (roundLayoutRadius > 0f) {
            canvas.save();
            canvas.clipPath(roundPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}

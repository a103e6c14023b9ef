/*
 * A text image span that sizes the line around the drawable's vertical middle and draws the
 * drawable up from the bottom of the line. For baseline alignment it also lifts the drawable by
 * the paint's descent.
 */
package com.galmeto.kkcommon.room.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

public class CenteredDrawableSpan extends DynamicDrawableSpan {

    @SuppressWarnings("unused")
    private static final String TAG = "j";

    private Drawable drawable;

    public CenteredDrawableSpan(Drawable drawable, int verticalAlignment) {
        super(verticalAlignment);
        this.drawable = drawable;
    }

    /**
     * Changes the font metrics so that the line's height matches the drawable, with the split
     * offset by a quarter of the text height. The returned width is bounds.right, so the
     * drawable's bounds must be set before the span is measured.
     */
    @Override
    public int getSize(final Paint pPaint, final CharSequence pText, final int pStart, final int pEnd, final Paint.FontMetricsInt pFontMetrics) {
        final Drawable drawable = this.getDrawable();
        final Rect bounds = drawable.getBounds();

        if (pFontMetrics != null) {
            final Paint.FontMetricsInt paintFM = pPaint.getFontMetricsInt();
            final int textHeight = paintFM.bottom - paintFM.top;

            final int drHeight = bounds.bottom - bounds.top;
            // For example, a drawable 40 tall with text 32 tall gives centerY 20 and fontHeight 8.
            // Top and ascent become -28, and bottom and descent become 12, so the line spans 40.
            int centerY = drHeight / 2;
            int fontHeight = textHeight / 4;

            int bottom = centerY - fontHeight;
            pFontMetrics.top = pFontMetrics.ascent = -(centerY + fontHeight);
            pFontMetrics.bottom = bottom;
            pFontMetrics.descent = bottom;
        }

        return bounds.right;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public void draw(final Canvas pCanvas, final CharSequence pText, final int pStart, final int pEnd, final float pX, final int pTop, final int pY, final int pBottom, final Paint pPaint) {
        final Drawable bitmapDrawable = this.getDrawable();

        // Saving and restoring the canvas keeps this translation from moving anything drawn after
        // this span.
        pCanvas.save();

        final Rect bounds = bitmapDrawable.getBounds();
        // Puts the drawable's bottom edge on the line bottom; with ALIGN_BASELINE it is raised by
        // the descent so that it rests on the baseline.
        int transY = pBottom - bounds.bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= pPaint.getFontMetricsInt().descent;
        }

        pCanvas.translate(pX, transY);
        bitmapDrawable.draw(pCanvas);
        pCanvas.restore();
    }
}

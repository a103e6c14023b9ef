/*
 * Handles touches on a TextView whose text holds ClickableSpans. A down over a span paints a
 * BackgroundColorSpan across it and claims the gesture, while a down elsewhere tints the whole
 * row. A lift clears the highlight and fires onClick only if the finger is still over the span it
 * went down on. A cancel, or a move off the pressed span, clears it without a click. The pressed
 * span, the added highlight and the row with its saved background are shared between events, and
 * clearPressed resets all of them.
 */
package com.cyvimex.xianyubbs.ui.biu.spannable;

import android.support.v4.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the name spans of a comment row take clicks: the touched span gets the pressed colour
 * (clickableSpanBgColor, a colour resource) until the finger lifts, then its onClick runs.
 * textViewBgColor is the colour resource of the row itself.
 */
public class CircleMovementMethod extends BaseMovementMethod {
    private final int textViewBgColor;
    private final int clickableSpanBgColor;
    /**
     * Set on a down over a span and nulled by clearPressed. The final return reports whether it is
     * set, so the gesture stays claimed only while a span is pressed.
     */
    private ClickableSpan pressedSpan;
    private BackgroundColorSpan pressedBg;
    private TextView pressedRow;
    private Drawable rowBg;

    public CircleMovementMethod(int textViewBgColor, int clickableSpanBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.clickableSpanBgColor = clickableSpanBgColor;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = spanAt(widget, buffer, event);
            if (pressedSpan != null) {
                pressedBg = new BackgroundColorSpan(ContextCompat.getColor(widget.getContext(), clickableSpanBgColor));
                buffer.setSpan(pressedBg, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return true;
            }
            pressedRow = widget;
            // Saved so clearPressed can put the row's own background drawable back after the press
            // tint.
            rowBg = widget.getBackground();
            widget.setBackgroundColor(ContextCompat.getColor(widget.getContext(), textViewBgColor));
        } else if (action == MotionEvent.ACTION_UP) {
            // Kept before clearPressed nulls pressedSpan, so the lift can still be matched against
            // the span the finger went down on.
            ClickableSpan span = pressedSpan;
            clearPressed(buffer);
            if (span != null && span == spanAt(widget, buffer, event)) {
                span.onClick(widget);
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL
                || (action == MotionEvent.ACTION_MOVE && pressedSpan != null && pressedSpan != spanAt(widget, buffer, event))) {
            clearPressed(buffer);
        }
        return pressedSpan != null;
    }

    private void clearPressed(Spannable buffer) {
        if (pressedBg != null) {
            buffer.removeSpan(pressedBg);
        }
        pressedBg = null;
        pressedSpan = null;
        if (pressedRow != null) {
            pressedRow.setBackground(rowBg);
            pressedRow = null;
        }
        Selection.removeSelection(buffer);
    }

    private ClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        // Converts the touch into layout coordinates by removing the padding and adding the
        // scroll. For example, a touch at x 120 with 16 px of left padding and no scroll lands at
        // x 104 of the layout.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // Where spans overlap at the offset, only the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}

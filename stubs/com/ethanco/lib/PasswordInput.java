// Stand-in for PasswordInput (com.ethanco.lib): a six-digit PIN field.
package com.ethanco.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText for a numeric PIN of six digits, drawn as six boxes with a dot for each digit typed.
 * The listener hears the text after every change.
 */
public class PasswordInput extends AppCompatEditText {

    private static final int BOX_COUNT = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextLenChangeListener textLenChangeListener;

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        dotPaint.setColor(Color.BLACK);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textLenChangeListener != null) {
                    textLenChangeListener.onTextLenChange(s, s.length());
                }
            }
        });
    }

    public void setTextLenChangeListener(TextLenChangeListener listener) {
        this.textLenChangeListener = listener;
    }

    /** Empties the field. */
    public void Clear() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = boxPaint.getStrokeWidth();
        float boxWidth = (getWidth() - stroke) / BOX_COUNT;
        float height = getHeight() - stroke;
        for (int i = 0; i < BOX_COUNT; i++) {
            float left = stroke / 2 + i * boxWidth;
            canvas.drawRect(left, stroke / 2, left + boxWidth, stroke / 2 + height, boxPaint);
        }
        int len = getText() == null ? 0 : getText().length();
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < len; i++) {
            canvas.drawCircle(stroke / 2 + (i + 0.5f) * boxWidth, getHeight() / 2f, radius, dotPaint);
        }
    }

    public interface TextLenChangeListener {
        void onTextLenChange(CharSequence text, int len);
    }
}

package com.galmeto.kkcommon.room.flyway;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.galmeto.kkcommon.R;

/**
 * A flyway whose items are drawn as views: a text view on the standard pink bubble, laid out at
 * the height of the marquee view.
 */
public class ViewFlyWayRenderer extends FlyWayRenderer {
    private final MarqueeView view;

    public ViewFlyWayRenderer(MarqueeView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    protected Bitmap renderItem(MarqueeItem item) {
        TextView text = new TextView(context);
        text.setText(item.getText());
        text.setTextColor(item.getTextColor());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setBackgroundColor(context.getResources().getColor(R.color.kk_standard_pink));
        text.setSingleLine(true);
        // A marquee view that is not laid out yet reports height 0, so the AT_MOST limit is raised
        // to at least 1.
        int height = Math.max(view.getHeight(), 1);
        text.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // Both sides are clamped to 1 because Bitmap.createBitmap throws on a zero width or
        // height, as with a text view that measures 0 wide.
        text.layout(0, 0, Math.max(text.getMeasuredWidth(), 1), Math.max(text.getMeasuredHeight(), 1));
        Bitmap bitmap = Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888);
        text.draw(new Canvas(bitmap));
        return bitmap;
    }
}

/*
 * Shows up to six round avatars of users who liked an item in one row, followed by a gray "N人喜欢"
 * label to the right. setAdapter creates these children on each call. onMeasure lets
 * AutoLayoutHelper adjust the children before the normal measure pass, except inside the layout
 * editor.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.util.List;

public class PriseHeadView extends AutoRelativeLayout {

    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);
    private String count;

    public PriseHeadView(Context context) {
        super(context);
    }

    public PriseHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriseHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The count argument wins over the list size unless StringUtils.isEmpty reports it empty. An
     * empty list returns after storing the count and adds no views.
     */
    public void setAdapter(List<String> listPraises,String count) {
        this.count=count;
        if (listPraises.isEmpty()) {
            return;
        }
        if (StringUtils.isEmpty(count)){
            // Example: a blank count with three names gives "3人喜欢".
            this.count="" + listPraises.size();
        }
        // The row is fixed at AutoPX(600). Each avatar takes 70 plus a 30 right margin, or 100
        // design pixels, so six avatars fill exactly 600.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(AutoPX(600), RelativeLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(getContext());
        // The fixed id lets the label's RIGHT_OF rule refer to this row.
        linearLayout.setId(R.id.prise_head);
        // The loop stops at the shorter of the list and six, so extra names only count toward the
        // label.
        for (int i = 0; i < listPraises.size() && i < 6; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AutoPX(70), AutoPX(70));
            params.setMargins(0, 0, AutoPX(30), 0);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each entry is turned into an image address by BaseUtil.getHeadurl before
            // ImageLoaderUtils loads it as a circle.
            ImageLoaderUtils.displayCircle(getContext(), imageView, BaseUtil.getHeadurl(listPraises.get(i)));
            linearLayout.addView(imageView);
        }
        addView(linearLayout, param);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.RIGHT_OF, linearLayout.getId());
        param2.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView textView = new TextView(getContext());
        textView.setText(this.count + "人喜欢");
        // The size is given in raw pixels, so it scales with AutoPX like the avatars instead of
        // following the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoPX(33));
        textView.setTextColor(Color.parseColor("#999999"));
        addView(textView, param2);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper is skipped in the layout editor, where no real device metrics exist.
        if (!isInEditMode())
            mHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Integer AutoPX(int px) {
        return px * getResources().getDisplayMetrics().widthPixels / 1080;
    }
}

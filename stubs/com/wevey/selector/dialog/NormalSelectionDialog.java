// Stand-in for the dialog selector library (com.wevey.selector.dialog): NormalSelectionDialog.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weavey.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices at the bottom of the screen: an optional title, one button per entry of the
 * data list and a cancel button. Sizes are in dp (heights) and sp (text), colours are colour
 * resources, the width is a share of the screen width.
 */
public class NormalSelectionDialog {

    private final Dialog mDialog;
    private final Builder mBuilder;
    private final LinearLayout mItems;

    private NormalSelectionDialog(Builder builder) {
        mBuilder = builder;
        Context context = builder.context;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 8);
        root.setPadding(0, pad, 0, pad);

        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        mItems.setBackgroundColor(Color.WHITE);
        if (builder.titleVisible && builder.titleHeight > 0) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(builder.titleText);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.titleTextSize);
            title.setTextColor(context.getResources().getColor(builder.titleTextColor));
            mItems.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, builder.titleHeight)));
        }
        root.addView(mItems, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button cancel = newButton(context, builder.cancleButtonText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, builder.itemHeight));
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);

        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout((int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * builder.itemWidth),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** One button per entry, in order; a tap reports the entry's position. */
    public void setDataList(List<String> dataList) {
        Context context = mBuilder.context;
        int titleViews = mItems.getChildCount() > 0 && !(mItems.getChildAt(0) instanceof Button) ? 1 : 0;
        while (mItems.getChildCount() > titleViews) {
            mItems.removeViewAt(titleViews);
        }
        List<String> items = dataList == null ? new ArrayList<String>() : dataList;
        for (int i = 0; i < items.size(); i++) {
            final Button button = newButton(context, items.get(i));
            final int position = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.onItemListener != null) {
                        mBuilder.onItemListener.onItemClick(button, position);
                    }
                }
            });
            mItems.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, mBuilder.itemHeight)));
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private Button newButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setAllCaps(false);
        button.setBackgroundColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.itemTextSize);
        button.setTextColor(context.getResources().getColor(mBuilder.itemTextColor));
        return button;
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private boolean titleVisible;
        private int titleHeight = 50;
        private String titleText = "";
        private int titleTextSize = 14;
        private int titleTextColor = android.R.color.black;
        private int itemHeight = 45;
        private float itemWidth = 0.9f;
        private int itemTextColor = android.R.color.black;
        private int itemTextSize = 14;
        private String cancleButtonText = "取消";
        private DialogOnItemClickListener onItemListener;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setlTitleVisible(boolean visible) {
            this.titleVisible = visible;
            return this;
        }

        /** Height in dp; 0 leaves the title out. */
        public Builder setTitleHeight(int height) {
            this.titleHeight = height;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            this.titleTextSize = sp;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder setItemHeight(int height) {
            this.itemHeight = height;
            return this;
        }

        /** Share of the screen width, e.g. 0.9f. */
        public Builder setItemWidth(float width) {
            this.itemWidth = width;
            return this;
        }

        public Builder setItemTextColor(int colorRes) {
            this.itemTextColor = colorRes;
            return this;
        }

        public Builder setItemTextSize(int sp) {
            this.itemTextSize = sp;
            return this;
        }

        public Builder setCancleButtonText(String text) {
            this.cancleButtonText = text;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            this.onItemListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}

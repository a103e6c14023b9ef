/*
 * A horizontal bar of equal-width tabs built from CustomTabEntity data. setTabData copies the
 * entities and rebuilds the children: one vertical LinearLayout per entity, holding an ImageView
 * at child 0 and a TextView at child 1. updateTabSelection walks the children and mTabEntitys
 * together by index and picks icon and text colour by comparing each index with mCurrentTab. A tap
 * changes the selection and then notifies the listener. setCurrentTab only restyles.
 */
package com.cyvimex.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.tablayout.listener.CustomTabEntity;
import com.cyvimex.tablayout.listener.OnTabSelectListener;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;

/**
 * The bottom bar of tabs: each tab an icon over its title; the selected one shows its selected
 * icon and the theme colour.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Kept in the same order as the child views; updateTabSelection relies on entity i belonging
     * to child i.
     */
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    /**
     * Starts at 0 and survives rebuilds. A value outside the tab range leaves every tab
     * unselected.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        // Copying means later edits to the caller's list change nothing until setTabData is called
        // again.
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Discards every old tab, including any hidden by hideview, so a rebuild shows all tabs
        // again.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            // The icon is 24 dp square; at density 3 that is 72 px.
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setText(mTabEntitys.get(i).getTabTitle());
            LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = (int) (2 * density);
            tab.addView(title, titleLp);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping another tab selects it before onTabSelect runs, so the listener sees
                    // the new current tab. Tapping the current tab only reports onTabReselect.
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives each visible tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Restyles using the kept mCurrentTab, so the selection carries over the rebuild.
        updateTabSelection();
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            // These casts depend on the layout built in notifyDataSetChanged: icon first, title
            // second.
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? BaseUtil.getEndColor_int() : getResources().getColor(R.color._999999));
        }
    }

    public void setCurrentTab(int currentTab) {
        // Does not notify the listener and does not check the range.
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Takes the tab at position out of the bar (the others keep their positions). */
    public void hideview(int position) {
        if (position < getChildCount()) {
            // GONE also drops the tab's weight, so the remaining tabs widen to fill the bar. The
            // view stays in place, so the index-based styling still lines up.
            getChildAt(position).setVisibility(GONE);
        }
    }
}

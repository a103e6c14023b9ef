/*
 * A scrollable row of text tabs kept in step with a ViewPager. setViewPager registers this view as
 * the pager's page listener and builds one TextView per adapter page inside mTabsContainer. While
 * pages scroll, onPageScrolled records the page and the offset, scrolls the row to centre that
 * tab, and redraws. onDraw then paints the indicator, interpolated between the current tab and the
 * next. onPageSelected recolours the titles. A ViewPager must be set before notifyDataSetChanged
 * runs, because that method reads mViewPager directly.
 */
package com.cyvimex.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of tab titles over a ViewPager, with a line under the current tab that follows the pages.
 * Tabs share the width equally unless a fixed tab width is set.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The scroll view's only child; the tabs are its children, in page order.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;
    /**
     * Used both for the title colours and as the indicator's starting tab. Set by the page
     * callbacks and by each rebuild.
     */
    private int mCurrentTab;
    /**
     * The fraction, from 0 up to 1, of the way the swipe has moved toward the next page. onDraw
     * uses it to slide the indicator.
     */
    private float mCurrentPositionOffset;
    /**
     * Any value of 0 or below gives equal weights instead of a fixed width.
     */
    private int mTabWidth = -1;
    private int mIndicatorColor = 0xffffffff;
    private int mTextSelectColor = 0xffffffff;
    private int mTextUnselectColor = 0xaaffffff;
    private final int mIndicatorHeight;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the container to the view's width when the tabs are narrower, so the weighted
        // tabs share the full width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 2 dp converted to pixels; at density 3 that is 6 px.
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /**
     * Titles come from the pager adapter's getPageTitle.
     */
    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        // Removing first keeps repeated calls from registering this listener twice.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * Puts the fragments into the pager, one page per title.
     */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        // titles needs at least as many entries as fragments, because getPageTitle indexes titles
        // by page position.
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after the adapter is set, so the rebuild sees its pages and titles.
        setViewPager(vp);
    }

    /**
     * Rebuilds the tabs from the pager adapter.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // With no adapter the row is left empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab instead of failing.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the colours and indicator follow through the page
                    // callbacks.
                    mViewPager.setCurrentItem(position);
                }
            });
            // Fixed widths can exceed the view's width, and the row then scrolls; weighted tabs
            // always fit.
            LinearLayout.LayoutParams lp = mTabWidth > 0
                    ? new LinearLayout.LayoutParams(mTabWidth, LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            mTabsContainer.addView(tab, lp);
        }
        // Takes the pager's page so that, after a rebuild, the colours match the page actually
        // shown.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        // Redraws so the indicator moves with the new mCurrentTab.
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        mTextUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * Gives every tab this width in pixels instead of an equal share.
     */
    public void setTabWidthpx(int tabWidth) {
        mTabWidth = tabWidth;
        // A width set before any pager is attached is only stored, and the first setViewPager uses
        // it.
        if (mViewPager != null) {
            notifyDataSetChanged();
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when there are no tabs, or when mCurrentTab points past the last tab after
        // a rebuild with fewer pages.
        if (mTabsContainer.getChildCount() == 0 || mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The indicator slides toward the next tab's edges. For example, with the current tab
        // spanning 0 to 200, the next spanning 200 to 400 and an offset of 0.25, it is drawn from
        // 50 to 250. The last tab has no next tab, so it stays put.
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        mIndicatorPaint.setColor(mIndicatorColor);
        // A strip mIndicatorHeight tall along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page here, so during a swipe mCurrentTab can
        // differ from the selected page. The titles are only recoloured in onPageSelected.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab. With a 1080 px view and a 300 px tab at left 900, this scrolls to
            // 510. HorizontalScrollView clamps the target to the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Sets the selected page's title colour once the pager settles on it.
        mCurrentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

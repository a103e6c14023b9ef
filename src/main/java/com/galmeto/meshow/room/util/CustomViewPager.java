/*
 * Makes a ViewPager that ignores swipes until setScrollable(true) is called. While swiping is off,
 * both touch hooks return false without reaching the base class, so the pager neither steals nor
 * consumes touches.
 */
package com.galmeto.meshow.room.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	/**
	 * Starts false, so a freshly inflated pager stays put until a caller turns scrolling on.
	 */
	private boolean scrollable = false;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!scrollable) {
			return false;
		} else {
			return super.onTouchEvent(event);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!scrollable) {
			return false;
		} else {
			return super.onInterceptTouchEvent(event);
		}
	}

	public void setScrollable(boolean scroll) {
		scrollable = scroll;
	}
}

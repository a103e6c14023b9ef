/*
 * Callback contract for reacting to a RecyclerView's scroll state changes.
 */
package com.cyvimex.xianyubbs.ui.bbs.util;

import android.support.v7.widget.RecyclerView;

public interface ScrollTabHolder {
			public void onScrollStateChanged(RecyclerView view, int newState);
}

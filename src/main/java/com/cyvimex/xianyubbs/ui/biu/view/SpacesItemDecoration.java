/*
 * Pads only the tops of the items at adapter positions 0 and 1 by the given space and leaves every
 * other side and item at zero. This gives the leading items a gap from the list's top edge without
 * spacing the rest.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    /**
     * RecyclerView hands in a cleared Rect for each child, so for position 2 and beyond top stays
     * 0. For example, with space 20, positions 0 and 1 get top 20 and position 2 gets 0.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        view.getLeft();

        // Only the first two items get a top offset
        if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) {
            outRect.top = space;
        }
    }
}

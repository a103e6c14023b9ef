/*
 * Answers the touch helper's questions about a list's rows and forwards the resulting moves to a
 * listener as adapter positions. The movement flags are worked out from the layout manager each
 * time the helper asks, so changing the layout manager changes the allowed directions. Long-press
 * drag and swipe read two flags, both false until the setters change them.
 */
package com.cyvimex.xianyubbs.ui.bbs.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.MItemTouchHelper;

/**
 * Drag and swipe of a list's rows, handed on to an OnItemTouchCallbackListener. A grid drags in all four
 * directions; a vertical list drags up and down and swipes sideways. Long-press drag and swipe stay off until
 * setDragEnable / setSwipeEnable turn them on (a drag started in code works either way).
 */
public class DefaultItemTouchHelpCallback extends MItemTouchHelper.Callback {

    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the grid case must be tested first or
        // grids would get the list flags.
        if (layoutManager instanceof GridLayoutManager) {
            // Swipe flags are 0 for a grid, so rows in a grid never swipe even after
            // setSwipeEnable(true).
            int dragFlag = MItemTouchHelper.LEFT | MItemTouchHelper.RIGHT | MItemTouchHelper.UP | MItemTouchHelper.DOWN;
            return makeMovementFlags(dragFlag, 0);
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // A horizontal list drags along its axis (left and right) and swipes across it (up
                // and down).
                return makeMovementFlags(MItemTouchHelper.LEFT | MItemTouchHelper.RIGHT, MItemTouchHelper.UP | MItemTouchHelper.DOWN);
            }
            return makeMovementFlags(MItemTouchHelper.UP | MItemTouchHelper.DOWN, MItemTouchHelper.LEFT | MItemTouchHelper.RIGHT);
        }
        // Any other layout manager gets no drag and no swipe directions at all.
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        if (onItemTouchCallbackListener != null) {
            // The listener must move its own data and return true only if it did; the answer goes
            // back to the helper unchanged.
            return onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
        }
        // With no listener, false reports that nothing moved.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's position is
            // not known, so the listener should check for it before removing data.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }

    public interface OnItemTouchCallbackListener {
        /**
         * 滑动删除了adapterPosition这一行
         */
        void onSwiped(int adapterPosition);

        /**
         * 拖动srcPosition到targetPosition，返回是否换了位置
         */
        boolean onMove(int srcPosition, int targetPosition);
    }
}

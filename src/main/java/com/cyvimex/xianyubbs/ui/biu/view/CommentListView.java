/*
 * Acts as the container for a comment list whose rows are built by CommentAdapter. The view holds
 * item click and long-click listeners. setAdapter does not keep the adapter; it hands this view to
 * the adapter through bindListView. The getters expose whichever listeners were last stored, or
 * null if none were set.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvimex.xianyubbs.ui.biu.adapter.CommentAdapter;
import com.zhy.autolayout.AutoLinearLayout;

public class CommentListView extends AutoLinearLayout {
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding goes in the adapter-to-view direction, so adapter state lives in CommentAdapter, not
     * here.
     */
    public void setAdapter(CommentAdapter adapter) {
        adapter.bindListView(this);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClick(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }


    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }


    /**
     * Callbacks receive the row position as an int, not a view or a data item.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int position);
    }
}

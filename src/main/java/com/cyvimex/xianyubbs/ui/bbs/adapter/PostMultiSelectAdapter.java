/*
 * Shows a post-type field's choices as checkboxes and keeps a shared list of 1-based position
 * strings for the checked ones. It starts that list from the bean's current value and writes it
 * back to the bean on every change. The ischecked mode overrides the per-item state: -1 uses the
 * list, 0 checks every item, and any other value unchecks them all. An optional listener hears
 * each single toggle.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.PostTypeChildBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class PostMultiSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means each row follows mCheckedList; setIschecked switches to the all-checked or
     * none-checked modes.
     */
    private int ischecked = -1;
    private List<String> mCheckedList;
    private PostTypeChildBean mPostTypeChildBean;
    private ItemCheckedChangedListener mItemCheckedChangedListener;

    public PostMultiSelectAdapter(Context context, int layoutResId, PostTypeChildBean postTypeChildBean) {
        super(layoutResId, postTypeChildBean.getRules().getChoices());
        mPostTypeChildBean = postTypeChildBean;
        mCheckedList = new ArrayList<>();
        // The starting list holds the 1-based position string of each choice whose text appears
        // anywhere inside the bean's value.
        // It stays empty when the value is empty.
        if (!TextUtils.isEmpty(postTypeChildBean.getValue())) {
            try {
                mCheckedList.addAll(postTypeChildBean.getRules().getChoices());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Walks backwards so removing an entry never shifts an index still to be visited.
            // Example: choices ["A","B","C"] with value "A,C" gives i=2 → "3", i=1 removed, i=0 →
            // "1", leaving ["1","3"].
            for (int i = mCheckedList.size() - 1; i >= 0; i--) {
                if (!postTypeChildBean.getValue().contains(mCheckedList.get(i))) {
                    mCheckedList.remove(i);
                } else {
                    mCheckedList.set(i, (i + 1) + "");
                }
            }
        }
    }

    public int ischecked() {
        return ischecked;
    }

    public void setIschecked(int ischecked) {
        this.ischecked = ischecked;
        // Checking every box lists every position; unchecking them all empties the list.
        mCheckedList.clear();
        // Any value other than 0, including -1, leaves the list empty because the loop condition
        // fails at once.
        for (int i = 1; ischecked == 0 && i <= getData().size(); i++) {
            mCheckedList.add(i + "");
        }
        mPostTypeChildBean.setmValueList(mCheckedList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list the adapter keeps changing, not a snapshot.
     */
    public List<String> getmCheckedList() {
        return mCheckedList;
    }

    public void setmItemCheckedChangedListener(ItemCheckedChangedListener mItemCheckedChangedListener) {
        this.mItemCheckedChangedListener = mItemCheckedChangedListener;
    }

    @Override
    protected void convert(final BaseViewHolder mHolder, String mData) {
        final CheckBox ckb_type_name = mHolder.getView(R.id.ckb_type_name);
        final Drawable mDefaultDrawable = mContext.getResources().getDrawable(R.drawable.round_shape_line);
        final Drawable mSelectedDrawable = BaseUtil.leftToRightDrawable(BaseUtil.getStartColor(), BaseUtil.getEndColor(), 12);
        ckb_type_name.setText(mData);
        // The old listener is detached before setChecked so that binding a recycled row does not
        // fire it and change mCheckedList.
        ckb_type_name.setOnCheckedChangeListener(null);
        // The result is true when mode is -1 and this row's 1-based position is in the list.
        // Otherwise the row is checked only in mode 0, so in mode -1 an unlisted row and in any
        // other mode every row end up unchecked.
        ckb_type_name.setChecked(ischecked == -1 && mCheckedList.contains((mHolder.getAdapterPosition() + 1) + "") ? ischecked == -1 : ischecked() == 0);
        ckb_type_name.setTextColor(!ckb_type_name.isChecked() ? Color.GRAY : Color.WHITE);
        ckb_type_name.setBackgroundDrawable(ckb_type_name.isChecked() ? mSelectedDrawable : mDefaultDrawable);

        ckb_type_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Positions are stored as 1-based strings to match the format built in the
                    // constructor, so row 0 is stored as "1".
                    mCheckedList.add((mHolder.getAdapterPosition() + 1) + "");
                } else {
                    if (mCheckedList.contains((mHolder.getAdapterPosition() + 1) + "")) {
                        mCheckedList.remove((mHolder.getAdapterPosition() + 1) + "");
                    }
                }
                // The bean receives the list again after every toggle, then the optional listener
                // is told the new state.
                mPostTypeChildBean.setmValueList(mCheckedList);
                if (mItemCheckedChangedListener != null) {
                    mItemCheckedChangedListener.onItemCheckedChanged(isChecked);
                }
                ckb_type_name.setTextColor(isChecked ? Color.WHITE : Color.GRAY);
                ckb_type_name.setBackgroundDrawable(isChecked ? mSelectedDrawable : mDefaultDrawable);
            }
        });

    }

    public interface ItemCheckedChangedListener {
        void onItemCheckedChanged(boolean isChecked);
    }
}

/*
 * Shows post types as single-choice checkboxes, showing at most four until the user expands the
 * list. While collapsed with more than four types, the fourth cell becomes a "more" button;
 * tapping it sets isMore, redraws everything and notifies OnMoreListener. mSelectPostion marks the
 * chosen row, and mLastCheckBox keeps its checkbox so a new choice can uncheck the old one
 * directly, without a full refresh.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.List;

public class PostParentTypeAdapter extends BaseQuickAdapter<PostTypeResponseBean.FronttypesEntity.TypesEntity, BaseViewHolder> {

    private boolean isMore = false;
    /**
     * Index of the selected type; row 0 is selected by default.
     */
    private int mSelectPostion = 0;
    /**
     * The checkbox of the selected row, tracked so a new choice can uncheck and re-enable it.
     */
    private CheckBox mLastCheckBox;
    private OnMoreListener mOnMoreListener;
    private onSelectListener mOnSelectListener;

    public PostParentTypeAdapter(Context context, List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mData) {
        super(R.layout.item_post_type_child, mData);
        this.mContext = context;
    }

    /**
     * Only stores the index; rows show it the next time they are bound.
     */
    public void setmSelectPostion(int mSelectPostion) {
        this.mSelectPostion = mSelectPostion;
    }

    public void setOnMoreListener(OnMoreListener mOnMoreListener) {
        this.mOnMoreListener = mOnMoreListener;
    }

    public onSelectListener getmOnSelectListener() {
        return mOnSelectListener;
    }

    public void setmOnSelectListener(onSelectListener mOnSelectListener) {
        this.mOnSelectListener = mOnSelectListener;
    }

    @Override
    public int getItemCount() {
        // Example: six types while collapsed gives 4 rows; after "more" is tapped all six show.
        // Three types always show three rows.
        return mData == null ? 0 : (mData.size() <= 4 || isMore ? mData.size() : 4);
    }

    @Override
    protected void convert(final BaseViewHolder mHolder, final PostTypeResponseBean.FronttypesEntity.TypesEntity mTypesEntity) {

        final CheckBox ckb_typeName = mHolder.getView(R.id.ckb_typeName);
        final LinearLayout moreLayout = mHolder.getView(R.id.lin_more);

        // The position is read once at bind time and captured by both click listeners below.
        final int position = mHolder.getAdapterPosition();
        // While collapsed with more than four types, position 3 is the "more" cell: its name is
        // blank and lin_more is shown over it.
        ckb_typeName.setText(position == 3 && !isMore && mData.size() > 4 ? "" : mTypesEntity.getName());
        ckb_typeName.setTextColor(SelectorTextColor());
        ckb_typeName.setBackground(SelectorDrawable());
        ckb_typeName.setChecked(mSelectPostion == position);
        moreLayout.setVisibility(position == 3 && !isMore && mData.size() > 4 ? View.VISIBLE : View.GONE);

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getVisibility() == View.VISIBLE) {
                    isMore = true;
                    notifyDataSetChanged();
                    if (mOnMoreListener != null) {
                        mOnMoreListener.onMoreClick();
                    }
                }
            }
        });

        // The selected box is disabled so tapping it again does nothing. Other boxes are disabled
        // only in the "more" cell, so only the overlay takes taps there.
        if (mSelectPostion == position) {
            ckb_typeName.setEnabled(false);
            mLastCheckBox = ckb_typeName;
        } else {
            ckb_typeName.setEnabled(moreLayout.getVisibility() == View.GONE);
        }

        ckb_typeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Leaves early when this row is already the selected one.
                if (mSelectPostion == position) {
                    return;
                }

                // The new choice takes effect only when a select listener is set: the index moves,
                // the listener is told, and the previous box is unchecked and re-enabled.
                if (((CheckBox) view).isChecked()) {
                    if (mOnSelectListener != null) {
                        mSelectPostion = position;
                        mOnSelectListener.onSelect(position);
                        if (mLastCheckBox != null) {
                            mLastCheckBox.setChecked(false);
                            mLastCheckBox.setEnabled(true);
                        }
                        mLastCheckBox = ckb_typeName;
                    }
                }
                view.setEnabled(false);

            }
        });
    }

    /**
     * StateListDrawable uses the first state set that matches. The empty set matches every state,
     * so it must be added after the checked state or the gradient would never show.
     */
    StateListDrawable SelectorDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable mSelectedDrawable = BaseUtil.leftToRightDrawable(BaseUtil.getStartColor(), BaseUtil.getEndColor(), 12);
        Drawable mDefaultDrawable = mContext.getResources().getDrawable(R.drawable.round_shape_line);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, mSelectedDrawable);
        stateListDrawable.addState(new int[]{}, mDefaultDrawable);
        return stateListDrawable;
    }

    /**
     * The same order rule applies: white for checked first, then the gray fallback for all other
     * states.
     */
    ColorStateList SelectorTextColor() {
        int[][] mStates = new int[][]{
                new int[]{android.R.attr.state_checked}, //选中
                new int[]{},
        };

        int[] mColors = new int[]{
                Color.WHITE,
                mContext.getResources().getColor(R.color._999999)
        };

        ColorStateList mColorList = new ColorStateList(mStates, mColors);
        return mColorList;
    }

    interface onSelectListener {
        void onSelect(int position);
    }

    interface OnMoreListener {
        void onMoreClick();
    }

}

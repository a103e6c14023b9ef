/*
 * Shows each type-name string of a list in the txt_typeName view of the row layout the caller
 * supplies.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;

import java.util.List;

public class PostTreeTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PostTreeTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder mHolder, String mData) {
        mHolder.setText(R.id.txt_typeName, mData);
    }
}

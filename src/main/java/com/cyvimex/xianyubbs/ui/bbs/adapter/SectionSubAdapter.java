/*
 * Lists SubBean entries, binding each item's name into the textSub view of
 * R.layout.section_sub_adapter; the constructor also keeps the context and the list in fields.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean.SubBean;

import java.util.ArrayList;
import java.util.List;

public class SectionSubAdapter extends BaseQuickAdapter<SubBean, BaseViewHolder> {

    private Context context;
    private List<SubBean> arrayBean = new ArrayList<SubBean>();

    public SectionSubAdapter(Context context,List<SubBean> data) {
        super(R.layout.section_sub_adapter,data);
        this.context = context;
        this.arrayBean = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, SubBean item) {
        // convert receives the item itself, so no position lookup is needed to find its name.
        helper.setText(R.id.textSub,item.getName());
    }

}

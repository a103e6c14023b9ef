/*
 * Wraps a list of BootBean.Newslist_Bean in a multi-item adapter; no item types are registered
 * here and convert writes nothing into the rows.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.bean.BootBean;

import java.util.List;

public class MyMultitypeItemAdapter extends BaseMultiItemQuickAdapter<BootBean.Newslist_Bean, BaseViewHolder> {

    public MyMultitypeItemAdapter(List<BootBean.Newslist_Bean> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BootBean.Newslist_Bean item) {
    }
}

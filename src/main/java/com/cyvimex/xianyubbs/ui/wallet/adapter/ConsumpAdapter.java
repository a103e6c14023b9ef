/*
 * Binds each Consumpbean to one consump_item row by copying its name and value strings into the
 * item_name and item_value text views. The constructor's list is the adapter's data.
 */
package com.cyvimex.xianyubbs.ui.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.wallet.bean.Consumpbean;

import java.util.List;

public class ConsumpAdapter extends BaseQuickAdapter<Consumpbean, BaseViewHolder> {

    public ConsumpAdapter(List<Consumpbean> data) {
        super(R.layout.consump_item, data);

    }



    @Override
    protected void convert(BaseViewHolder helper, Consumpbean bean) {
        helper.setText(R.id.item_name, bean.getName());
        helper.setText(R.id.item_value, bean.getValue());

    }
}

/*
 * Binds card periods into card_buy_item rows: start time with an activation or purchase label, end
 * time marked as expiry, and the duration in days.
 */
package com.cyvimex.xianyubbs.ui.fivecard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.BuyCardMain;

public class FiveCardbuyAdapter extends BaseQuickAdapter<BuyCardMain.BuyCardInfo, BaseViewHolder> {


    public FiveCardbuyAdapter() {
        super(R.layout.card_buy_item);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final BuyCardMain.BuyCardInfo item) {

        String ins;
        // Only type "1" counts as activation; a null or other type gets the purchase label, and
        // the leading spaces keep a gap after the time.
        if (item.getType() != null && item.getType().equals("1"))
            ins = "          激活";
        else ins = "          购买";
        helper.setText(R.id.opentime_day, item.getStart_time() + ins);
        helper.setText(R.id.opentime_day_over, item.getEnd_time() + "          失效");
        helper.setText(R.id.opentime, item.getDuration() + "天");
    }

}

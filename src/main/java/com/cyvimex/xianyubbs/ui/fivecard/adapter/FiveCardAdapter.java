/*
 * Binds card purchase records into card_rights_items rows with name, discounted and original
 * price, creation time and serial number. The isShop flag, fixed at construction, then overwrites
 * two of these, and the record's level picks one of two icons.
 */
package com.cyvimex.xianyubbs.ui.fivecard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.CardBuyInfoMain;

import java.util.List;

public class FiveCardAdapter extends BaseQuickAdapter<CardBuyInfoMain.CardBuyInfo, BaseViewHolder> {
    /**
     * True puts the buyer's username in the name slot; false keeps the card name and replaces the
     * serial line.
     */
    private boolean isShop;

    public FiveCardAdapter(List<CardBuyInfoMain.CardBuyInfo> data, boolean intent) {
        super(R.layout.card_rights_items, data);
        isShop = intent;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CardBuyInfoMain.CardBuyInfo item) {
        helper.setText(R.id.card_item_name, item.getName())
                .setText(R.id.card_item_pay, "折后价：￥" + item.getDiscount_price())
                .setText(R.id.card_item_pay_be, "￥" + item.getPrice())
                .setText(R.id.card_item_time, item.getCreate_time())
                .setText(R.id.card_item_type, "流水号：" + item.getNumber());
        // Runs after the common chain so these values win; e.g. with isShop false the serial line
        // ends up showing the success text.
        if (!isShop) {
            helper.setText(R.id.card_item_name, item.getName());
            helper.setText(R.id.card_item_type, "消费成功");
        } else {
            helper.setText(R.id.card_item_name, "用户：" + item.getUsername());
        }

        // Level "1" shows five_icon_n and hides five_icon_h, any other level does the reverse, so
        // exactly one icon is visible per row.
        if (item.getLevel().equals("1")) {
            helper.setVisible(R.id.five_icon_n, true);
            helper.setVisible(R.id.five_icon_h, false);
        } else {
            helper.setVisible(R.id.five_icon_h, true);
            helper.setVisible(R.id.five_icon_n, false);
        }


    }


}

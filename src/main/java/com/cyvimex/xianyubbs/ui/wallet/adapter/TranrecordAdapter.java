/*
 * Renders wallet transaction records in tran_item rows. A row can open with a month header showing
 * income and spending totals, and then shows an icon, a label, a signed amount and the start time,
 * all chosen from the record's trantype code.
 */
package com.cyvimex.xianyubbs.ui.wallet.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.wallet.bean.WalltranInfo;
import com.cyvimex.xianyubbs.utils.StringUtils;

import java.util.List;

public class TranrecordAdapter extends BaseQuickAdapter<WalltranInfo.TranBean, BaseViewHolder> {

    public TranrecordAdapter(List<WalltranInfo.TranBean> list) {
        super(R.layout.tran_item, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, WalltranInfo.TranBean item) {
        // Hide the header first because rows are recycled; without this reset, a row that once
        // showed a month would keep that header. The header appears only for records whose month
        // StringUtils.isEmpty reports as non-empty.
        helper.setVisible(R.id.title_lay,false);
        if(!StringUtils.isEmpty(item.getMonth())){
            helper.setVisible(R.id.title_lay,true);
            helper.setText(R.id.mon_name,item.getMonth());
            helper.setText(R.id.cost_item,String.format("收入 ¥%s  支出 ¥%s",item.getTotalincome(),item.getTotalcost()));
        }
        // Amounts default to a minus sign. Types 1 (recharge) and 5 (tip received) overwrite it
        // with a plus, so fee "12.50" shows as "+12.50" for type 1 and "-12.50" for type 3.
        helper.setText(R.id.tran_price,"-"+item.getFee());
        if("1".equals(item.getTrantype())){
            helper.setImageResource(R.id.item_icon,R.mipmap.tran_in_icon);
            helper.setText(R.id.item_name,"充值");
            helper.setText(R.id.tran_price,"+"+item.getFee());
        }else if("2".equals(item.getTrantype())){
            helper.setImageResource(R.id.item_icon,R.mipmap.tran_cast_icon);
            helper.setText(R.id.item_name,"消费");
        }else if("3".equals(item.getTrantype())){
            helper.setImageResource(R.id.item_icon,R.mipmap.tran_out_icon);
            helper.setText(R.id.item_name,"提现");
        }else if("4".equals(item.getTrantype())){

            helper.setImageResource(R.id.item_icon,R.mipmap.tran_dashang_icon);
            helper.setText(R.id.item_name,"打赏");
        }else if("5".equals(item.getTrantype())){
            helper.setImageResource(R.id.item_icon,R.mipmap.tran_shoushang_icon);
            helper.setText(R.id.item_name,"受赏");
            helper.setText(R.id.tran_price,"+"+item.getFee());
        }else{
            helper.setImageResource(R.id.item_icon,0);
            helper.setText(R.id.item_name,"");
        }
        helper.setText(R.id.item_date,item.getStarttime());
    }
}

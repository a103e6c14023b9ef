/*
 * Lists wallet menu entries in wallet_item rows, each with a name and an icon background from its
 * Walletbean, and turns taps into navigation to one of six wallet screens. Navigation depends only
 * on the tapped position, so the order of the data list decides which screen each entry opens.
 */
package com.cyvimex.xianyubbs.ui.wallet.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.wallet.activity.AccountActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.EdPhoneActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.EdpwdActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.RechargeActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.TranrecordActivity;
import com.cyvimex.xianyubbs.ui.wallet.activity.WithdrawalsActivcity;
import com.cyvimex.xianyubbs.ui.wallet.bean.Walletbean;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<Walletbean, BaseViewHolder> {

    public WalletAdapter(List<Walletbean> data) {
        super(R.layout.wallet_item, data);

    }




    @Override
    protected void convert(BaseViewHolder helper, final Walletbean walletbean) {
        helper.setText(R.id.item_name, walletbean.getName());
        helper.setBackgroundRes(R.id.item_icon, walletbean.getImgid());
        // Every bind installs a new adapter-wide click listener that replaces the previous one.
        // All of them behave the same, because the handler ignores walletbean and switches on
        // position alone.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 5 open RechargeActivity, WithdrawalsActivcity,
                // TranrecordActivity, AccountActivity, EdpwdActivity and EdPhoneActivity, in that
                // order. Any other position does nothing, so adding or reordering entries means
                // updating this switch as well.
                switch (position){
                    case 0:
                        mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                        break;
                    case 1:
                        mContext.startActivity(new Intent(mContext, WithdrawalsActivcity.class));
                        break;
                    case 2:
                        mContext.startActivity(new Intent(mContext, TranrecordActivity.class));
                        break;
                    case 3:
                        mContext.startActivity(new Intent(mContext, AccountActivity.class));
                        break;
                    case 4:
                        mContext.startActivity(new Intent(mContext, EdpwdActivity.class));
                        break;
                    case 5:
                        mContext.startActivity(new Intent(mContext, EdPhoneActivity.class));
                        break;
                }

            }
        });
    }
}

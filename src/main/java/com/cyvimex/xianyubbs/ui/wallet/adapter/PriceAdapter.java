/*
 * Shows Pricebean choices as checkbox tiles in price_item rows, colored from BaseUtil.getEndColor
 * with white as the counterpart. Each bind restyles the tile and copies the bean's name, getVlue
 * tag and checked flag onto it. A click does not change the bean: it posts the item's position
 * under the NOTIFY_ADAPTER tag. The box therefore only shows a new checked state once ischeck is
 * updated elsewhere and the row is bound again.
 */
package com.cyvimex.xianyubbs.ui.wallet.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.wallet.bean.Pricebean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

public class PriceAdapter extends BaseQuickAdapter<Pricebean, BaseViewHolder> {

    public PriceAdapter(List<Pricebean> data) {
        super(R.layout.price_item, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, Pricebean item) {
        CheckBox button = helper.getView(R.id.ck);
        // The state drawable and color list are rebuilt on every bind, so a recycled row picks up
        // the current end color instead of keeping an old one.
        Drawable background = BaseUtil.addStateDrawable(DeviceConfig.context,
                BaseUtil.createShape(1, 8, Color.parseColor(BaseUtil.getEndColor()), Color.parseColor("#ffffff")),
                BaseUtil.createShape(1, 8, mContext.getResources().getColor(R.color.white), Color.parseColor(BaseUtil.getEndColor())),
                BaseUtil.createShape(1, 8, mContext.getResources().getColor(R.color.white), Color.parseColor(BaseUtil.getEndColor()))
        );
        button.setBackground(background);
        button.setTextColor(BaseUtil.createColorStateList(Color.parseColor(BaseUtil.getEndColor()), mContext.getResources().getColor(R.color.white)));
        button.setText(item.getName());
        button.setTag(item.getVlue());
        button.setChecked(item.ischeck());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = getPosition(item);
                new RxManager().post("NOTIFY_ADAPTER", i);
            }
        });
    }
}

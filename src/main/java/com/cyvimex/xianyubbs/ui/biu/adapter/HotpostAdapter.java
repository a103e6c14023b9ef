/*
 * Shows each hot poster's name and rounded image, and puts a crown badge on the first three
 * adapter positions. Tapping an item opens BiuinfoActivity with that item's content and id.
 */
package com.cyvimex.xianyubbs.ui.biu.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.HotpostInfo;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;

import java.util.List;

public class HotpostAdapter extends BaseQuickAdapter<HotpostInfo, BaseViewHolder> {


    public HotpostAdapter(List<HotpostInfo> hotpostInfos) {
        super(R.layout.item_biu_hostpost, hotpostInfos);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotpostInfo item) {
        helper.setText(R.id.tv_name, item.getUsername());
        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.iv_hostpost), item.getImg());
        ImageView imageView = helper.getView(R.id.iv_numer);
        // Positions 0, 1 and 2 map to the three crown icons. Any other position leaves resId at 0,
        // and the badge is hidden, so a recycled holder does not keep an old crown.
        int i = helper.getAdapterPosition();
        int resId = 0;
        switch (i) {
            case 0:
                resId = R.mipmap.icon_crown1;
                break;
            case 1:
                resId = R.mipmap.icon_crown2;
                break;
            case 2:
                resId = R.mipmap.icon_crown3;
                break;
        }
        Log.e("mosr", "" + resId);
        if (resId != 0) {
            imageView.setBackgroundResource(resId);
        }
        imageView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        // The listener is set again on every bind. It reads the clicked entry from getData() by
        // position, and the mContext cast requires an Activity.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BiuinfoActivity.startAction((Activity) mContext, getData().get(position).getContent(), getData().get(position).getId());
            }
        });
    }
}

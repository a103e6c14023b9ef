/*
 * Shows Mods entries as channel cells with a name, icon and optional label badge, and sends a tap
 * to SkipUtil.jump with the tapped entry. The isTen flag picks the alternate "10" badge images.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.Mods;
import com.cyvimex.xianyubbs.utils.SkipUtil;

public class HomeChannelAdapter extends BaseQuickAdapter<Mods, BaseViewHolder> {

    /**
     * False when the no-argument constructor is used, so that form shows the plain badges with the
     * channel_item layout.
     */
    private boolean isTen;

    public HomeChannelAdapter(boolean isTen) {
        // Any value here selects channel_item_ten; e.g. new HomeChannelAdapter(false) gives that
        // layout with the plain badges.
        super(R.layout.channel_item_ten);
        this.isTen = isTen;
    }

    public HomeChannelAdapter() {
        super(R.layout.channel_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Mods item) {
        ImageView iv_label = helper.getView(R.id.iv_label);
        // The normal icon is set first and replaced when isTen. Any other flag, or none, hides
        // the label.
        if (TextUtils.equals(item.getFlag(), "hot")) {
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_hot);
            if (isTen) {
                iv_label.setImageResource(R.mipmap.icon_hot10);
            }
        } else if (TextUtils.equals(item.getFlag(), "new")) {
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_new);
            if (isTen) {
                iv_label.setImageResource(R.mipmap.icon_new10);
            }
        } else if (TextUtils.equals(item.getFlag(), "xin")) {
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_newest);
            if (isTen) {
                iv_label.setImageResource(R.mipmap.icon_newest10);
            }
        } else if (TextUtils.equals(item.getFlag(), "re")) {
            iv_label.setVisibility(View.VISIBLE);
            iv_label.setImageResource(R.mipmap.icon_re);
            if (isTen) {
                iv_label.setImageResource(R.mipmap.icon_re10);
            }
        } else {
            iv_label.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_channel, item.getName());
        ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.iv_channel), item.getIcon());
        // Reinstalled on every bind, replacing the previous listener; the entry is read by
        // position when tapped, not taken from this item.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipUtil.jump(mContext, getData().get(position));
            }
        });
    }
}

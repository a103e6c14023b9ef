/*
 * Binds each FindListBean in a list to a row made of an optional advert image, a grid of channel
 * entries and a titled grid of floor-channel entries. The first grid is filled through
 * FindMouczModuleAdapter and the second through FindDefinedModuleAdapter, and both child adapters
 * are created anew on every bind. The row's index in getData() decides whether a grid draws its
 * closing bottom line. The floor section runs after the channel section, so it has the last word
 * on the shared title and divider views.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.FindBean;
import com.cyvimex.xianyubbs.bean.FindListBean;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.widget.LineGridView;

import java.util.List;

public class FindAdapter extends BaseQuickAdapter<FindListBean, BaseViewHolder> implements View.OnClickListener, View.OnLongClickListener {

    public FindAdapter(int layoutResId, List<FindListBean> data) {
        super(layoutResId, data);
    }

    public FindAdapter(List<FindListBean> data) {
        super(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final FindListBean findListBean) {

        LineGridView grvCyvimexModule = helper.getView(R.id.grv_find_cyvimex_module);
        LineGridView grvDefinedModule = helper.getView(R.id.grv_find_defined_module);

        ImageView img_icon = helper.getView(R.id.img_icon);
        TextView txt_module_name = helper.getView(R.id.txt_module_name);
        View view_top = helper.getView(R.id.view_top);
        View view_bottom = helper.getView(R.id.view_bottom);
        // indexOf matches by equals, so if an equal bean sits earlier in the list this returns
        // that earlier index; the value is only compared with the last index.
        final int position = getData().indexOf(findListBean);
        final AdvBean.Adbean advbean = findListBean.getmAdvBean();//获取广告
        String mAdvImage = "";
        if (advbean != null) {
            mAdvImage = advbean.getImage();
            Glide.with(mContext).load(mAdvImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(img_icon);
        }
        // This is set on every bind, so a recycled row whose new item has no advert hides the
        // image left by an earlier item.
        img_icon.setVisibility(advbean != null ? View.VISIBLE : View.GONE);
        img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //广告点击
                if (advbean != null && !TextUtils.isEmpty(advbean.getTypedata())) {
                    SkipUtil.adsJump(advbean, mContext, false);
                }
            }
        });
        if (findListBean.getmCyvimexChannel() != null) {//先添加圈子模块
            grvCyvimexModule.setVisibility(View.VISIBLE);
            grvCyvimexModule.setmBorderLine(true);
            grvCyvimexModule.setmBottomLine(true);
            // The closing line is drawn on the last row or when the advert has a non-empty image;
            // e.g. with 3 rows, position 2 gets it whatever the advert.
            grvCyvimexModule.setmEndBottomLine(getData().size() - 1 == position || (advbean != null && !TextUtils.isEmpty(advbean.getImage())));
            grvCyvimexModule.setAdapter(new FindMouczModuleAdapter(mContext, findListBean.getmCyvimexChannel()));
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
        } else {
            // When the row has floor channels, the floor branch below undoes these hides.
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
            txt_module_name.setVisibility(View.GONE);
            grvCyvimexModule.setVisibility(View.GONE);
        }
        // The floor grid and title show only when the floor channel has at least one entry; a null
        // or empty channel list hides them.
        if (findListBean.getmFloor_channel() != null && findListBean.getmFloor_channel().getChannel() != null && findListBean.getmFloor_channel().getChannel().size() > 0) {//在添加运营模块
            grvDefinedModule.setVisibility(View.VISIBLE);
            FindBean.FloorChannelEntity floorChannelEntity = findListBean.getmFloor_channel();
            txt_module_name.setText(floorChannelEntity.getName());
            view_top.setVisibility(View.VISIBLE);
            view_bottom.setVisibility(View.VISIBLE);
            txt_module_name.setVisibility(View.VISIBLE);
            grvDefinedModule.setmBorderLine(true);
            grvDefinedModule.setmBottomLine(true);
            // Unlike the channel grid, the advert plays no part here: only the last row gets the
            // closing line.
            grvDefinedModule.setmEndBottomLine(getData().size() - 1 == position ? true : false);
            grvDefinedModule.setAdapter(new FindDefinedModuleAdapter(mContext, floorChannelEntity.getChannel()));
        } else {
            view_top.setVisibility(View.GONE);
            view_bottom.setVisibility(View.GONE);
            txt_module_name.setVisibility(View.GONE);
            grvDefinedModule.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}

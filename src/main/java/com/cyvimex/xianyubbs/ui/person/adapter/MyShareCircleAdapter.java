/*
 * Lays out a user's shared posts as a timeline. Each row compares its create_time with the row
 * above it to decide whether to show a date block and a year header. create_time is split on "-"
 * into year, month and day parts, so it must hold at least three dash-separated parts. The row
 * shows the first image's thumbnail and the image count, and taps on the card are reported through
 * the adapter's child-click mechanism.
 */
package com.cyvimex.xianyubbs.ui.person.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.WfxImgsBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;

import java.util.List;

public class MyShareCircleAdapter extends BaseQuickAdapter<WfxlistBean,BaseViewHolder>{
    /**
     * Context passed in by the caller and used for image loading.
     */
    Context context;
    public MyShareCircleAdapter(Context context,List<WfxlistBean> dateList) {
        super(R.layout.item_share_circle, dateList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WfxlistBean item) {
        // The previous row is looked up by position; the curPosition==0 test short-circuits first,
        // so the first row never asks for index -1.
        int curPosition = getPosition(item);
        // A new date block starts when the full create_time string differs from the previous
        // row's; rows with the same date hide the block and show a dashed connector instead.
        if (curPosition==0||!getItem(getPosition(item)).getCreate_time().equals(getItem(getPosition(item)-1).getCreate_time())){
            helper.getView(R.id.ll_biu_time).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_space_between).setVisibility(View.VISIBLE);
            helper.getView(R.id.dashview_line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll_biu_time).setVisibility(View.GONE);
            helper.getView(R.id.view_space_between).setVisibility(View.GONE);
            helper.getView(R.id.dashview_line).setVisibility(View.VISIBLE);
        }
        // The year header appears only when the year part changes from the row above, so the first
        // row never shows it.
        if (curPosition==0||getItem(getPosition(item)).getCreate_time().split("-")[0].equals(
                getItem(getPosition(item)-1).getCreate_time().split("-")[0])){
            helper.getView(R.id.ll_biu_year).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll_biu_year).setVisibility(View.VISIBLE);
        }
        // Month gets the 月 suffix and the image count gets 图; the AutoCardView tap is handed to
        // whatever child-click listener the owner sets on this adapter.
        helper.setText(R.id.tv_biu_year, item.getCreate_time().split("-")[0])
                .setText(R.id.tv_biu_month, item.getCreate_time().split("-")[1]+"月")
                .setText(R.id.tv_biu_day, item.getCreate_time().split("-")[2])
                .setText(R.id.tv_image_size, item.getSortlist().size()+"图")
                .setText(R.id.tv_biu_time, item.getShowtime())
                .setText(R.id.tv_biu_title, item.getMessage())
                .addOnClickListener(R.id.AutoCardView);
        // With no images the drawable is cleared, so a recycled row does not keep the previous
        // post's thumbnail.
        if (!item.getSortlist().isEmpty()) {
            ImageLoaderUtils.display(context,helper.getView(R.id.iv_biu),((WfxImgsBean) item.getSortlist().get(0)).getThumb());
        } else {
            ((ImageView) helper.getView(R.id.iv_biu)).setImageDrawable(null);
        }
    }
}

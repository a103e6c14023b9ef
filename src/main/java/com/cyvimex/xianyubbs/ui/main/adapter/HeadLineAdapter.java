/*
 * Shows headline sections as list rows in one of two layouts chosen by picture count, and opens
 * ThreadInfoActivity for the tapped row. A row with one or two pictures uses the right-image
 * layout, with the first picture and a picture count. Any other count uses the multi layout, which
 * shows three thumbnails only when there are exactly three.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.HeadLineBean;

public class HeadLineAdapter extends BaseQuickAdapter<HeadLineBean.DataBean.SectionBean, BaseViewHolder> {

    public HeadLineAdapter() {
        super(R.layout.head_line_adapter);
        // Registered once here; the item is looked up by position at tap time, and its aid is sent
        // as "tid" together with juheFlag set to true.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                intent.putExtra("tid", getData().get(position).getAid());
                intent.putExtra("juheFlag", true);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, HeadLineBean.DataBean.SectionBean item) {

        // E.g. two pictures show head_right with "2 图"; zero or four pictures show head_multi with
        // text only.
        if (item.getPics().size() == 1 || item.getPics().size() == 2) {
            helper.getView(R.id.head_multi).setVisibility(View.GONE);
            helper.getView(R.id.head_right).setVisibility(View.VISIBLE);
            setModeImageLeft(helper, item);
        } else {
            helper.getView(R.id.head_multi).setVisibility(View.VISIBLE);
            helper.getView(R.id.head_right).setVisibility(View.GONE);
            setModeImageMulti(helper, item);
        }
    }

    private void setModeImageMulti(BaseViewHolder helper, HeadLineBean.DataBean.SectionBean item) {
        helper.getView(R.id.multi_layour_user).setVisibility(View.GONE);
        helper.setText(R.id.multi_text_title, item.getSubject());
        helper.setText(R.id.multi_text_views, item.getCname());
        // The reply count goes into the view with id multi_text_time and cname into
        // multi_text_views, matching the right-image layout.
        helper.setText(R.id.multi_text_time, item.getReplies() + " 评论");
        // All three images are hidden first so a recycled row keeps none from an earlier item;
        // they come back only for exactly three pictures.
        helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_2).setVisibility(View.GONE);
        if (item.getPics().size() == 3) {
            helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_0), item.getPics().get(0).getUrl());
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_1), item.getPics().get(1).getUrl());
            ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.multi_img_2), item.getPics().get(2).getUrl());
        }
    }

    private void setModeImageLeft(BaseViewHolder helper, HeadLineBean.DataBean.SectionBean item) {
        helper.setText(R.id.right_text_title, item.getSubject());
        helper.setText(R.id.right_text_time, item.getReplies() + " 评论");
        helper.setText(R.id.right_text_views, item.getCname());
        helper.setText(R.id.right_text_count, item.getPics().size() + " 图");
        // Only reached with one or two pictures, so index 0 exists; a second picture is counted
        // but not shown.
        ImageLoaderUtils.displayRoundedCorners2(mContext, (ImageView) helper.getView(R.id.right_image_pic), item.getPics().get(0).getUrl());
    }
}

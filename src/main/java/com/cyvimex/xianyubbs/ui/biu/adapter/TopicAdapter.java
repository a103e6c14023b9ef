/*
 * Binds topic entries into topic_item rows in two modes, switched by issearch. The normal mode
 * shows the participant and picture counts with a cover image. The search mode hides the counts
 * and, for an entry whose involcount is "-1", shows the add-topic marker and a fixed icon. When
 * clable is true, tapping a row opens that topic's page.
 */
package com.cyvimex.xianyubbs.ui.biu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.HottopicInfo;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TopicAdapter extends BaseQuickAdapter<HottopicInfo, BaseViewHolder> {

    Context context;
    //是否需要弹出页面
    private boolean clable;
    /**
     * Can be changed through the setter, and the change applies to rows bound afterwards.
     */
    private boolean issearch;

    public TopicAdapter(Context context, List<HottopicInfo> data, boolean clable, boolean issearch) {
        super(R.layout.topic_item, data);
        this.context = context;
        this.clable = clable;
        this.issearch = issearch;
    }

    public boolean isIssearch() {
        return issearch;
    }

    public void setIssearch(boolean issearch) {
        this.issearch = issearch;
    }

    @Override
    protected void convert(BaseViewHolder helper, final HottopicInfo item) {
        helper.setText(R.id.tv_title, "#" + item.getTitle() + "#");
        // In normal mode the participant count is coloured with the theme colour.
        if (!issearch) {
            helper.setText(R.id.tv_person, item.getInvolcount());
            helper.setText(R.id.tv_amount, item.getPiccount());
            ((TextView) helper.getView(R.id.tv_person)).setTextColor(BaseUtil.getEndColor_int());
            helper.getView(R.id.ll_noSearch).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_addTopic).setVisibility(View.GONE);
            ImageLoaderUtils.displayRoundedCorners(context, (ImageView) helper.getView(R.id.iv_cover), item.getListimg());
        } else {


            helper.getView(R.id.ll_noSearch).setVisibility(View.GONE);
            // The cover loads first. For "-1" entries the Glide load below targets the same view
            // and replaces it with the bundled icon.
            ImageLoaderUtils.displayRoundedCorners(context, (ImageView) helper.getView(R.id.iv_cover), item.getListimg());
            // The null check comes first, so a missing involcount simply hides the marker.
            if (item.getInvolcount() != null && item.getInvolcount().equals("-1")) {
                helper.getView(R.id.tv_addTopic).setVisibility(View.VISIBLE);
                Glide.with(context).load(R.mipmap.wfx_typeicon).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_empty_picture)
                        .centerCrop()
                        .bitmapTransform(new RoundedCornersTransformation(context, 12, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into((ImageView) helper.getView(R.id.iv_cover));
            } else {
                // Hides the marker so a recycled row does not keep it from an earlier "-1" entry.
                helper.getView(R.id.tv_addTopic).setVisibility(View.GONE);
            }
        }


        //增加点击事件 到目标页面

        if (clable) {
            // The listener is reassigned on every bind, and it reads the title and id from
            // getData() at click time. When clable is false no listener is set here.
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // mContext is cast to Activity, so the adapter must run inside an Activity.
                    TopicActivity.startAction((Activity) mContext, getData().get(position).getTitle(), getData().get(position).getId());
                }
            });
        }

    }
}

/*
 * Adapter for a list of videos. Each row holds an embedded JCVideoPlayer set up in list layout, a
 * thumbnail, and text for title, popularity, show time and duration. Tapping a row opens
 * VideoInfoActivity for that item's id.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoListBean;
import com.cyvimex.xianyubbs.ui.main.activity.VideoInfoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.Data.videoList, BaseViewHolder> {



    public VideoListAdapter() {
        super(R.layout.video_list_adpater);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListBean.Data.videoList item) {

        final JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.list_jcvideo);
        // The item's extra field is the video source handed to the player.
        jcVideoPlayerStandard.setUp(item.getExtra(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST);
        // Only the first image is used as the thumbnail, so each item needs at least one image.
        ImageLoaderUtils.displayVideoImage2(mContext, jcVideoPlayerStandard.thumbImageView, item.getImg().get(0));
        helper.setText(R.id.list_video_title, item.getTitle());
        helper.setText(R.id.list_video_count, item.getPopularity());
        helper.setText(R.id.list_video_time, item.getShowtime());
        helper.setText(R.id.list_video_lenth, item.getPlay_time());
        // This replaces the adapter's single item listener on every bind, and the last one set
        // handles all rows. It looks up data by the clicked position, not by this item.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, VideoInfoActivity.class);
                intent.putExtra("aid", getData().get(position).getCid());
                // Reads the playback position from the tapped row's own player, so the detail
                // screen gets where that inline video currently is.
                intent.putExtra("position", ((JCVideoPlayerStandard) view.findViewById(R.id.list_jcvideo)).getCurrentPositionWhenPlaying());
                mContext.startActivity(intent);
            }
        });
    }
}

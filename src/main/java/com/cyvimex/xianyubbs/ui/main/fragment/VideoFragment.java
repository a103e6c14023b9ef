/*
 * Shows a vertical list of videos for the app's channel, loaded page by page with pull-to-refresh
 * at the top and load-more at the bottom. queryData is the only request path. Its success and
 * error handlers share page and total with onRefresh and onLoadMoreRequested. First-page successes
 * are cached so that a later first-page failure can show the cached list. A listener on the list
 * releases playback when the row holding the playing video is detached from the window.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.ApiConstants;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.ui.bbs.bean.VideoListBean;
import com.cyvimex.xianyubbs.ui.main.adapter.VideoListAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment  implements   SwipyRefreshLayout.OnRefreshListener,View.OnClickListener  , BaseQuickAdapter.RequestLoadMoreListener{

    @Bind(R.id.list_video)
    RecyclerView list_video;
    @Bind(R.id.swipyrefreshVideo)
    SwipyRefreshLayout swipyrefreshVideo;
    /**
     * Parsed from the response's total string. onLoadMoreRequested compares it with page, so it
     * works as the last page number, not as a count of items.
     */
    private int total;
    private VideoListAdapter videoListAdapter;
    private List<VideoListBean.Data.videoList> arrayVideo = new ArrayList<>();
    /**
     * The current page, starting at 1. Pull-to-refresh resets it and load-more increments it, and
     * a failed later page rolls it back.
     */
    private int page = 1;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        swipyrefreshVideo.setOnRefreshListener(this);
        videoListAdapter = new VideoListAdapter();
        list_video.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) );
        list_video.setAdapter(videoListAdapter);
        videoListAdapter.setOnLoadMoreListener(this, list_video);

        swipyrefreshVideo.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        list_video.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.getCurrentJcvd() == null)
                    return;
                JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                // The cast assumes every row is a ViewGroup. indexOfChild only finds the player
                // when it is a direct child of the row, not when it is nested deeper.
                if (((ViewGroup) view).indexOfChild(jcVideoPlayer) != -1) {
                    // state 2: playing
                    if (jcVideoPlayer.currentState == 2) {
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

        queryData();
    }

    /**
     * The first page is requested without a page field, and later pages add it. A JSONException
     * from put is only printed, and the request is still sent.
     */
    private void queryData()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelid", ApiConstants.ChannelId);
            if (page>1)
            {
                jsonObject.put("page", page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS31).videolist(jsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<VideoListBean>(getActivity(), false) {
                    @Override
                    protected void _onNext(VideoListBean bean) {
                        // The try also covers getData and parseInt. If either throws, the list and
                        // the cache stay unchanged, but the spinners have already been stopped
                        // above.
                        try {
                            swipyrefreshVideo.setRefreshing(false);
                            videoListAdapter.loadMoreComplete();
                            total = Integer.parseInt(bean.getData().getTotal());
                            if (page==1)
                            {
                                videoListAdapter.setNewData(bean.getData().getList());
                            }
                            else
                            {
                                videoListAdapter.addData(bean.getData().getList());
                            }

                            // Only successful first-page responses are cached, under the key that
                            // _onError reads back.
                            if (page==1)
                            {
                                CacheServerResponse.saveObject(getActivity(), CacheConstants.VIDEOBEAN,bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        swipyrefreshVideo.setRefreshing(false);
                        videoListAdapter.loadMoreFail();

                        // On a first-page failure a cached response replaces the whole list.
                        VideoListBean bean = (VideoListBean) CacheServerResponse.readObject(getActivity(), CacheConstants.VIDEOBEAN);
                        if(bean!=null && page==1)
                        {
                            videoListAdapter.setNewData(bean.getData().getList());
                        }
                        if (page>1)
                        {
                            page--;
                        }


                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads page 1. Paging is done through the adapter's load-more
        // instead.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }

    }

    /**
     * Example: with total 3 and page 2, page becomes 3 and is fetched. At page 3, the check 3 < 3
     * fails and the footer shows the end state.
     */
    @Override
    public void onLoadMoreRequested() {
        if (page < total) {
            page++;
            queryData();
        } else {
            videoListAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.video_fragment;
    }

    /**
     * Clicks are not handled, even though the fragment is registered as a click listener type.
     */
    @Override
    public void onClick(View v) {

    }
}

/*
 * Shows a paged list of the current user's own posts. initView sets up the recycler view and
 * adapter, subscribes to the publish-success event and loads page 1. loadData requests the page
 * held in page, and returnData replaces the list on page 1 or appends later pages.
 * onLoadMoreRequested advances page until posts_totalpage is reached, and a failed load steps page
 * back so the same page is requested again. Tapping a card opens its detail screen.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.person.adapter.MyShareCircleAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;

import java.util.List;

import rx.functions.Action1;

public class MySharingCircleActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.share_recyclerview)
    RecyclerView mRecyclerView;
    private MyShareCircleAdapter myShareCircleAdapter;
    /**
     * Holds only the latest page's posts, not the whole list; the adapter holds the accumulated
     * data.
     */
    private List<WfxlistBean> posts;
    /**
     * 1-based page to request next; loadData sends it and returnData uses it to choose between
     * replacing and appending.
     */
    int page = 1;
    @Bind(R.id.view_space_between)
    View view;
    @Bind(R.id.dnvCycle)
    DataNullView dnvCycle;

    /**
     * Total page count from the last response; it stays 0 until the first load returns.
     */
    private int posts_totalpage;

    @Override
    public int getLayoutId() {
        return R.layout.act_sharing_circle;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的" + BaseUtil.BiuBottomText);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // posts is still null here, so the adapter starts empty until the first response arrives.
        myShareCircleAdapter = new MyShareCircleAdapter(this, posts);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        myShareCircleAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(myShareCircleAdapter);
        myShareCircleAdapter.setOnItemChildClickListener(this);

        // The spacer view is shown only while the list sits at its top and cannot scroll further
        // up, and is hidden once the list has scrolled.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 不能向上滚动，滚动到顶部了
                if (!recyclerView.canScrollVertically(-1)) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

            }
        });
        // After a new post is published the list restarts at page 1, so the reload replaces the
        // data instead of appending to it.
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData();
            }
        });

        loadData();
    }

    private void loadData() {
        String params = WwyUtil.setMyBiuData(page);
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS31).getMyBiuDetail(params)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WfxMainBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        startProgressDialog();
                    }

                    @Override
                    protected void _onNext(WfxMainBean wfxMainBean) {
                        returnData(wfxMainBean);
                        stopProgressDialog();
                        // loadMoreComplete is called after each successful load so the adapter can
                        // request the next page again.
                        myShareCircleAdapter.loadMoreComplete();
                    }

                    @Override
                    protected void _onError(String message) {
                        stopProgressDialog();
                        // Example: if loading page 3 fails, page drops back to 2, so the next
                        // load-more request advances to 3 again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        myShareCircleAdapter.loadMoreFail();
                    }
                }));

    }

    private void returnData(WfxMainBean wfxMainBean) {
        posts = wfxMainBean.getPosts();
        posts_totalpage = wfxMainBean.getPosts_totalpage();
        if (page == 1) {
            myShareCircleAdapter.setNewData(posts);
            // The empty-data notice is shown when BaseUtil.isList(posts) returns true and hidden
            // otherwise; later pages never change it.
            if (BaseUtil.isList(posts)) {
                dnvCycle.setVisibility(View.VISIBLE);
                dnvCycle.setData("您还没有发" + BaseUtil.BiuBottomText, "");
            } else {
                dnvCycle.setVisibility(View.GONE);
            }
        } else {
            myShareCircleAdapter.addData(posts);
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.AutoCardView) {
            BiuinfoActivity.startAction(MySharingCircleActivity.this,
                    ((WfxlistBean) adapter.getData().get(position)).getMessage(), ((WfxlistBean) adapter.getData().get(position)).getId());
        }
        // Returning true marks the child click as handled for every child view, including views
        // other than the card.
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: with posts_totalpage 3 and page 3, loadMoreEnd tells the adapter there are no
        // further pages; a total of 0 ends loading at once.
        if (page < posts_totalpage) {
            page++;
            loadData();
        } else {
            myShareCircleAdapter.loadMoreEnd();
        }
    }
}

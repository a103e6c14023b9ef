/*
 * Shows the users who tipped a thread, loaded page by page for the thread id in the "tid" extra.
 * getRewardList sends the current page, page size and tid as a JSON string to the presenter, which
 * answers through getRewarListCallBack or showErrorTip. Pull-to-refresh restarts at page 1. The
 * adapter's load-more hook advances mCurrentPage only while it is below mTotalPage.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.RewardListResponse;
import com.cyvimex.xianyubbs.ui.bbs.adapter.RewardListAdapter;
import com.cyvimex.xianyubbs.ui.bbs.contract.RewardListContract;
import com.cyvimex.xianyubbs.ui.bbs.model.RewardListModel;
import com.cyvimex.xianyubbs.ui.bbs.presenter.RewardListPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 打赏列表
 */

public class RewardListActivity extends BaseActivity<RewardListPresenter, RewardListModel> implements RewardListContract.View,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mSwipyRefreshLayout)
    SwipyRefreshLayout mSwipyRefreshLayout;

    /**
     * Page counter shared by refresh, load-more and both callbacks; mTotalPage comes from the
     * server's pages field.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;
    private int mTotalPage = 1;
    private List<RewardListResponse.ListEntity> mRewardList;
    private RewardListAdapter mRewardListAdapter;
    /**
     * Set while a load-more request is in flight, so the callbacks know to finish that step or
     * undo it.
     */
    private boolean isLoadMore = false;

    private String tid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            tid = getIntent().getStringExtra("tid");
        }
        commonTitleBar.setTitle("打赏Ta的人");
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                mCurrentPage = 1;
                getRewardList();
            }
        });
        if (mRewardList == null) {
            mRewardList = new ArrayList<>();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRewardListAdapter = new RewardListAdapter(mRewardList);
        mRecyclerView.setAdapter(mRewardListAdapter);

        mRewardListAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Without a tid no first request is made, though a pull-to-refresh still sends one.
        if (!TextUtils.isEmpty(tid)) {
            getRewardList();
        }

    }

    void getRewardList() {

        JsonObject obj = new JsonObject();
        obj.addProperty("page", mCurrentPage);
        obj.addProperty("pagesize", mPageSize);
        obj.addProperty("tid", tid);

        mPresenter.getRewarList(obj.toString());

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        if (mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        // A failed load-more step is undone, so a retry asks for the same page again; for example,
        // if page 3 fails, mCurrentPage returns to 2 and the next request is page 3 again.
        if (isLoadMore) {
            mCurrentPage--;
            isLoadMore = false;
        }
        mRewardListAdapter.loadMoreFail();
    }

    @Override
    public void getRewarListCallBack(RewardListResponse response) {
        if (mSwipyRefreshLayout.isRefreshing()) {
            mSwipyRefreshLayout.setRefreshing(false);
        }

        if (isLoadMore) {
            mRewardListAdapter.loadMoreComplete();
            isLoadMore = false;
        }
        // Only errcode 0 with a non-empty list changes anything; an empty or failed page leaves
        // the shown list and mTotalPage as they were. A pages value that cannot be parsed falls
        // back to 1, which makes the next load-more report the end.
        int errcode = response.getErrcode();
        if (errcode == 0) {
            List<RewardListResponse.ListEntity> mList = response.getList();
            if (mList != null && mList.size() > 0) {
                try {
                    mTotalPage = Integer.parseInt(response.getPages());
                } catch (NumberFormatException e) {
                    mTotalPage = 1;
                }
                // later pages are appended, the first page replaces the list
                if (mCurrentPage == 1) {
                    mRewardList.clear();
                }
                mRewardList.addAll(mList);
                mRewardListAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With pages "3", starting from page 1, two load-more calls fetch pages 2 and 3; the third
        // finds 3 > 3 false and marks the end.
        if (mTotalPage > mCurrentPage) {
            mCurrentPage++;
            isLoadMore = true;
            getRewardList();
        } else {
            mRewardListAdapter.loadMoreEnd();
        }
    }
}

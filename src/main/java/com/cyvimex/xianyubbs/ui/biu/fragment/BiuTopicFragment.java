/*
 * Shows a paged topic list in a RecyclerView whose header shows either the user's joined topics or
 * a login prompt. initView builds the header and adapter, wires pull-to-refresh, load-more, login
 * and logout events and scroll-driven menu events, then requests page 1. Every request is built
 * from the shared page counter and sent through the presenter, which answers through
 * returnWfxTopicDetail or showErrorTip. A page-1 response replaces the list and the joined-topic
 * list, while later pages are appended. The header is set again from the login state on every
 * successful response.
 */
package com.cyvimex.xianyubbs.ui.biu.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.HottopicInfo;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.ui.biu.adapter.TopicAdapter;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuTopicContract;
import com.cyvimex.xianyubbs.ui.biu.model.BiuTopicModel;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuTopicPresenter;
import com.cyvimex.xianyubbs.ui.biu.view.TopicListHeaderView;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;

import rx.functions.Action1;

public class BiuTopicFragment extends BaseFragment<BiuTopicPresenter, BiuTopicModel> implements BiuTopicContract.View, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request string built by WwyUtil for the current page.
     */
    private String biuMainData;
    /**
     * Holds only the rows of the latest response, not the whole list; onLoadMoreRequested reads it
     * to decide whether another page exists.
     */
    private List<HottopicInfo> isrectopic;
    private LinearLayoutManager mLayoutManager;
    @Bind(R.id.recyclerview)
    RecyclerView  mRecyclerView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    private TopicAdapter topicAdapter;
    private TopicListHeaderView topicListHeaderView;
    private LinearLayout ll_myTopic;
    /**
     * Assigned only from page-1 responses, so it keeps its value while later pages load.
     */
    private List<HottopicInfo> jointopic;
    private LinearLayout ll_title;
    private LinearLayout re_login;
    /**
     * Page number starting at 1; top refresh resets it, load-more increments it, and loadData
     * reads it.
     */
    int page = 1;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // The header is built before the adapter so it can be attached as a header; its three
        // sections are looked up once here and shown or hidden in returnWfxTopicDetail.
        topicListHeaderView = new TopicListHeaderView(getActivity());
        ll_myTopic = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_myTopic);
        ll_title = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_title);
        re_login = (LinearLayout) topicListHeaderView.findViewById(R.id.re_login);
        topicAdapter = new TopicAdapter(getActivity(), isrectopic,true,false);
        topicAdapter.addHeaderView(topicListHeaderView);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(),BaseUtil.getEndColor_int());
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(topicAdapter);
        // Ties load-more to this RecyclerView so the adapter calls onLoadMoreRequested when the
        // list end is reached.
        topicAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Login and logout both reload with the current page value, so the header is redrawn for
        // the new login state.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadData();
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadData();
            }
        });
        // Idle posts SHOW_MENU and any other scroll state posts HIDE_MENU, so subscribers hide
        // their menu while the list moves.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mRxManager.post("SHOW_MENU", "");
                } else {

                    mRxManager.post("HIDE_MENU", "");
                }
            }
        });
        loadData();

    }

    private void loadData() {
        // Rebuilt on each call, so it always reflects the page value at the moment of the request.
        biuMainData = WwyUtil.setBiuMainData(page);
        mPresenter.lodeWfxTopicdataRequest(biuMainData);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biutopic;
    }

    @Override
    public void returnWfxTopicDetail(WfxTypelistBean data) {
        // Both the pull-to-refresh spinner and the load-more footer are stopped before the data
        // changes.
        mSwipyRefreshLayout.setRefreshing(false);
            topicAdapter.loadMoreComplete();
            isrectopic = data.getIsrectopic();
        // For example, after a top refresh page is 1 and the list is replaced; after one load-more
        // page is 2 and the rows are appended.
        if (page == 1) {
            topicAdapter.setNewData(isrectopic);
            jointopic = data.getJointopic();
        }else {
            topicAdapter.addData(isrectopic);
        }
            // Logged in with joined topics shows the title and topics and hides the login prompt;
            // logged in without any hides all three; logged out shows the title and lets the
            // header switch to its login state.
            if (BaseUtil.isLogin()){
                if (jointopic!=null&&jointopic.size()>0){
                    lodeTopicView(jointopic);
                    ll_title.setVisibility(View.VISIBLE);
                    ll_myTopic.setVisibility(View.VISIBLE);
                    re_login.setVisibility(View.GONE);
                }else{
                    ll_myTopic.setVisibility(View.GONE);
                    ll_title.setVisibility(View.GONE);
                    re_login.setVisibility(View.GONE);

                }
            }else if (!BaseUtil.isLogin()){
                ll_title.setVisibility(View.VISIBLE);
                topicListHeaderView.setloginG();
            }


    }


    @Override
    public void returnSearchTopicDetail(WfxTypelistBean data) {

    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }



    @Override
    public void stopLoading() {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
    }

    /**
     * A failure stops both progress indicators and marks the load-more footer as failed; page
     * keeps the value the failed request used.
     */
    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        topicAdapter.loadMoreFail();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top is handled; paging forward comes from the adapter's load-more
        // instead.
        if (direction == SwipyRefreshLayoutDirection.TOP){
            page = 1;
                loadData();
        }
    }

    /**
     * Clears the container first so repeated page-1 responses do not stack duplicate rows, then
     * inflates one topic_item per joined topic with its title wrapped in '#', its counts and a
     * rounded cover image.
     */
    private void lodeTopicView(List<HottopicInfo> info) {
        ll_myTopic.removeAllViews();
        for (int a = 0; a < info.size(); a++) {
            View ll_data = LayoutInflater.from(getActivity()).inflate(R.layout.topic_item, null);
            TextView tv_title = (TextView) ll_data.findViewById(R.id.tv_title);
            TextView tv_person = (TextView) ll_data.findViewById(R.id.tv_person);
            TextView tv_amount = (TextView) ll_data.findViewById(R.id.tv_amount);
            ImageView iv_cover = (ImageView) ll_data.findViewById(R.id.iv_cover);
            tv_title.setText("#" + info.get(a).getTitle() + "#");
            tv_person.setText(info.get(a).getInvolcount());
            tv_person.setTextColor(BaseUtil.getEndColor_int());
            tv_amount.setText(info.get(a).getPiccount());
            ImageLoaderUtils.displayRoundedCorners(getActivity(), iv_cover, info.get(a).getListimg());
            // Copied into finals so each row's click listener opens TopicActivity with that row's
            // own title and id.
            final String tid = info.get(a).getId();
            final String key = info.get(a).getTitle();
            ll_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicActivity.startAction(getActivity(), key, tid);
                }
            });
            ll_myTopic.addView(ll_data);
        }

    }

    /**
     * Called by the adapter when the end of the list comes into view.
     */
    @Override
    public void onLoadMoreRequested() {
        // The next page is fetched while the last response returned rows. An empty response marks
        // the list as fully loaded.
        if (isrectopic!=null&&isrectopic.size()>0){
            page++;
                loadData();
        }else{
            topicAdapter.loadMoreEnd();
        }
    }
}

/*
 * Shows one tab's paged list of forum threads, chosen by an order value set before the view is
 * built. initView shows the cached first page at once, then requests page 1.
 * returnBbsCommunityView rebuilds the list with ads spliced in for page 1 and appends later pages.
 * A pull from the top resets to page 1, and load-more advances the page until the reported total
 * is reached. Scroll-state changes go to the ScrollTabHolder set by the parent.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.BbsThreadContract;
import com.cyvimex.xianyubbs.ui.bbs.model.BbsThreadModel;
import com.cyvimex.xianyubbs.ui.bbs.presenter.BbsThreadPresenter;
import com.cyvimex.xianyubbs.ui.bbs.util.ScrollTabHolder;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.widget.ScrollableHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BbsThreadFragment extends BaseFragment<BbsThreadPresenter, BbsThreadModel> implements BbsThreadContract.View, ScrollableHelper.ScrollableContainer, SwipyRefreshLayout.OnRefreshListener,ScrollTabHolder, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;

    private BbsThreadAdapter threadAdapter;
    /**
     * Sent with every request and given to the adapter, so setOrder must run before initView.
     */
    private String order;
    /**
     * Server-reported page count, compared with page by onLoadMoreRequested.
     */
    private int total;
    private List<BbsIndexBean.SectionBean> arraySection = new ArrayList<>();
    private ScrollTabHolder mScrollTabHolder;
    /**
     * Page most recently requested, starting at 1.
     */
    private int page = 1;
    private List<AdvBean.Adbean> averBeanList = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        // Undoes the increment from onLoadMoreRequested so the next attempt retries the same page:
        // a failed request for page 3 leaves page at 2, while a failed page-1 refresh keeps it at
        // 1.
        if (page > 1) page--;
        threadAdapter.loadMoreFail();
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // With total 3, being at page 2 requests page 3; being at page 3 ends load-more.
        if (page < total) {
            page++;
            loadData();
        } else {
            threadAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only the pull from the top refreshes; other directions are ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        threadAdapter = new BbsThreadAdapter(order);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(threadAdapter);
        threadAdapter.setOnLoadMoreListener(this, recyclerView);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Lets the parent show or hide its post button as this list starts and stops
                // scrolling.
                if (mScrollTabHolder != null) mScrollTabHolder.onScrollStateChanged(recyclerView, newState);
            }
        });

        //先显示缓存数据
        BbsIndexBean bean = (BbsIndexBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BBSBEAN);
        // Every tab reads and writes the same cache key, so this shows the last raw page 1 saved
        // by any tab, without ads, until the request answers.
        if (bean != null) {
            threadAdapter.setNewData(bean.getList());
        }

        loadData();

        //发帖完成
        if (TextUtils.equals(order, "dateline")) {
            // Only the tab whose order is "dateline" reloads on FINISHMODULE, showing the spinner
            // and starting again at page 1.
            mRxManager.on("FINISHMODULE", new Action1<Object>() {
                @Override
                public void call(Object o) {
                    mSwipyRefreshLayout.setRefreshing(true);
                    page = 1;
                    loadData();
                }
            });
        }

        //删除帖子
        mRxManager.on("DELETETHREAD", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Every tab, whatever its order, reloads from page 1 on DELETETHREAD.
                mSwipyRefreshLayout.setRefreshing(true);
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void returnBbsCommunityView(BbsIndexBean bean) {
        mSwipyRefreshLayout.setRefreshing(false);
        threadAdapter.loadMoreComplete();
        if (bean != null) {
            total = Integer.parseInt(bean.getTotal());
            if (page == 1) {
                arraySection.clear();
                arraySection.addAll(bean.getList());
                // Ads go in at their 1-based hangnums row, in list order, into the growing list.
                // With 20 threads, ads with hangnums "3" and "5" land at indices 2 and 4, which
                // are rows 3 and 5 of the result. Empty hangnums are skipped, a position past the
                // end is dropped, and pos equal to the size appends.
                for (int i = 0; i < averBeanList.size(); i++) {
                    if (BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) continue;
                    BbsIndexBean.SectionBean s = new BbsIndexBean.SectionBean();
                    int pos = Integer.parseInt(averBeanList.get(i).getHangnums()) - 1;
                    if (pos >= 0 && pos <= arraySection.size()) {
                        s.setAdvean(averBeanList.get(i));
                        s.setAdtype("adv");
                        arraySection.add(pos, s);
                    }
                }
                threadAdapter.setNewData(arraySection);
            } else {
                // Later pages are appended as received, with no ads.
                threadAdapter.addData(bean.getList());
            }
            // The raw response of page 1 is cached, without the inserted ads.
            if (page == 1) {
                CacheServerResponse.saveObject(getActivity(), CacheConstants.BBSBEAN, bean);
            }
        }

    }

    /**
     * The request is built from the current page and order, so callers set page before calling.
     */
    private void loadData() {
        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("order", order);
        mPresenter.RequestBbsCommunityPresenter(json.toString());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.bbs_thread_fragment;
    }

    /**
     * The adapter takes this value once, in initView, while each request reads the field anew.
     */
    public void setOrder(String order) {
        this.order = order;
    }

    public void setmScrollTabHolder(ScrollTabHolder mScrollTabHolder) {
        this.mScrollTabHolder = mScrollTabHolder;
    }

    public void setAverBeanList(List<AdvBean.Adbean> averBeanList) {
        this.averBeanList = averBeanList;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {

    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

}

package com.cyvimex.xianyubbs.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.ui.bbs.bean.HeadLineBean;
import com.cyvimex.xianyubbs.ui.main.adapter.HeadLineAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a paged headline list fetched from indexHead. Pull-down reloads the first page and
 * load-more appends the next one. Every successful first page is saved to a cache. When any
 * request fails, a cached list is read back and shown, but only if the failed page was page 1.
 * Requests are added to mRxManager instead of being kept in a field.
 */
public class HeadlinesFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.pullHead)
    SwipyRefreshLayout pullHead;
    @Bind(R.id.recyleviewHead)
    RecyclerView recyleviewHead;

    /**
     * The 1-based page to request. Page 1 replaces the list, and higher pages append to it.
     */
    private int page = 1;
    private HeadLineAdapter headLineAdapter;
    /**
     * Taken from the last successful reply and compared with page, so it counts pages; it stays 0
     * until a reply arrives.
     */
    private int total;

    @Override
    protected int getLayoutResource() {
        return R.layout.index_head;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        recyleviewHead.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        headLineAdapter = new HeadLineAdapter();
        recyleviewHead.setHasFixedSize(true);
        recyleviewHead.setAdapter(headLineAdapter);
        pullHead.setOnRefreshListener(this);
        headLineAdapter.setOnLoadMoreListener(this, recyleviewHead);
        pullHead.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        // Loads the first page as soon as the views are set up.
        queryData();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top resets to page 1 and reloads.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 4, page 3 requests page 4, and page 4 ends load-more.
        if (page < total) {
            page++;
            queryData();
        } else {
            headLineAdapter.loadMoreEnd();
        }
    }

    private void queryData() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            // Page size is fixed at 20 items per request.
            jsonObject.put("pagesize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(HostType.JUHE_ADDRESS).indexHead(jsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<HeadLineBean>(getActivity(), false) {
                    @Override
                    protected void _onNext(HeadLineBean headLineBean) {
                        pullHead.setRefreshing(false);
                        headLineAdapter.loadMoreComplete();
                        // Assumes getData() is non-null and its total is a numeric string, since
                        // parseInt throws otherwise.
                        total = Integer.parseInt(headLineBean.getData().getTotal());
                        if (page == 1) {
                            headLineAdapter.setNewData(headLineBean.getData().getList());
                        } else {
                            // Later pages are appended after the rows already shown.
                            headLineAdapter.addData(headLineBean.getData().getList());
                        }
                        // Only a successful first page is cached, the page that _onError falls back to.
                        if (page == 1) {
                            CacheServerResponse.saveObject(getActivity(), CacheConstants.HEADBEAN, headLineBean);
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Stops both the pull spinner and the load-more footer before any
                        // fallback.
                        pullHead.setRefreshing(false);
                        headLineAdapter.loadMoreFail();
                        // fall back to the last cached headlines
                        HeadLineBean head = (HeadLineBean) CacheServerResponse.readObject(getActivity(), CacheConstants.HEADBEAN);
                        // The cache is read on every failure, but it replaces the list only when
                        // the failed page was page 1.
                        if (null != head && page == 1) {
                            // The cached page replaces the list only when the first page
                            // failed.
                            headLineAdapter.setNewData(head.getData().getList());
                        }
                        // Rolls back the load-more increment so the next request retries the
                        // failed page.
                        if (page > 1) {
                            page--;
                        }
                    }
                })
        );
    }


}

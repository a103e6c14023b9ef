/*
 * Lists popular posts in a two-column staggered grid with pull-to-refresh and load-more paging.
 * loadData sends the current page number to the API. The response either replaces the list (page
 * 1) or is appended to it, and it updates totalpage. Refresh resets page to 1, and load-more
 * advances page while it is below totalpage. Tapping an item opens its detail screen by post id.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.Biuhotlist;
import com.cyvimex.xianyubbs.ui.biu.adapter.HotmoreAdapter;
import com.cyvimex.xianyubbs.ui.biu.view.SpacesItemDecoration;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

//人气排行更多
public class HotMoreActivity extends BaseActivity implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private HotmoreAdapter adapter;
    /**
     * page is the last page requested, and it is stepped back when a load fails. totalpage comes
     * from the latest response and starts at 1, so load-more ends until the first response
     * arrives.
     */
    private int page = 1;
    private int totalpage = 1;

    @Override
    public void initView() {
        commonTitleBar.setTitle("人气排行");
        adapter = new HotmoreAdapter(HotMoreActivity.this);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        // Two columns stacked vertically. The item decoration adds spacing of 30 between cells.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(30);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item's id is used by the detail screen, through the tid extra.
                BiuinfoActivity.startAction(HotMoreActivity.this,
                        ((Biuhotlist.BiuhotBean) adapter.getData().get(position)).getContent(),
                        ((Biuhotlist.BiuhotBean) adapter.getData().get(position)).getId());
            }
        });
        loadData();

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top is handled. It restarts at page 1, which replaces the whole
        // list.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }
    }

    private void loadData() {
        JSONObject object = new JSONObject();
        try {
            // The request body is a JSON object holding only the page number, for example
            // {"page":2}.
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api
                .getDefault(3)
                .hotMoreRequest(object.toString()).compose(RxHelper.<Biuhotlist>handleResult())
                .subscribe(new RxSubscriber<Biuhotlist>(mContext, false) {
                    @Override
                    protected void _onNext(Biuhotlist biuhotlist) {
                        mSwipyRefreshLayout.setRefreshing(false);
                        // Clears the adapter's loading state. loadMoreEnd is called later from
                        // onLoadMoreRequested once the last page is reached.
                        adapter.loadMoreComplete();//通知已经加载完毕
                        totalpage = biuhotlist.getpageCount();
                        // Page 1 replaces the data, covering the first load and a refresh. Later
                        // pages are appended.
                        if (page == 1) {
                            adapter.setNewData(biuhotlist.getHot_post());
                        } else {
                            adapter.addData(biuhotlist.getHot_post());
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        mSwipyRefreshLayout.setRefreshing(false);
                        // Stepping back means the next load-more request asks for the same page
                        // again. For example, a failed page 3 leaves page at 2, and the retry
                        // increments it back to 3. Page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        adapter.loadMoreFail();
                    }
                }));

    }


    @Override
    public void onLoadMoreRequested() {
        // With totalpage 3, requests go out for pages 2 and 3. At page 3 the adapter is told there
        // is nothing more to load.
        if (page < totalpage) {
            page++;
            loadData();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.biu_hotmore_lay;
    }

    @Override
    public void initPresenter() {

    }
}

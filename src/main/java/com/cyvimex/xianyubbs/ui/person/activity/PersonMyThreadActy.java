/*
 * Shows the user's own threads as a paged vertical list, fetched through the collection endpoint
 * with type thread. initView sets up the adapter, registers the activity as its load-more listener
 * and loads page 1. queryData sends page and type, and its callback stores the returned total,
 * then replaces the list for page 1 or appends later pages. page and total are shared between
 * onLoadMoreRequested and that callback.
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
import com.cyvimex.xianyubbs.ui.person.adapter.MyCollectAdapter;
import com.cyvimex.xianyubbs.ui.person.bean.MyCollectBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的帖子
 */
public class PersonMyThreadActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyleviewThread)
    RecyclerView recyleviewThread;
    @Bind(R.id.dnvThread)
    DataNullView dnvThread;
    private MyCollectAdapter myCollectAdapter;
    private int page = 1;
    /**
     * Parsed from the response's total and compared with page as a page count; it is 0 before the
     * first response.
     */
    private int total;

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的帖子");
        myCollectAdapter = new MyCollectAdapter();
        myCollectAdapter.setOnLoadMoreListener(this, recyleviewThread);
        recyleviewThread.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewThread.setAdapter(myCollectAdapter);
        queryData();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.person_my_thread;
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with total 2 a request at page 1 fetches page 2, and the next request ends
        // loading.
        if (page < total) {
            page++;
            queryData();
        } else {
            myCollectAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("type", "thread");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.MAIN_ADDRESS).myCollection(json.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<MyCollectBean>(mContext, false) {
            @Override
            protected void _onNext(MyCollectBean myCollectBean) {
                myCollectAdapter.loadMoreComplete();
                // total must be integer text, or parseInt throws NumberFormatException here.
                total = Integer.parseInt(myCollectBean.getTotal());
                if (page == 1) {
                    myCollectAdapter.setNewData(myCollectBean.getThreadlist());
                    // The empty-state message is shown when BaseUtil.isList returns true for the
                    // thread list, and hidden otherwise.
                    if (BaseUtil.isList(myCollectBean.getThreadlist())) {
                        dnvThread.setVisibility(View.VISIBLE);
                        dnvThread.setData("您还没有发帖", "");
                    } else {
                        dnvThread.setVisibility(View.GONE);
                    }
                } else {
                    myCollectAdapter.addData(myCollectBean.getThreadlist());
                }
            }

            @Override
            protected void _onError(String message) {
                // Rolling page back on a failed load-more makes the next scroll retry the same
                // page; page is only decremented when above 1, so it never drops below 1.
                if (page > 1) {
                    page--;
                    myCollectAdapter.loadMoreFail();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}

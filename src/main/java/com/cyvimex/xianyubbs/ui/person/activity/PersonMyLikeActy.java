/*
 * Shows the current user's likes as a paged vertical list, loading further pages as the user
 * scrolls. initView wires the adapter and its load-more listener to the list and requests page 1.
 * onLoadMoreRequested advances the shared page counter while it is below the total page count from
 * the last response. queryData posts the page and the user's auth token, then either replaces or
 * appends the adapter's data. A failed load-more steps the counter back so the same page is
 * requested again.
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
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.bbs.bean.MyCommentBean;
import com.cyvimex.xianyubbs.ui.person.adapter.MyLikeAdapter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonMyLikeActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyleviewLike)
    RecyclerView recyleviewLike;
    @Bind(R.id.dnvLike)
    DataNullView dnvLike;
    private MyLikeAdapter myLikeAdapter;
    /**
     * 1-based number of the page last requested.
     */
    private int page = 1;
    /**
     * Page count from the server's pages field; it stays 0 until a response arrives, so a
     * load-more request before then just ends loading.
     */
    private int total;

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("点赞");
        myLikeAdapter = new MyLikeAdapter();
        myLikeAdapter.setOnLoadMoreListener(this, recyleviewLike);
        recyleviewLike.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewLike.setAdapter(myLikeAdapter);
        queryData();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.person_my_like;
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 3, page 2 becomes 3 and is fetched; at page 3 the adapter is told there is no
        // more data.
        if (page < total) {
            page++;
            queryData();
        } else {
            myLikeAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("auth", AppApplication.getUserItem().getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.MAIN_ADDRESS).getPersonMyLike(json.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<MyCommentBean>(mContext, false) {
            @Override
            protected void _onNext(MyCommentBean myCollectBean) {
                myLikeAdapter.loadMoreComplete();
                total = Integer.parseInt(myCollectBean.getData().getPages());
                // Page 1 replaces the list and decides the empty-state view; later pages only
                // append.
                if (page == 1) {
                    myLikeAdapter.setNewData(myCollectBean.getData().getList());
                    if (BaseUtil.isList(myCollectBean.getData().getList())) {
                        dnvLike.setVisibility(View.VISIBLE);
                        dnvLike.setData("您还没有被点赞", "");
                    } else {
                        dnvLike.setVisibility(View.GONE);
                    }
                } else {
                    myLikeAdapter.addData(myCollectBean.getData().getList());
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed first page changes nothing.
                if (page > 1) {
                    page--;
                    myLikeAdapter.loadMoreFail();
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}

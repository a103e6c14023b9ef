/*
 * Shows the user's saved posts in a paged list. initView wires the adapter and its load-more
 * listener, then fetches page 1. Each later scroll to the end raises page and fetches again until
 * page is no longer below total. onLoadMoreRequested and the response callbacks share page and
 * total, and a failed later page is rolled back so it can be retried.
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

public class PersonMyCollectionActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    @Bind(R.id.recyleviewCollection)
    RecyclerView recyleviewCollection;
    @Bind(R.id.dnvCollect)
    DataNullView dnvCollect;
    private MyCollectAdapter myCollectAdapter;
    /**
     * The current page, starting at 1. Page 1 replaces the list and higher pages append to it.
     */
    private int page = 1;
    /**
     * Set from each response. Load-more stops once page is no longer below it.
     */
    private int total;

    @Override
    public int getLayoutId() {
        return R.layout.person_my_collection;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的收藏");

        myCollectAdapter = new MyCollectAdapter();
        myCollectAdapter.setOnLoadMoreListener(this,recyleviewCollection);
        recyleviewCollection.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recyleviewCollection.setAdapter(myCollectAdapter);
        queryData();
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with total 3, requests go out for pages 2 and 3. At page 3 the check fails
        // and loadMoreEnd stops further requests.
        if (page < total) {
            page++;
            queryData();
        } else {
            myCollectAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        // The body is a JSON string with the page and the fixed type "favorite". A JSONException
        // here is only printed, and the request is still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", page);
            obj.put("type","favorite");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.MAIN_ADDRESS).myCollection(obj.toString())
                .compose(RxHelper.<MyCollectBean>handleResult())
                .subscribe(new RxSubscriber<MyCollectBean>(mContext, false) {
                    @Override
                    protected void _onNext(MyCollectBean myCollectBean) {
                        myCollectAdapter.loadMoreComplete();
                        // Integer.parseInt throws NumberFormatException if total is not a decimal
                        // integer string.
                        total = Integer.parseInt(myCollectBean.getTotal());
                        if(page == 1) {
                            myCollectAdapter.setNewData(myCollectBean.getThreadlist());
                            // When BaseUtil.isList reports true for the new list, the empty-state
                            // view is shown with its message; otherwise it is hidden.
                            if(BaseUtil.isList(myCollectBean.getThreadlist())){
                                dnvCollect.setVisibility(View.VISIBLE);
                                dnvCollect.setData("您还没有收藏","");
                            }else{
                                dnvCollect.setVisibility(View.GONE);
                            }
                        }else{
                            myCollectAdapter.addData(myCollectBean.getThreadlist());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stepping page back makes the next load-more ask for the same page again.
                        // A failure on page 1 leaves the screen as it is.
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

/*
 * Shows a paged list of users for one post or topic. initView reads tid, postid and type from the
 * intent, sets the title and the list, and then queryData sends the first request. The type
 * decides both which id goes into the JSON body and which endpoint and host are called. Every
 * success stores the server's page count and either replaces or extends the adapter data, while
 * onLoadMoreRequested advances page until it reaches that count. The page field is shared by the
 * request builder and all four response handlers.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.LikePersonsBean;
import com.cyvimex.xianyubbs.ui.biu.adapter.LikesAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class LikePersonsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{
    private LikesAdapter likesAdapter;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Only one of tid and postid is sent, chosen by type; the other one may stay null.
     */
    private String tid;
    private String postid;
    private String type;
    /**
     * One-based page number. It is read when the request is built, and read again when the
     * response arrives to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * Total pages reported by the last response. It stays 0 until a response arrives, so a
     * load-more call before then ends loading.
     */
    private int pagecount;
    @Override
    public int getLayoutId() {
        return R.layout.like_persons_lay;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        tid=getIntent().getStringExtra("tid");
        postid=getIntent().getStringExtra("postid");
        type=getIntent().getStringExtra("type");
        // from_topic gets its own title; every other type, including an unknown or missing one,
        // gets the second title.
        if (TextUtils.equals(type,"from_topic")){
            commonTitleBar.setTitle("参与过的人");
        }else {
            commonTitleBar.setTitle("赞过的人");
        }
        likesAdapter=new LikesAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(likesAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        likesAdapter.setOnLoadMoreListener(this,mRecyclerView);
        queryData();
    }

    private void queryData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // from_topic and from_bbsinfo send tid, while from_wfxinfo and juhe send postid. page
            // is added for every type, so with an unknown type the body holds only page.
            if (TextUtils.equals(type,"from_topic")||TextUtils.equals(type,"from_bbsinfo")){
                jsonObject.put("tid",tid);
            }else if (TextUtils.equals(type,"from_wfxinfo")||TextUtils.equals(type,"juhe")){
                jsonObject.put("postid",postid);
            }

            jsonObject.put("page",page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each type maps to one endpoint: from_topic and from_wfxinfo use MAIN_ADDRESS31 with
        // different requests, from_bbsinfo uses MAIN_ADDRESS and juhe uses JUHE_ADDRESS. No
        // request is sent for any other type, so the list stays empty.
        if (TextUtils.equals(type,"from_topic")){
            mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS31)
                    .topicLikesRequest(jsonObject.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                @Override
                protected void _onNext(LikePersonsBean data) {
                    // The page count arrives with every response, so the limit follows the latest
                    // value from the server.
                    pagecount = data.getPages();
                    likesAdapter.loadMoreComplete();
                    // page is read when the response arrives, not when the request was sent. Page
                    // 1 replaces the list, and later pages append to it.
                    if (page == 1) {
                        likesAdapter.setNewData(data.getUsers());
                    } else {
                        likesAdapter.addData(data.getUsers());
                    }
                }

                @Override
                protected void _onError(String message) {
                    // Errors only mark the load-more footer as failed; the list keeps what it
                    // already shows.
                    likesAdapter.loadMoreFail();
                }
            }));
        }else if (TextUtils.equals(type,"from_wfxinfo")){
            mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS31)
                    .likesRequest(jsonObject.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                        @Override
                        protected void _onNext(LikePersonsBean data) {
                            pagecount = data.getPages();
                            likesAdapter.loadMoreComplete();
                            if (page == 1) {
                                likesAdapter.setNewData(data.getUsers());
                            } else {
                                likesAdapter.addData(data.getUsers());
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            likesAdapter.loadMoreFail();
                        }
                    }));
        }
        else if (TextUtils.equals(type,"from_bbsinfo")){
            mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS)
                    .bbsLikesRequest(jsonObject.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                        @Override
                        protected void _onNext(LikePersonsBean data) {
                            pagecount = data.getPages();
                            likesAdapter.loadMoreComplete();
                            if (page == 1) {
                                likesAdapter.setNewData(data.getUsers());
                            } else {
                                likesAdapter.addData(data.getUsers());
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            likesAdapter.loadMoreFail();
                        }
                    }));
        }else if (TextUtils.equals(type,"juhe")){
            mRxManager.add(Api.getDefault(HostType.JUHE_ADDRESS)
                    .getJuheList(jsonObject.toString())
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<LikePersonsBean>(mContext, false) {
                        @Override
                        protected void _onNext(LikePersonsBean data) {
                            pagecount = data.getPages();
                            likesAdapter.loadMoreComplete();
                            if (page == 1) {
                                likesAdapter.setNewData(data.getUsers());
                            } else {
                                likesAdapter.addData(data.getUsers());
                            }
                            // After each juhe page has been set, the adapter is switched to the
                            // juhe type.
                            likesAdapter.setType("juhe");
                        }

                        @Override
                        protected void _onError(String message) {
                            likesAdapter.loadMoreFail();
                        }
                    }));
        }

    }

    /**
     * Example: with pagecount 3, two calls move page from 1 to 2 and then to 3. The third call
     * finds 3 > 3 false and ends loading without sending a request.
     */
    @Override
    public void onLoadMoreRequested() {
        if (pagecount > page) {
            page++;
            queryData();
        } else {
            likesAdapter.loadMoreEnd();
        }
    }
}

/*
 * Shows a paged list of threads from followed boards, or a placeholder when the user is logged out
 * or nothing is returned. queryData posts the current page number to indexFocus. It replaces the
 * list for page 1 and appends for later pages. Pull-down resets to page 1, and load-more moves to
 * the next page while page is below total. Login and refresh events restart from page 1, and a
 * logout event shows the placeholder. The latest request's subscription is kept and unsubscribed
 * when the view is destroyed.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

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
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @describe 首页
 */
public class FocusFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.pullFocus)
    SwipyRefreshLayout pullFocus;
    @Bind(R.id.recyleviewFocus)
    RecyclerView recyleviewFocus;
    @Bind(R.id.dnvFocus)
    DataNullView dnvFocus;

    private BbsThreadAdapter threadAdapter;
    /**
     * The 1-based page to request. Page 1 means the reply replaces the list instead of extending
     * it.
     */
    private int page = 1;
    /**
     * Page total from the last reply. It starts at 0, so load-more ends at once until a reply
     * arrives.
     */
    private int total;
    private Subscription focusSubscription;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        recyleviewFocus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        threadAdapter = new BbsThreadAdapter("dateline");
        recyleviewFocus.setHasFixedSize(true);
        recyleviewFocus.setAdapter(threadAdapter);
        pullFocus.setOnRefreshListener(this);
        threadAdapter.setOnLoadMoreListener(this, recyleviewFocus);
        pullFocus.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        // Logged-out users get the placeholder and no request is sent.
        if (BaseUtil.isLogin()) {
            queryData();
        } else {
            dnvFocus.setVisibility(View.VISIBLE);
            dnvFocus.setData("您还没有登录", "");
        }
        // Tapping the placeholder runs the login check against the host activity.
        dnvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtil.checkLogin(getActivity());
            }
        });

        // After a login event, loading restarts from the first page.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callQueryData();
            }
        });

        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only the placeholder is shown here; rows already loaded stay in the adapter.
                dnvFocus.setVisibility(View.VISIBLE);
                dnvFocus.setData("您还没有登录", "");
            }
        });
        mRxManager.on("NEED_VIEWPAGER_REFRESH", new Action1<Object>() {
            @Override
            public void call(Object o) {
                callQueryData();
            }
        });


    }

    /**
     * Resets to page 1 so the reply replaces the list instead of appending to it.
     */
    private void callQueryData() {
        page = 1;
        queryData();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.index_focus;
    }

    @Override
    public void onDestroyView() {
        // Cancels the stored request so its callbacks no longer run against views released by
        // unbind.
        if (focusSubscription != null) {
            focusSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; other directions do nothing here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With total 3, page 2 requests page 3, while page 3 ends load-more instead.
        if (page < total) {
            page++;
            queryData();
        } else {
            threadAdapter.loadMoreEnd();
        }
    }


    private void queryData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This replaces the previous subscription reference, so onDestroyView cancels only the
        // most recent request.
        focusSubscription = Api.getDefault(HostType.MAIN_ADDRESS).indexFocus(jsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BbsIndexBean>(getActivity(), false) {
                    @Override
                    protected void _onNext(BbsIndexBean bean) {
                        pullFocus.setRefreshing(false);
                        threadAdapter.loadMoreComplete();
                        // The placeholder is hidden only when bean is non-null and BaseUtil.isList
                        // reports false for its thread list. Otherwise the "no followed boards"
                        // message shows.
                        if (bean != null && !BaseUtil.isList(bean.getThreadlist())) {
                            dnvFocus.setVisibility(View.GONE);
                        } else {
                            dnvFocus.setVisibility(View.VISIBLE);
                            dnvFocus.setData("您还没有关注任何版块", "");
                        }
                        if (bean == null) {
                            return;
                        }
                        // total arrives as a string; parseInt throws on a value that isn't a
                        // number.
                        total = Integer.parseInt(bean.getTotal());
                        if (page == 1) {

                            threadAdapter.setNewData(bean.getThreadlist());
                        } else {
                            threadAdapter.addData(bean.getThreadlist());
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Undoes the increment from onLoadMoreRequested so a retry asks for the
                        // same page. Page 1 never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        // Null checks cover a reply that arrives after unbind has cleared the view
                        // fields.
                        if (null != pullFocus)
                            pullFocus.setRefreshing(false);
                        if (null != threadAdapter) {
                            threadAdapter.loadMoreFail();
                        }
                        if (dnvFocus == null) {
                            return;
                        }

                        dnvFocus.setVisibility(View.VISIBLE);
                        dnvFocus.setData("您还没有关注任何版块", "");


                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

}

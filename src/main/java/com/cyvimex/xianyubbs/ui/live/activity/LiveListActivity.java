/*
 * Shows a paged two-column grid of live rooms for one category. initView reads id, cataId, type
 * and cataName from the launching intent. It wires pull-to-refresh to go back to page 1 and the
 * adapter's load-more to move to the next page, then fires the first request. getLiveList sends
 * the paging fields as JSON through LivePresenter, which answers on getLiveListCall or
 * getLiveListError. page and liveTotal are the shared state: success replaces the list on page 1
 * and appends on later pages, while an error steps page back. The recommendation, type and
 * room-mode callbacks are left empty.
 */
package com.cyvimex.xianyubbs.ui.live.activity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.live.adapter.LiveListAdapter;
import com.cyvimex.xianyubbs.ui.live.contract.LiveContract;
import com.cyvimex.xianyubbs.ui.live.model.LiveModel;
import com.cyvimex.xianyubbs.ui.live.presenter.LivePresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class LiveListActivity extends BaseActivity<LivePresenter, LiveModel> implements LiveContract.View, IKKOpenFuncCallback {
    @Bind(R.id.rec_live)
    RecyclerView recLive;
    @Bind(R.id.mSwipyRefreshLayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    private LiveListAdapter mLiveListAdapter;
    private String id;
    private String cataId;//子分类
    private String type;
    /**
     * The 1-based page last requested. Refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * The total reported by the last non-empty response. It stays 0 until then, so a load-more
     * before any data arrives ends the list at once.
     */
    private int liveTotal = 0;
    /**
     * Sent as pagesize in every request.
     */
    private int pageCount = 20;
    private String cataName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model it uses for requests.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void roomModeChanged(int roomMode) {
    }

    @Override
    public void getLiverecommendCall(LiveList result) {

    }

    @Override
    public void getLiverecommendError(String message) {

    }

    @Override
    public void getLiveTypeCall(LiveTypeResBean result) {

    }

    @Override
    public void getLiveTypeError(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        UserItem userItem = AppApplication.getUserItem();
        // A live login is attempted only when an app user exists and no live user info is held
        // yet, so later resumes skip it once that info is set.
        if (userItem != null && AppApplication.getLiveUserInfo() == null && mPresenter != null) {
            mPresenter.liveLoginRequest(userItem , false);
        }
        // This is reset on every resume, whether or not a login was started.
        mPresenter.LIVE_ENABLE = false;
    }

    @Override
    public void initView() {
        // This must run first, because the title uses cataName and getLiveList needs the three
        // ids.
        initData();
        commonTitleBar.setTitle(cataName);
        commonTitleBar.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title scrolls the grid back to the first item.
                recLive.smoothScrollToPosition(0);
            }
        });
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Refresh always reloads the first page, so getLiveListCall replaces the data
                // instead of appending to it.
                page = 1;
                getLiveList();
            }
        });
        mLiveListAdapter = new LiveListAdapter(mPresenter);
        recLive.setLayoutManager(new GridLayoutManager(this, 2));
        recLive.setAdapter(mLiveListAdapter);
        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With liveTotal 35, pages 1 to 3 each allow another load because 30 < 35. At page
                // 4, 40 is not below 35, so the list ends.
                if (page * 10 < liveTotal) {
                    page++;
                    getLiveList();
                } else {
                    mLiveListAdapter.loadMoreEnd();
                }
            }
        }, recLive);
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        // This is the first load. It sends nothing if the intent lacked any of the ids.
        getLiveList();
        mPresenter.onPaySuccess();
    }

    void initData() {
        // Without an intent the fields stay null, and getLiveList then makes no request.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            cataId = getIntent().getStringExtra("cataId");
            type = getIntent().getStringExtra("type");
            cataName = getIntent().getStringExtra("cataName");
        }
    }

    void getLiveList() {
        // No request is made when any of the three keys is missing or empty.
        if (TextUtils.isEmpty(cataId) || TextUtils.isEmpty(type) || TextUtils.isEmpty(id))
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("cataId", cataId);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("page", page);
        jsonObject.addProperty("pagesize", pageCount);
        // The answer arrives through getLiveListCall or getLiveListError.
        mPresenter.getLiveList(jsonObject.toString());
    }


    @Override
    public void payImplement(Context context, int isJump) {
        // Payment handling is passed to the presenter with the caller's context and isJump
        // unchanged.
        mPresenter.skipToPay(context, isJump);
    }

    @Override
    public void getLiveListCall(LiveList result) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        // A missing or empty room list ends load-more and leaves the shown data and liveTotal
        // untouched.
        if (result.getData() == null || result.getData().getRoomList() == null || result.getData().getRoomList().size() <= 0) {
            if (mLiveListAdapter != null) {
                mLiveListAdapter.loadMoreEnd();
            }
            return;
        }
        if (mLiveListAdapter != null) {
            mLiveListAdapter.loadMoreComplete();
        }
        // liveTotal is updated only from a non-empty response.
        liveTotal = result.getData().getLiveTotal();
        // Page 1, whether from refresh or the first load, replaces the list; later pages are
        // appended.
        if (page == 1) {
            mLiveListAdapter.setNewData(result.getData().getRoomList());
        } else {
            mLiveListAdapter.addData(result.getData().getRoomList());
        }
    }

    @Override
    public void getLiveListError(String message) {
        stopProgressDialog();
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(false);
        }
        // This undoes the load-more increment so a retry asks for the same page. For example, a
        // failed page 3 sets page back to 2, and page never drops below 1.
        if (page > 1) {
            page--;
        }
        if (mLiveListAdapter != null) {
            // This marks the load-more as failed rather than ended, so it can be triggered again.
            mLiveListAdapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);
    }
}

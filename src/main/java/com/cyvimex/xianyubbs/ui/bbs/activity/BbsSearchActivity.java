/*
 * Searches forum threads by the text typed in the title bar and shows the results as a paged list.
 * The Enter key, the search button and a pull from the top each reset page to 1 and call
 * queryData; a load-more request advances page while it is below the total from the last reply.
 * queryData sends submod, page and srchtxt as a JSON string and checks each reply against the page
 * it asked for. Page 1 replaces the list, later pages append, and a failed load-more rolls page
 * back.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.bbs.adapter.BbsThreadAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsSearchActivity extends BaseActivity implements View.OnClickListener, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.pullSearch)
    SwipyRefreshLayout pullSearch;
    @Bind(R.id.recyleviewSearch)
    RecyclerView recyleviewSearch;

    private BbsThreadAdapter threadAdapter;
    /**
     * page is 1-based; total holds the reply's total field, which onLoadMoreRequested compares
     * with page.
     */
    private int page = 1;
    private int total;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The soft keyboard is hidden before finishing so it does not stay on screen over the
        // previous activity.
        if (id == R.id.lay_image_back) {
            BaseUtil.hideInput(commonTitleBar.editSearch);
            finish();
        } else if (id == R.id.lay_tv_right || id == R.id.btnIcon) {
            page = 1;
            queryData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbs_search_acty;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.bbs_search.setVisibility(View.VISIBLE);
        commonTitleBar.setRightText1("搜索", this);
        commonTitleBar.btnIcon.setOnClickListener(this);
        commonTitleBar.lay_image_back.setOnClickListener(this);
        recyleviewSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        threadAdapter = new BbsThreadAdapter("dateline");
        recyleviewSearch.setHasFixedSize(true);
        recyleviewSearch.setAdapter(threadAdapter);
        threadAdapter.setOnLoadMoreListener(this, recyleviewSearch);
        pullSearch.setOnRefreshListener(this);
        pullSearch.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        commonTitleBar.editSearch.setOnKeyListener(onKey);
        BaseUtil.showInput(this);
    }

    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Enter is consumed for both its down and its up events, but only the down event
            // searches, so one key press sends one request.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    page = 1;
                    queryData();
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top restarts the search; a pull from the bottom does nothing here
        // because paging goes through onLoadMoreRequested.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            queryData();
        }
    }

    @Override
    public void onLoadMoreRequested() {

        // With total 3 and page 2, page becomes 3 and is fetched; on the next request page 3 is
        // not below 3, so the adapter is told no more data exists.
        if (page < total) {
            page++;
            queryData();
        } else {
            threadAdapter.loadMoreEnd();
        }
    }

    private void queryData() {

        final String title = commonTitleBar.editSearch.getText().toString().trim();
        // The page is captured at request time so the reply can tell whether a newer request has
        // changed page since.
        final int reqPage = page;

        // Blank text, after trimming, shows a toast and sends nothing.
        if (title.length() == 0) {
            ToastUitl.showShort("亲！搜索内容不能为空！");
            return;
        }

        // 隐藏软键盘
        BaseUtil.hideInput(commonTitleBar.editSearch);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("submod", "forum");
            jsonObject.put("page", page);
            jsonObject.put("srchtxt", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.MAIN_ADDRESS).searchThread(jsonObject.toString()).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<BbsIndexBean>(mContext, false) {
                    @Override
                    protected void _onNext(BbsIndexBean bbsIndexBean) {

                        // Both loading indicators stop before the staleness check, so even an
                        // ignored reply clears them.
                        pullSearch.setRefreshing(false);
                        threadAdapter.loadMoreComplete();
                        // A reply for a page that is no longer current is ignored.
                        if (reqPage != page) {
                            return;
                        }
                        //分页
                        total = Integer.parseInt(bbsIndexBean.getTotal());
                        // A first-page reply replaces the list, for example after a new search;
                        // any later page is appended below the rows already shown.
                        if (reqPage == 1) {
                            threadAdapter.setNewData(bbsIndexBean.getThreadlist());
                        } else {
                            threadAdapter.addData(bbsIndexBean.getThreadlist());
                        }
                    }


                    @Override
                    protected void _onError(String message) {
                        threadAdapter.loadMoreFail();
                        pullSearch.setRefreshing(false);
                        // If a load of page 3 fails while page is still 3, page returns to 2 so
                        // the next load-more asks for 3 again. Page 1 is never decremented, and a
                        // failure for a page that is no longer current leaves page alone.
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}

/*
 * Lists system notices page by page. initView attaches a NoticeAdapter with this activity as its
 * load-more listener and requests page 1. queryData posts the page number, a page size of 20 and
 * the auth token to getPcMessage; page 1 replaces the list and later pages append to it. Each
 * response's page_count goes into total, which onLoadMoreRequested compares with page.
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
import com.cyvimex.xianyubbs.ui.person.adapter.NoticeAdapter;
import com.cyvimex.xianyubbs.ui.person.bean.NoticeBean;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class:[系统消息]
 */
public class PersonNoticeActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyleviewNotice)
    RecyclerView recyleviewNotice;
    @Bind(R.id.dnvNotice)
    DataNullView dnvNotice;
    private NoticeAdapter noticeAdapter;
    /**
     * page is the 1-based page last requested; total stays 0 until a response arrives.
     */
    private int page = 1;
    private int total;

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("系统消息");
        noticeAdapter = new NoticeAdapter();
        noticeAdapter.setOnLoadMoreListener(this, recyleviewNotice);
        recyleviewNotice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewNotice.setAdapter(noticeAdapter);
        queryData();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.person_notice;
    }

    /**
     * With total 3, calls fetch pages 2 and 3 and the call after page 3 reaches loadMoreEnd; while
     * total is still 0, any call ends loading.
     */
    @Override
    public void onLoadMoreRequested() {
        if (page < total) {
            page++;
            queryData();
        } else {
            noticeAdapter.loadMoreEnd();
        }
    }

    private void queryData() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("page", this.page);
            obj.put("pagesize", 20);
            obj.put("auth", AppApplication.getUserItem().getAuth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Api.getDefault(HostType.MAIN_ADDRESS).getPcMessage(obj.toString())
                .compose(RxHelper.<NoticeBean>handleResult())
                .subscribe(new RxSubscriber<NoticeBean>(mContext, false) {
                    @Override
                    protected void _onNext(NoticeBean bean) {
                        // Loading is marked complete before parsing; parseInt throws if page_count
                        // is not a decimal integer, and then the list is not touched.
                        noticeAdapter.loadMoreComplete();
                        total = Integer.parseInt(bean.getPage_count());
                        if (page == 1) {
                            // On page 1 the empty-state view is shown when BaseUtil.isList returns
                            // true for the list; otherwise it is hidden and the list replaces the
                            // adapter's data.
                            if (BaseUtil.isList(bean.getList())) {
                                dnvNotice.setVisibility(View.VISIBLE);
                                dnvNotice.setData("您还没有收到系统消息", "");
                            } else {
                                dnvNotice.setVisibility(View.GONE);
                                noticeAdapter.setNewData(bean.getList());
                            }
                        } else {
                            noticeAdapter.addData(bean.getList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only a failed load-more rolls page back, so the next request asks for
                        // the same page; a failure on page 1 changes nothing.
                        if (page > 1) {
                            page--;
                            noticeAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}

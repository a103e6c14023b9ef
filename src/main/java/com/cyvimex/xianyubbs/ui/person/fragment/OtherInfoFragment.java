/*
 * Shows one user's posts in a paged list: Biu posts when num is 0, thread posts for any other num.
 * The host must call setUid and setNum before the view is built, because initView picks the
 * adapter and requests page 1 from them. The host activity must also implement CallBackUser, since
 * initView casts it. Reaching the end asks onLoadMoreRequested for the next page while page is
 * below total. Replies set total and replace or append rows, and showErrorTip rolls page back when
 * a later page fails.
 */
package com.cyvimex.xianyubbs.ui.person.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.ui.person.adapter.OtherBiuAdapter;
import com.cyvimex.xianyubbs.ui.person.adapter.OtherThreadAdapter;
import com.cyvimex.xianyubbs.ui.person.bean.OtherBiuBean;
import com.cyvimex.xianyubbs.ui.person.bean.OtherThreadBean;
import com.cyvimex.xianyubbs.ui.person.contract.OtherInfoContract;
import com.cyvimex.xianyubbs.ui.person.model.OtherInfoModel;
import com.cyvimex.xianyubbs.ui.person.presenter.OtherInfoPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullSmall;
import com.cyvimex.xianyubbs.widget.ScrollableHelper;

/**
 * 他人信息里面
 */

public class OtherInfoFragment extends BaseFragment<OtherInfoPresenter, OtherInfoModel>
        implements OtherInfoContract.View, ScrollableHelper.ScrollableContainer, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyleviewOther)
    RecyclerView recyleviewOther;
    @Bind(R.id.dnvOther)
    DataNullSmall dnvOther;
    /**
     * page is the last page requested and starts at 1; total is the page count from the latest
     * reply and is 0 before any reply.
     */
    private int page = 1;
    private int total;
    private String uid;
    private int num;
    private OtherBiuAdapter otherBiuAdapter;
    private OtherThreadAdapter otherThreadAdapter;

    private CallBackUser callBackUser;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNum(int num) {
        this.num = num;
    }


    @Override
    public View getScrollableView() {
        return recyleviewOther;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.other_info_fragment;
    }

    @Override
    protected void initView() {
        callBackUser = (CallBackUser) getActivity();
        otherBiuAdapter = new OtherBiuAdapter();
        otherThreadAdapter = new OtherThreadAdapter();
        otherBiuAdapter.setOnLoadMoreListener(this, recyleviewOther);
        otherThreadAdapter.setOnLoadMoreListener(this, recyleviewOther);
        recyleviewOther.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        recyleviewOther.setHasFixedSize(true);
        if (num == 0) {
            recyleviewOther.setAdapter(otherBiuAdapter);
        } else {
            recyleviewOther.setAdapter(otherThreadAdapter);
        }
        loadData(num, page);
    }


    @Override
    public void onLoadMoreRequested() {
        // With total 3: at page 2 the next load requests page 3, and at page 3 the adapter is told
        // there is no more. With total 0 or 1, the first load-more ends at once.
        if (page < total) {
            page++;
            loadData(num, page);
        } else {
            if (num == 0) {
                otherBiuAdapter.loadMoreEnd();
            } else {
                otherThreadAdapter.loadMoreEnd();
            }
        }

    }

    /**
     * Builds a JSON body with uid and page; thread requests also carry type "thread", so num 1
     * with page 2 sends uid, page 2 and type thread.
     */
    private void loadData(int num, int page) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);

        if (num == 0) {
            mPresenter.RequestBiuInfoPresenter(jsonObject.toString());
        } else {
            jsonObject.put("type", "thread");
            mPresenter.RequestThreadInfoPresenter(jsonObject.toString());
        }
    }

    @Override
    public void returnBiuInfoView(OtherBiuBean bean) {
        otherBiuAdapter.loadMoreComplete();
        // total arrives as text; a null or non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        total = Integer.parseInt(bean.getPosts_totalpage());
        // Page 1 replaces the rows and decides the empty-state view; later pages append and leave
        // that view as it was.
        if (page == 1) {
            otherBiuAdapter.setNewData(bean.getPosts());
            if (BaseUtil.isList(bean.getPosts())) {
                dnvOther.setVisibility(View.VISIBLE);
                dnvOther.setData("TA还没有分享圈的帖子", "");

            } else {
                dnvOther.setVisibility(View.GONE);

            }
        } else {
            otherBiuAdapter.addData(bean.getPosts());
        }

    }

    @Override
    public void returnThreadInfoView(OtherThreadBean bean) {
        otherThreadAdapter.loadMoreComplete();
        total = Integer.parseInt(bean.getPagecount());
        if (page == 1) {
            otherThreadAdapter.setNewData(bean.getThreadlist());
            // Only the first thread page is passed to the host through CallBackUser; Biu replies
            // never reach it.
            callBackUser.setBean(bean);
            if (BaseUtil.isList(bean.getThreadlist())) {
                dnvOther.setVisibility(View.VISIBLE);
                dnvOther.setData("TA还没有社区的帖子", "");

            } else {
                dnvOther.setVisibility(View.GONE);

            }
        } else {
            otherThreadAdapter.addData(bean.getThreadlist());
        }

    }

    @Override
    public void showErrorTip(String msg) {
        // A failed page 1 leaves page unchanged. A failed later page steps page back: if page 3
        // fails, page returns to 2 and the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
            if (num == 0) {
                otherBiuAdapter.loadMoreFail();
            } else {
                otherThreadAdapter.loadMoreFail();
            }
        }

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    public interface CallBackUser {
        void setBean(OtherThreadBean bean);
    }
}

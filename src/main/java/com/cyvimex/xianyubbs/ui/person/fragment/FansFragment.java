/*
 * Shows the people who follow the user (follow_me in the reply), with an empty-state view when
 * there are none. initView sends the list request, builds the adapter and row clicks, and
 * subscribes to the UNFOLLOW event so that the whole list is requested again whenever it fires.
 * Replies arrive in returnAttentionPersonData, which replaces list and the adapter's data.
 * returnAttentionData then indexes that same list to mark one row followed. The loading callbacks
 * only start or stop the progress dialog.
 */
package com.cyvimex.xianyubbs.ui.person.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;
import com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity;
import com.cyvimex.xianyubbs.ui.person.adapter.NearbyPersonAdapter;
import com.cyvimex.xianyubbs.ui.person.contract.PersonNearbyContract;
import com.cyvimex.xianyubbs.ui.person.model.PersonNearbyModel;
import com.cyvimex.xianyubbs.ui.person.presenter.PersonNearbyPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.DataNullView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的粉丝
 */
public class FansFragment extends BaseFragment<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.fans_recyclerView)
    RecyclerView mRecyclerView;//粉丝的人等RecylerView

    @Bind(R.id.dnvFans)
    DataNullView dnvFans;

    /**
     * Replaced on every reply and null until the first one; returnAttentionData reads from it by
     * position.
     */
    private List<NearPersonListBean.NearPersonBean> list;//粉丝的人list
    private NearbyPersonAdapter nearbyPersonAdapter;//粉丝的人等adapter
    private NearPersonListBean.NearPersonBean item;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_fans;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Sent before the adapter exists; the reply handler uses nearbyPersonAdapter, so the reply
        // must arrive after initView returns.
        mPresenter.lodeAttentionPersonDataRequest("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        nearbyPersonAdapter = new NearbyPersonAdapter(getActivity(), list, mPresenter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(nearbyPersonAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, so the uid matches the row as
                // shown.
                NearPersonListBean.NearPersonBean item = (NearPersonListBean.NearPersonBean) adapter.getItem(position);
                startActivity(new Intent(getActivity(), OtherInfoActivity.class)
                        .putExtra("uid", item.getUid())
                );

            }
        });
        // The event payload is ignored; each UNFOLLOW reloads the full list with the same empty
        // argument as initView, which also re-decides the empty-state view.
        mRxManager.on("UNFOLLOW", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.lodeAttentionPersonDataRequest("");
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {
        // msg is not shown; an error only closes the progress dialog.
        stopProgressDialog();
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    @Override
    public void returnPersonData(NearPersonListBean bean) {

    }

    @Override
    public void returnAttentionData(int position) {
        // position indexes list, the same list handed to the adapter by the last reply;
        // the row is marked followed and only that row is redrawn.
        NearPersonListBean.NearPersonBean bean = list.get(position);
        bean.setIsfollow("1");
        nearbyPersonAdapter.setData(position, bean);

    }

    @Override
    public void returnAttentionPersonData(NearPersonListBean listBean) {
        list = listBean.getFollow_me();
        // When BaseUtil.isList reports true, the empty-state view is shown and the adapter is
        // cleared.
        if (BaseUtil.isList(list)) {
            dnvFans.setVisibility(View.VISIBLE);
            dnvFans.setData("您还没有粉丝", "快去主动认识些有趣的朋友吧");
            // A fresh empty list replaces the reply's value, so list is non-null after this
            // branch, and setNewData drops the rows from any earlier reply.
            list = new ArrayList<>();
            nearbyPersonAdapter.setNewData(list);
            return;
        }
        dnvFans.setVisibility(View.GONE);
        nearbyPersonAdapter.setNewData(list);

    }

    @Override
    public void onLoadMoreRequested() {

    }
}

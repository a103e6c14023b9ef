/*
 * Shows a list of followed people, with an empty-state view when there are none. initView sends
 * the follow-list request to the presenter, then builds the adapter and the row-click handling.
 * The presenter answers through returnAttentionPersonData, which reads follow_friend from the
 * reply and either shows the empty-state view or gives the list to the adapter. Tapping a row
 * opens OtherInfoActivity for that person's uid. The loading callbacks only start or stop the
 * progress dialog.
 */
package com.cyvimex.xianyubbs.ui.person.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvimex.common.flyn.Eyes;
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

import java.util.List;

/**
 *
 * 我的关注
 */
public class AttentionFragment extends BaseFragment<PersonNearbyPresenter, PersonNearbyModel> implements PersonNearbyContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.attention_recyclerView)
    RecyclerView mRecyclerView;//关注的人等RecylerView

    @Bind(R.id.dnvAttention)
    DataNullView dnvAttention;

    private List<NearPersonListBean.NearPersonBean> list;//关注的人等list
    private NearbyPersonAdapter nearbyPersonAdapter;//关注的人等adapter
    private NearPersonListBean.NearPersonBean item;


    @Override
    protected int getLayoutResource() {
        return R.layout.fra_attention;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        Eyes.setStatusTextBlack(getActivity());
        // The request goes out before the adapter is built, and returnAttentionPersonData uses
        // nearbyPersonAdapter, so the reply must arrive after initView returns.
        mPresenter.lodeAttentionPersonDataRequest("");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // list is still null here; rows appear only once a reply supplies a list through
        // setNewData.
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
    }

    @Override
    public void showErrorTip(String msg) {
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
    public void onLoadMoreRequested() {

    }
    @Override
    public void returnAttentionData(int position) {

    }
    @Override
    public void returnAttentionPersonData(NearPersonListBean listBean) {
        list = listBean.getFollow_friend();
        // When BaseUtil.isList reports true, the empty-state view is shown and the method returns
        // without touching the adapter, so any rows from an earlier reply stay in it.
        if (BaseUtil.isList(list)) {
            dnvAttention.setVisibility(View.VISIBLE);
            dnvAttention.setData("您还没有关注别人", "快去主动认识些有趣的朋友吧");
            return;
        }
        dnvAttention.setVisibility(View.GONE);
        nearbyPersonAdapter.setNewData(list);

    }
}

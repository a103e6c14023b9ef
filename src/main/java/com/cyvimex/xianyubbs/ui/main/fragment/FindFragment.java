/*
 * Shows the discovery screen as one list: a header row with the channel list and the first ad of
 * type "27", then as many rows as the larger of the floor-channel and ad lists. initView sets up
 * the list and asks the presenter for data, and the reply arrives in callBack. callBack runs
 * operate() only for a non-null bean whose error code is "0". operate() refills the same mFindList
 * instance the adapter was built with, then notifies the adapter. Ad data is read from the host
 * MainActivity when the fragment attaches.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.FindBean;
import com.cyvimex.xianyubbs.bean.FindListBean;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.adapter.FindAdapter;
import com.cyvimex.xianyubbs.ui.main.contract.FindContract;
import com.cyvimex.xianyubbs.ui.main.model.FindModel;
import com.cyvimex.xianyubbs.ui.main.presenter.FindPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 发现
 */

public class FindFragment extends BaseFragment<FindPresenter, FindModel> implements FindContract.View,
        SwipyRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.rec_find)
    RecyclerView recFind;
    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout swipyrefreshlayout;

    /**
     * The adapter holds this exact instance, so operate() clears and refills it rather than
     * assigning a new list.
     */
    private List<FindListBean> mFindList;

    private FindListBean mFindListBean;
    /*咪錯區頻道數據*/
    private List<FindBean.ChannelEntity> mCyvimexChannelList = new ArrayList<>();
    /*頻道分類數據*/
    private List<FindBean.FloorChannelEntity> mFloorChannelList;
    /* 广告数据 */
    private AdvBean mAdvBean;
    private List<AdvBean.Adbean> mAdvList;

    private FindAdapter mFindAdapter;

    private FindBean mFindBean;

    /**
     * Gates pull-to-refresh. It is false while operate() rebuilds the rows and set back to true once
     * the rows are rebuilt.
     */
    private boolean operate_state = true;

    @Override
    public void initPresenter() {
        // Hands the presenter this fragment as its view, together with the model it works with.
        mPresenter.setVM(this, mModel);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host to MainActivity, so the fragment can only attach to one. The ad info is
        // read here, before any data loads.
        mAdvBean = ((MainActivity) context).getAdvInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and up, onAttach(Context) has already read the ads, so this older callback
        // reads them only below that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mAdvBean = ((MainActivity) activity).getAdvInfo();
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void initView() {
        title.setTitle("发现");
        title.setUser();

        recFind.setHasFixedSize(true);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        recFind.setHasFixedSize(true);
        recFind.setLayoutManager(mLayoutManager);

        mFindList = new ArrayList<>();
        // The adapter renders each row with the item_find layout and reads rows from mFindList.
        mFindAdapter = new FindAdapter(R.layout.item_find, mFindList);
        recFind.setAdapter(mFindAdapter);


        swipyrefreshlayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        swipyrefreshlayout.setOnRefreshListener(this);
        // Loads the first data as soon as the views are ready. The reply comes back through
        // callBack or showErrorTip.
        mPresenter.loadFindData("");

    }

    /**
     * Expects mFindBean to be set. callBack calls this only after checking the bean is non-null
     * with error code "0".
     */
    void operate() {
        operate_state = false;
        mFindList.clear();
        // Ads of type "27" are looked up again on each rebuild. When any exist, they are also
        // stored on the response bean.
        mAdvList = BaseUtil.getAdvFromType(mAdvBean, "27");
        if (mAdvList != null) {
            mFindBean.setmAdvList(mAdvList);
        }
        // A null channel list in the reply keeps the list from the previous load.
        if (mFindBean.getChannel() != null) {
            mCyvimexChannelList = mFindBean.getChannel();
        }
        if (mFindBean.getFloor_channel() != null) {
            mFloorChannelList = mFindBean.getFloor_channel();
        }

        // For example, 3 floor channels and 5 ads give 5 rows after the header. The last 2 of
        // those rows have a null floor channel.
        int count = Math.max(mFloorChannelList != null ? mFloorChannelList.size() : 0, mAdvList != null ? mAdvList.size() : 0);

        // mCyvimexChannelList starts empty and is only replaced by non-null lists, so the header row
        // is always added.
        if (mCyvimexChannelList != null) {
            mFindListBean = new FindListBean();
            mFindListBean.setmCyvimexChannel(mCyvimexChannelList);
            // The header row gets the first ad, or null when there is none.
            mFindListBean.setmAdvBean(mAdvList != null && mAdvList.size() > 0 ? mAdvList.get(0) : null);
            mFindList.add(mFindListBean);
        }

        for (int i = 0; i < count; i++) {
            mFindListBean = new FindListBean();
            // An index past the end of the floor list yields null instead of throwing.
            mFindListBean.setmFloor_channel(mFloorChannelList != null && mFloorChannelList.size() - 1 >= i ? mFloorChannelList.get(i) : null);
            mFindList.add(mFindListBean);
            operate_state = i == count - 1;
        }
        operate_state = true;
        // Because the adapter reads mFindList directly, one full notify redraws all the rebuilt
        // rows.
        mFindAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // No reload is started while operate() is rebuilding. The spinner is stopped at once
        // either way, without waiting for the reply.
        if (operate_state) {
            mPresenter.loadFindData("");
        }
        swipyrefreshlayout.setRefreshing(false);
    }

    @Override
    public void callBack(FindBean findBean) {
        mFindBean = findBean;
        // A null bean, or any error code other than "0", leaves the current rows as they are.
        if (mFindBean != null && "0".equals(mFindBean.getErrcode())) {
            operate();
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // A failed load only stops the spinner and leaves the list unchanged.
        swipyrefreshlayout.setRefreshing(false);
    }
}

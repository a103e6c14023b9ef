/*
 * Shows a live-streaming tab: a two-column grid of recommended rooms under a header that holds a
 * horizontal strip of categories. initView first gets start data for the KK live SDK from the
 * presenter and reads an optional room id from the host activity's intent. It then requests the
 * categories and the first page of recommendations, and results come back through the ...Call and
 * ...Error methods. The fields page and liveTotal are shared by the load-more listener, the
 * request builder and those callbacks. A pull-to-refresh reloads the categories and restarts the
 * recommendations at page 1.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.IKKOpenFuncCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;
import com.cyvimex.xianyubbs.greendao.Entity.UserItem;
import com.cyvimex.xianyubbs.ui.live.activity.LiveListActivity;
import com.cyvimex.xianyubbs.ui.live.adapter.LiveListAdapter;
import com.cyvimex.xianyubbs.ui.live.adapter.LiveTypeAdapter;
import com.cyvimex.xianyubbs.ui.live.contract.LiveContract;
import com.cyvimex.xianyubbs.ui.live.model.LiveModel;
import com.cyvimex.xianyubbs.ui.live.presenter.LivePresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

public class LiveFragment extends BaseFragment<LivePresenter, LiveModel> implements IKKOpenFuncCallback, LiveContract.View {
    /**
     * This is the first page number. getLiverecommendCall replaces the grid only on this page and
     * appends on later pages, and getLiverecommendError never moves page below it.
     */
    public static final int DEFAULTPAGE = 1;
    @Bind(R.id.rec_live)
    RecyclerView recLive;
    /**
     * These header views are assigned in initHeaderView instead of being bound, because they come
     * from the inflated header layout, not from the fragment layout.
     */
    RecyclerView rec_type;
    TextView txt_live_name;
    LinearLayout lin_live_name;
    @Bind(R.id.mSwipyRefreshLayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;

    /**
     * Holds the intent extra "roomId". It is -1 when the intent exists but lacks the extra, and in
     * that case initView does not jump straight to a room.
     */
    private int roomId;
    /**
     * Start data returned by initKKLive. Its kk_cate_info supplies the header title and the id,
     * cataId and type of every recommendation request. If any level of it is null, no
     * recommendations are requested.
     */
    private LiveStartBean mLiveStartBean;
    private LiveListAdapter mLiveListAdapter;
    private int page = DEFAULTPAGE;//直播分页
    /**
     * Total from the last non-empty recommendation response. Load-more compares it with page *
     * pageCount to decide whether another page exists.
     */
    private int liveTotal = 0;
    private LiveTypeAdapter mLiveTypeAdapter;
    private int pageCount = 20;
    View view_H;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * On every resume, if an app user exists but no live user info is held yet, this logs into the
     * live service with that user. It then asks for KK service user info and sets the presenter's
     * LIVE_ENABLE flag to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserItem userItem = AppApplication.getUserItem();
        if (userItem != null && AppApplication.getLiveUserInfo() == null) {
            if (mPresenter != null) {
                mPresenter.liveLoginRequest(userItem, false);
            }
        }
        mPresenter.getKKServiceUserInfo(null);

        mPresenter.LIVE_ENABLE = false;
    }

    @Override
    protected void initView() {
        // This must run before initHeaderView and getLiverecommend, because both of them read the
        // category info in mLiveStartBean.
        mLiveStartBean = mPresenter.initKKLive(this, getActivity());
        if (getActivity().getIntent() != null) {
            roomId = getActivity().getIntent().getIntExtra("roomId", -1);
        }

        if (roomId != -1) {
            mPresenter.skipToLive(mRxManager, roomId);
        }
        //下拉刷新
        mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                getLiveType();
                page = DEFAULTPAGE;
                getLiverecommend();
            }
        });
        mSwipyRefreshLayout.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        mLiveListAdapter = new LiveListAdapter(mPresenter);
        recLive.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recLive.setAdapter(mLiveListAdapter);
        // 加载更多
        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 2, pageCount 20 and liveTotal 45, 2 * 20 = 40 < 45, so page 3 is requested.
                // Once page * pageCount reaches liveTotal, the footer shows the end state.
                if (page * pageCount < liveTotal) {
                    page++;
                    getLiverecommend();
                } else {
                    mLiveListAdapter.loadMoreEnd();
                }


            }
        }, recLive);
        // The header needs mLiveListAdapter, so it can only be added after the adapter is created
        // above.
        initHeaderView();
        getLiveType();
        getLiverecommend();
        mPresenter.onPaySuccess();

    }

    /**
     * Inflates the header and adds it above the grid, then wires the category strip. The name row
     * is visible only when the start data has category info. Tapping the "关注" entry opens the SDK
     * follow list for the logged-in user. Tapping any other entry opens LiveListActivity with the
     * entry's four fields as extras.
     */
    void initHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_live, null);
        mLiveListAdapter.addHeaderView(view);
        rec_type = (RecyclerView) view.findViewById(R.id.rec_type);
        lin_live_name = (LinearLayout) view.findViewById(R.id.lin_live_name);
        txt_live_name = (TextView) view.findViewById(R.id.txt_live_name);
        view_H = (View) view.findViewById(R.id.view_H);
        if (mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null) {
            txt_live_name.setText(mLiveStartBean.getData().getKk_cate_info().getCate_name());
        }
        if (lin_live_name != null) {
            lin_live_name.setVisibility(mLiveStartBean != null && mLiveStartBean.getData() != null && mLiveStartBean.getData().getKk_cate_info() != null ? View.VISIBLE : View.GONE);
        }

        view_H.setBackgroundColor(BaseUtil.getEndColor_int());

        mLiveTypeAdapter = new LiveTypeAdapter();
        rec_type.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rec_type.setAdapter(mLiveTypeAdapter);
        mLiveTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveTypeResBean.DataEntity.CataListEntity data = (LiveTypeResBean.DataEntity.CataListEntity) mLiveTypeAdapter.getData().get(position);
                if (data == null) {
                    return;
                }
                // The follow entry is the first item that getLiveTypeCall inserts. It carries only
                // a name and no id, cataId or type, so it is matched by name and kept away from
                // the list screen.
                if ("关注".equals(data.getCataName())) {
                    if (BaseUtil.checkLogin(getActivity()) == false) {
                        return;
                    }
                    KKOpenUserInfo kkOpenUserInfo = mPresenter.getKKOpenUserInfo();
                    // Without KK user info there is nothing to open the follow list for, so the
                    // tap does nothing.
                    if (kkOpenUserInfo == null) {
                        return;
                    }
                    KKOpen.getInstance().openFollows(getActivity(), kkOpenUserInfo, new IKKOpenCallback() {
                        @Override
                        public void onResult(int reason, KKOpenRet resultCode, Object o) {
                            // A non-zero errorCode is shown as a short toast with the SDK's
                            // message. A success needs no further UI here.
                            if (resultCode.errorCode != 0) {
                                ToastUitl.showShort(resultCode.errMsg);
                            }
                        }
                    });
                    return;
                } else {
                    // An entry with any of the four values empty is ignored, so LiveListActivity
                    // never starts with an incomplete set of extras.
                    if (TextUtils.isEmpty(data.getId()) || TextUtils.isEmpty(data.getCataId()) || TextUtils.isEmpty(data.getType()) || TextUtils.isEmpty(data.getCataName())) {
                        return;
                    }
                    Intent mIntent = new Intent(getActivity(), LiveListActivity.class);
                    mIntent.putExtra("id", data.getId());
                    mIntent.putExtra("cataId", data.getCataId());
                    mIntent.putExtra("type", data.getType());
                    mIntent.putExtra("cataName", data.getCataName());
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * The bound view is null before binding and after unbind, and callbacks can still arrive then.
     */
    void setRefreshing(boolean isRefresh) {
        if (mSwipyRefreshLayout != null) {
            mSwipyRefreshLayout.setRefreshing(isRefresh);
        }
    }

    /**
     * Categories are always requested as page 1 with 20 items, so the strip is never paged.
     */
    void getLiveType() {
        JsonObject object1 = new JsonObject();
        object1.addProperty("page", 1);
        object1.addProperty("pagesize", 20);
        mPresenter.getLiveType(object1.toString());
    }

    /**
     * Builds the request from kk_cate_info plus the current page and pageCount. For example, on
     * page 2 it sends id, cataId and type with "page":2 and "pagesize":20. Without category info
     * it returns quietly, so neither the grid nor load-more moves forward.
     */
    void getLiverecommend() {
        if (mLiveStartBean == null || mLiveStartBean.getData() == null || mLiveStartBean.getData().getKk_cate_info() == null) {
            return;
        }
        LiveStartBean.DataEntity.KkCateInfoEntity kk_cate_info = mLiveStartBean.getData().getKk_cate_info();
        JsonObject object2 = new JsonObject();
        object2.addProperty("id", kk_cate_info.getId());
        object2.addProperty("cataId", kk_cate_info.getCate_id());
        object2.addProperty("type", kk_cate_info.getType());
        object2.addProperty("page", page);
        object2.addProperty("pagesize", pageCount);
        mPresenter.getLiverecommend(object2.toString());
    }

    /**
     * Payment requests from the SDK for a room are passed to the presenter with the given context
     * and room id.
     */
    @Override
    public void payImplement(Context context, int roomId) {
        mPresenter.skipToPay(context, roomId);
    }

    /**
     * Changes of room mode are not acted on by this screen.
     */
    @Override
    public void roomModeChanged(int mode) {

    }

    /**
     * Stops both spinners first so that a failed or empty response does not leave them running. It
     * then puts a "关注" entry at index 0 of the response's own list before handing that list to the
     * strip, so the follow entry is always first.
     */
    @Override
    public void getLiveTypeCall(LiveTypeResBean mLiveTypeResBean) {
        setRefreshing(false);
        mLiveListAdapter.loadMoreComplete();
        if (mLiveTypeResBean == null || mLiveTypeResBean.getData() == null || mLiveTypeResBean.getData().getCataList() == null) {
            return;
        }
        LiveTypeResBean.DataEntity.CataListEntity mCataListEntity = new LiveTypeResBean.DataEntity.CataListEntity();
        mCataListEntity.setCataName("关注");
        mLiveTypeResBean.getData().getCataList().add(0, mCataListEntity);
        mLiveTypeAdapter.setNewData(mLiveTypeResBean.getData().getCataList());
    }

    /**
     * An empty or missing room list ends load-more. Otherwise the code stores liveTotal and
     * replaces or appends rooms depending on the page. Example: page 1 returns 20 rooms with
     * liveTotal 45, and they replace the grid. Load-more then asks for page 2 and appends it, then
     * page 3. After that, 3 * 20 = 60 is not less than 45, so the footer ends.
     */
    @Override
    public void getLiverecommendCall(LiveList mLiveRecommendBean) {
        setRefreshing(false);
        if (mLiveRecommendBean.getData() == null || mLiveRecommendBean.getData().getRoomList() == null || mLiveRecommendBean.getData().getRoomList().size() <= 0) {
            if (mLiveTypeAdapter != null) {
                mLiveListAdapter.loadMoreEnd();
            }
        } else {
            if (mLiveTypeAdapter != null) {
                mLiveListAdapter.loadMoreComplete();
            }
            liveTotal = mLiveRecommendBean.getData().getLiveTotal();
            if (page == DEFAULTPAGE) {
                mLiveListAdapter.setNewData(mLiveRecommendBean.getData().getRoomList());
            } else {
                mLiveListAdapter.addData(mLiveRecommendBean.getData().getRoomList());
            }
        }


    }

    /**
     * Stops the refresh spinner and marks load-more on the category adapter as failed. The grid's
     * adapter is left as it is.
     */
    @Override
    public void getLiveTypeError(String msg) {

        setRefreshing(false);
        if (mLiveTypeAdapter != null) {
            mLiveTypeAdapter.loadMoreFail();
        }
    }

    /**
     * Moves page back so the next load-more asks for the failed page again. Example: page 3 fails
     * and page becomes 2. The next load-more checks 2 * 20 < liveTotal and requests page 3 again.
     */
    @Override
    public void getLiverecommendError(String msg) {
        setRefreshing(false);
        if (page > DEFAULTPAGE) {
            page--;
        }
        if (mLiveListAdapter != null) {
            mLiveListAdapter.loadMoreFail();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live;
    }

    /**
     * The contract's generic error, loading and live-list hooks are not used here, because this
     * screen relies on its type and recommendation callbacks instead.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getLiveListCall(LiveList mLiveList) {

    }

    @Override
    public void getLiveListError(String e) {

    }


}

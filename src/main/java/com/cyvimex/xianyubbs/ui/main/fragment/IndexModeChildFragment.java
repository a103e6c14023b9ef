/*
 * Builds a home feed: a header with a banner of type "9" ads and a channel grid, then a list of
 * content rows from a BootBean that the hosting MainActivity hands over at attach time, with type
 * "18" ads spliced in at their hangnums rows. One second after initView the fragment asks the
 * presenter for page 1, and the result arrives in returnMaindata. Later pages are fetched directly
 * by queryData when the adapter asks for more, and page and total track how far loading has gone.
 * bootBean and advbean are saved in the instance-state bundle and are restored in onCreateView
 * when attaching did not supply them. A playing video is released when its row scrolls off screen.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.IndexAdvBean;
import com.cyvimex.xianyubbs.bean.Mods;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.ui.main.adapter.HomeChannelAdapter;
import com.cyvimex.xianyubbs.ui.main.adapter.IndexchildAdapter;
import com.cyvimex.xianyubbs.ui.main.contract.IndexContract;
import com.cyvimex.xianyubbs.ui.main.model.IndexModel;
import com.cyvimex.xianyubbs.ui.main.presenter.IndexPresenter;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.GlideImageLoader;
import com.cyvimex.xianyubbs.utils.SkipUtil;
import com.cyvimex.xianyubbs.widget.DividerItemDecoration;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexModeChildFragment extends BaseFragment<IndexPresenter, IndexModel>
        implements IndexContract.View, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout swipyrefreshlayout;
    @Bind(R.id.rcl)
    RecyclerView rcl;
    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreateView.
     */
    private static final String BOOTBEAN = "BOOTBEAN";
    private static final String ADVBEAN = "ADVBEAN";
    private static final String TOPICADBEAN = "TOPICADBEAN";
    private View headerView = null;
    private HomeChannelAdapter homeChannelAdapter;
    private List<Mods> home_channel = new ArrayList<>();
    private List<BootBean.ContentBean> arrayData = new ArrayList<>();
    private IndexchildAdapter indexchildAdapter;
    private GridLayoutManager gridLayoutManager;
    private BootBean bootBean;
    private AdvBean advbean;//广告
    private String poolStatus, blockId;
    /**
     * page is the last page requested, and total is the last page known to exist. A page-1 result
     * resets total to 2, so one more page is always tried before queryData learns the real
     * total_page.
     */
    private int page = 1;
    private int total = 2;
    private List<AdvBean.Adbean> adbean;
    private Boolean isTop = true;
    /**
     * Type "18" ads that carry a hangnums row. It is filled once in initView and reused on every
     * page-1 result to insert the ads again.
     */
    private List<AdvBean.Adbean> averBeanList = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bundle is read only when onAttach left bootBean null, because the values from the
        // activity take precedence.
        if (savedInstanceState != null && bootBean == null) {
            //重建时，恢复数据
            bootBean = (BootBean) savedInstanceState.getSerializable(BOOTBEAN);
            advbean = (AdvBean) savedInstanceState.getSerializable(ADVBEAN);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        swipyrefreshlayout.setOnRefreshListener(this);
        // bootBean must already be set by onAttach or by the restore in onCreateView, since it and
        // its settings are dereferenced here without a check.
        home_channel = bootBean.getHome_channel();
        poolStatus = bootBean.getSetting_Bean().getPool_status();
        blockId = bootBean.getSetting_Bean().getIndex_block_id();
        poolStatus = bootBean.getSetting_Bean().getPool_status();
        blockId = bootBean.getSetting_Bean().getIndex_block_id();
        arrayData = bootBean.getContent_lists();
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.indexchild_top_layout, null);
        initHeaderView();

        averBeanList.clear();
        if (!(advbean == null)) {
            averBeanList.addAll(BaseUtil.getAdvFromType(advbean, "18"));
        }

        //添加插入广告
        if (!BaseUtil.isList(averBeanList)) {
            List<IndexAdvBean> hangList = new ArrayList<>();
            for (int i = 0; i < averBeanList.size(); i++) {
                if (!BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) {
                    // hangnums is a 1-based row number, so "3" becomes list index 2. A non-numeric
                    // value makes parseInt throw.
                    int index = Integer.parseInt(averBeanList.get(i).getHangnums()) - 1;
                    IndexAdvBean indexAdvBean = new IndexAdvBean();
                    indexAdvBean.setIdnex(index);
                    indexAdvBean.setAdbean(averBeanList.get(i));
                    hangList.add(indexAdvBean);
                }
            }
            //将数据按index排序
            Collections.sort(hangList);
            for (int i = 0; i < hangList.size(); i++) {
                // An index equal to the size appends at the end. Larger indexes, and row 0, are skipped, since
                // List.add would throw. Because the list is sorted ascending, each index counts
                // the ads already inserted: ads for rows 2 and 5 end up at positions 1 and 4 of
                // the combined list.
                if (hangList.get(i).getIdnex() >= 0 && hangList.get(i).getIdnex() <= arrayData.size()) {
                    BootBean.ContentBean contentBean = new BootBean.ContentBean();
                    contentBean.setAdvean(hangList.get(i).getAdbean());
                    contentBean.setAdtype("adv");
                    arrayData.add(hangList.get(i).getIdnex(), contentBean);
                }
            }
        }
        // The adapter receives the presenter and mRxManager, so requests made from rows go through
        // this fragment's presenter and are answered in returnTopicDtat.
        indexchildAdapter = new IndexchildAdapter(mPresenter, mRxManager);
        indexchildAdapter.setPool_status(poolStatus);

        // The header takes adapter position 0, so every content row's layout position is one more
        // than its index in arrayData.
        indexchildAdapter.addHeaderView(headerView);

        rcl.setHasFixedSize(true);
        rcl.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcl.addItemDecoration(new DividerItemDecoration(getActivity(), 0));
        rcl.setAdapter(indexchildAdapter);
        // When the user reaches the end of the list, the adapter calls onLoadMoreRequested below.
        indexchildAdapter.setOnLoadMoreListener(this, rcl);
        indexchildAdapter.setNewData(arrayData);
        Rect rv_rect = new Rect();
        rcl.getHitRect(rv_rect);
        rcl.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (JCVideoPlayerManager.getCurrentJcvd() == null) {
                    return;
                }
                // A row is matched by comparing its tag with "video_" plus its current layout
                // position. For example, a row at position 3 must carry the tag "video_3".
                int index = rcl.getChildLayoutPosition(view);
                String tag = "video_" + index;
                JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getCurrentJcvd();
                // Only when the tag matches and the current player's state is 2 are all videos
                // released, so playback of other rows is left alone.
                if (view.getTag() != null && view.getTag().equals(tag) && jcVideoPlayer.currentState == 2) {
                    JCVideoPlayer.releaseAllVideos();
                    return;
                }
            }
        });
        rcl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // After a one-second delay the first page-1 request is made with the spinner showing. The
        // null check covers the view having been unbound before the delay ran out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isTop = true;
                if (swipyrefreshlayout != null) {
                    swipyrefreshlayout.setRefreshing(true);
                }
                // Resetting page to 1 makes returnMaindata replace the list instead of appending
                // to it.
                page = 1;
                mPresenter.lodeMaindataRequest("");
            }
        }, 1000);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MainActivity, which supplies both the ad data and the
        // boot data.
        MainActivity activity = (MainActivity) context;
        advbean = activity.getAdvInfo();
        bootBean = activity.getBootstartInfo();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On API 23 and above the Context overload above already loads both beans, so this
        // overload only repeats the load on older versions.
        if (Build.VERSION.SDK_INT < 23) {
            MainActivity mainActivity = (MainActivity) activity;
            advbean = mainActivity.getAdvInfo();
            bootBean = mainActivity.getBootstartInfo();
        }
    }

    Banner banner;

    private void initHeaderView() {
        banner = (Banner) headerView.findViewById(R.id.banner);
        banner.setSelectBackcolor(BaseUtil.getEndColor_int());
        banner.setUnselectBackcolor(Color.parseColor("#88888888"));
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The banner's pager is sized from the screen width: it fills the width, and its height
        // comes from BaseUtil.getIndex_HH.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseUtil.getIndex_HH(displayMetrics.widthPixels));
        banner.getViewPager().setLayoutParams(layoutParams);
        // Type "9" ads fill the banner. Without any, the banner is hidden and adbean stays unset.
        if ((null != BaseUtil.getAdvFromType(advbean, "9") && BaseUtil.getAdvFromType(advbean, "9").size() > 0)) {
            List<String> images = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            adbean = BaseUtil.getAdvFromType(advbean, "9");
            for (int i = 0; i < adbean.size(); i++) {
                images.add(adbean.get(i).getImage());
                titles.add(adbean.get(i).getTitle());
            }
            //设置图片集合
            banner.setImages(images).setBannerTitles(titles)
                    .setBannerStyle(0)
                    .setImageLoader(new GlideImageLoader()).start();
            // The style is first set to 0 so that it applies when start() runs, and is then
            // changed to 5.
            banner.updateBannerStyle(5);

        } else {
            banner.setVisibility(View.GONE);
        }
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes adbean, the same list the images came from, so each click opens
                // the matching ad.
                SkipUtil.adsJump(adbean.get(position), getActivity(), false);
            }
        });

        RecyclerView rcl_channel = (RecyclerView) headerView.findViewById(R.id.banner_recyclerView);
        rcl_channel.setHasFixedSize(true);
        // Channel type "10" gives a padded 5-column grid with the adapter's alternate layout. Any
        // other value gives a 4-column grid with divider lines.
        if (TextUtils.equals(bootBean.getSetting_Bean().getIndex_channel_type(), "10")) {
            rcl_channel.setPadding((int) BaseUtil.AutoPX(28, getActivity()), 0, (int) BaseUtil.AutoPX(28, getActivity()), (int) BaseUtil.AutoPX(48, getActivity()));
            gridLayoutManager = new GridLayoutManager(getActivity(), 5);
            homeChannelAdapter = new HomeChannelAdapter(true);
        } else {
            gridLayoutManager = new GridLayoutManager(getActivity(), 4);
            rcl_channel.addItemDecoration(new DividerItemDecoration(getActivity(), 2, 1, ContextCompat.getColor(getActivity(), R.color.gray_E6)));
            homeChannelAdapter = new HomeChannelAdapter();
        }
        rcl_channel.setLayoutManager(gridLayoutManager);
        rcl_channel.setAdapter(homeChannelAdapter);
        homeChannelAdapter.setNewData(home_channel);
    }


    @Override
    public void showErrorTip(String msg) {
        // A failed request only stops the spinner, so the rows already shown stay in place.
        swipyrefreshlayout.setRefreshing(false);
    }

    @Override
    public void returnMaindata(BootBean bootBean) {
        swipyrefreshlayout.setRefreshing(false);
        if (null != bootBean) {
            arrayData = new ArrayList<>();
            home_channel = new ArrayList<>();
            // The bean is saved with the application context under CacheConstants.BOOTBEAN so that
            // other screens can read it, and "PAYSUCCESS" is posted only if the save succeeded.
            boolean iscache = CacheServerResponse.saveObject(getActivity().getApplicationContext(), CacheConstants.BOOTBEAN, bootBean);//缓存为application全局可使用
            if (iscache) {
                LogUtils.logd("mosr", CacheConstants.BOOTBEAN + "缓存成功");
                mRxManager.post("PAYSUCCESS", bootBean);
            }
            // These settings are stored in fields because queryData sends them with each later
            // page request.
            poolStatus = bootBean.getSetting_Bean().getPool_status();
            blockId = bootBean.getSetting_Bean().getIndex_block_id();
            home_channel = bootBean.getHome_channel();
            arrayData = bootBean.getContent_lists();
        }

        if (!isTop) {
            mRxManager.post("INDEX_VIEWPAGER_REFRESH", bootBean);
        }

        if (page == 1) {
            indexchildAdapter.setPool_status(poolStatus);
            total = 2;
            homeChannelAdapter.setNewData(home_channel);
            indexchildAdapter.setNewData(arrayData);
        }

        // The ad rows are spliced into the new content list with the same hangnums-to-index
        // mapping and the same bounds check that initView uses.
        if (isTop && null != bootBean) {
            //添加插入广告
            List<IndexAdvBean> hangList = new ArrayList<>();
            for (int i = 0; i < averBeanList.size(); i++) {
                if (!BaseUtil.isEmpty(averBeanList.get(i).getHangnums())) {
                    int index = Integer.parseInt(averBeanList.get(i).getHangnums()) - 1;
                    IndexAdvBean indexAdvBean = new IndexAdvBean();
                    indexAdvBean.setIdnex(index);
                    indexAdvBean.setAdbean(averBeanList.get(i));
                    hangList.add(indexAdvBean);
                }
            }
            //将数据按index排序
            Collections.sort(hangList);
            for (int i = 0; i < hangList.size(); i++) {
                if (hangList.get(i).getIdnex() >= 0 && hangList.get(i).getIdnex() <= arrayData.size()) {
                    BootBean.ContentBean contentBean = new BootBean.ContentBean();
                    contentBean.setAdvean(hangList.get(i).getAdbean());
                    // For page 1 the ad's involcount is cleared, so that a stale count is not
                    // shown before returnTopicDtat supplies a fresh one.
                    if (page == 1) {
                        AdvBean.Adbean adbean = contentBean.getAdvean();
                        adbean.setInvolcount(null);
                        contentBean.setAdvean(adbean);
                    }
                    contentBean.setAdtype("adv");
                    arrayData.add(hangList.get(i).getIdnex(), contentBean);
                }
            }
        }

    }

    @Override
    public void returnTopicDtat(TopicAdvBean advBean, int positon) {
        LogUtils.logd(advBean.getCount().toString());
        // positon indexes arrayData, so the row at that index must be an ad row, or getAdvean
        // yields no bean to update.
        AdvBean.Adbean adbean = arrayData.get(positon).getAdvean();
        adbean.setInvolcount(advBean.getCount());
        // The row is refreshed in the adapter right away so the new count is shown.
        indexchildAdapter.setData(positon, arrayData.get(positon));
        if (adbean != null && advBean != null && !TextUtils.equals(adbean.getInvolcount(), advBean.getCount())) {
            adbean.setInvolcount(advBean.getCount());
            indexchildAdapter.setData(positon, arrayData.get(positon));
        }
    }

    @Override
    public void scrolltoTop() {
        rcl.smoothScrollToPosition(0);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads. Further pages come through the adapter's load-more and
        // not through a bottom pull.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // Any load-more in progress is ended first, so the adapter is not left waiting on it
            // when the list is replaced.
            indexchildAdapter.loadMoreComplete();
            page = 1;
            mPresenter.lodeMaindataRequest("");
            isTop = true;
        }
    }

    private void queryData() {
        // The request body carries the page number together with pool_status and index_block_id
        // from the latest page-1 result.
        JSONObject json = new JSONObject();
        try {
            json.put("page", page);
            json.put("pool_status", poolStatus);
            json.put("index_block_id", blockId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The call goes to the MAIN_ADDRESS host, results are unwrapped by RxHelper.handleResult,
        // and the subscription is tracked by mRxManager.
        mRxManager.add(Api.getDefault(HostType.MAIN_ADDRESS).getHomeList(json.toString()).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<BootBean>(getActivity(), false) {
            @Override
            protected void _onNext(BootBean bootBean) {
                indexchildAdapter.loadMoreComplete();
                swipyrefreshlayout.setRefreshing(false);
                // total comes from the server here, so onLoadMoreRequested stops once page reaches
                // total_page.
                total = bootBean.getTotal_page();
                // The new rows are appended after the existing ones, so ads are inserted only in
                // page-1 data.
                indexchildAdapter.addData(bootBean.getContent_lists());
            }

            @Override
            protected void _onError(String message) {
                // The page counter is rolled back so the next load-more asks for the same page
                // again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                indexchildAdapter.loadMoreFail();
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.index_child_lay;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both beans are written out so that onCreateView can restore them when the fragment is
        // recreated.
        outState.putSerializable(BOOTBEAN, bootBean);
        outState.putSerializable(ADVBEAN, advbean);
    }

    @Override
    public void onLoadMoreRequested() {
        Log.i("loadmore", "total:" + total);
        // With page 1 and total 2, page becomes 2 and queryData runs. If the server then reports
        // total_page 5, loading continues through page 5, and the next request ends load-more.
        if (page < total) {
            page++;
            queryData();
        } else {
            indexchildAdapter.loadMoreEnd();
        }
    }
}

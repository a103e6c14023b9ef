/*
 * Shows a paged thread list for one forum section, identified by fid, in a mode chosen by num: 0
 * for ordinary threads with optional sort filters, 1 for digest threads, any other value for a
 * typeid filter. The host supplies fid, num, the first-page data, pinned threads, ads and the
 * scroll holder through setters before the views are built. onCreate weaves ads into the list and
 * builds a header of pinned threads, and initView wires the adapter, listeners and event
 * subscriptions. Each request goes to the presenter as a JSON string. returnSectionListView
 * replaces the list on page 1 and appends on later pages, and showErrorTip rolls the page back.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.xianyubbs.ui.bbs.adapter.SectionListAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SortChooseBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.SectionListContract;
import com.cyvimex.xianyubbs.ui.bbs.model.SectionListModel;
import com.cyvimex.xianyubbs.ui.bbs.presenter.SectionListPresenter;
import com.cyvimex.xianyubbs.ui.bbs.util.ScrollTabHolder;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.widget.ScrollableHelper;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class SectionListFragment extends BaseFragment<SectionListPresenter,SectionListModel> implements SectionListContract.View, ScrollableHelper.ScrollableContainer, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyleviewSection)
    RecyclerView recyleviewSection;
    @Bind(R.id.pullSection)
    SwipyRefreshLayout pullSection;
    private String fid;
    private String typeid;
    private List<SectionListBean.SectionBean> arraySection=new ArrayList<>();
    private List<SectionListBean.TopBean> arrayDing=new ArrayList<>();
    private List<AdvBean.Adbean> averBeanList=new ArrayList<>();
    private SectionListAdapter sectionListAdapter;
    /**
     * Mode selector: 0 sends digest "0" plus filters, 1 sends digest "1", and any other value
     * sends typeid instead.
     */
    private int num;
    /**
     * One-based page of the last request: raised by load-more, reset to 1 by every refresh, and
     * lowered again if a later page fails.
     */
    private int page=1;
    /**
     * Treated as a page count: load-more stops once page reaches it. Seeded by setTotal, then
     * overwritten by each response.
     */
    private int total;
    private ScrollTabHolder mScrollTabHolder;
    private LinearLayout headerView;
    private GradientDrawable cancelGd;
    private String sortid;//板块分类分组sortid
    /**
     * Filter choices received by broadcast; loadData sends each keyid with its choice list inside
     * sortvalue.
     */
    private ArrayList<SortChooseBean> sortData=new ArrayList<>();
    /**
     * Set after a filter broadcast and cleared after the next response, so the empty-result toast
     * only follows a filter submission.
     */
    private Boolean isSubReturn=false;//判断是否提交了筛选
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads are only mixed into the ordinary list. Hangnums is a 1-based row: "3" on a five-item
        // list inserts at index 2, "6" inserts at index 5 (the end), and "7" gives index 6, which
        // is skipped. Each insert shifts later rows, so ads are placed in the order of
        // averBeanList.
        if (num == 0) {
            for (int e= 0; e<averBeanList.size(); e++) {
                if (!BaseUtil.isEmpty(averBeanList.get(e).getHangnums())) {
                    SectionListBean.SectionBean advSection = new SectionListBean.SectionBean();
                    int weizhi=Integer.parseInt(averBeanList.get(e).getHangnums())-1;//行号转为下标
                    if (weizhi>=0&&weizhi<=arraySection.size()){
                        advSection.setAdvean(averBeanList.get(e));
                        advSection.setAdtype("adv");
                        arraySection.add(weizhi, advSection);
                    }
                }
            }
        }
        // Created before addHeadView because every pinned row's icon shares this one drawable.
        cancelGd = new GradientDrawable();//绘制imgview的背景
        cancelGd.setCornerRadius(6);//设置弧度
        cancelGd.setColor(BaseUtil.getEndColor_int());//设置颜色
        // The header is built once from arrayDing as it stands at creation, so setArrayDing must
        // be called before this.
        addHeadView();
    }

    @Override
    protected void initView() {
        recyleviewSection.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .VERTICAL, false));
        // The adapter wraps arraySection itself, so ads inserted in onCreate and data given
        // through setArraySection show immediately.
        sectionListAdapter = new SectionListAdapter(arraySection);
        // An empty header is never attached: the pinned block only appears when there is at least
        // one pinned thread.
        if (headerView != null&&arrayDing.size()>0) {
            sectionListAdapter.addHeaderView(headerView);
        }
        recyleviewSection.setHasFixedSize(true);
        recyleviewSection.setAdapter(sectionListAdapter);
        pullSection.setOnRefreshListener(this);
        sectionListAdapter.setOnLoadMoreListener(this, recyleviewSection);
        pullSection.setColorSchemeColors(BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int());
        // The ordinary list makes no request here. Its first page comes from setArraySection and
        // setTotal, and it reloads only on refresh.
        if (num != 0) {
            loadData(num, page);
        }
        recyleviewSection.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards scroll state to the holder, so setmScrollTabHolder must have been
                // called before the user scrolls.
                mScrollTabHolder.onScrollStateChanged(recyclerView, newState);
            }
        });
        if (num==0){
            // 刷新
            mRxManager.on("POST_REFESH_SECTIN", new Action1<String>() {
                @Override
                public void call(String refreshInfo) {
                    if (TextUtils.equals(fid,refreshInfo)){
                        pullSection.setRefreshing(true);
                        page=1;
                        loadData(0,page);
                    }
                }
            });
        }
        // Every instance reloads page 1 in its own mode when a thread is deleted, whatever section
        // the thread belonged to.
        mRxManager.on("DELETETHREAD", new Action1<Object>() {
            @Override
            public void call(Object o) {
                //删除主题,刷新列表
                page=1;
                loadData(num,page);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public View getScrollableView() {
        return recyleviewSection;
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        pullSection.setRefreshing(false);
        // Load-more raises page before requesting, so a failure undoes that step. For example, a
        // failed page 3 returns page to 2, and the next load-more asks for 3 again. Page 1 never
        // drops to 0.
        if (page > 1) {
            page--;
        }
        sectionListAdapter.loadMoreFail();
    }
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }
    @Override
    public void onLoadMoreRequested() {
        // With total 3, successive calls request pages 2 and 3. At page 3 the condition fails and
        // the adapter is told there is no more data.
        if (page < total) {
            page++;
            loadData(num, page);
        } else {
            sectionListAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads; a bottom pull does nothing here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            // 刷新
            page=1;
            loadData(num,page);
        }
    }

    @Override
    public void returnSectionListView(SectionListBean sectionListBean) {
        pullSection.setRefreshing(false);
        sectionListAdapter.loadMoreComplete();//结束加载更多
        // Total arrives as a string and is parsed on every response, so a later response can
        // change where paging stops.
        total = Integer.parseInt(sectionListBean.getTotal());
        // A first page replaces everything and repeats onCreate's ad insertion, so ads reappear at
        // their rows after each refresh. Later pages are appended without ads.
        if (page==1){
            arraySection.clear();
            arraySection.addAll(sectionListBean.getList());
            if (num == 0) {
                for (int e = 0; e < averBeanList.size(); e++) {
                    if (BaseUtil.isEmpty(averBeanList.get(e).getHangnums())) {
                        continue;
                    }
                    SectionListBean.SectionBean advSection = new SectionListBean.SectionBean();
                    int weizhi = Integer.parseInt(averBeanList.get(e).getHangnums()) - 1;//行号转为下标
                    if (weizhi >= 0 && weizhi <= arraySection.size()) {
                        advSection.setAdvean(averBeanList.get(e));
                        advSection.setAdtype("adv");
                        arraySection.add(weizhi, advSection);
                    }
                }
            }
            sectionListAdapter.setNewData(arraySection);
        }else {
            sectionListAdapter.addData(sectionListBean.getList());
        }
        // Shows the toast when BaseUtil.isList holds for the list and this response answers a
        // filter submission.
        if (BaseUtil.isList(arraySection)&&isSubReturn){
            ToastUitl.showShort("当前页面没有内容，请查阅其他信息");
        }
        isSubReturn=false;
    }

    private void addHeadView(){
        headerView = new LinearLayout(getActivity());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        headerView.setOrientation(LinearLayout.VERTICAL);
        // One inflated row per pinned thread, each sharing cancelGd as its icon background.
        for (int i=0;i<arrayDing.size();i++){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.section_ding_item, null);
            RelativeLayout layoutTop=(RelativeLayout)view.findViewById(R.id.layoutTop);
            TextView textDing=(TextView) view.findViewById(R.id.textDing);
            ImageView imageIcon=(ImageView)view.findViewById(R.id.imageIcon);
            textDing.setText(arrayDing.get(i).getSubject());
            imageIcon.setBackgroundDrawable(cancelGd);
            // The index is copied into a final local so each click listener opens its own row's
            // thread by tid.
            final int finalI = i;
            layoutTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //置顶点击进入详情
                    Intent intent=new Intent(getActivity(),ThreadInfoActivity.class);
                    intent.putExtra("tid",arrayDing.get(finalI).getTid());
                    getActivity().startActivity(intent);
                }
            });
            headerView.addView(view);
        }
    }


    /**
     * Builds the request from fid and page plus mode-specific keys. With num 0, sortid "s" and one
     * filter {keyid "k", choices ["a","b"]}, the body is
     * {"fid":…,"page":1,"digest":"0","sortid":"s","sortvalue":{"k":["a","b"]}}.
     */
    private void loadData(int num,int page){
        JSONObject object = new JSONObject();
        try {
            object.put("fid", fid);
            object.put("page", page);
            if (num==0){
                object.put("digest", "0");// 0主题帖子
                if (!BaseUtil.isEmpty(sortid)){
                    object.put("sortid",sortid);
                }
                if (!BaseUtil.isList(sortData)){
                    JSONObject sortvalue = new JSONObject();
                    for (int i=0;i<sortData.size();i++){
                        // Each filter entry has its own try, so an entry whose put throws is left
                        // out while the others are still sent.
                        try {
                            sortvalue.put(sortData.get(i).getKeyid(), new JSONArray(sortData.get(i).getChoices()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    object.put("sortvalue",sortvalue);
                }
            }else if (num==1){
                object.put("digest", "1");// 精华帖子
            }else {
                object.put("typeid",typeid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mPresenter.RequestSectionListPresenter(object.toString());
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.section_list_fragment;
    }
    /**
     * Replaces the list the adapter will wrap; it only takes effect if called before initView
     * builds the adapter.
     */
    public void setArraySection(List<SectionListBean.SectionBean> arraySection) {
        this.arraySection = arraySection;
    }
    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setNum(int num) {
        this.num = num;
    }
    /**
     * Seeds the page count for the ordinary list, which makes no first request of its own.
     */
    public void setTotal(int total) {
        this.total = total;
    }
    public void setmScrollTabHolder(ScrollTabHolder mScrollTabHolder) {
        this.mScrollTabHolder = mScrollTabHolder;
    }
    public void setArrayDing(List<SectionListBean.TopBean> arrayDing) {
        this.arrayDing = arrayDing;
    }
    public void setAverBeanList(List<AdvBean.Adbean> averBeanList) {
        this.averBeanList = averBeanList;
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册广播接收筛选返回数据
        IntentFilter filter = new IntentFilter();
        filter.addAction("BROAD_SECTION_SORT");
        // The receiver is registered on each resume and removed on each pause, so filter
        // broadcasts are only handled while this fragment is in the foreground.
        getActivity().registerReceiver(sortReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        //注销广播
        try {
            // Exceptions from unregistering are caught and printed, so pausing does not crash if
            // the receiver is not registered.
            getActivity().unregisterReceiver(sortReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver sortReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Filters only apply to the ordinary list; other modes ignore the broadcast.
            if (intent == null || num!=0)
                return;
            if (intent.getAction() != null && intent.getAction().equals("BROAD_SECTION_SORT")) {//通信通道
                sortid=intent.getStringExtra("SORT_ID");
                sortData.clear();
                // The extra is the ArrayList that SectionSortFragment puts in its bundle. It is
                // copied into the existing sortData list rather than replacing it.
                sortData.addAll((ArrayList<SortChooseBean>)intent.getSerializableExtra("SORT_DATA"));
                // The reload restarts at page 1, and the flag is raised so the next response can
                // report an empty filtered result.
                page=1;
                loadData(0,page);
                isSubReturn=true;
            }
        }
    };
}

/*
 * Shows the newest posts in a pull-to-refresh list, under a header holding a horizontal strip of
 * hot posts and a group of three hot topics that can be rotated. On attach it reads the last
 * cached response, so initView can render it before asking the presenter for page 1. Each response
 * arrives in returnWfxListDetail, is cached, and is rendered by initBiuinfo, which replaces the
 * list on page 1 and appends on later pages. Reply and like bus events act on the row held in the
 * shared position field, so that field must point at the right row before they arrive. rePlay or
 * showEd set the reply target; when the reply result arrives, pid and toUser are read and all four
 * target fields are cleared.
 */
package com.cyvimex.xianyubbs.ui.biu.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.HotpostInfo;
import com.cyvimex.xianyubbs.bean.HottopicInfo;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.bean.ReplayBean;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxlistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;
import com.cyvimex.xianyubbs.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.xianyubbs.ui.biu.activity.TopicActivity;
import com.cyvimex.xianyubbs.ui.biu.adapter.HotpostAdapter;
import com.cyvimex.xianyubbs.ui.biu.adapter.NewsAdapter;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuNewsetContract;
import com.cyvimex.xianyubbs.ui.biu.model.BiuNewestModel;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuNewestPresenter;
import com.cyvimex.xianyubbs.ui.biu.view.BiuHeaderView;
import com.cyvimex.xianyubbs.ui.main.fragment.BiuMainFragment;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.cyvimex.xianyubbs.widget.HRecyclerView;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import sj.keyboard.widget.FuncLayout;

public class BiuNewestFragment extends BaseFragment<BiuNewestPresenter, BiuNewestModel> implements BiuNewsetContract.View,
        SwipyRefreshLayout.OnRefreshListener, View.OnClickListener, FuncLayout.OnFuncKeyBoardListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.swipyrefreshlayout)
    MySwipeRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * One-based page of posts last requested; it goes back to 1 on pull-down refresh or after a
     * publish, and onLoadMoreRequested increases it.
     */
    private int page = 1;
    private BiuHeaderView biuHeaderView;
    private NewsAdapter newsAdapter;
    /**
     * Mirror of the adapter's rows, refilled after every render; the share event and rePlay index
     * into it.
     */
    private List<WfxlistBean> posts;
    private WfxMainBean wfxMainBean;
    private String tid;
    private String pid;
    private String toUser;
    /**
     * Row index shared by item clicks, rePlay and showEd; the reply and like bus handlers update
     * the row at this index.
     */
    private int position;
    private String to_cid;
    private HRecyclerView h_recycleview;
    private LinearLayoutManager linearLayoutManager2;
    private List<HotpostInfo> hot_post;
    private HotpostAdapter hotpostAdapter;
    private LinearLayout ll_hot_topic;
    private List<HottopicInfo> topics;
    /**
     * Total page count from the last response, compared with page to decide whether more can load.
     */
    private int posts_totalpage;
    /**
     * Index of the group of three topics shown in the header: group 0 covers topics 0 to 2, group
     * 1 covers topics 3 to 5, and so on.
     */
    private int typecurrentpage = 0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biunewest;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        wfxMainBean = (WfxMainBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BIUBEAN);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the cached bean is read here; at 23 and above the Context overload reads
        // it.
        if (Build.VERSION.SDK_INT < 23) {
            wfxMainBean = (WfxMainBean) CacheServerResponse.readObject(getActivity(), CacheConstants.BIUBEAN);
        }
    }

    @Override
    protected void initView() {
        posts = new ArrayList<>();
        newsAdapter = new NewsAdapter(getActivity(), posts, mPresenter, umShareListener);
        hotpostAdapter = new HotpostAdapter(hot_post);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        biuHeaderView = new BiuHeaderView(getActivity());
        // The fragment's own onClick receives the header's clicks, including the exchange button
        // that rotates topics.
        biuHeaderView.setExchangeListener(this);
        linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        h_recycleview = (HRecyclerView) biuHeaderView.findViewById(R.id.h_recycleview);
        ll_hot_topic = (LinearLayout) biuHeaderView.findViewById(R.id.ll_hot_topic);
        h_recycleview.setLayoutManager(linearLayoutManager2);
        h_recycleview.setNestedScrollingEnabled(false);
        h_recycleview.setHasFixedSize(true);
        h_recycleview.setAdapter(hotpostAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        // The header becomes the first item of the post list, above the posts.
        newsAdapter.addHeaderView(biuHeaderView);
        mRecyclerView.setAdapter(newsAdapter);
        // Reaching the end of the list calls onLoadMoreRequested.
        newsAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //首先展示缓存
        initBiuinfo(wfxMainBean);
        loadData();
        //滚动时隐藏菜单，停止时显示菜单
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both branches dismiss the input bar. An idle list asks for the menu to show, and
                // any other scroll state asks for it to hide.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mRxManager.post("SHOW_MENU", "");
                    ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
                    //滚动停止
                } else {
                    //滚动滑动
                    ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
                    mRxManager.post("HIDE_MENU", "");
                }
            }
        });
        //点击条目：键盘弹出时收起，否则打开详情
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int type) {
                // The clicked index is stored first, so later reply and like events target this
                // row even when the click only closes the keyboard.
                position = type;
                if (((BiuMainFragment) getParentFragment()).getEkBar().getKey_lay().getVisibility() == View.VISIBLE) {
                    ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
                } else {
                    BiuinfoActivity.startAction(getActivity(), ((WfxlistBean) adapter.getData().get(position)).getMessage(), ((WfxlistBean) adapter.getData().get(position)).getId());
                }
            }
        });
        //接受点赞和回复的数据
        mRxManager.<ReplayBean>on("BIU_UPDATAMSG", new Action1<ReplayBean>() {
            @Override
            public void call(ReplayBean replayBean) {
                // The row keeps at most six inline replies, but the reply count still goes up each
                // time. For example, replies "4" becomes "5" even when the list already holds six.
                if (newsAdapter.getData().get(position).getReplylist().size() < 6) {
                    newsAdapter.getData().get(position).getReplylist().add(replayBean);
                }
                int replies = Integer.parseInt(newsAdapter.getData().get(position).getReplies()) + 1;
                newsAdapter.getData().get(position).setReplies(replies + "");
                // Writing the row back through setData redraws it with the new count.
                newsAdapter.setData(position, newsAdapter.getData().get(position));
            }
        });
        mRxManager.<Pushbean>on("BIU_UPDATALIKE", new Action1<Pushbean>() {
            @Override
            public void call(Pushbean info) {
                // The row is marked liked and its count raised only when the event asks for it.
                // The event is then given the row's post id, as both tid and id, and forwarded
                // through BaseUtil.Push.
                if (info.isNeedUp()) {
                    newsAdapter.getData().get(position).setPraid("1");
                    newsAdapter.getData().get(position).getPraiselist().add(AppApplication.getUserItem().getUid());
                    int likecount = Integer.parseInt(newsAdapter.getData().get(position).getLikecount()) + 1;
                    newsAdapter.getData().get(position).setLikecount(Integer.toString(likecount));
                    newsAdapter.setData(position, newsAdapter.getData().get(position));
                }
                info.setTid(newsAdapter.getData().get(position).getId());
                info.setId(newsAdapter.getData().get(position).getId());
                BaseUtil.Push(mRxManager, info);
            }
        });
        // This handler listens on the same event name but takes a Boolean payload. It applies the
        // same liked flag, user id and count increment when the value is true.
        mRxManager.<Boolean>on("BIU_UPDATALIKE", new Action1<Boolean>() {
            @Override
            public void call(Boolean info) {
                if (info) {
                    newsAdapter.getData().get(position).setPraid("1");
                    newsAdapter.getData().get(position).getPraiselist().add(AppApplication.getUserItem().getUid());
                    int likecount = Integer.parseInt(newsAdapter.getData().get(position).getLikecount()) + 1;
                    newsAdapter.getData().get(position).setLikecount(Integer.toString(likecount));
                    newsAdapter.setData(position, newsAdapter.getData().get(position));
                }
            }
        });
        mRxManager.<Integer>on("BIU_TOSHARE", new Action1<Integer>() {
            @Override
            public void call(Integer pos) {
                // The share menu uses the post's message, share text and web url, plus the
                // thumbnail of its first sort entry.
                setShareMenu(posts.get(pos).getMessage(), posts.get(pos).getSharetext(), posts.get(pos).getWeiurl(), posts.get(pos).getSortlist().get(0).getThumb());
            }
        });
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // After a publish, it waits 1000 ms, then shows the spinner and reloads page 1, so
                // the new post appears at the top.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        mSwipyRefreshLayout.setRefreshing(true);
                        loadData();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Expects a comma-separated string in the order toUser, pid, row index, toCid. For example
     * "name,12,3,45" gives toUser "name", pid "12", row 3 and toCid "45".
     */
    public void rePlay(String mString) {
        String toUser = mString.split(",")[0];
        String pid = mString.split(",")[1];
        int position = Integer.parseInt(mString.split(",")[2]);
        String toCid = mString.split(",")[3];
        Log.i("ccc", "111");
        // The input bar opens and the reply target is stored only when pid is non-empty and is not
        // the current user's uid. Otherwise nothing changes.
        if (!StringUtils.isEmpty(pid) && !pid.equals(AppApplication.getUserItem().getUid())) {
            Log.i("ccc", "222");
            ((BiuMainFragment) getParentFragment()).getEkBar().Show(toUser);
            this.pid = pid;
            // tid is taken from the post at the parsed row, not from the string.
            this.tid = posts.get(position).getId();
            this.toUser = toUser;
            this.position = position;
            to_cid = toCid;
        }
    }

    private void loadData() {
        // The request parameters are built from the current page, so page must be set before this
        // call.
        String para = WwyUtil.setBiuMainData(page);
        mPresenter.lodeWfxListdataRequest(para);
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public void setPosts(List<WfxlistBean> posts) {
        this.posts = posts;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getTo_cid() {
        return to_cid;
    }

    public void setTo_cid(String to_cid) {
        this.to_cid = to_cid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void returnWfxListDetail(WfxMainBean wfxMainBean) {
        mSwipyRefreshLayout.setRefreshing(false);
        newsAdapter.loadMoreComplete();
        // The response is saved under the same cache key that onAttach reads, so the next start
        // shows this data first.
        CacheServerResponse.saveObject(getActivity(), CacheConstants.BIUBEAN, wfxMainBean);
        initBiuinfo(wfxMainBean);
    }

    private void initBiuinfo(WfxMainBean wfxMainBean) {
        // A null bean, such as an empty cache on first launch, leaves the list as it is.
        if (wfxMainBean == null) return;
        // A positive hastopic hides the header and clears the app's fast flag. Zero or less shows
        // the header and sets the flag.
        if (wfxMainBean.getHastopic() > 0) {
            biuHeaderView.setGONE();
            AppApplication.setIsFast(false);
        } else {
            biuHeaderView.setVISIBLE();
            AppApplication.setIsFast(true);
        }
        hot_post = wfxMainBean.getHot_post();
        hotpostAdapter.setNewData(hot_post);
        // Only page 1 replaces the rows and rebuilds the topic group; later pages append their
        // posts to the existing rows.
        if (page == 1) {
            newsAdapter.setNewData(wfxMainBean.getPosts());
            topics = wfxMainBean.getTopics();
            lodeTopicView(topics, false);
        } else {
            newsAdapter.addData(wfxMainBean.getPosts());
        }
        // posts is refilled from the adapter so that index lookups in rePlay and the share handler
        // match the rows on screen.
        posts.clear();
        posts.addAll(newsAdapter.getData());
        posts_totalpage = wfxMainBean.getPosts_totalpage();
    }

    /**
     * Applies a confirmed like to the row at pos: marks it liked, adds the user's uid to its
     * praise list, raises the count by one and redraws the row.
     */
    @Override
    public void returnPraiseRequest(WfxpraiseInfo wfxpraiseInfo, int pos) {
        newsAdapter.getData().get(pos).setPraid("1");
        newsAdapter.getData().get(pos).getPraiselist().add(AppApplication.getUserItem().getUid());
        int likecount = Integer.parseInt(newsAdapter.getData().get(pos).getLikecount()) + 1;
        newsAdapter.getData().get(pos).setLikecount(Integer.toString(likecount));
        newsAdapter.setData(pos, newsAdapter.getData().get(pos));
    }

    @Override
    public void returnWfxTopicDetail(WfxTopiclistBean wfxTopiclistBean) {
    }

    /**
     * Opens the input bar addressed to toUser and stores the reply target, including the row that
     * the resulting BIU_UPDATAMSG event will update.
     */
    @Override
    public void showEd(String content, String tid, String pid, String toUser, int position, String to_cid) {
        ((BiuMainFragment) getParentFragment()).getEkBar().Show(toUser);
        this.pid = pid;
        this.tid = tid;
        this.toUser = toUser;
        this.position = position;
        this.to_cid = to_cid;
    }

    @Override
    public void returnReplayInfo(WfxpraiseInfo wfxpraiseInfo) {
        ReplayBean replayBean = new ReplayBean();
        replayBean.setAuthor(AppApplication.getUserItem().getUsername());
        replayBean.setAuthorid(AppApplication.getUserItem().getUid());
        // The message is read from the input box before the box is cleared two lines below;
        // reversing that order would post an empty reply.
        replayBean.setMessage(((BiuMainFragment) getParentFragment()).getEkBar().getEtChat().getText().toString());
        replayBean.setPid(pid);
        replayBean.setRequtename(toUser);
        // The bus handler set up in initView adds this reply to the row at position and raises its
        // reply count.
        mRxManager.post("BIU_UPDATAMSG", replayBean);
        ((BiuMainFragment) getParentFragment()).getEkBar().getEtChat().getText().clear();
        ((BiuMainFragment) getParentFragment()).getEkBar().dismiss();
        // Clearing the target means the next reply must set a new one through rePlay or showEd.
        tid = null;
        pid = null;
        to_cid = null;
        toUser = null;
    }

    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads, going back to page 1. Bottom loading is left to the
        // adapter's load-more callback.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }
    }

    //话题交换
    public void lodeTopicView(List<HottopicInfo> biu_topic, boolean isClick) {
        // A click moves on to the next group of three, and wraps to group 0 once the group's first
        // index passes the last topic. With 7 topics, groups 0, 1 and 2 show 3, 3 and 1 topics,
        // and the click after group 2 gives group 3, where 6 < 9, so it resets to 0. With 6
        // topics, moving to group 2 gives 5 < 6 and resets at once.
        if (isClick) {
            typecurrentpage++;
            if (biu_topic.size() - 1 < typecurrentpage * 3) {
                typecurrentpage = 0;
            }
        }
        ll_hot_topic.removeAllViews();
        for (int i = typecurrentpage * 3; i < (typecurrentpage + 1) * 3; i++) {
            // Stops early when the last group holds fewer than three topics.
            if (i >= biu_topic.size()) break;
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.biu_hosts_topic, null);
            TextView tv_topic_title = (TextView) view.findViewById(R.id.tv_topic_title);
            TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
            ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            tv_topic_title.setText("#" + biu_topic.get(i).getTitle() + "#");
            // The text starts with the two characters "已有", so the span from 2 to 2 + the count's
            // length colors just the participant count. For example, a count of "15" colors
            // characters 2 to 4.
            String info = "已有" + biu_topic.get(i).getInvolcount() + "人参与　" + biu_topic.get(i).getPiccount() + "张照片";
            SpannableString spannableString = new SpannableString(info);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(BaseUtil.getEndColor_int());
            spannableString.setSpan(foregroundColorSpan, 2, biu_topic.get(i).getInvolcount().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_info.setText(spannableString);
            ImageLoaderUtils.displayRoundedCorners(getActivity(), iv_photo, biu_topic.get(i).getListimg());
            // The id and title are copied into final locals so each row's click opens its own
            // topic.
            final String tid = biu_topic.get(i).getId();
            final String key = biu_topic.get(i).getTitle();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicActivity.startAction(getActivity(), key, tid);
                }
            });
            ll_hot_topic.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored until a response has filled topics.
        if (v.getId() == R.id.ll_exchange && topics != null) {
            lodeTopicView(topics, true);
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        // Marks the pending load-more as failed in the adapter, besides stopping both spinners.
        newsAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the next page while pages remain; otherwise tells the adapter the end is reached.
        // For example, with a total of 3, page 2 moves to 3 and loads, and the next call ends.
        if (page < posts_totalpage) {
            page++;
            loadData();
        } else {
            newsAdapter.loadMoreEnd();
        }
    }
}

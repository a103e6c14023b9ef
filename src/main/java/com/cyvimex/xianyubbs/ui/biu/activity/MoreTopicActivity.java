/*
 * Lets the user pick a topic. It shows a paged list of recommended topics under a header that
 * holds the user's joined topics or a login prompt, and a search field that swaps the list for
 * search results. The presenter fetches the data and answers through returnWfxTopicDetail and
 * returnSearchTopicDetail, which both write into the same topicbeans list held by the adapter.
 * Tapping a list row or a header row sets an OK result with the title wrapped in # signs and
 * finishes. The page field, the search text and searchSubscription together decide which mode is
 * shown and what load more does.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonwidget.StatusBarCompat;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.HottopicInfo;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.ui.biu.adapter.TopicAdapter;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuTopicContract;
import com.cyvimex.xianyubbs.ui.biu.model.BiuTopicModel;
import com.cyvimex.xianyubbs.ui.biu.presenter.BiuTopicPresenter;
import com.cyvimex.xianyubbs.ui.biu.view.TopicListHeaderView;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.WwyUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class MoreTopicActivity extends BaseActivity<BiuTopicPresenter, BiuTopicModel> implements BiuTopicContract.View, SwipyRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.swipyrefreshlayout)
    SwipyRefreshLayout mSwipyRefreshLayout;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.ll_bar_main)
    LinearLayout ll_bar_main;
    @Bind(R.id.ll_close)
    TextView ll_close;


    private LinearLayoutManager mLayoutManager;
    private TopicAdapter topicAdapter;
    /**
     * Backing list passed to the adapter. Recommended pages and search results both refill it, so
     * each mode clears it before showing its own data.
     */
    private List<HottopicInfo> topicbeans;
    private LinearLayout ll_myTopic;
    private LinearLayout ll_title;
    /**
     * Joined topics from the last first-page response; later pages keep this saved list for the
     * header.
     */
    private List<HottopicInfo> jointopic;
    private List<HottopicInfo> isrectopic;
    private LinearLayout re_login;
    private String biuMainData;
    private LinearLayout ll_main;
    @Bind(R.id.et_topic)
    EditText et_topic;
    private TopicListHeaderView topicListHeaderView;
    /**
     * Debounced watch of the search field. It is created at most once while active, and it ends on
     * empty text or on destroy.
     */
    private Subscription searchSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.act_more_topic;
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MoreTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        hideTitle();
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After the status bar is made translucent, the top bar is padded by the status bar height
        // from KitKat on, so its content sits below it.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(MoreTopicActivity.this);
        StatusBarCompat.setTranslucentStatus(MoreTopicActivity.this, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ll_bar_main.setPadding(0, statusBarHeight, 0, 0);
        }
        Drawable topicBg = BaseUtil.drawSystemBar(this,  BaseUtil.getStartColor(),  BaseUtil.getEndColor());
        ll_bar_main.setBackground(topicBg);
        // 添加头view
        topicListHeaderView = new TopicListHeaderView(this);
        ll_myTopic = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_myTopic);
        ll_title = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_title);
        re_login = (LinearLayout) topicListHeaderView.findViewById(R.id.re_login);
        ll_main = (LinearLayout) topicListHeaderView.findViewById(R.id.ll_main);

        topicbeans = new ArrayList<>();
        topicAdapter = new TopicAdapter(this, topicbeans, false, false);
        topicAdapter.addHeaderView(topicListHeaderView);
        mSwipyRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(topicAdapter);
        // Logging in or out reloads from page 1, so the header switches between joined topics and
        // the login prompt.
        mRxManager.on("LOGIN", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData();
            }
        });
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                page = 1;
                loadData();
            }
        });
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                // The chosen topic goes back to the caller as the extra type; for example, title
                // abc gives #abc#.
                intent.putExtra("type", "#" + topicAdapter.getItem(position).getTitle() + "#");
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        loadData();
        textListen();
        topicAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }


    private void textListen() {
        et_topic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The header's main part is hidden on every edit and shown again only when the
                // text becomes empty.
                ll_main.setVisibility(View.GONE);
                String string = s.toString();
                LogUtils.logd(string);
                if (!WwyUtil.isEmpty(string)) {
               // Each non-empty edit calls requestData, which subscribes to the field's text
               // changes unless already subscribed. Empty text ends that subscription.
               requestData();
                } else {
                    ll_main.setVisibility(View.VISIBLE);
                    if (searchSubscription != null) {
                        searchSubscription.unsubscribe();
                    }
                    // Clearing the field drops the search results, resets paging and reloads the
                    // recommended list from page 1.
                    topicbeans.clear();
                    page = 1;
                    loadData();
                }
            }
        });

    }
    /**
     * RxTextView.textChanges emits the current text on subscribe and then each change, and
     * debounce waits until the text has stayed unchanged for 1000 ms. So typing a and then b
     * within a second sends a single search for ab, one second after the last key.
     */
    private void requestData() {
        // An active subscription already sees every change, so a second one would send duplicate
        // searches.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            return;
        }

        searchSubscription = RxTextView.textChanges(et_topic)
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // WwyUtil turns the raw text into the request string before the presenter
                        // sends it.
                        String searchData = WwyUtil.setSearchData(charSequence.toString());
                        LogUtils.logd(searchData);
                        mPresenter.lodeSearchTopiDataRequest(searchData);
                    }
                });

    }

    /**
     * Starts at 1. Every reload of the recommended list resets it.
     */
    int page = 1;
    private void loadData() {
        // The request string is built from the current page, so page must be set before each call.
        biuMainData = WwyUtil.setBiuMainData(page);
        mPresenter.lodeWfxTopicdataRequest(biuMainData);
    }


    /**
     * Handles a page of recommended topics. It stops the refresh spinner, completes load more and
     * takes the adapter out of search mode before merging the data.
     */
    @Override
    public void returnWfxTopicDetail(WfxTypelistBean bean) {
        mSwipyRefreshLayout.setRefreshing(false);
        topicAdapter.loadMoreComplete();
        topicAdapter.setIssearch(false);
        isrectopic = bean.getIsrectopic();
        // a first page replaces what was shown before
        if (page == 1) {
            topicbeans.clear();
        }
        topicbeans.addAll(isrectopic);
        // Page 1 hands the list to the adapter again and saves the joined topics. Later pages only
        // notify a change, and an empty later page ends load more.
        if (page == 1) {
            topicAdapter.setNewData(topicbeans);
            jointopic = bean.getJointopic();
        } else {
            topicAdapter.notifyDataSetChanged();
            if (isrectopic.isEmpty()) {
                topicAdapter.loadMoreEnd();
            }
        }
        // Header rows: logged in with joined topics shows them and hides the login prompt. Logged
        // in without any hides the title, the rows and the prompt. Logged out shows the title and
        // lets the header set its login state.
        if (BaseUtil.isLogin()) {
            if (jointopic != null && jointopic.size() > 0) {
                lodeTopicView(jointopic);
                ll_title.setVisibility(View.VISIBLE);
                ll_myTopic.setVisibility(View.VISIBLE);
                re_login.setVisibility(View.GONE);
            } else {
                ll_myTopic.setVisibility(View.GONE);
                ll_title.setVisibility(View.GONE);
                re_login.setVisibility(View.GONE);
            }
        } else if (!BaseUtil.isLogin()) {
            ll_title.setVisibility(View.VISIBLE);
            topicListHeaderView.setloginG();
        }
    }

    /**
     * Handles search results. A non-empty result replaces the list in search mode. An empty result
     * shows one placeholder row built from the typed text, with involcount -1 and piccount 0, and
     * turns load more off.
     */
    @Override
    public void returnSearchTopicDetail(WfxTypelistBean bean) {
        LogUtils.logd("进去了");
        List<HottopicInfo> topic = bean.getTopic();
        if (topic != null && topic.size() > 0) {
            topicbeans.clear();
            topicbeans.addAll(topic);
            topicAdapter.setIssearch(true);
            topicAdapter.setNewData(topicbeans);
        } else {
            topicbeans.clear();
            topicAdapter.setIssearch(true);
            HottopicInfo tic = new HottopicInfo();
            tic.setInvolcount("-1");
            tic.setPiccount("0");
            tic.setTitle(et_topic.getText().toString());
            topicbeans.add(tic);
            topicAdapter.setNewData(topicbeans);
            topicAdapter.setEnableLoadMore(false);
        }

    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog();
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    /**
     * Any failed request stops the dialog and the refresh spinner and marks load more as failed,
     * whether it was a first page, a later page or a search.
     */
    @Override
    public void showErrorTip(String msg) {
        stopProgressDialog();
        mSwipyRefreshLayout.setRefreshing(false);
        topicAdapter.loadMoreFail();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Only a pull from the top reloads, starting from page 1; a pull from the bottom does
        // nothing here.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            page = 1;
            loadData();
        }
    }

    private void lodeTopicView(List<HottopicInfo> jointopic) {
        // Old rows are removed first, so each call shows exactly the given topics, without
        // duplicates.
        ll_myTopic.removeAllViews();
        for (int i = 0; i < jointopic.size(); i++) {
            View topiclayj = LayoutInflater.from(MoreTopicActivity.this).inflate(R.layout.topic_item, null);
            TextView tv_title = (TextView) topiclayj.findViewById(R.id.tv_title);
            TextView tv_person = (TextView) topiclayj.findViewById(R.id.tv_person);
            TextView tv_amount = (TextView) topiclayj.findViewById(R.id.tv_amount);
            ImageView im_logo = (ImageView) topiclayj.findViewById(R.id.iv_cover);
            final String title = jointopic.get(i).getTitle();
            tv_title.setText("#" + title + "#");
            tv_person.setText(jointopic.get(i).getInvolcount());
            tv_person.setTextColor(BaseUtil.getEndColor_int());
            tv_amount.setText(jointopic.get(i).getPiccount());
            ImageLoaderUtils.displayRoundedCorners(MoreTopicActivity.this,im_logo,jointopic.get(i).getListimg());
            // Header rows return their topic the same way as list rows: an OK result with #title#,
            // then finish.
            topiclayj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("type", "#" + title + "#");
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });
            ll_myTopic.addView(topiclayj);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The next recommended page is requested unless a search is shown.
        if (WwyUtil.isEmpty(et_topic.getText().toString())) {
            page++;
            loadData();
        } else {
            // While search text is present, load more ends at once, because a search request
            // carries only the text and no page.
            topicAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        // Ending the search watch here stops debounced searches from reaching the presenter after
        // the screen is gone.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}

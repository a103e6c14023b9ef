/*
 * Shows one forum section: a header with the description and a follow button, a tab pager of
 * thread lists, and two drop-down panels for sub-forums and sort options. initView reads the
 * section id from the intent and asks the presenter for the first page. The presenter answers
 * through returnSectionListView, which either shows a retry view or passes the bean to initData.
 * initData fills the header, builds one list fragment per thread type, sets up both panels and
 * only then attaches the click listeners, so those views ignore taps until a load succeeds. The
 * follow button sends its own request and, on success, updates focusValue and posts a refresh
 * event; scroll callbacks from the list fragments show or hide the post button.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.clans.fab.FloatingActionButton;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.ui.bbs.adapter.SectionSubAdapter;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.SectionListContract;
import com.cyvimex.xianyubbs.ui.bbs.fragment.SectionListFragment;
import com.cyvimex.xianyubbs.ui.bbs.fragment.SectionSortFragment;
import com.cyvimex.xianyubbs.ui.bbs.model.SectionListModel;
import com.cyvimex.xianyubbs.ui.bbs.presenter.SectionListPresenter;
import com.cyvimex.xianyubbs.ui.bbs.util.ScrollTabHolder;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.widget.DataNullView;
import com.cyvimex.xianyubbs.widget.ScrollableHelper;
import com.cyvimex.xianyubbs.widget.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.functions.Action1;

/**
 * Serves as the presenter's view, the click handler for the header, panels and buttons, the close
 * callback for the sort fragments, and the scroll holder the list fragments report to.
 */
public class SectionListActivity extends BaseActivity<SectionListPresenter, SectionListModel> implements View.OnClickListener, SectionListContract.View, SectionSortFragment.CallBack_CloseSortDialog, ScrollTabHolder {

    @Bind(R.id.dataNullView)
    DataNullView dataNullView;
    /**
     * Both panels share these animation objects, and the same instance starts on whichever panel
     * is toggled. initAnimation must run before any toggle, or they are still null.
     */
    private AlphaAnimation alphaAnim_show, alphaAnim_dismiss;
    private RotateAnimation rotateAnim;
    private TranslateAnimation transAnim_show, transAnim_dismiss;
    @Bind(R.id.scrollableSection)
    ScrollableLayout scrollableSection;
    @Bind(R.id.layoutSticky)
    LinearLayout layoutSticky;
    @Bind(R.id.textDes1)
    TextView textDes1;
    @Bind(R.id.textDes2)
    TextView textDes2;
    @Bind(R.id.btnFocus)
    TextView btnFocus;
    @Bind(R.id.tabSection)
    SlidingTabLayout tabSection;
    @Bind(R.id.pagerSection)
    ViewPager pagerSection;
    @Bind(R.id.section_sub_dialog)
    LinearLayout section_sub_dialog;
    @Bind(R.id.layoutSub)
    LinearLayout layoutSub;
    @Bind(R.id.layoutSubBlank)
    LinearLayout layoutSubBlank;
    @Bind(R.id.recycleSub)
    RecyclerView recycleSub;
    @Bind(R.id.section_sort_dialog)
    LinearLayout section_sort_dialog;
    @Bind(R.id.layoutSort)
    LinearLayout layoutSort;
    @Bind(R.id.tabSort)
    SlidingTabLayout tabSort;
    @Bind(R.id.pagerSort)
    ViewPager pagerSort;
    @Bind(R.id.layoutSortBlank)
    LinearLayout layoutSortBlank;
    @Bind(R.id.btnPost)
    FloatingActionButton btnPost;

    /**
     * Thread types from the response. Index i here pairs with the fragment at index i in
     * sectionFragments, and PagerAdapter relies on that pairing for titles and pages.
     */
    private ArrayList<SectionListBean.TypesBean> arrayThreadTypes = new ArrayList<>();
    private ArrayList<SectionListFragment> sectionFragments = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    private SortAdapter sortAdapter;
    /**
     * Sort groups and their fragments, paired by index in the same way and read by SortAdapter.
     */
    private ArrayList<SectionListBean.SortBean> arraySort = new ArrayList<>();
    private ArrayList<SectionSortFragment> sortFragments = new ArrayList<>();
    /**
     * Sub-forums of this section. While this list is empty, the sub panel never opens.
     */
    private ArrayList<SectionListBean.SubBean> arraySub = new ArrayList<>();
    private SectionSubAdapter sectionSubAdapter;
    /**
     * Section id from the launching intent. It is used for loading, following, posting and
     * matching the refresh event.
     */
    private String fid;
    /**
     * Follow state as sent by the server: "0" is shown as not followed, and any other value as
     * followed.
     */
    private String focusValue;
    /**
     * Duration in milliseconds of every panel and arrow animation.
     */
    private int TIMES = 200;
    private AdvBean advbean;
    /**
     * Ads of type "20" taken from the cached ad bean; only the first list fragment receives them.
     */
    private List<AdvBean.Adbean> averBeanList =new ArrayList<>();


    @Override
    public void initPresenter() {
        // Gives the presenter this activity as its view and the model as its source, so load
        // results come back through returnSectionListView.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_list_acty;
    }

    @Override
    public void initView() {
        hideShadow();
        fid = getIntent().getStringExtra("fid");
        layoutSticky.setBackgroundDrawable(BaseUtil.getTitleColor());
        btnPost.setColorNormal(BaseUtil.getEndColor_int());
        btnPost.setColorPressed(BaseUtil.getStartColor_int());
        // The ad bean is read from the local cache rather than requested, so it reflects whatever
        // was last saved under ADVBEAN.
        advbean= (AdvBean) CacheServerResponse.readObject(getApplicationContext(), CacheConstants.ADVBEAN);
        averBeanList = BaseUtil.getAdvFromType(advbean, "20");
        // Animations are created before the load starts, so the panel toggles that become active
        // after initData find them ready.
        initAnimation();
        loadData();
        // When any screen posts this event with this section's id, the thread pager jumps back to
        // the first tab; events for other ids are ignored.
        mRxManager.on("POST_REFESH_SECTIN", new Action1<String>() {
            @Override
            public void call(String s) {
                if (TextUtils.equals(fid, s)) {
                    pagerSection.setCurrentItem(0);
                }
            }
        });
    }

    @Override
    public void returnSectionListView(SectionListBean bean) {
        // A null bean means the load gave nothing usable. The placeholder then shows a retry
        // prompt, and with this activity as its listener a tap reaches the dataNullView case in
        // onClick, which reloads.
        if (bean == null) {
            dataNullView.setVisibility(View.VISIBLE);
            dataNullView.setData("数据刷新异常", "点我重新加载");
            dataNullView.setOnClickListener(this);
        } else {
            dataNullView.setVisibility(View.GONE);
            initData(bean);
        }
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
    public void showErrorTip(String msg) {
        // Errors only close the progress dialog; the message is not shown to the user.
        stopProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title://副版块
            case R.id.layoutSubBlank:
                // The title and the blank area below the panel both toggle it, but only when the
                // section has sub-forums. The arrow runs the same rotation in both directions
                // while its drawable swaps between up and down.
                if (arraySub.size() > 0) {
                    if (section_sub_dialog.getVisibility() == View.GONE) {
                        layoutSub.startAnimation(transAnim_show);
                        section_sub_dialog.startAnimation(alphaAnim_show);
                        section_sub_dialog.setVisibility(View.VISIBLE);
                        commonTitleBar.icon_sub.startAnimation(rotateAnim);
                        commonTitleBar.icon_sub.setBackgroundResource(R.mipmap.icon_arrow_up);
                    } else if (section_sub_dialog.getVisibility() == View.VISIBLE) {
                        layoutSub.startAnimation(transAnim_dismiss);
                        section_sub_dialog.startAnimation(alphaAnim_dismiss);
                        section_sub_dialog.setVisibility(View.GONE);
                        commonTitleBar.icon_sub.startAnimation(rotateAnim);
                        commonTitleBar.icon_sub.setBackgroundResource(R.mipmap.icon_arrow_down);
                    }
                }
                break;
            case R.id.lay_image_right://排序
            case R.id.layoutSortBlank:
                // The right title image and the blank area below the sort panel both toggle it.
                // The image is only installed when the response has sort groups.
                if (section_sort_dialog.getVisibility() == View.GONE) {
                    layoutSort.startAnimation(transAnim_show);
                    section_sort_dialog.startAnimation(alphaAnim_show);
                    section_sort_dialog.setVisibility(View.VISIBLE);
                } else if (section_sort_dialog.getVisibility() == View.VISIBLE) {
                    layoutSort.startAnimation(transAnim_dismiss);
                    section_sort_dialog.startAnimation(alphaAnim_dismiss);
                    section_sort_dialog.setVisibility(View.GONE);
                }
                break;
            case R.id.btnFocus://关注
                if (BaseUtil.checkLogin(SectionListActivity.this)) {
                    // Requests the opposite of the current state: "0" leads to a follow request of
                    // "1", and any other value to an unfollow of "0".
                    if (TextUtils.equals(focusValue, "0")) {
                        queryFocus("1");
                    } else {
                        queryFocus("0");
                    }
                }
                break;
            case R.id.dataNullView:
                loadData();
                break;
            case R.id.btnPost:
                // Opening the post screen needs a logged-in user and a false result from
                // checkUserMobileOptional. The screen receives this section's id and a flag saying
                // it was opened from a section.
                if (BaseUtil.checkLoginForResult(this) && !BaseUtil.checkUserMobileOptional(this)) {
                    Intent intent = new Intent(this, PostActivity.class);
                    intent.putExtra("fid", fid);
                    intent.putExtra("module", false);
                    intent.putExtra("isFromSection", true);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initData(SectionListBean bean) {
        commonTitleBar.setTitle(bean.getForum().getName());
        String des = bean.getForum().getDes();
        // Splits the description at 23 characters over two lines. A 30-character text puts
        // characters 0 to 22 in textDes1 and the last 7 in textDes2. Exactly 23 characters leaves
        // textDes2 visible but empty, and a shorter text hides it.
        if (des.length() >= 23) {
            textDes1.setText(des.substring(0, 23));
            textDes2.setText(des.substring(23, des.length()));
        } else {
            textDes1.setText(des);
            textDes2.setVisibility(View.GONE);
        }
        focusValue = bean.getForum().getFocus();
        if (TextUtils.equals(focusValue, "0")) {
            btnFocus.setText("关注");
        } else {
            btnFocus.setText("已关注");
        }
        arrayThreadTypes.addAll(bean.getThreadtypes());
        // Tab i shows thread type i. Tab 0 gets the first page already loaded, its total and the
        // ads; tab 1 gets only the shared settings; every tab from 2 on is filtered by that type's
        // id.
        for (int i = 0; i < arrayThreadTypes.size(); i++) {
            SectionListFragment fragment = new SectionListFragment();
            fragment.setFid(fid);
            fragment.setNum(i);
            fragment.setArrayDing(bean.getTop());//置顶
            fragment.setmScrollTabHolder(this);
            if (i == 0) {
                fragment.setArraySection(bean.getList());
                // total must be a numeric string, since parseInt throws NumberFormatException
                // otherwise.
                fragment.setTotal(Integer.parseInt(bean.getTotal()));
                fragment.setAverBeanList(averBeanList);
                sectionFragments.add(fragment);
            } else if (i == 1) {
                sectionFragments.add(fragment);
            } else {//按分类筛选的帖子
                fragment.setTypeid(arrayThreadTypes.get(i).getId());
                sectionFragments.add(fragment);
            }
        }
        tabSection.setTextUnselectColor(Color.parseColor("#999999"));
        tabSection.setTextSelectColor(BaseUtil.getEndColor_int());
        tabSection.setIndicatorColor(BaseUtil.getEndColor_int());
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerSection.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching within that
        // range does not rebuild their lists.
        pagerSection.setOffscreenPageLimit(3);
        // The scrollable header layout checks scrolling against one list at a time. It starts on
        // tab 0, which requires at least one thread type, and follows each page selection below.
        scrollableSection.getHelper().setCurrentScrollableContainer(sectionFragments.get(0));
        tabSection.setViewPager(pagerSection);
        pagerSection.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The cast requires every SectionListFragment to be a ScrollableContainer, so that
                // the header collapses against the visible tab's list.
                scrollableSection.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) sectionFragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        arraySub.addAll(bean.getSublist());
        // The sub-forum icon in the title bar appears only when sub-forums exist, which also gates
        // the toggle in onClick.
        if (arraySub.size() > 0) {
            commonTitleBar.icon_sub.setVisibility(View.VISIBLE);
            sectionSubAdapter = new SectionSubAdapter(this, arraySub);
            recycleSub.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recycleSub.setHasFixedSize(true);
            recycleSub.setAdapter(sectionSubAdapter);
            sectionSubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转到另外一个分类
                    Intent intent = new Intent(SectionListActivity.this, SectionListActivity.class);
                    // Opens the chosen sub-forum as a new instance of this same activity, stacked
                    // on top of this one. The panel here is then closed, so it is shut when the
                    // user comes back.
                    intent.putExtra("fid", arraySub.get(position).getFid());
                    startActivity(intent);
                    if (section_sub_dialog.getVisibility() == View.VISIBLE) {
                        layoutSub.startAnimation(transAnim_dismiss);
                        section_sub_dialog.startAnimation(alphaAnim_dismiss);
                        section_sub_dialog.setVisibility(View.GONE);
                        commonTitleBar.icon_sub.startAnimation(rotateAnim);
                        commonTitleBar.icon_sub.setBackgroundResource(R.mipmap.icon_arrow_down);
                    }

                }
            });
        } else {
            commonTitleBar.icon_sub.setVisibility(View.GONE);
        }
        arraySort.addAll(bean.getThreadsort());
        if (arraySort.size() > 0) {
            commonTitleBar.setRightImage(R.mipmap.icon_sort, this);
            // The adapter takes its count from arraySort and its pages from sortFragments; the
            // loop below fills sortFragments in the same order as arraySort.
            sortAdapter = new SortAdapter(getSupportFragmentManager());
            pagerSort.setAdapter(sortAdapter);
            tabSort.setViewPager(pagerSort);
            for (int i = 0; i < arraySort.size(); i++) {
                SectionSortFragment fragment = new SectionSortFragment();
                fragment.setSortBean(arraySort.get(i));
                sortFragments.add(fragment);
            }
            tabSort.setTextUnselectColor(Color.parseColor("#999999"));
            tabSort.setTextSelectColor(BaseUtil.getEndColor_int());
            tabSort.setIndicatorColor(BaseUtil.getEndColor_int());
        }
        //点击事件
        commonTitleBar.tv_title.setOnClickListener(this);
        // These listeners are attached only after a successful load, so the blank areas and
        // buttons ignore taps until then.
        layoutSubBlank.setOnClickListener(this);
        layoutSortBlank.setOnClickListener(this);
        btnFocus.setOnClickListener(this);
        btnPost.setOnClickListener(this);
    }

    /**
     * Requests page 1 of the section with digest "0"; the result arrives through
     * returnSectionListView. The first load and the retry tap both use this method.
     */
    private void loadData() {
        JSONObject object = new JSONObject();
        object.put("fid", fid);
        object.put("digest", "0");
        object.put("page", 1);
        mPresenter.RequestSectionListPresenter(object.toString());
    }

    /**
     * Called by a SectionSortFragment through its callback. It hides the sort panel if it is open,
     * and always returns the thread pager to tab 0.
     */
    @Override
    public void closeSortDialog() {
        if (section_sort_dialog.getVisibility() == View.VISIBLE) {
            layoutSort.startAnimation(transAnim_dismiss);
            section_sort_dialog.startAnimation(alphaAnim_dismiss);
            section_sort_dialog.setVisibility(View.GONE);
        }
        pagerSection.setCurrentItem(0);
    }

    //排序页面
    private class SortAdapter extends FragmentStatePagerAdapter {
        /**
         * Pages of the sort panel; each page is one SectionSortFragment built from a sort group.
         */
        SortAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return arraySort.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arraySort.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return sortFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged,
            // so it rebuilds them all from the lists.
            return PagerAdapter.POSITION_NONE;
        }
    }

    //帖子列表页面
    private class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Pages of the thread pager, one per thread type, with the type names as tab titles.
         */
        PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return arrayThreadTypes.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arrayThreadTypes.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return sectionFragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Same as SortAdapter: every page is rebuilt whenever the adapter reports a change.
            return PagerAdapter.POSITION_NONE;
        }
    }


    //关注/取消关注
    private void queryFocus(final String focus) {
        // Builds the body with org.json, whose put declares JSONException; for these two string
        // values the catch only logs.
        org.json.JSONObject object = new org.json.JSONObject();
        try {
            object.put("fid", fid);
            object.put("focus", focus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // handleResult unwraps the response. The label, toast and focusValue change only when
        // errcode is 0, so any other outcome leaves the shown state as it was.
        Api.getDefault(HostType.MAIN_ADDRESS)
                .requestFollow(object.toString())
                .compose(RxHelper.<FollowResBean>handleResult())
                .subscribe(new RxSubscriber<FollowResBean>(mContext, false) {
                    @Override
                    protected void _onNext(FollowResBean followResBean) {
                        if (followResBean.getErrcode() == 0) {
                            if (TextUtils.equals(focus, "0")) {
                                btnFocus.setText("关注");
                                ToastUitl.showShort("取消关注成功");
                            } else {
                                btnFocus.setText("已关注");
                                ToastUitl.showShort("关注成功");
                            }
                            // focusValue is updated only after the server confirms, so the next
                            // tap on the button requests the opposite of this call.
                            focusValue = focus;
                            // Posts this event with an empty payload so other screens subscribed
                            // to it can refresh.
                            mRxManager.post("NEED_VIEWPAGER_REFRESH", "");//发广播刷新频道
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        // 0 is RecyclerView's idle state: the post button reappears when a list stops scrolling,
        // and hides during any drag or settle.
        if (scrollState == 0) {
            btnPost.setVisibility(View.VISIBLE);
            animShow();
        } else {
            btnPost.setVisibility(View.GONE);
            animDismiss();
        }
    }

    public void initAnimation() {
        // The show slide moves the panel from one own height above its place down to rest; the
        // dismiss slide moves it back up by the same height.
        transAnim_show = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.f, Animation.RELATIVE_TO_SELF, 0);
        transAnim_show.setDuration(TIMES);
        transAnim_dismiss = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.f);
        transAnim_dismiss.setDuration(TIMES);
        // Alpha runs between 0.1 and 1 rather than 0 and 1, so the panel stays faintly visible at
        // the far end of each fade.
        alphaAnim_show = new AlphaAnimation(0.1f, 1.f);
        alphaAnim_show.setDuration(TIMES);
        alphaAnim_dismiss = new AlphaAnimation(1.f, 0.1f);
        alphaAnim_dismiss.setDuration(TIMES);
        // A half-turn from -180 to 0 degrees around the icon's centre, used for both opening and
        // closing; the swapped arrow drawable shows the direction.
        rotateAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(TIMES);
    }

    private void animShow() {
        // Grows the button from zero scale and zero alpha to full, with all three properties
        // animated together over 300 ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(btnPost, "scaleX", 0, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(btnPost, "scaleY", 0, 1);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(btnPost, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleYAnimator).with(alphaAnimator).with(scaleXAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        if (animatorSet != null && btnPost != null) {
            // The end listener is attached after start(); it only needs the end callback, and the
            // set is still running at this point.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (btnPost != null) {
                        btnPost.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    private void animDismiss() {
        // The mirror of animShow: scale and alpha go from 1 to 0 over 300 ms. The listener then
        // sets the button to GONE when the set ends.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(btnPost, "scaleX", 1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(btnPost, "scaleY", 1, 0);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(btnPost, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleYAnimator).with(alphaAnimator).with(scaleXAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        if (animatorSet != null && btnPost != null) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    btnPost.setVisibility(View.GONE);
                }
            });
        }

    }
}

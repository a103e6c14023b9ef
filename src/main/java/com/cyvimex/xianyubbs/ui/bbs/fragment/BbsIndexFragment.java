/*
 * Builds the community home screen: a title bar with search, a horizontal board strip, one tabbed
 * thread list per hot community, and a floating post button. onAttach takes boot and ad data from
 * MainActivity, falling back to cached copies, and fills the parallel tab name and parameter
 * lists. initView then creates one BbsThreadFragment per name and wires them to the ViewPager.
 * Each thread list reports its scroll state back through ScrollTabHolder, which hides the post
 * button while the list moves. Bus events switch tabs on FINISHMODULE and retitle the screen on
 * PAYSUCCESS.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.github.clans.fab.FloatingActionButton;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseFragment;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.ui.bbs.activity.BbsSearchActivity;
import com.cyvimex.xianyubbs.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.xianyubbs.ui.bbs.adapter.BbsTopAdapter;
import com.cyvimex.xianyubbs.ui.bbs.util.ScrollTabHolder;
import com.cyvimex.xianyubbs.ui.main.activity.MainActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;
import com.cyvimex.xianyubbs.widget.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BbsIndexFragment extends BaseFragment implements View.OnClickListener, ScrollTabHolder {

    @Bind(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.layoutAllSection)
    LinearLayout layoutAllSection;
    @Bind(R.id.scrollable_layout)
    ScrollableLayout mScrollableLayout;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btn_post)
    FloatingActionButton btn_post;
    @Bind(R.id.img_add)
    ImageView img_add;

    /**
     * onAttach replaces this with the boot data's list, and initView then shows a copy of it with
     * one extra item appended.
     */
    private List<BootBean.BbsTopBean> blocklist = new ArrayList<>();
    private BbsTopAdapter blockAdapter;
    private PagerAdapter pagerAdapter;

    /**
     * Parallel to arrayCommunity_name: the fragment at index i is the tab titled
     * arrayCommunity_name[i] and uses arrayCommunity_param[i] as its order value.
     */
    private ArrayList<BbsThreadFragment> arrayFragments = new ArrayList<>();
    private ArrayList<String> arrayCommunity_name = new ArrayList<>();
    /**
     * Must hold at least as many entries as arrayCommunity_name, because initView reads it at
     * every name index.
     */
    private ArrayList<String> arrayCommunity_param = new ArrayList<>();

    private BootBean bootBean;
    private AdvBean advbean;
    /**
     * Ads of type "19", picked in initView; the same list reference is handed to every tab.
     */
    private List<AdvBean.Adbean> averBeanList = new ArrayList<>();
    /**
     * Index of the tab titled "最新发帖", found in initView. It stays -1 when no tab has that title,
     * and the FINISHMODULE handler then does nothing.
     */
    private int lastPost = -1;

    /**
     * Requires the host to be MainActivity, since the context is cast to it. Data the activity has
     * not loaded is read from the cache. If no boot data exists anywhere, the method returns with
     * the tab lists empty, so initView builds no tabs and makes neither the section link nor the
     * post button clickable.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        bootBean = ((MainActivity) context).getBootstartInfo();
        advbean = ((MainActivity) context).getAdvInfo();
        if (bootBean == null) {
            bootBean = (BootBean) CacheServerResponse.readObject(context, CacheConstants.BOOTBEAN);
        }
        if (advbean == null) {
            advbean = (AdvBean) CacheServerResponse.readObject(context, CacheConstants.ADVBEAN);
        }
        if (bootBean == null) return;
        blocklist = bootBean.getBlocklist();
        // Clearing before adding keeps the tab lists from doubling if the same instance is
        // attached again.
        arrayCommunity_name.clear();
        arrayCommunity_param.clear();
        arrayCommunity_name.addAll(bootBean.getSetting_Bean().getHot_community_name());
        arrayCommunity_param.addAll(bootBean.getSetting_Bean().getHot_community_param());
    }

    /**
     * The body runs only below API 23; at 23 and above this overload does nothing beyond super.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            bootBean = ((MainActivity) activity).getBootstartInfo();
            advbean = ((MainActivity) activity).getAdvInfo();
            if (bootBean == null) {
                bootBean = (BootBean) CacheServerResponse.readObject(activity, CacheConstants.BOOTBEAN);
            }
            if (advbean == null) {
                advbean = (AdvBean) CacheServerResponse.readObject(activity, CacheConstants.ADVBEAN);
            }
            if (bootBean == null) return;
            blocklist = bootBean.getBlocklist();
            arrayCommunity_name.clear();
            arrayCommunity_param.clear();
            arrayCommunity_name.addAll(bootBean.getSetting_Bean().getHot_community_name());
            arrayCommunity_param.addAll(bootBean.getSetting_Bean().getHot_community_param());
        }
    }

    @Override
    protected void initView() {
        setTitle("社区");

        commonTitleBar.setUser();
        commonTitleBar.setRightImage(R.mipmap.icon_search, this);
        btn_post.setColorNormal(BaseUtil.getEndColor_int());
        btn_post.setColorPressed(BaseUtil.getStartColor_int());
        img_add.setBackgroundColor(BaseUtil.getEndColor_int());
        averBeanList = BaseUtil.getAdvFromType(advbean, "19");
        // The extra trailing item is a blank BbsTopBean built from a fresh BootBean, not from the
        // field of the same name. It is appended to a copy, so blocklist itself is left unchanged;
        // with three boards the adapter receives four items.
        BootBean bootBean = new BootBean();
        BootBean.BbsTopBean item = bootBean.new BbsTopBean();
        List<BootBean.BbsTopBean> shownBlocks = new ArrayList<>(blocklist);
        shownBlocks.add(item);
        blockAdapter = new BbsTopAdapter(getActivity(), shownBlocks);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setHasFixedSize(true);
        recyclerview.setAdapter(blockAdapter);

        tabLayout.setTextUnselectColor(getResources().getColor(R.color.gray_4C));
        tabLayout.setTextSelectColor(BaseUtil.getEndColor_int());
        tabLayout.setIndicatorColor(BaseUtil.getEndColor_int());
        // Each fragment gets this fragment as its scroll holder, its order parameter and the
        // shared ad list before the pager creates its view, since BbsThreadFragment reads them in
        // its initView.
        for (int i = 0; i < arrayCommunity_name.size(); i++) {
            BbsThreadFragment fragment = new BbsThreadFragment();
            fragment.setmScrollTabHolder(this);
            fragment.setOrder(arrayCommunity_param.get(i));
            fragment.setAverBeanList(averBeanList);
            arrayFragments.add(fragment);
            if (TextUtils.equals(arrayCommunity_name.get(i), "最新发帖")) {
                lastPost = i;
            }
        }
        // With no tab names the pager gets no adapter and neither click listener below is
        // registered.
        if (arrayFragments != null && arrayFragments.size() > 0) {
            pagerAdapter = new PagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side of the current one alive, so switching between
            // nearby tabs does not rebuild their lists.
            viewPager.setOffscreenPageLimit(3);
            // The scrollable layout works with the container set here; it starts on the first tab
            // and onPageSelected moves it to whichever page is shown.
            mScrollableLayout.getHelper().setCurrentScrollableContainer(arrayFragments.get(0));
            tabLayout.setViewPager(viewPager);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    mScrollableLayout.getHelper().setCurrentScrollableContainer(arrayFragments.get(position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            layoutAllSection.setOnClickListener(this);
            btn_post.setOnClickListener(this);
        }

        mRxManager.on("FINISHMODULE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Switches to the "最新发帖" tab; BbsThreadFragment instances whose order is
                // "dateline" reload on this same event.
                if (lastPost >= 0) {
                    viewPager.setCurrentItem(lastPost);
                }
            }
        });

        //购买成功
        mRxManager.on("PAYSUCCESS", new Action1<BootBean>() {
            @Override
            public void call(BootBean re) {
                // Retitles only when the event carries non-empty forum top text; otherwise the
                // title set earlier stays.
                if (re != null && re.getSetting_Bean() != null && !TextUtils.isEmpty(re.getSetting_Bean().getForum_top_text())) {
                    setTitle(re.getSetting_Bean().getForum_top_text());
                }
            }
        });

    }

    void setTitle(String title) {
        commonTitleBar.setTitle(title);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.bbs_index_fragment;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Handles the title bar's right image, registered through setRightImage, plus the section link
     * and post button registered in initView, telling them apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_image_right://搜索
                startActivity(new Intent(getActivity(), BbsSearchActivity.class));
                break;
            case R.id.layoutAllSection://全部社区
                SelectModuleActivity.startMine(getActivity(), null);
                break;
            case R.id.btn_post://发帖
                // Posting goes ahead only when checkLoginForResult returns true and
                // checkUserMobileOptional returns false; the module picker then opens with the
                // "post" flag and a bottom-in transition.
                if (BaseUtil.checkLoginForResult(getActivity())) {
                    if (!BaseUtil.checkUserMobileOptional(getActivity())) {
                        Intent i = new Intent(getActivity(), SelectModuleActivity.class);
                        i.putExtra("post", true);
                        startActivity(i);
                        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
                    }
                }
                break;
        }
    }

    /**
     * Called by the thread lists' scroll listeners. State 0 is RecyclerView's idle state, so the
     * post button appears when a list stops and is hidden while it is dragged or settling.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        if (scrollState == 0) {
            btn_post.setVisibility(View.VISIBLE);
            animShow();
        } else {
            btn_post.setVisibility(View.GONE);
            animDismiss();
        }
    }

    /**
     * Scales and fades the post button in from nothing over 300 ms, with all three animators
     * running together; the end listener is added after start and sets VISIBLE once the set
     * finishes.
     */
    private void animShow() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(btn_post, "scaleX", 0.0f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(btn_post, "scaleY", 0.0f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(btn_post, "alpha", 0.0f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorY).with(animator).with(animatorX);
        animatorSet.setDuration(300);
        animatorSet.start();
        if (animatorSet != null && btn_post != null)
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    btn_post.setVisibility(View.VISIBLE);
                }
            });
    }

    /**
     * Mirror of animShow: shrinks and fades the button out over 300 ms and sets it GONE when the
     * set ends.
     */
    private void animDismiss() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(btn_post, "scaleX", 1.0f, 0.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(btn_post, "scaleY", 1.0f, 0.0f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(btn_post, "alpha", 1.0f, 0.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorY).with(animator).with(animatorX);
        animatorSet.setDuration(300);
        animatorSet.start();
        if (animatorSet != null && btn_post != null)
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    btn_post.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Page count and titles come from arrayCommunity_name, and pages come from arrayFragments,
     * which initView fills with one entry per name at the same index.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return arrayCommunity_name.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return arrayCommunity_name.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment created in initView rather than a new one, so a repeated
            // request for a position yields the same instance.
            return arrayFragments.get(position);
        }

    }
}

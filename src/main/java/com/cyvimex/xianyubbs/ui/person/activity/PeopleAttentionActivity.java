/*
 * Shows a two-tab screen, fans first and following second, with a tab strip tinted in the app's
 * end color. initView builds both fragments and hands them, with the titles, to the tab strip. It
 * then picks the starting tab from an intent extra.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.Bind;

import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.person.fragment.AttentionFragment;
import com.cyvimex.xianyubbs.ui.person.fragment.FansFragment;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;

/**
 * 描述：个人关注 和 粉丝
 */

public class PeopleAttentionActivity extends BaseActivity {


    @Bind(R.id.attention_stl)
    SlidingTabLayout attention_stl;
    @Bind(R.id.viewPage)
    ViewPager viewPager;
    /**
     * Titles line up with mFragments by index, so "粉丝" labels FansFragment and "关注" labels
     * AttentionFragment.
     */
    private final String[] mTitles = { "粉丝", "关注" };
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.act_attention_people;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("粉丝/关注");

        attention_stl.setIndicatorColor(BaseUtil.getEndColor_int());
        attention_stl.setTextSelectColor(BaseUtil.getEndColor_int());

        FansFragment fansFragment = new FansFragment();
        AttentionFragment attentionFragment = new AttentionFragment();

        mFragments.add(fansFragment);
        mFragments.add(attentionFragment);

        attention_stl.setTabWidthpx(486);
        attention_stl.setViewPager(viewPager,mTitles,this,mFragments);
        // Opens the second tab only when the extra keyed "2" holds the value "2". A missing, empty
        // or other value opens the first tab.
        if(TextUtils.isEmpty(getIntent().getStringExtra("2"))){
            viewPager.setCurrentItem(0);
        }else{
            if(getIntent().getStringExtra("2").equals("2")){
                viewPager.setCurrentItem(1);
            }else {
                viewPager.setCurrentItem(0);
            }
        }

    }


}

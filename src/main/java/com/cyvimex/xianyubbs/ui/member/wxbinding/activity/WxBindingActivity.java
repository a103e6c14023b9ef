/*
 * Hosts two account-binding fragments in a ViewPager under a shared title bar. startAction passes
 * a SerializableMap in the intent, and the fragments or other callers can read it back through
 * getMap. initView builds the fragment list and hands it to the title bar together with the tab
 * titles.
 */
package com.cyvimex.xianyubbs.ui.member.wxbinding.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.ui.member.wxbinding.fragment.MobileBindingFragment;
import com.cyvimex.xianyubbs.ui.member.wxbinding.fragment.PswBindingFragment;
import com.cyvimex.xianyubbs.utils.SerializableMap;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;

import java.util.ArrayList;

public class WxBindingActivity extends BaseActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.vp)
    ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles match mFragments by index: 0 is the password binding fragment and 1 is the
     * password-free mobile one.
     */
    private static final String[] mTitles = {"密码注册绑定", "免密注册绑定"};

    public static void startAction(Activity activity, SerializableMap map) {
        Intent intent = new Intent(activity, WxBindingActivity.class);
        Bundle bundle = new Bundle();
        // The key "map" must match the one getMap reads.
        bundle.putSerializable("map", map);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_wx_binding;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        hideTitle();
        PswBindingFragment pwdFragment = new PswBindingFragment();
        MobileBindingFragment mobileFragment = new MobileBindingFragment();
        mFragments.add(pwdFragment);
        mFragments.add(mobileFragment);
        // The title bar receives the pager, the titles and this fragment list, so the list must be
        // filled first and in the same order as mTitles.
        mCommonTitleBar.setMenberTitleBarStyle(viewPager, mTitles, this, mFragments);
        mCommonTitleBar.setLeftCloseImage();
        mCommonTitleBar.setTitle("用户绑定");
    }

    public SerializableMap getMap() {
        // Returns null when the activity was started without the "map" extra.
        return (SerializableMap) getIntent().getSerializableExtra("map");
    }
}

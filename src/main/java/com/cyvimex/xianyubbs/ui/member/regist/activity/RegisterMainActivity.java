/*
 * Hosts the registration screen and picks which registration tabs to show. It reads "results",
 * "ISSKIP" and "REQUEST_CODE" from the launching Intent and exposes them through getters for its
 * fragments. The cached BootBean settings, where "1" enables a method, decide which fragments go
 * into the ViewPager. The title bar is then given a close icon and a title.
 */
package com.cyvimex.xianyubbs.ui.member.regist.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.ui.member.regist.fragment.MobileRegisterFragment;
import com.cyvimex.xianyubbs.ui.member.regist.fragment.UserRegisterFragment;
import com.cyvimex.xianyubbs.utils.CacheConstants;
import com.cyvimex.xianyubbs.utils.CacheServerResponse;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;

import java.util.ArrayList;

public class RegisterMainActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.vp)
    ViewPager vp;
    /**
     * Index 0 is the phone tab title and index 1 is the username tab title; the branches below
     * pick from this order.
     */
    private static final String[] mTitles = {
            "手机注册", "用户名注册"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String results;
    /**
     * Stays false unless the Intent sets "ISSKIP"; fragments read it to decide whether the
     * data-organizing page is skipped.
     */
    private boolean isSkip = false;//跳过数据整理页面
    private int requestCode = -1;//请求码

    public boolean isSkip() {
        return isSkip;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_register_main;
    }

    @Override
    public void initView() {

        // Each extra falls back to its default when absent: results to null, isSkip to false,
        // requestCode to -1.
        if (getIntent() != null) {
            results = getIntent().getStringExtra("results");
            isSkip = getIntent().getBooleanExtra("ISSKIP", false);
            requestCode = getIntent().getIntExtra("REQUEST_CODE", -1);
        }

        hideTitle();
        // Reads the boot settings from the local cache. Both register flags are compared against
        // the literal "1".
        BootBean bootBean = (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
        String registerByUserName = bootBean.getSetting_Bean().getRegister_username();
        String registerByPhone = bootBean.getSetting_Bean().getRegister_phone();
        UserRegisterFragment fragmentByUserName = new UserRegisterFragment();
        MobileRegisterFragment fragmentByPhone = new MobileRegisterFragment();
        // With username "1" and phone "0", only the username fragment is added, with the single
        // title mTitles[1].
        if (registerByUserName.equals("1") && !registerByPhone.equals("1")) {
            //usernameRegister
            mFragments.add(fragmentByUserName);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, new String[]{mTitles[1]}, this, mFragments);
        } else if (!registerByUserName.equals("1") && registerByPhone.equals("1")) {
            //phoneRegister
            mFragments.add(fragmentByPhone);
            mCommonTitleBar.mine_tablayout.setViewPager(vp, mTitles, this, mFragments);
        } else if (registerByUserName.equals("1") && registerByPhone.equals("1")) {
            mFragments.add(fragmentByPhone);
            mFragments.add(fragmentByUserName);
            mCommonTitleBar.setMenberTitleBarStyle(vp, mTitles, this, mFragments);
        }

        //标题
        mCommonTitleBar.setLeftCloseImage();
        mCommonTitleBar.setTitle("用户注册");


    }

    /**
     * MobileRegisterFragment reads this in onAttach. A non-empty value makes it use the QQ-binding
     * login after registering.
     */
    public String getResults() {
        return results;
    }

}

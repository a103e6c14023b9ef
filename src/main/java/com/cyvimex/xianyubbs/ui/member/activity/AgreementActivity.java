package com.cyvimex.xianyubbs.ui.member.activity;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;

/**
 * 隐私协议: the agreement a user accepts by registering (opened from the register forms). The
 * text is the layout's own.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_agreement;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        commonTitleBar.setTitle(getString(R.string.member_agreement_title));
    }
}

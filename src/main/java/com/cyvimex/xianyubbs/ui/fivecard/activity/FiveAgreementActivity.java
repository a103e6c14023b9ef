/*
 * Shows a text page whose title comes from the "title" intent extra and whose body comes from the
 * "text" extra. The body is set only when that extra is non-empty; otherwise the layout's own text
 * stays.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.utils.StringUtils;

public class FiveAgreementActivity extends BaseActivity {

    private TextView five_text;

    @Override
    public void initView() {
        commonTitleBar.setTitle(getIntent().getStringExtra("title"));
        five_text = (TextView) findViewById(R.id.five_text);
        if (!StringUtils.isEmpty(getIntent().getStringExtra("text")))
            five_text.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.five_empty;
    }
}

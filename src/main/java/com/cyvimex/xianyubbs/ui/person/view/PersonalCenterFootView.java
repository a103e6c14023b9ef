/*
 * A linear layout that fills itself with the personal_center_foot layout; both constructors
 * inflate it as children of this view, so it works when built from code or from XML.
 */
package com.cyvimex.xianyubbs.ui.person.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvimex.xianyubbs.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PersonalCenterFootView extends AutoLinearLayout {
    public PersonalCenterFootView(Context context) {
        super(context);
        initView();
    }

    public PersonalCenterFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.personal_center_foot, this);
    }
}

/*
 * ButterKnife binder for UserFeedbackActivity. bind finds the required X5WebView by id in the
 * source and stores it in wbv_x5. unbind sets that field back to null.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.x5.X5WebView;

public class UserFeedbackActivity$$ViewBinder<T extends UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        activity.wbv_x5 = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.wbv_x5, "field 'wbv_x5'")
                ,R.id.wbv_x5, "field 'wbv_x5'");
    }

    @Override
    public void unbind(T activity)
    {
        activity.wbv_x5 = null;
    }
}

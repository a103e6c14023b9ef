/*
 * Binds EdpwdActivity's fields to its layout views. bind looks up each required view by id in
 * source, casts it to the field's type and assigns it to target. For the submit button and the
 * get-code text it also installs a debouncing click listener that forwards to target.onClick.
 * unbind is meant to follow bind and sets every bound field back to null, so the activity stops
 * holding its views.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class EdpwdActivity$$ViewBinder<T extends EdpwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout; the quoted description
        // only appears in that error message.
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
        target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.phoneNum = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'"), R.id.phone_num, "field 'phoneNum'");
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
        target.tvGetcode = finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.edPwd = finder.castView(finder.findRequiredView(source, R.id.ed_pwd, "field 'edPwd'"), R.id.ed_pwd, "field 'edPwd'");
        target.edSpwd = finder.castView(finder.findRequiredView(source, R.id.ed_spwd, "field 'edSpwd'"), R.id.ed_spwd, "field 'edSpwd'");
        target.ed_code = finder.castView(finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'"), R.id.ed_code, "field 'ed_code'");
    }

    @Override
    public void unbind(T target) {
        target.bt_submit = null;
        target.phoneNum = null;
        target.tvGetcode = null;
        target.edPwd = null;
        target.edSpwd = null;
        target.ed_code = null;
    }
}

/*
 * Connects PswBindingFragment's views to its fields. bind finds each of the four ids in the source
 * view, casts it and stores it on the target. Clicks on bt_binding and tv_register go through a
 * debouncing listener to target.onClick, while the two EditTexts get no listener. unbind nulls the
 * same four fields.
 */
package com.cyvimex.xianyubbs.ui.member.wxbinding.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class PswBindingFragment$$ViewBinder<T extends PswBindingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout lacks bt_binding, naming the field and the method in the message.
        view = finder.findRequiredView(source, R.id.bt_binding, "field 'bt_binding' and method 'onClick'");
        target.bt_binding = finder.castView(view, R.id.bt_binding, "field 'bt_binding'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
        target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
        target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
        view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
        target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    }

    @Override
    public void unbind(T target) {
        target.bt_binding = null;
        target.tv_register = null;
        target.ed_password = null;
        target.ed_nickname = null;
    }
}

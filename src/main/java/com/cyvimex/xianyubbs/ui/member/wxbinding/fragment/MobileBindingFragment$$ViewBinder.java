/*
 * Connects MobileBindingFragment's views to its fields and to its click handler. bind finds each
 * id in the source view and stores the cast view on the target. For bt_binding, tv_register and
 * tv_getcode, it also attaches a listener that forwards the click to target.onClick. unbind clears
 * the same five fields, so the fragment no longer holds the views once they are gone.
 */
package com.cyvimex.xianyubbs.ui.member.wxbinding.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class MobileBindingFragment$$ViewBinder<T extends MobileBindingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using this description in its message, if the layout has no
        // such id, so a renamed layout id fails when bind runs rather than on first use.
        view = finder.findRequiredView(source, R.id.bt_binding, "field 'bt_binding' and method 'onClick'");
        target.bt_binding = finder.castView(view, R.id.bt_binding, "field 'bt_binding'");
        // The debouncing listener ignores repeated taps that come in quick succession, so a fast
        // double tap reaches onClick once.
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
        view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
        target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
        view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
        target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
        view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
        target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.bt_binding = null;
        target.tv_register = null;
        target.ed_phone = null;
        target.ed_code = null;
        target.tv_getcode = null;
    }
}

/*
 * Binds OpenWalletActivity's seven fields to its layout. bind finds each required view by id in
 * source, casts it to the field type and assigns it to target. Four of those views also get a
 * debouncing click listener that forwards to target.onClick, which branches on the view id: the
 * submit button, the get-code text, the bind link and the agreement link. unbind nulls every field
 * that bind set.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class OpenWalletActivity$$ViewBinder<T extends OpenWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in view so that one instance gets both the field cast and the
        // click listener. findRequiredView throws if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
        target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onClick once.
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
        target.payPwd = finder.castView(finder.findRequiredView(source, R.id.pay_pwd, "field 'payPwd'"), R.id.pay_pwd, "field 'payPwd'");
        view = finder.findRequiredView(source, R.id.bing, "field 'bing' and method 'onClick'");
        target.bing = finder.castView(view, R.id.bing, "field 'bing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
        target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ed_code = finder.castView(finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'"), R.id.ed_code, "field 'ed_code'");
    }

    @Override
    public void unbind(T target) {
        target.bt_submit = null;
        target.phoneNum = null;
        target.tvGetcode = null;
        target.payPwd = null;
        target.bing = null;
        target.agreement = null;
        target.ed_code = null;
    }
}

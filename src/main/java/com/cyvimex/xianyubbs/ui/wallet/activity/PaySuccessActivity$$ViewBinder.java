/*
 * Binds PaySuccessActivity's view fields to the views in its layout by id and sends taps on the
 * submit button to the activity's onClick. bind needs the layout in place, because ButterKnife's
 * findRequiredView throws when an id is not found. unbind clears the same seven fields bind set.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // This one view lookup feeds both the bt_submit field and its click listener, so the
        // button is found only once.
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
        target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        // DebouncingOnClickListener ignores taps that come right after an accepted one, so fast
        // repeat taps on the button reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.price = finder.castView(finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
        target.account = finder.castView(finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
        target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
        target.textInfo = finder.castView(finder.findRequiredView(source, R.id.textInfo, "field 'textInfo'"), R.id.textInfo, "field 'textInfo'");
        target.title_info = finder.castView(finder.findRequiredView(source, R.id.title_info, "field 'title_info'"), R.id.title_info, "field 'title_info'");


    }

    @Override
    public void unbind(T target) {

        // Sets to null every field bind assigned, so the activity keeps no references to its views
        // once unbound.
        target.bt_submit = null;
        target.price = null;
        target.account = null;
        target.type = null;
        target.time = null;
        target.textInfo = null;
        target.title_info = null;
    }
}

/*
 * Binds RechargeActivity's eleven view fields (the amount grid, toolbar, header, title, payment
 * radios and their rows, the pay button and the balance text) by looking up each id and casting
 * the view to the field's type. Only the pay button gets a click listener here, a debouncing one
 * that calls the activity's onClick. unbind sets the same eleven fields to null.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // castView casts the found view to the field's declared type, so a layout whose view type
        // does not match fails here at bind time instead of later.
        target.mRecyclerView =
                finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'"), R.id.recyclerview, "field 'mRecyclerView'");
        target.mToolbar =
                finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.top_ly =
                finder.castView(finder.findRequiredView(source, R.id.top_ly, "field 'top_ly'"), R.id.top_ly, "field 'top_ly'");
        target.title =
                finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.rd_ly=
                finder.castView(finder.findRequiredView(source, R.id.rd_ly, "field 'rd_ly'"), R.id.rd_ly, "field 'rd_ly'");
        target.rd1=
                finder.castView(finder.findRequiredView(source, R.id.rd1, "field 'rd1'"), R.id.rd1, "field 'rd1'");
        target.rd2=
                finder.castView(finder.findRequiredView(source, R.id.rd2, "field 'rd2'"), R.id.rd2, "field 'rd2'");
        target.wxpay=
                finder.castView(finder.findRequiredView(source, R.id.wxpay, "field 'wxpay'"), R.id.wxpay, "field 'wxpay'");
        target.alpay=
                finder.castView(finder.findRequiredView(source, R.id.alpay, "field 'alpay'"), R.id.alpay, "field 'alpay'");
        // The wxpay and alpay rows and the two radios get their listeners in the activity's
        // initView, not here.
        View view;
        view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onClick'");
        target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
        // Debouncing keeps fast repeat taps from running onClick, and sending an order request,
        // more than once in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.totalMoney=
                finder.castView(finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'"), R.id.total_money, "field 'totalMoney'");
    }

    @Override
    public void unbind(T target) {

        // Clears every bound field, so the activity's callbacks that null-check these views see
        // null after unbind.
        target.mRecyclerView = null;
        target.mToolbar = null;
        target.top_ly = null;
        target.title = null;
        target.rd_ly=null;
        target.rd1=null;
        target.rd2=null;
        target.wxpay=null;
        target.alpay=null;
        target.bt_pay=null;
        target.totalMoney=null;
    }
}

/*
 * Wires the views of the withdrawal screen into the fields of a WithdrawalsActivcity and later
 * releases them. bind looks up each view by resource id, casts it to the field's type and assigns
 * it, with the quoted description used in the error ButterKnife raises when a required view is
 * absent. Only bt_pay and all get a click listener, and both forward to the same target.onClick,
 * which tells them apart by view id. unbind nulls the same thirteen fields that bind assigned.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.MyToolbar;

public class WithdrawalsActivcity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.wallet.activity.WithdrawalsActivcity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused as scratch for every lookup, so after each step it holds only the most recent
        // view found.
        View view;
        // findRequiredView fails rather than returning null, so a layout lacking any of these ids
        // stops binding at that point.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.top_ly, "field 'top_ly'");
        target.top_ly = finder.castView(view, R.id.top_ly, "field 'top_ly'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.rd_ly, "field 'rd_ly'");
        target.rd_ly = finder.castView(view, R.id.rd_ly, "field 'rd_ly'");
        view = finder.findRequiredView(source, R.id.rd1, "field 'rd1'");
        target.rd1 = finder.castView(view, R.id.rd1, "field 'rd1'");
        view = finder.findRequiredView(source, R.id.rd2, "field 'rd2'");
        target.rd2 = finder.castView(view, R.id.rd2, "field 'rd2'");
        // The description names both the field and the click method, because this one view serves
        // as a field and as a click source.
        view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onClick'");
        target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap on
        // the withdraw button calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.price_pay, "field 'price_pay'");
        target.price_pay = finder.castView(view, R.id.price_pay, "field 'price_pay'");
        view = finder.findRequiredView(source, R.id.wxpay, "field 'wxpay'");
        target.wxpay = finder.castView(view, R.id.wxpay, "field 'wxpay'");
        view = finder.findRequiredView(source, R.id.alpay, "field 'alpay'");
        target.alpay = finder.castView(view, R.id.alpay, "field 'alpay'");
        // Same pairing as bt_pay: the field is assigned and clicks are routed to the activity's
        // shared onClick.
        view = finder.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
        target.all = finder.castView(view, R.id.all, "field 'all'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
        target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
        view = finder.findRequiredView(source, R.id.price_info, "field 'price_info'");
        target.price_info = finder.castView(view, R.id.price_info, "field 'price_info'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same thirteen fields set in bind; the listeners stay on the views, but the
        // activity no longer holds them.
        target.mToolbar = null;
        target.top_ly = null;
        target.title = null;
        target.rd_ly = null;
        target.rd1 = null;
        target.rd2 = null;
        target.bt_pay = null;
        target.price_pay = null;
        target.wxpay = null;
        target.alpay = null;
        target.all = null;
        target.totalMoney = null;
        target.price_info = null;
    }
}

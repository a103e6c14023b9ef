/*
 * Attaches the consumption detail screen's views to its fields. bind finds each required view in
 * source by resource id and casts it onto the target, and unbind nulls the same four fields so the
 * target stops referencing them. The quoted field description is what the finder reports when a
 * view is missing or has another type.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class ConsumptionInfoActivity$$ViewBinder<T extends ConsumptionInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = (View) finder.findRequiredView(source, R.id.cost_type, "field 'costType'");
        target.costType = (TextView) finder.castView(view, R.id.cost_type, "field 'costType'");
        view = (View) finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
        view = (View) finder.findRequiredView(source, R.id.title_two, "field 'title_two'");
        target.title_two = (TextView) finder.castView(view, R.id.title_two, "field 'title_two'");
    }

    /**
     * Only the fields are cleared; the views themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.recyclerview = null;
        target.costType = null;
        target.money = null;
        target.title_two = null;
    }
}

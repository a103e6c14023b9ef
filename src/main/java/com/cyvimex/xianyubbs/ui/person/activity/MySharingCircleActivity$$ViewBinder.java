/*
 * Attaches the shared-circle list screen's recycler view, top spacer and empty-data view to their
 * fields by id. bind finds each required view in the source and casts it where a typed field needs
 * it, keeping the spacer as a plain View; unbind clears all three fields.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class MySharingCircleActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.person.activity.MySharingCircleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.share_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.share_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.view_space_between, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.dnvCycle, "field 'dnvCycle'");
        target.dnvCycle = finder.castView(view, R.id.dnvCycle, "field 'dnvCycle'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.view = null;
        target.dnvCycle = null;
    }
}

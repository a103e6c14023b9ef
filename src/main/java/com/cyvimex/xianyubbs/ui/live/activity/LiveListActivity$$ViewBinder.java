/*
 * Binds the two views of LiveListActivity by id. bind finds rec_live and mSwipyRefreshLayout in
 * source, and findRequiredView fails when either is absent. It then casts each view into the
 * target's field, and unbind clears those same fields.
 */
package com.cyvimex.xianyubbs.ui.live.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rec_live, "field 'recLive'");
        // The quoted field name is only used to describe the field in a failure message.
        target.recLive = finder.castView(view, R.id.rec_live, "field 'recLive'");
        view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views once they are unbound.
        target.recLive = null;
        target.mSwipyRefreshLayout = null;
    }
}

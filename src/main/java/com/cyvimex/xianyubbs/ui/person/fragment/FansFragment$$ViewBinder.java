/*
 * Fills FansFragment's two view fields: bind finds each id in source and casts it into the field,
 * and unbind nulls both, so the fragment keeps no views after unbinding.
 */
package com.cyvimex.xianyubbs.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class FansFragment$$ViewBinder<T extends FansFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null if the layout lacks the id.
        view = finder.findRequiredView(source, R.id.fans_recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.fans_recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.dnvFans, "field 'dnvFans'");
        target.dnvFans = finder.castView(view, R.id.dnvFans, "field 'dnvFans'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.dnvFans = null;
    }
}

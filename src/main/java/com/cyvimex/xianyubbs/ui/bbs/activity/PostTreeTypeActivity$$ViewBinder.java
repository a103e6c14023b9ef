/*
 * Binds the RecyclerView of PostTreeTypeActivity to its mRecyclerView field by resource id, and
 * sets the field back to null on unbind.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class PostTreeTypeActivity$$ViewBinder<T extends PostTreeTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent, the lookup fails with an error that names mRecyclerView.
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}

/*
 * Connects RewardListActivity's list and pull-to-refresh fields to the inflated layout. bind finds
 * each required view by id in the source and casts it to the field's type. unbind sets both fields
 * back to null, undoing exactly what bind assigned.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class RewardListActivity$$ViewBinder<T extends RewardListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = (SwipyRefreshLayout) finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.mSwipyRefreshLayout = null;
    }
}

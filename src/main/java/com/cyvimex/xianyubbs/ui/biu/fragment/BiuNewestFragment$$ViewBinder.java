/*
 * Binds the fragment's two view fields to their layout views. bind looks up each required view by
 * id and casts it to the field's type, naming the field in the failure message. unbind nulls both
 * fields again.
 */
package com.cyvimex.xianyubbs.ui.biu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;

public class BiuNewestFragment$$ViewBinder<T extends BiuNewestFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the fragment drop its view references once its views are gone.
        target.mSwipyRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

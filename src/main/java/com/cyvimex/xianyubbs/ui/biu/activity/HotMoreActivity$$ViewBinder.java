/*
 * Binds HotMoreActivity's refresh layout and list fields to the layout by id. bind finds each
 * required view, casts it to the field's type and assigns it. The name string passed along
 * identifies the field in any error. unbind sets both fields back to null, so the views are no
 * longer referenced after unbinding.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;

public class HotMoreActivity$$ViewBinder<T extends HotMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = (MySwipeRefreshLayout) finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipyRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

/*
 * Connects the live fragment's two annotated fields to views in its layout. bind finds each id as
 * a required view, casts it to the field's type and stores it in the field. unbind clears both
 * fields.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rec_live, "field 'recLive'");
        target.recLive = finder.castView(view, R.id.rec_live, "field 'recLive'");
        view = finder.findRequiredView(source, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = finder.castView(view, R.id.mSwipyRefreshLayout, "field 'mSwipyRefreshLayout'");
    }

    /**
     * Clearing the fields drops the fragment's references to the views, so code that runs later
     * has to check them for null, as setRefreshing does.
     */
    @Override
    public void unbind(T target) {
        target.recLive = null;
        target.mSwipyRefreshLayout = null;
    }
}

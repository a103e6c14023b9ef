/*
 * Binds the search screen's refresh layout and thread list to a BbsSearchActivity by resource id,
 * and clears both fields again on unbind.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class BbsSearchActivity$$ViewBinder<T extends BbsSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with an error naming the quoted field when the id
        // is absent from the layout, so binding stops before any field is left half set.
        view = finder.findRequiredView(source, R.id.pullSearch, "field 'pullSearch'");
        target.pullSearch = (SwipyRefreshLayout) finder.castView(view, R.id.pullSearch, "field 'pullSearch'");
        view = finder.findRequiredView(source, R.id.recyleviewSearch, "field 'recyleviewSearch'");
        target.recyleviewSearch = (RecyclerView) finder.castView(view, R.id.recyleviewSearch, "field 'recyleviewSearch'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views it was bound to.
        target.pullSearch = null;
        target.recyleviewSearch = null;
    }
}

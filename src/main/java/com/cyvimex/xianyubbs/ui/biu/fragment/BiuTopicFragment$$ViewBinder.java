/*
 * Binds the fragment's refresh layout and recycler view by resource id and casts each to its field
 * type; findRequiredView throws, naming the quoted field, when an id is missing from the layout.
 */
package com.cyvimex.xianyubbs.ui.biu.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class BiuTopicFragment$$ViewBinder<T extends BiuTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  /**
   * Nulls both view fields so the fragment no longer holds on to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSwipyRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

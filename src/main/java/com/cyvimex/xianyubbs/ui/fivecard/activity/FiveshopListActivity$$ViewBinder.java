/*
 * Attaches FiveshopListActivity's two annotated fields to its layout views. bind looks up each
 * view by id through the ButterKnife finder, treats it as required, and casts it to the field's
 * type. unbind nulls both fields.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FiveshopListActivity$$ViewBinder<T extends FiveshopListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = (RecyclerView) finder.castView(view, R.id.myListView, "field 'myListView'");
  }

  /**
   * Drops both view references. The fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.swipyrefreshlayout = null;
    target.myListView = null;
  }
}

/*
 * Binds BbsThreadFragment's thread list and its swipe-to-refresh container from the inflated
 * layout by id, each required and cast to its field type. It sets both fields back to null on
 * unbind.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class BbsThreadFragment$$ViewBinder<T extends BbsThreadFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mSwipyRefreshLayout = null;
  }
}

/*
 * Finds the swipe-refresh layout and the list view by resource id in the given source, casts them
 * to the fragment's field types and stores them on the target; unbind clears both fields.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class IndexModeChildFragment$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.main.fragment.IndexModeChildFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what findRequiredView reports if the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.rcl, "field 'rcl'");
    target.rcl = finder.castView(view, R.id.rcl, "field 'rcl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both references leaves the fragment holding no views after unbinding.
    target.swipyrefreshlayout = null;
    target.rcl = null;
  }
}

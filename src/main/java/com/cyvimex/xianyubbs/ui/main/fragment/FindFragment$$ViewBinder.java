/*
 * Connects FindFragment's three view fields to their views in the layout through ButterKnife, and
 * clears them again on unbind.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id with findRequiredView, which fails with the quoted field name when
   * the layout lacks it. It is then cast to the field's declared type before being stored on the
   * fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.cyvimex.xianyubbs.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.rec_find, "field 'recFind'");
    target.recFind = finder.castView(view, com.cyvimex.xianyubbs.R.id.rec_find, "field 'recFind'");
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, com.cyvimex.xianyubbs.R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
  }

  /**
   * Nulls every bound field so the fragment keeps no view references once its view is gone.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.recFind = null;
    target.swipyrefreshlayout = null;
  }
}

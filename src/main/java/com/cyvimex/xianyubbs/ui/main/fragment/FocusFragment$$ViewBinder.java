/*
 * Connects FocusFragment's refresh layout, thread list and placeholder view to their layout views
 * through ButterKnife, and clears them on unbind.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id, fails with the quoted field name if absent, and is cast to the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.pullFocus, "field 'pullFocus'");
    target.pullFocus = finder.castView(view, com.cyvimex.xianyubbs.R.id.pullFocus, "field 'pullFocus'");
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.recyleviewFocus, "field 'recyleviewFocus'");
    target.recyleviewFocus = finder.castView(view, com.cyvimex.xianyubbs.R.id.recyleviewFocus, "field 'recyleviewFocus'");
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.dnvFocus, "field 'dnvFocus'");
    target.dnvFocus = finder.castView(view, com.cyvimex.xianyubbs.R.id.dnvFocus, "field 'dnvFocus'");
  }

  /**
   * Clears all three fields so no view is held after the fragment's view is destroyed.
   */
  @Override public void unbind(T target) {
    target.pullFocus = null;
    target.recyleviewFocus = null;
    target.dnvFocus = null;
  }
}

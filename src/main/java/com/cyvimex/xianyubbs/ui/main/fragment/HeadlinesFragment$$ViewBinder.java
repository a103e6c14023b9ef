/*
 * Connects HeadlinesFragment's refresh layout and headline list to their layout views through
 * ButterKnife, and clears them on unbind.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class HeadlinesFragment$$ViewBinder<T extends HeadlinesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id, fails with the quoted name if missing, and is cast to the field
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.pullHead, "field 'pullHead'");
    target.pullHead = finder.castView(view, com.cyvimex.xianyubbs.R.id.pullHead, "field 'pullHead'");
    view = finder.findRequiredView(source, com.cyvimex.xianyubbs.R.id.recyleviewHead, "field 'recyleviewHead'");
    target.recyleviewHead = finder.castView(view, com.cyvimex.xianyubbs.R.id.recyleviewHead, "field 'recyleviewHead'");
  }

  /**
   * Drops both view references when the view is unbound.
   */
  @Override public void unbind(T target) {
    target.pullHead = null;
    target.recyleviewHead = null;
  }
}

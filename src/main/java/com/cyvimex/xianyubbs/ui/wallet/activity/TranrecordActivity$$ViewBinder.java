/*
 * Looks up the RecyclerView and the error LinearLayout by id in the given source and casts each
 * into its TranrecordActivity field; unbind sets both fields back to null.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class TranrecordActivity$$ViewBinder<T extends TranrecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout that lacks either id stops binding with an error instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.err_view, "field 'errView'");
    target.errView = finder.castView(view, R.id.err_view, "field 'errView'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.errView = null;
  }
}

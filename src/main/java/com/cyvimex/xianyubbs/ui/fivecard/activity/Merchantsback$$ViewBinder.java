/*
 * Fills the four LinearLayout fields of a Merchantsback screen from its layout. bind looks up each
 * id as a required view and casts it into the matching field, and unbind sets the same four fields
 * back to null.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class Merchantsback$$ViewBinder<T extends Merchantsback> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mback1, "field 'mback1'");
    target.mback1 = finder.castView(view, R.id.mback1, "field 'mback1'");
    view = finder.findRequiredView(source, R.id.mback2, "field 'mback2'");
    target.mback2 = finder.castView(view, R.id.mback2, "field 'mback2'");
    view = finder.findRequiredView(source, R.id.mback3, "field 'mback3'");
    target.mback3 = finder.castView(view, R.id.mback3, "field 'mback3'");
    view = finder.findRequiredView(source, R.id.mback4, "field 'mback4'");
    target.mback4 = finder.castView(view, R.id.mback4, "field 'mback4'");
  }

  /**
   * Clears exactly the fields that bind set, so after unbinding the target holds no references to
   * the old views until it is bound again.
   */
  @Override
  public void unbind(T target) {
    target.mback1 = null;
    target.mback2 = null;
    target.mback3 = null;
    target.mback4 = null;
  }
}

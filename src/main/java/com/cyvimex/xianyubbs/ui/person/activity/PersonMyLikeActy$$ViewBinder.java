/*
 * Looks up the like list and empty-state views by resource id in the source, casts each to its
 * field type and assigns it to the target activity's field.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class PersonMyLikeActy$$ViewBinder<T extends PersonMyLikeActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.recyleviewLike, "field 'recyleviewLike'");
    target.recyleviewLike = finder.castView(view, R.id.recyleviewLike, "field 'recyleviewLike'");

    view = finder.findRequiredView(source, R.id.dnvLike, "field 'dnvLike'");
    target.dnvLike = finder.castView(view, R.id.dnvLike, "field 'dnvLike'");
  }

  /**
   * Nulls both view fields, the reverse of bind, so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.recyleviewLike = null;
    target.dnvLike = null;
  }
}

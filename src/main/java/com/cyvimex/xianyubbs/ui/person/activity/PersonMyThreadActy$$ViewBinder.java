/*
 * Binds the thread list and empty-state views of a PersonMyThreadActy: each is found by resource
 * id in the source, cast to its field type and stored on the target, and a missing view fails with
 * a message naming the field.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

/**
 * 我的帖子
 */
public class PersonMyThreadActy$$ViewBinder<T extends PersonMyThreadActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.recyleviewThread, "field 'recyleviewThread'");
    target.recyleviewThread = finder.castView(view, R.id.recyleviewThread, "field 'recyleviewThread'");

    view = finder.findRequiredView(source, R.id.dnvThread, "field 'dnvThread'");
    target.dnvThread = finder.castView(view, R.id.dnvThread, "field 'dnvThread'");
  }

  /**
   * Drops both view references set in bind.
   */
  @Override public void unbind(T target) {
    target.recyleviewThread = null;
    target.dnvThread = null;
  }
}

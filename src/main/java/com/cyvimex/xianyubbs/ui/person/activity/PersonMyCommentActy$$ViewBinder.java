/*
 * Connects the comment screen to its layout. bind finds the required views recyleviewComment and
 * dnvComment, casts each one to its field type and stores it on the activity.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.DataNullView;

public class PersonMyCommentActy$$ViewBinder<T extends PersonMyCommentActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewComment, "field 'recyleviewComment'");
    target.recyleviewComment = finder.castView(view, R.id.recyleviewComment, "field 'recyleviewComment'");
    view = finder.findRequiredView(source, R.id.dnvComment, "field 'dnvComment'");
    target.dnvComment = finder.castView(view, R.id.dnvComment, "field 'dnvComment'");
  }

  /**
   * Clears both fields so the activity drops its references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyleviewComment = null;
    target.dnvComment = null;
  }
}

/*
 * Connects the collection screen to its layout. bind finds the required views recyleviewCollection
 * and dnvCollect, casts each one to its field type and stores it on the activity.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.DataNullView;

public class PersonMyCollectionActy$$ViewBinder<T extends PersonMyCollectionActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewCollection, "field 'recyleviewCollection'");
    target.recyleviewCollection = finder.castView(view, R.id.recyleviewCollection, "field 'recyleviewCollection'");
    view = finder.findRequiredView(source, R.id.dnvCollect, "field 'dnvCollect'");
    target.dnvCollect = finder.castView(view, R.id.dnvCollect, "field 'dnvCollect'");
  }

  /**
   * Clears both fields so the activity drops its references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyleviewCollection = null;
    target.dnvCollect = null;
  }
}

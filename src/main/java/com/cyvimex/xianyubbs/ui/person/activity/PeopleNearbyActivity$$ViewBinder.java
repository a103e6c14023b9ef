/*
 * Connects the nearby-people screen to its layout. bind looks up the required view
 * near_recyclerView, casts it and stores it in mRecyclerView, and unbind clears that field.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class PeopleNearbyActivity$$ViewBinder<T extends PeopleNearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.near_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.near_recyclerView, "field 'mRecyclerView'");
  }

  /**
   * Clearing the field drops the activity's reference to the list view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

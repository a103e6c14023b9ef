/*
 * Binds the LikePersonsActivity list to the view with id recyclerview and sets it back to null on
 * unbind; findRequiredView makes binding fail when that id is missing.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class LikePersonsActivity$$ViewBinder<T extends LikePersonsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

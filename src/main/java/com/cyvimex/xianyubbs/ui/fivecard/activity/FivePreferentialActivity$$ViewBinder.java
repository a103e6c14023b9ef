/*
 * ButterKnife view binder for FivePreferentialActivity. bind finds the refresh layout and the
 * RecyclerView by id and casts them into the target's fields, and unbind sets both fields back to
 * null.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FivePreferentialActivity$$ViewBinder<T extends FivePreferentialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and names the field in its message.
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = (RecyclerView) finder.castView(view, R.id.myListView, "field 'myListView'");
  }

  @Override
  public void unbind(T target) {
    target.swipyrefreshlayout = null;
    target.myListView = null;
  }
}

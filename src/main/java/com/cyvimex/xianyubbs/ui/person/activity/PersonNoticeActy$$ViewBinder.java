/*
 * Binds the notice screen's RecyclerView and DataNullView fields by id in bind and nulls both in
 * unbind; each lookup is required, so the layout must contain both ids.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class PersonNoticeActy$$ViewBinder<T extends PersonNoticeActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewNotice, "field 'recyleviewNotice'");
    target.recyleviewNotice = finder.castView(view, R.id.recyleviewNotice, "field 'recyleviewNotice'");
    view = finder.findRequiredView(source, R.id.dnvNotice, "field 'dnvNotice'");
    target.dnvNotice = finder.castView(view, R.id.dnvNotice, "field 'dnvNotice'");
  }

  @Override public void unbind(T target) {
    target.recyleviewNotice = null;
    target.dnvNotice = null;
  }
}

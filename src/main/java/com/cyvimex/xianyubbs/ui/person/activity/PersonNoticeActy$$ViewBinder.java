package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R.ViewIds;

/**
 * Binds both views and throws if either id is missing from the layout. unbind sets the references
 * back to null.
 */
public class PersonNoticeActy$$ViewBinder<T extends PersonNoticeActy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, ViewIds.recyleviewNotice, "field 'recyleviewNotice'");
    target.recyleviewNotice = finder.castView(view, ViewIds.recyleviewNotice, "field 'recyleviewNotice'");
    view = finder.findRequiredView(source, ViewIds.dnvNotice, "field 'dnvNotice'");
    target.dnvNotice = finder.castView(view, ViewIds.dnvNotice, "field 'dnvNotice'");
  }

  @Override public void unbind(T target) {
    target.recyleviewNotice = null;
    target.dnvNotice = null;
  }
}

/*
 * Looks up the sort panel's container and its OK and Cancel text views by id and assigns them into
 * a SectionSortFragment, failing on any missing id. unbind sets all three fields back to null so
 * the fragment no longer references the views.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class SectionSortFragment$$ViewBinder<T extends SectionSortFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutSort, "field 'layoutSort'");
    target.layoutSort = finder.castView(view, R.id.layoutSort, "field 'layoutSort'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
  }

  @Override public void unbind(T target) {
    target.layoutSort = null;
    target.btnOk = null;
    target.btnCancel = null;
  }
}

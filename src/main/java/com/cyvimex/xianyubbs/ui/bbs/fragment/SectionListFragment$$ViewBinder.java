/*
 * Looks up the section list's RecyclerView and SwipyRefreshLayout by id in the given source and
 * stores them, cast to the field types, in a SectionListFragment. unbind sets both fields back to
 * null so the fragment stops holding the views.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class SectionListFragment$$ViewBinder<T extends SectionListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so a
    // missing view breaks binding at once rather than later.
    view = finder.findRequiredView(source, R.id.recyleviewSection, "field 'recyleviewSection'");
    target.recyleviewSection = finder.castView(view, R.id.recyleviewSection, "field 'recyleviewSection'");
    view = finder.findRequiredView(source, R.id.pullSection, "field 'pullSection'");
    target.pullSection = finder.castView(view, R.id.pullSection, "field 'pullSection'");
  }

  @Override public void unbind(T target) {
    target.recyleviewSection = null;
    target.pullSection = null;
  }
}

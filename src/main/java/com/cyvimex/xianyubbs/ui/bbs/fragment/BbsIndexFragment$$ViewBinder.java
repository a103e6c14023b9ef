/*
 * Copies the eight views that BbsIndexFragment marks with @Bind out of the inflated layout into
 * its fields, and clears those fields again when the views go away.
 */
package com.cyvimex.xianyubbs.ui.bbs.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class BbsIndexFragment$$ViewBinder<T extends BbsIndexFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source with findRequiredView, which fails with the quoted field
   * description when the view is absent. castView then converts the view to the field's declared
   * type. Fields are filled in layout order, so a missing view stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonTitleBar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.commonTitleBar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.layoutAllSection, "field 'layoutAllSection'");
    target.layoutAllSection = finder.castView(view, R.id.layoutAllSection, "field 'layoutAllSection'");
    view = finder.findRequiredView(source, R.id.scrollable_layout, "field 'mScrollableLayout'");
    target.mScrollableLayout = finder.castView(view, R.id.scrollable_layout, "field 'mScrollableLayout'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.btn_post, "field 'btn_post'");
    target.btn_post = finder.castView(view, R.id.btn_post, "field 'btn_post'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
  }

  /**
   * Nulls every bound field so the fragment keeps no references to views of a torn-down layout;
   * using any of them after this throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.recyclerview = null;
    target.layoutAllSection = null;
    target.mScrollableLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btn_post = null;
    target.img_add = null;
  }
}

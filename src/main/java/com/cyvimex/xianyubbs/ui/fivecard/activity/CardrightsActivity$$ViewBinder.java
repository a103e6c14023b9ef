/*
 * Binds the title bar and view pager of CardrightsActivity to their fields by resource id in bind,
 * and clears both references in unbind.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;

public class CardrightsActivity$$ViewBinder<T extends CardrightsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain both
    // tl_common and vp.
    view = (View) finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
    target.titleBar = (CommonTitleBar) finder.castView(view, R.id.tl_common, "field 'titleBar'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released with the activity.
    target.titleBar = null;
    target.mViewPager = null;
  }
}

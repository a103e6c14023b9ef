/*
 * Connects SplashActivity2's ButterKnife-annotated fields to the views of its inflated layout.
 * bind looks up each of the six ids in the source and casts the result to the field's declared
 * type. unbind clears the same six fields.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class SplashActivity2$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.main.activity.SplashActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted field description if the id is
    // absent, so a layout missing any of these six ids cannot be bound.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.page1, "field 'page1'");
    target.page1 = finder.castView(view, R.id.page1, "field 'page1'");
    view = finder.findRequiredView(source, R.id.page2, "field 'page2'");
    target.page2 = finder.castView(view, R.id.page2, "field 'page2'");
    view = finder.findRequiredView(source, R.id.page3, "field 'page3'");
    target.page3 = finder.castView(view, R.id.page3, "field 'page3'");
    view = finder.findRequiredView(source, R.id.page4, "field 'page4'");
    target.page4 = finder.castView(view, R.id.page4, "field 'page4'");
    view = finder.findRequiredView(source, R.id.yuan_layout, "field 'yuan_layout'");
    target.yuan_layout = finder.castView(view, R.id.yuan_layout, "field 'yuan_layout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the target's references to the old view hierarchy once
    // binding ends.
    target.viewPager = null;
    target.page1 = null;
    target.page2 = null;
    target.page3 = null;
    target.page4 = null;
    target.yuan_layout = null;
  }
}

/*
 * Connects the WeChat binding screen's title bar and ViewPager to the activity's fields by id, and
 * unbind clears them. Both ids must exist in the activity's layout or findRequiredView throws.
 */
package com.cyvimex.xianyubbs.ui.member.wxbinding.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;

public class WxBindingActivity$$ViewBinder<T extends WxBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields releases the views once the activity is unbound.
    target.mCommonTitleBar = null;
    target.viewPager = null;
  }
}

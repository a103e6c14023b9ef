/*
 * Binds the splash screen's skip layout and ad image onto a SplashActivity: bind finds each
 * required view by id and casts it into the matching field, and unbind sets both fields back to
 * null.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_jump, "field 'layout_jump'");
    target.layout_jump = finder.castView(view, R.id.layout_jump, "field 'layout_jump'");
    view = finder.findRequiredView(source, R.id.load_img, "field 'load_img'");
    target.load_img = finder.castView(view, R.id.load_img, "field 'load_img'");
  }

  @Override public void unbind(T target) {
    target.layout_jump = null;
    target.load_img = null;
  }
}

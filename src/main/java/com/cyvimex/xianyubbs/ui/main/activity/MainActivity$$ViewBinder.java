/*
 * Binds three views from MainActivity's inflated layout into its ctab_layout, layoutMainBlank and
 * rel_parent fields, and clears them on unbind. Each lookup uses findRequiredView, so a missing id
 * fails during bind instead of leaving a null field. castView checks the view's class against the
 * field type before assigning it.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyvimex.tablayout.CommonTabLayout;
import com.cyvimex.xianyubbs.R;

public class MainActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.main.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds the view by id in source, then casts it to the field's declared type and
   * assigns it to target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctab_layout, "field 'ctab_layout'");
    target.ctab_layout = (CommonTabLayout) finder.castView(view, R.id.ctab_layout, "field 'ctab_layout'");
    view = finder.findRequiredView(source, R.id.layoutMainBlank, "field 'layoutMainBlank'");
    target.layoutMainBlank = (LinearLayout) finder.castView(view, R.id.layoutMainBlank, "field 'layoutMainBlank'");
    view = finder.findRequiredView(source, R.id.rel_parent, "field 'rel_parent'");
    target.rel_parent = (RelativeLayout) finder.castView(view, R.id.rel_parent, "field 'rel_parent'");
  }

  /**
   * Nulling the fields stops the activity from holding its views after unbind.
   */
  @Override public void unbind(T target) {
    target.ctab_layout = null;
    target.layoutMainBlank = null;
    target.rel_parent = null;
  }
}

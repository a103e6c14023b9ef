/*
 * Connects ModuleAdapter.ViewHolder fields to row views: bind looks up view_left, txt_module_name
 * and view_bottom in source through the finder, casting the name view to TextView, and unbind sets
 * all three fields back to null. findRequiredView fails with the given field description when an
 * id is absent.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class ModuleAdapter$ViewHolder$$ViewBinder<T extends ModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.viewLeft = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    View view;
    view = finder.findRequiredView(source, R.id.txt_module_name, "field 'txtModuleName'");
    target.txtModuleName = finder.castView(view, R.id.txt_module_name, "field 'txtModuleName'");
    target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override public void unbind(T target) {
    target.viewLeft = null;
    target.txtModuleName = null;
    target.viewBottom = null;
  }
}

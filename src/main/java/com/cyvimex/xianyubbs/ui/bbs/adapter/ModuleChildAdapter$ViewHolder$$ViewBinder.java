/*
 * Binds each view field of a ModuleChildAdapter row holder to its view in the inflated row layout,
 * and unbind clears the same fields again.
 */
package com.cyvimex.xianyubbs.ui.bbs.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class ModuleChildAdapter$ViewHolder$$ViewBinder<T extends ModuleChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For every field, findRequiredView looks the id up under source and castView gives it the
   * field's type. The quoted description names the field in ButterKnife's error when a view is
   * missing or has the wrong type, so a renamed layout id fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_no_follow, "field 'rel_no_follow'");
    target.rel_no_follow = finder.castView(view, R.id.rel_no_follow, "field 'rel_no_follow'");
    view = finder.findRequiredView(source, R.id.rel_parent, "field 'relParent'");
    target.relParent = finder.castView(view, R.id.rel_parent, "field 'relParent'");
    view = finder.findRequiredView(source, R.id.txt_moudle_name, "field 'txtMoudleName'");
    target.txtMoudleName = finder.castView(view, R.id.txt_moudle_name, "field 'txtMoudleName'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.frl_icon, "field 'frlIcon'");
    target.frlIcon = finder.castView(view, R.id.frl_icon, "field 'frlIcon'");
    view = finder.findRequiredView(source, R.id.txt_child_name, "field 'txtChildName'");
    target.txtChildName = finder.castView(view, R.id.txt_child_name, "field 'txtChildName'");
    view = finder.findRequiredView(source, R.id.txt_child_info, "field 'txtChildInfo'");
    target.txtChildInfo = finder.castView(view, R.id.txt_child_info, "field 'txtChildInfo'");
    view = finder.findRequiredView(source, R.id.txt_follow, "field 'txtFollow'");
    target.txtFollow = finder.castView(view, R.id.txt_follow, "field 'txtFollow'");
  }

  /**
   * Nulls every field that bind set, so the holder stops referencing the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.rel_no_follow = null;
    target.relParent = null;
    target.txtMoudleName = null;
    target.imgIcon = null;
    target.frlIcon = null;
    target.txtChildName = null;
    target.txtChildInfo = null;
    target.txtFollow = null;
  }
}

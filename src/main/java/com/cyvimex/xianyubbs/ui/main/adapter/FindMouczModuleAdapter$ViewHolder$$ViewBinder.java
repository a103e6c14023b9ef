/*
 * Connects the FindMouczModuleAdapter.ViewHolder fields to the icon, name and tag views of an
 * inflated row, and clears them again.
 */
package com.cyvimex.xianyubbs.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class FindMouczModuleAdapter$ViewHolder$$ViewBinder<T extends FindMouczModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view must exist under its id; the quoted field name is used in the error raised when one
   * is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.img_tag, "field 'img_tag'");
    target.img_tag = finder.castView(view, R.id.img_tag, "field 'img_tag'");
  }

  /**
   * Drops the references so the holder no longer keeps the views.
   */
  @Override public void unbind(T target) {
    target.imgIcon = null;
    target.txtName = null;
    target.img_tag = null;
  }
}

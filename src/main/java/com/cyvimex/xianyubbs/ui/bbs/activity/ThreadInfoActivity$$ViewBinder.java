/*
 * Binds the six view fields of ThreadInfoActivity to the views found by id in the given source,
 * and clears them again on unbind. For each field, bind looks up the id with findRequiredView and
 * then casts the result to the field's type. The text passed with each id names the field, so a
 * failed lookup or cast reports which field it was.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class ThreadInfoActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.bbs.activity.ThreadInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, so every one of these views must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.bbs_ly, "field 'bbs_ly'");
    target.bbs_ly = finder.castView(view, R.id.bbs_ly, "field 'bbs_ly'");
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layoutBottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.layoutReply, "field 'layoutReply'");
    target.layoutReply = finder.castView(view, R.id.layoutReply, "field 'layoutReply'");
    view = finder.findRequiredView(source, R.id.imageLike, "field 'imageLike'");
    target.imageLike = finder.castView(view, R.id.imageLike, "field 'imageLike'");
    view = finder.findRequiredView(source, R.id.imageShare, "field 'imageShare'");
    target.imageShare = finder.castView(view, R.id.imageShare, "field 'imageShare'");
    view = finder.findRequiredView(source, R.id.textPage, "field 'textPage'");
    target.textPage = finder.castView(view, R.id.textPage, "field 'textPage'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same six fields that bind set, so the activity no longer holds the views.
    target.bbs_ly = null;
    target.layoutBottom = null;
    target.layoutReply = null;
    target.imageLike = null;
    target.imageShare = null;
    target.textPage = null;
  }
}

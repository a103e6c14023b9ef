/*
 * Binds the JcPlayActivity frame layout to the view with id ll_finish, and clears that reference
 * again on unbind.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class JcPlayActivity$$ViewBinder<T extends JcPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the layout has no ll_finish view.
    view = finder.findRequiredView(source, R.id.ll_finish, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.ll_finish, "field 'frameLayout'");
  }

  @Override public void unbind(T target) {
    target.frameLayout = null;
  }
}

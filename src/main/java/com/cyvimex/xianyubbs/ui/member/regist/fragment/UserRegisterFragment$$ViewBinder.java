/*
 * Connects the registration fragment's four views to its fields by id, and sends clicks on the
 * agreement text to the fragment's ysxy_txt method. unbind clears the same four fields.
 * ButterKnife's findRequiredView throws if an id is missing from the inflated layout, so the
 * layout must contain all four ids.
 */
package com.cyvimex.xianyubbs.ui.member.regist.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class UserRegisterFragment$$ViewBinder<T extends UserRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.ysxy_txt, "field 'ysxy_txt' and method 'ysxy_txt'");
    target.ysxy_txt = finder.castView(view, R.id.ysxy_txt, "field 'ysxy_txt'");
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled, so one burst of taps opens the agreement screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.ysxy_txt();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the fragment from holding on to views that belong to a destroyed
    // layout.
    target.bt_submit = null;
    target.ed_nickname = null;
    target.ed_password = null;
    target.ysxy_txt = null;
  }
}

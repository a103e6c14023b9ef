/*
 * Binds the QQ login screen's views into a QqLoginActivity and routes its clicks. bind looks up
 * each required view by id and stores it in the activity's field. The login button and the binding
 * link each get a debouncing listener that calls the activity's onClick. unbind clears the same
 * five fields so the activity no longer holds the views.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class QqLoginActivity$$ViewBinder<T extends QqLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a renamed id fails at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.bt_qq_login, "field 'bt_qq_login' and method 'onClick'");
    target.bt_qq_login = finder.castView(view, R.id.bt_qq_login, "field 'bt_qq_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_binding, "field 'tv_binding' and method 'onClick'");
    target.tv_binding = finder.castView(view, R.id.tv_binding, "field 'tv_binding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_user, "field 'ed_user'");
    target.ed_user = finder.castView(view, R.id.ed_user, "field 'ed_user'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.castView(view, R.id.ed_password, "field 'ed_password'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line is kept as a plain View, so unlike the other four fields it needs no cast.
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    target.bt_qq_login = null;
    target.tv_binding = null;
    target.ed_user = null;
    target.ed_password = null;
    target.line = null;
  }
}

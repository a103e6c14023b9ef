/*
 * Attaches MerchantsEntranceActivity's login button and its two input fields to their layout
 * views. bind finds each required view by id through the ButterKnife finder and casts it to the
 * field's type, and unbind nulls all three fields.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class MerchantsEntranceActivity$$ViewBinder<T extends MerchantsEntranceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (TextView) finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.passwd, "field 'passwd'");
    target.passwd = (EditText) finder.castView(view, R.id.passwd, "field 'passwd'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = (EditText) finder.castView(view, R.id.username, "field 'username'");
  }

  /**
   * After this the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.login = null;
    target.passwd = null;
    target.username = null;
  }
}

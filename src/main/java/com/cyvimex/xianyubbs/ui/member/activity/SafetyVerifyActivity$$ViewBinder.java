/*
 * Binds a SafetyVerifyActivity's three views and its click handling. bind finds each required id,
 * stores the view in its field, and gives the confirm button and the question chooser a debouncing
 * listener that calls setBt_ok. setBt_ok tells the two apart by view id. unbind nulls the three
 * fields.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class SafetyVerifyActivity$$ViewBinder<T extends SafetyVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'setBt_ok'");
    target.bt_ok = finder.castView(view, R.id.bt_ok, "field 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBt_ok(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_answer, "field 'et_answer'");
    target.et_answer = finder.castView(view, R.id.et_answer, "field 'et_answer'");
    // tv_choose shares setBt_ok with bt_ok, so any new clickable id wired here also needs its own
    // case in that switch.
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose' and method 'setBt_ok'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBt_ok(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.bt_ok = null;
    target.et_answer = null;
    target.tv_choose = null;
  }
}

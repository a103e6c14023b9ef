/*
 * ButterKnife binder for BindingPhoneActivity. It assigns the two edit fields and the two text
 * buttons, and routes clicks on txt_code and txt_next to the activity's single onClick, which
 * tells them apart by view id. Each required view that is missing fails with the quoted field
 * name.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = (EditText) finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
    target.txtCode = (TextView) finder.castView(view, R.id.txt_code, "field 'txtCode'");
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // cannot send two code or bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = (EditText) finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'onClick'");
    target.txtNext = (TextView) finder.castView(view, R.id.txt_next, "field 'txtNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears all four view fields so the activity no longer holds views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.edtPhone = null;
    target.txtCode = null;
    target.edtCode = null;
    target.txtNext = null;
  }
}

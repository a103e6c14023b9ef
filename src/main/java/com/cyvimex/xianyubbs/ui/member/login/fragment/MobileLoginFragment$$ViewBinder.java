/*
 * Binds the phone-login fragment's views by resource id and routes taps on the code text, register
 * button and both third-party icons to its onClick; unbind clears the same fields so the fragment
 * stops referencing the released layout.
 */
package com.cyvimex.xianyubbs.ui.member.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class MobileLoginFragment$$ViewBinder<T extends MobileLoginFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the layout, so every field is
   * non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onClick'");
    target.bt_register = finder.castView(view, R.id.bt_register, "field 'bt_register'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled its next
    // queued message, so a double tap fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button gets no listener here; the fragment attaches its own one-second throttled
    // click stream to it in initView.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    // A tap on the code text reaches onClick, which sends the verification-code request.
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'iv_qq_login' and method 'onClick'");
    target.iv_qq_login = finder.castView(view, R.id.iv_qq_login, "field 'iv_qq_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'iv_wx_login' and method 'onClick'");
    target.iv_wx_login = finder.castView(view, R.id.iv_wx_login, "field 'iv_wx_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.castView(view, R.id.ed_code, "field 'ed_code'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.layoutThird, "field 'layoutThird'");
    target.layoutThird = finder.castView(view, R.id.layoutThird, "field 'layoutThird'");
    // viewMagin is declared as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.viewMagin, "field 'viewMagin'");
    target.viewMagin = view;
  }

  /**
   * Clears the same nine fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.bt_register = null;
    target.bt_login = null;
    target.tv_getcode = null;
    target.iv_qq_login = null;
    target.iv_wx_login = null;
    target.ed_code = null;
    target.ed_phone = null;
    target.layoutThird = null;
    target.viewMagin = null;
  }
}

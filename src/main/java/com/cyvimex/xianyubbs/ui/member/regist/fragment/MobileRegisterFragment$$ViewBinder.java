/*
 * Binds MobileRegisterFragment's form views: the nickname, phone, code and password fields, the
 * submit button, and two clickable texts. Each view is looked up by id and cast into the target's
 * field. The get-code text and agreement text get a debouncing click listener that forwards to
 * target.onClick. unbind() nulls all seven fields.
 */
package com.cyvimex.xianyubbs.ui.member.regist.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class MobileRegisterFragment$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.member.regist.fragment.MobileRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The submit button is only bound here; its click handling is set up by the fragment itself
    // through RxView.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit'");
    target.bt_submit = finder.<Button>castView(view, R.id.bt_submit, "field 'bt_submit'");
    // The message names both the field and the onClick method, because this view receives a
    // listener as well as a field binding.
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = finder.<TextView>castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    // DebouncingOnClickListener filters out a click that arrives right after another, so a double
    // tap does not send two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_nickname, "field 'ed_nickname'");
    target.ed_nickname = finder.<EditText>castView(view, R.id.ed_nickname, "field 'ed_nickname'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.<EditText>castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
    target.ed_code = finder.<EditText>castView(view, R.id.ed_code, "field 'ed_code'");
    // The agreement text shares the same onClick method; the fragment tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ysxy_txt, "field 'ysxy_txt' and method 'onClick'");
    target.ysxy_txt = finder.<TextView>castView(view, R.id.ysxy_txt, "field 'ysxy_txt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The password field is bound last; the order of binding has no effect on the result.
    view = finder.findRequiredView(source, R.id.ed_password, "field 'ed_password'");
    target.ed_password = finder.<EditText>castView(view, R.id.ed_password, "field 'ed_password'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind() is cleared here, so the fragment holds no view references after
    // unbind.
    target.bt_submit = null;
    target.tv_getcode = null;
    target.ed_nickname = null;
    target.ed_phone = null;
    target.ed_code = null;
    target.ysxy_txt = null;
    target.ed_password = null;
  }
}

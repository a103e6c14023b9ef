/*
 * Binds a WxLoginActivity to its layout. bind finds five required views by id and stores them in
 * the activity's fields, casting all but the line view to their widget types. The login button and
 * the binding link get debouncing listeners that both call onClick. unbind nulls the same five
 * fields.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class WxLoginActivity$$ViewBinder<T extends WxLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_wx_head, "field 'iv_wx_head'");
    target.iv_wx_head = finder.castView(view, R.id.iv_wx_head, "field 'iv_wx_head'");
    view = finder.findRequiredView(source, R.id.ed_wx_username, "field 'ed_wx_username'");
    target.ed_wx_username = finder.castView(view, R.id.ed_wx_username, "field 'ed_wx_username'");
    view = finder.findRequiredView(source, R.id.bt_wx_login, "field 'bt_wx_login' and method 'onClick'");
    target.bt_wx_login = finder.castView(view, R.id.bt_wx_login, "field 'bt_wx_login'");
    // The debouncing wrapper holds back rapid repeat clicks before forwarding to onClick. Both
    // clickable views end in the same method, which switches on the view id.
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
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
  }

  @Override
  public void unbind(T target) {
    target.iv_wx_head = null;
    target.ed_wx_username = null;
    target.bt_wx_login = null;
    target.tv_binding = null;
    target.line = null;
  }
}

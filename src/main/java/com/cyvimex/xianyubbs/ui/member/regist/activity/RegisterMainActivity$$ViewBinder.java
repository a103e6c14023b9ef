/*
 * Binds RegisterMainActivity's title bar and ViewPager from the activity's view tree. bind() looks
 * up each required view by id and casts it into the target's field. unbind() clears both fields.
 */
package com.cyvimex.xianyubbs.ui.member.regist.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;

public class RegisterMainActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.member.regist.activity.RegisterMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted text names the field in that failure
    // message.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.<CommonTitleBar>castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.<ViewPager>castView(view, R.id.vp, "field 'vp'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mCommonTitleBar = null;
    target.vp = null;
  }
}

/*
 * Binds the settings screen's views into the fields of a PersonSettingActivity. bind looks up each
 * view by its resource id in source and stores it in the matching field. unbind clears the same
 * eleven fields. The id list and field names here must stay in step with the @Bind fields and the
 * layout, or binding fails at runtime.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.SwitchButton;

public class PersonSettingActivity$$ViewBinder<T extends PersonSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with the quoted field description when the id is absent
   * from source. castView then converts the view to the field's declared type, for example a
   * SwitchButton for btn_push, before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutManager, "field 'layoutManager'");
    target.layoutManager = finder.castView(view, R.id.layoutManager, "field 'layoutManager'");
    view = finder.findRequiredView(source, R.id.btn_push, "field 'btn_push'");
    target.btn_push = finder.castView(view, R.id.btn_push, "field 'btn_push'");
    view = finder.findRequiredView(source, R.id.btn_like, "field 'btn_like'");
    target.btn_like = finder.castView(view, R.id.btn_like, "field 'btn_like'");
    view = finder.findRequiredView(source, R.id.userFeedback, "field 'userFeedback'");
    target.userFeedback = finder.castView(view, R.id.userFeedback, "field 'userFeedback'");
    view = finder.findRequiredView(source, R.id.layoutWarn, "field 'layoutWarn'");
    target.layoutWarn = finder.castView(view, R.id.layoutWarn, "field 'layoutWarn'");
    view = finder.findRequiredView(source, R.id.layoutTechnical, "field 'layoutTechnical'");
    target.layoutTechnical = finder.castView(view, R.id.layoutTechnical, "field 'layoutTechnical'");
    view = finder.findRequiredView(source, R.id.layoutAbout, "field 'layoutAbout'");
    target.layoutAbout = finder.castView(view, R.id.layoutAbout, "field 'layoutAbout'");
    view = finder.findRequiredView(source, R.id.layoutCach, "field 'layoutCach'");
    target.layoutCach = finder.castView(view, R.id.layoutCach, "field 'layoutCach'");
    view = finder.findRequiredView(source, R.id.txt_cache_size, "field 'txt_cache_size'");
    target.txt_cache_size = finder.castView(view, R.id.txt_cache_size, "field 'txt_cache_size'");
    view = finder.findRequiredView(source, R.id.versioncode, "field 'versioncode'");
    target.versioncode = finder.castView(view, R.id.versioncode, "field 'versioncode'");
    view = finder.findRequiredView(source, R.id.btnExit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btnExit, "field 'btnExit'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding. Any
   * new binding needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.layoutManager = null;
    target.btn_push = null;
    target.btn_like = null;
    target.userFeedback = null;
    target.layoutWarn = null;
    target.layoutTechnical = null;
    target.layoutAbout = null;
    target.layoutCach = null;
    target.txt_cache_size = null;
    target.versioncode = null;
    target.btnExit = null;
  }
}

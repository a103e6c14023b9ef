/*
 * Binds the activity's view fields to the inflated layout and sends clicks on four of them to its
 * onClicks method. bind looks up each view by resource id, casts it into the matching field on the
 * target, and attaches a debouncing listener to the clickable ones. unbind nulls the same nine
 * fields. bind has to run before the activity reads any of these fields, or they are still null.
 */
package com.cyvimex.xianyubbs.ui.member.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class OrganizingDataActivity$$ViewBinder<T extends OrganizingDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout, and the description
    // string goes into the message, so a missing view fails at bind time instead of as a later
    // null dereference.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
    view = finder.findRequiredView(source, R.id.iv_user, "field 'iv_user'");
    target.iv_user = finder.castView(view, R.id.iv_user, "field 'iv_user'");
    // The description names both the field and the handler, so an error for a missing view names
    // every binding that depends on it.
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'iv_choose' and method 'onClicks'");
    target.iv_choose = finder.castView(view, R.id.iv_choose, "field 'iv_choose'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap reaches onClicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same handler, and onClicks tells them apart by view id.
        target.onClicks(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.iv_man, "field 'iv_man' and method 'onClicks'");
    target.iv_man = finder.castView(view, R.id.iv_man, "field 'iv_man'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_woman, "field 'iv_woman' and method 'onClicks'");
    target.iv_woman = finder.castView(view, R.id.iv_woman, "field 'iv_woman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tv_man'");
    target.tv_man = finder.castView(view, R.id.tv_man, "field 'tv_man'");
    view = finder.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onClicks'");
    target.bt_ok = finder.castView(view, R.id.bt_ok, "field 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_woman, "field 'tv_woman'");
    target.tv_woman = finder.castView(view, R.id.tv_woman, "field 'tv_woman'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.iv_background = null;
    target.iv_user = null;
    target.iv_choose = null;
    target.tv_nickname = null;
    target.iv_man = null;
    target.iv_woman = null;
    target.tv_man = null;
    target.bt_ok = null;
    target.tv_woman = null;
  }
}

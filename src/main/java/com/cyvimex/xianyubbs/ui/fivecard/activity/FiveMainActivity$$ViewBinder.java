/*
 * Connects FiveMainActivity's view fields to the views in its layout and releases them again. bind
 * looks up each id through the ButterKnife Finder and casts the view to the field's declared type,
 * using the quoted field text in any error. unbind nulls the same eleven fields so the activity no
 * longer holds its views.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class FiveMainActivity$$ViewBinder<T extends FiveMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all eleven ids. A missing one makes
   * findRequiredView throw at that point, and the fields after it stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_bg, "field 'card_bg'");
    target.card_bg = finder.castView(view, R.id.card_bg, "field 'card_bg'");
    view = finder.findRequiredView(source, R.id.five_code_bg, "field 'five_code_bg'");
    target.five_code_bg = finder.castView(view, R.id.five_code_bg, "field 'five_code_bg'");
    view = finder.findRequiredView(source, R.id.five_cardname, "field 'five_cardname'");
    target.five_cardname = finder.castView(view, R.id.five_cardname, "field 'five_cardname'");
    view = finder.findRequiredView(source, R.id.five_name, "field 'five_name'");
    target.five_name = finder.castView(view, R.id.five_name, "field 'five_name'");
    view = finder.findRequiredView(source, R.id.five_name_ly, "field 'five_name_ly'");
    target.five_name_ly = finder.castView(view, R.id.five_name_ly, "field 'five_name_ly'");
    view = finder.findRequiredView(source, R.id.five_card_h, "field 'five_card_h'");
    target.five_card_h = finder.castView(view, R.id.five_card_h, "field 'five_card_h'");
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.swipyrefreshlayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    // The rcl field takes its view from the myListView id, so here the id and the field name
    // differ, and the error text names rcl.
    view = finder.findRequiredView(source, R.id.myListView, "field 'rcl'");
    target.rcl = finder.castView(view, R.id.myListView, "field 'rcl'");
    view = finder.findRequiredView(source, R.id.five_main_open, "field 'five_main_open'");
    target.five_main_open = finder.castView(view, R.id.five_main_open, "field 'five_main_open'");
    view = finder.findRequiredView(source, R.id.five_main_login, "field 'five_main_login'");
    target.five_main_login = finder.castView(view, R.id.five_main_login, "field 'five_main_login'");
    view = finder.findRequiredView(source, R.id.five_card, "field 'five_card'");
    target.five_card = finder.castView(view, R.id.five_card, "field 'five_card'");
  }

  /**
   * Clears exactly the fields set in bind. After this the activity must not touch them until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.card_bg = null;
    target.five_code_bg = null;
    target.five_cardname = null;
    target.five_name = null;
    target.five_name_ly = null;
    target.five_card_h = null;
    target.swipyrefreshlayout = null;
    target.rcl = null;
    target.five_main_open = null;
    target.five_main_login = null;
    target.five_card = null;
  }
}

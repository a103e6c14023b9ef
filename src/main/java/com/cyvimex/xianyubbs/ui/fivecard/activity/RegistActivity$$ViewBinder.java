/*
 * Fills the eight view fields of a RegistActivity from its layout. These are the card label,
 * price, discounted price, serial number, the submit view, the level RadioGroup and its two
 * RadioButtons. Each id is looked up as a required view and cast into its field, and unbind sets
 * all eight back to null.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_p, "field 'user_p'");
    target.user_p = finder.castView(view, R.id.user_p, "field 'user_p'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.cprice, "field 'cprice'");
    target.cprice = finder.castView(view, R.id.cprice, "field 'cprice'");
    view = finder.findRequiredView(source, R.id.mNum, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.mNum, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    // The group and both of its buttons are bound separately, because RegistActivity reaches the
    // buttons directly and the group only to show or hide its second child.
    view = finder.findRequiredView(source, R.id.rd_ly, "field 'rd_ly'");
    target.rd_ly = finder.castView(view, R.id.rd_ly, "field 'rd_ly'");
    view = finder.findRequiredView(source, R.id.rd1, "field 'rd1'");
    target.rd1 = finder.castView(view, R.id.rd1, "field 'rd1'");
    view = finder.findRequiredView(source, R.id.rd2, "field 'rd2'");
    target.rd2 = finder.castView(view, R.id.rd2, "field 'rd2'");
  }

  @Override
  public void unbind(T target) {
    target.user_p = null;
    target.price = null;
    target.cprice = null;
    target.mNum = null;
    target.sure = null;
    target.rd_ly = null;
    target.rd1 = null;
    target.rd2 = null;
  }
}

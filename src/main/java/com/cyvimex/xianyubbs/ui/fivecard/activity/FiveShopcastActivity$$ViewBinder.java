/*
 * Wires the three @Bind fields of FiveShopcastActivity to their views by id. bind looks each view
 * up as required and casts it to the field's type; unbind sets all three back to null.
 */
package com.cyvimex.xianyubbs.ui.fivecard.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.MySwipeRefreshLayout;

public class FiveShopcastActivity$$ViewBinder<T extends FiveShopcastActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the field name in its message when the id is absent from the
    // source.
    target.swipyrefreshlayout = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'"), R.id.swipyrefreshlayout, "field 'swipyrefreshlayout'");
    target.rcl = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.myListView, "field 'rcl'"), R.id.myListView, "field 'rcl'");
    target.five_datepick = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.five_datepick, "field 'five_datepick'"), R.id.five_datepick, "field 'five_datepick'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be released once the activity is gone.
    target.swipyrefreshlayout = null;
    target.rcl = null;
    target.five_datepick = null;
  }
}

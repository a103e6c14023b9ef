/*
 * ButterKnife binder for AccountManagerActivity. bind finds the required rcv_accounts view, casts
 * it to SwipeMenuRecyclerView and assigns it to the activity, failing with the quoted field name
 * if it is absent. unbind clears the field again.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;

public class AccountManagerActivity$$ViewBinder<T extends AccountManagerActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rcv_accounts, "field 'rcvAccounts'");
    target.rcvAccounts = (SwipeMenuRecyclerView) finder.castView(view, R.id.rcv_accounts, "field 'rcvAccounts'");
  }

  @Override
  public void unbind(T target) {
    target.rcvAccounts = null;
  }
}

package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R.ViewIds;

public class PersonMyWalletActy$$ViewBinder<T extends PersonMyWalletActy> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the inflated layout, and its message names the
   * field from the description string. castView casts to the field's declared type, so a view of
   * another type fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, ViewIds.textPoints, "field 'textPoints'");
    target.textPoints = finder.castView(view, ViewIds.textPoints, "field 'textPoints'");
    view = finder.findRequiredView(source, ViewIds.textInfo, "field 'textInfo'");
    target.textInfo = finder.castView(view, ViewIds.textInfo, "field 'textInfo'");
    view = finder.findRequiredView(source, ViewIds.textEarn, "field 'textEarn'");
    target.textEarn = finder.castView(view, ViewIds.textEarn, "field 'textEarn'");
    view = finder.findRequiredView(source, ViewIds.textLeft1, "field 'textLeft1'");
    target.textLeft1 = finder.castView(view, ViewIds.textLeft1, "field 'textLeft1'");
    view = finder.findRequiredView(source, ViewIds.textLeft2, "field 'textLeft2'");
    target.textLeft2 = finder.castView(view, ViewIds.textLeft2, "field 'textLeft2'");
    view = finder.findRequiredView(source, ViewIds.textLeft3, "field 'textLeft3'");
    target.textLeft3 = finder.castView(view, ViewIds.textLeft3, "field 'textLeft3'");
    view = finder.findRequiredView(source, ViewIds.textLeft4, "field 'textLeft4'");
    target.textLeft4 = finder.castView(view, ViewIds.textLeft4, "field 'textLeft4'");
    view = finder.findRequiredView(source, ViewIds.textRight1, "field 'textRight1'");
    target.textRight1 = finder.castView(view, ViewIds.textRight1, "field 'textRight1'");
    view = finder.findRequiredView(source, ViewIds.textRight2, "field 'textRight2'");
    target.textRight2 = finder.castView(view, ViewIds.textRight2, "field 'textRight2'");
    view = finder.findRequiredView(source, ViewIds.textRight3, "field 'textRight3'");
    target.textRight3 = finder.castView(view, ViewIds.textRight3, "field 'textRight3'");
    view = finder.findRequiredView(source, ViewIds.textRight4, "field 'textRight4'");
    target.textRight4 = finder.castView(view, ViewIds.textRight4, "field 'textRight4'");
  }

  /**
   * Clears every bound reference so the activity holds no views after unbinding. Any later access
   * to these fields sees null.
   */
  @Override public void unbind(T target) {
    target.textPoints = null;
    target.textInfo = null;
    target.textEarn = null;
    target.textLeft1 = null;
    target.textLeft2 = null;
    target.textLeft3 = null;
    target.textLeft4 = null;
    target.textRight1 = null;
    target.textRight2 = null;
    target.textRight3 = null;
    target.textRight4 = null;
  }
}

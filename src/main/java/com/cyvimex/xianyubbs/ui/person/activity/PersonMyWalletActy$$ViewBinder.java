/*
 * Connects the wallet screen's eleven TextView fields to their views. bind looks up each id in the
 * given source and casts the view into the matching field of the target, and unbind sets the same
 * eleven fields back to null. Each lookup goes through findRequiredView with a description of its
 * field, which ButterKnife puts in the error it raises when the id is missing. Every one of these
 * ids must therefore exist in the activity's layout. Adding or removing a bound field means
 * editing both methods so their two lists stay matched.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class PersonMyWalletActy$$ViewBinder<T extends PersonMyWalletActy> implements ButterKnife.ViewBinder<T> {
  /**
   * One local is reused for every lookup, and castView converts each found view to the field's
   * declared type, so a view of an incompatible class fails during bind rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textPoints, "field 'textPoints'");
    target.textPoints = finder.castView(view, R.id.textPoints, "field 'textPoints'");
    view = finder.findRequiredView(source, R.id.textInfo, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.textInfo, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.textEarn, "field 'textEarn'");
    target.textEarn = finder.castView(view, R.id.textEarn, "field 'textEarn'");
    view = finder.findRequiredView(source, R.id.textLeft1, "field 'textLeft1'");
    target.textLeft1 = finder.castView(view, R.id.textLeft1, "field 'textLeft1'");
    view = finder.findRequiredView(source, R.id.textLeft2, "field 'textLeft2'");
    target.textLeft2 = finder.castView(view, R.id.textLeft2, "field 'textLeft2'");
    view = finder.findRequiredView(source, R.id.textLeft3, "field 'textLeft3'");
    target.textLeft3 = finder.castView(view, R.id.textLeft3, "field 'textLeft3'");
    view = finder.findRequiredView(source, R.id.textLeft4, "field 'textLeft4'");
    target.textLeft4 = finder.castView(view, R.id.textLeft4, "field 'textLeft4'");
    view = finder.findRequiredView(source, R.id.textRight1, "field 'textRight1'");
    target.textRight1 = finder.castView(view, R.id.textRight1, "field 'textRight1'");
    view = finder.findRequiredView(source, R.id.textRight2, "field 'textRight2'");
    target.textRight2 = finder.castView(view, R.id.textRight2, "field 'textRight2'");
    view = finder.findRequiredView(source, R.id.textRight3, "field 'textRight3'");
    target.textRight3 = finder.castView(view, R.id.textRight3, "field 'textRight3'");
    view = finder.findRequiredView(source, R.id.textRight4, "field 'textRight4'");
    target.textRight4 = finder.castView(view, R.id.textRight4, "field 'textRight4'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the target keeps no view references afterwards.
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

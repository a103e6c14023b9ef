/*
 * Fills OtherInfoFragment's RecyclerView and DataNullSmall fields: bind finds each id in source
 * and casts it into the field, and unbind nulls both.
 */
package com.cyvimex.xianyubbs.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class OtherInfoFragment$$ViewBinder<T extends OtherInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null if the layout lacks the id; the quoted
        // text names the field.
        view = finder.findRequiredView(source, R.id.recyleviewOther, "field 'recyleviewOther'");
        target.recyleviewOther = finder.castView(view, R.id.recyleviewOther, "field 'recyleviewOther'");

        view = finder.findRequiredView(source, R.id.dnvOther, "field 'dnvOther'");
        target.dnvOther = finder.castView(view, R.id.dnvOther, "field 'dnvOther'");
    }

    @Override
    public void unbind(T target) {
        target.recyleviewOther = null;
        target.dnvOther = null;
    }
}

/*
 * Connects the signature screen's input field and character counter to its fields. bind finds each
 * required view by id and casts it into the target; unbind sets both fields back to null so the
 * screen stops referencing the views.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class ModifySignActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.person.activity.ModifySignActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_input_sign, "field 'edt_input_sign'");
        target.edt_input_sign = finder.castView(view, R.id.edt_input_sign, "field 'edt_input_sign'");
        view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
        target.txt_count = finder.castView(view, R.id.txt_count, "field 'txt_count'");
    }

    @Override
    public void unbind(T target) {
        target.edt_input_sign = null;
        target.txt_count = null;
    }
}

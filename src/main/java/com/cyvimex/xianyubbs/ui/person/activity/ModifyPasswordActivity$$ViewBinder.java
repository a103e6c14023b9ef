/*
 * Wires the password-change screen's views to its fields and its submit click, and releases them
 * again. bind looks up each view by id in the given source, casts it into the matching field of
 * the target, and gives the submit text a debounced click listener that calls the target's
 * onClick. unbind nulls the same five fields so the screen no longer holds the views.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.person.activity.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every id
        // used here must exist in the screen's layout.
        view = finder.findRequiredView(source, R.id.lin_old_pwd, "field 'lin_old_pwd'");
        target.lin_old_pwd = finder.castView(view, R.id.lin_old_pwd, "field 'lin_old_pwd'");
        view = finder.findRequiredView(source, R.id.edt_old_pwd, "field 'edtOldPwd'");
        target.edtOldPwd = finder.castView(view, R.id.edt_old_pwd, "field 'edtOldPwd'");
        view = finder.findRequiredView(source, R.id.edt_new_pwd, "field 'edtNewPwd'");
        target.edtNewPwd = finder.castView(view, R.id.edt_new_pwd, "field 'edtNewPwd'");
        view = finder.findRequiredView(source, R.id.edt_second_new, "field 'edt_second_new'");
        target.edt_second_new = finder.castView(view, R.id.edt_second_new, "field 'edt_second_new'");
        view = finder.findRequiredView(source, R.id.txt_modify_pwd, "field 'txtModifyPwd' and method 'onClick'");
        target.txtModifyPwd = finder.castView(view, R.id.txt_modify_pwd, "field 'txtModifyPwd'");
        // The debounced listener ignores repeat taps that arrive in quick succession, which keeps
        // a double tap from sending two change requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.lin_old_pwd = null;
        target.edtOldPwd = null;
        target.edtNewPwd = null;
        target.edt_second_new = null;
        target.txtModifyPwd = null;
    }
}

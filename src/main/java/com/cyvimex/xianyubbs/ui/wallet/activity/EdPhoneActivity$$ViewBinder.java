/*
 * Attaches the phone-reset screen's five views to the target by resource id. Clicks on the submit
 * button and on the get-code text both go to the target's single onClick, which tells them apart
 * by view id, and unbind nulls the five fields.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class EdPhoneActivity$$ViewBinder<T extends EdPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'bt_submit' and method 'onClick'");
        target.bt_submit = (Button) finder.castView(view, R.id.bt_submit, "field 'bt_submit'");
        // DebouncingOnClickListener lets quick repeated taps reach onClick only once, so a double
        // tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'");
        target.phoneNum = (EditText) finder.castView(view, R.id.phone_num, "field 'phoneNum'");
        view = (View) finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
        target.phone_text = (TextView) finder.castView(view, R.id.phone_text, "field 'phone_text'");
        // The get-code text is clickable as well, and its listener also calls target.onClick, so
        // onClick must handle both ids.
        view = (View) finder.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onClick'");
        target.tvGetcode = (TextView) finder.castView(view, R.id.tv_getcode, "field 'tvGetcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ed_code, "field 'ed_code'");
        target.ed_code = (EditText) finder.castView(view, R.id.ed_code, "field 'ed_code'");
    }

    @Override
    public void unbind(T target) {
        target.bt_submit = null;
        target.phoneNum = null;
        target.phone_text = null;
        target.tvGetcode = null;
        target.ed_code = null;
    }
}

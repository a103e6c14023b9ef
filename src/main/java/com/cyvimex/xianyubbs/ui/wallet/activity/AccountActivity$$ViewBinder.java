/*
 * Connects AccountActivity's fields to the views in its layout and sends taps on the two account
 * buttons to the activity's onClick. bind fills each field from source by resource id, and the two
 * buttons also get a click listener. unbind clears every field it set, so the activity holds no
 * view references after it.
 */
package com.cyvimex.xianyubbs.ui.wallet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is not in source; castView
        // then casts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.headimg, "field 'headimg'");
        target.headimg = finder.castView(view, R.id.headimg, "field 'headimg'");
        view = finder.findRequiredView(source, R.id.num, "field 'num'");
        target.num = finder.castView(view, R.id.num, "field 'num'");
        view = finder.findRequiredView(source, R.id.wx_btn, "field 'wxBtn' and method 'onClick'");
        target.wxBtn = finder.castView(view, R.id.wx_btn, "field 'wxBtn'");
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to onClick, which
        // tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.al_btn, "field 'alBtn' and method 'onClick'");
        target.alBtn = finder.castView(view, R.id.al_btn, "field 'alBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.wx_ed, "field 'wxEd'");
        target.wxEd = finder.castView(view, R.id.wx_ed, "field 'wxEd'");
        view = finder.findRequiredView(source, R.id.ali_ed, "field 'aliEd'");
        target.aliEd = finder.castView(view, R.id.ali_ed, "field 'aliEd'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to the views.
        target.headimg = null;
        target.num = null;
        target.wxBtn = null;
        target.alBtn = null;
        target.wxEd = null;
        target.aliEd = null;
    }
}

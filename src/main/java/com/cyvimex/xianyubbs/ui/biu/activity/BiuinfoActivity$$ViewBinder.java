/*
 * Binds BiuinfoActivity's view fields to the layout by id. bind looks up each required view, casts
 * it to the field's type and assigns it. The string passed with each lookup names the field in any
 * error that is raised. unbind sets the same two fields back to null.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.SimpleUserdefEmoticonsKeyBoard;
import com.cyvimex.xianyubbs.x5.X5WebView;

public class BiuinfoActivity$$ViewBinder<T extends BiuinfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
        target.ekBar = (SimpleUserdefEmoticonsKeyBoard) finder.castView(view, R.id.ek_bar, "field 'ekBar'");
        view = (View) finder.findRequiredView(source, R.id.wbv_x5, "field 'wbvX5'");
        target.wbvX5 = (X5WebView) finder.castView(view, R.id.wbv_x5, "field 'wbvX5'");
    }

    @Override
    public void unbind(T target) {
        target.ekBar = null;
        target.wbvX5 = null;
    }
}

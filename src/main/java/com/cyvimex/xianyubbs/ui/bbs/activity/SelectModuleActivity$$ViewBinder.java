/*
 * Wires the three views that SelectModuleActivity marks with @Bind to their layout ids. bind looks
 * each id up in the source as a required view, casts it to the field's type and stores it on the
 * target. unbind sets the same fields back to null.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class SelectModuleActivity$$ViewBinder<T extends SelectModuleActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so a missing id is reported against the field
        // that could not be bound.
        view = finder.findRequiredView(source, R.id.liv_module, "field 'livModule'");
        target.livModule = (ListView) finder.castView(view, R.id.liv_module, "field 'livModule'");
        view = finder.findRequiredView(source, R.id.liv_module_child, "field 'livModuleChild'");
        target.livModuleChild = (ListView) finder.castView(view, R.id.liv_module_child, "field 'livModuleChild'");
        view = finder.findRequiredView(source, R.id.activity_select_module, "field 'activitySelectModule'");
        target.activitySelectModule = (RelativeLayout) finder.castView(view, R.id.activity_select_module, "field 'activitySelectModule'");
    }

    /**
     * Clearing the fields drops the activity's references to its views once binding is undone.
     */
    @Override public void unbind(T target) {
        target.livModule = null;
        target.livModuleChild = null;
        target.activitySelectModule = null;
    }
}

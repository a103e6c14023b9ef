/*
 * Attaches the tab strip and the pager of the fans/following screen to the activity's fields in
 * bind, and sets both back to null in unbind.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class PeopleAttentionActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.person.activity.PeopleAttentionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.attention_stl, "field 'attention_stl'");
        target.attention_stl = finder.castView(view, R.id.attention_stl, "field 'attention_stl'");
        // The layout id is viewPage while the field is viewPager. The error message quotes the
        // field name, not the id.
        view = finder.findRequiredView(source, R.id.viewPage, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPage, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.attention_stl = null;
        target.viewPager = null;
    }
}

/*
 * Attaches the profile screen's fourteen views to the activity's fields and releases them again.
 * bind finds each view by id under source, casts it to the field's declared type and stores it on
 * target. unbind sets the same fields back to null so the activity no longer holds the view tree.
 * The quoted field names appear only in error messages when a lookup or cast fails.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class OtherInfoActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.person.activity.OtherInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        // castView casts to whatever type the field declares. If a field's type changes in the
        // activity but the view in the layout does not, this step fails.
        target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
        view = finder.findRequiredView(source, R.id.imageBlur, "field 'imageBlur'");
        target.imageBlur = finder.castView(view, R.id.imageBlur, "field 'imageBlur'");
        view = finder.findRequiredView(source, R.id.myToolbar, "field 'myToolbar'");
        target.myToolbar = finder.castView(view, R.id.myToolbar, "field 'myToolbar'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.lin_toolbar, "field 'lin_toolbar'");
        target.lin_toolbar = finder.castView(view, R.id.lin_toolbar, "field 'lin_toolbar'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.imageHead, "field 'imageHead'");
        target.imageHead = finder.castView(view, R.id.imageHead, "field 'imageHead'");
        view = finder.findRequiredView(source, R.id.imageGender, "field 'imageGender'");
        target.imageGender = finder.castView(view, R.id.imageGender, "field 'imageGender'");
        view = finder.findRequiredView(source, R.id.levelView, "field 'levelView'");
        target.levelView = finder.castView(view, R.id.levelView, "field 'levelView'");
        view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
        target.textName = finder.castView(view, R.id.textName, "field 'textName'");
        view = finder.findRequiredView(source, R.id.textSignature, "field 'textSignature'");
        target.textSignature = finder.castView(view, R.id.textSignature, "field 'textSignature'");
        view = finder.findRequiredView(source, R.id.btnFocus, "field 'btnFocus'");
        target.btnFocus = finder.castView(view, R.id.btnFocus, "field 'btnFocus'");
        view = finder.findRequiredView(source, R.id.btnChat, "field 'btnChat'");
        target.btnChat = finder.castView(view, R.id.btnChat, "field 'btnChat'");
    }

    /**
     * Clears every field that bind sets. A field added to bind needs a matching null here, or the
     * activity keeps a reference to its old view.
     */
    @Override
    public void unbind(T target) {
        target.appBarLayout = null;
        target.collapsingToolbarLayout = null;
        target.imageBlur = null;
        target.myToolbar = null;
        target.tabLayout = null;
        target.lin_toolbar = null;
        target.viewPager = null;
        target.imageHead = null;
        target.imageGender = null;
        target.levelView = null;
        target.textName = null;
        target.textSignature = null;
        target.btnFocus = null;
        target.btnChat = null;
    }
}

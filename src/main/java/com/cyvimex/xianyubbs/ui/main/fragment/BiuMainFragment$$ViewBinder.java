/*
 * Looks up each view that BiuMainFragment's layout must contain, casts it to the type of the
 * matching field and stores it on the fragment. unbind clears the same eight fields so the
 * fragment no longer holds the views.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.CommonTitleBar;

import sj.keyboard.XhsEmoticonsKeyBoard;

public class BiuMainFragment$$ViewBinder<T extends BiuMainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source. A layout missing any of these views therefore fails at bind time, not later at
        // first use.
        view = finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.tl_common, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.menu_red, "field 'menuRed'");
        target.menuRed = finder.castView(view, R.id.menu_red, "field 'menuRed'");
        view = finder.findRequiredView(source, R.id.fab_shoot, "field 'fab_shoot'");
        target.fab_shoot = finder.castView(view, R.id.fab_shoot, "field 'fab_shoot'");
        view = finder.findRequiredView(source, R.id.fab_showShoot, "field 'fab_showShoot'");
        target.fab_showShoot = finder.castView(view, R.id.fab_showShoot, "field 'fab_showShoot'");
        view = finder.findRequiredView(source, R.id.fab_photograph, "field 'fab_photoGraph'");
        target.fab_photoGraph = finder.castView(view, R.id.fab_photograph, "field 'fab_photoGraph'");
        view = finder.findRequiredView(source, R.id.fab_showphoto, "field 'fab_showPhoto'");
        target.fab_showPhoto = finder.castView(view, R.id.fab_showphoto, "field 'fab_showPhoto'");
        view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
        target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
    }

    /**
     * Nulls exactly the fields assigned in bind. A field added to bind must also be cleared here,
     * or the fragment keeps a reference to that view.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.vp = null;
        target.menuRed = null;
        target.fab_shoot = null;
        target.fab_showShoot = null;
        target.fab_photoGraph = null;
        target.fab_showPhoto = null;
        target.ekBar = null;
    }
}

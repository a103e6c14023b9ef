/*
 * Connects each view field of a TopicActivity to the view with the matching layout id, and later
 * releases those references. bind looks up every id through the supplied Finder, which fails with
 * the given description when a required view is missing. It then casts the view to the field's
 * declared type and stores it on the target. unbind sets the same fifteen fields back to null.
 * bind must run once the layout is in place and before the activity reads any of these fields.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

/**
 * Typed on T, so the same binder serves TopicActivity and any subclass of it. It writes the fields
 * directly, so they cannot be private in the activity.
 */
public class TopicActivity$$ViewBinder <T extends TopicActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is needed only long enough to be
        // cast and stored.
        View view;
        // The quoted string only labels the failure message when the id has no view. castView then
        // checks the found view against the field's type.
        view = finder.findRequiredView(source, R.id.actnum, "field 'actnum'");
        target.actnum = finder.castView(view, R.id.actnum, "field 'actnum'");

        view = finder.findRequiredView(source, R.id.picnum, "field 'picnum'");
        target.picnum = finder.castView(view, R.id.picnum, "field 'picnum'");

        view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
        target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");

        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
        target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");

        // Ids and field names need not match: the view with id news_detail_photo_iv lands in
        // bg_iv. Renaming either side means editing both lines of this pair.
        view = finder.findRequiredView(source, R.id.news_detail_photo_iv, "field 'bg_iv'");
        target.bg_iv = finder.castView(view, R.id.news_detail_photo_iv, "field 'bg_iv'");

        view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.appbar_layout, "field 'appBarLayout'");

        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");

        view = finder.findRequiredView(source, R.id.menu_red, "field 'menuRed'");
        target.menuRed = finder.castView(view, R.id.menu_red, "field 'menuRed'");

        view = finder.findRequiredView(source, R.id.fab_shoot, "field 'fab_shoot'");
        target.fab_shoot = finder.castView(view, R.id.fab_shoot, "field 'fab_shoot'");

        view = finder.findRequiredView(source, R.id.fab_showShoot, "field 'fab_showShoot'");
        target.fab_showShoot = finder.castView(view, R.id.fab_showShoot, "field 'fab_showShoot'");

        // The id is spelled fab_photograph while the field is fab_photoGraph, so the two spellings
        // must be kept apart when editing.
        view = finder.findRequiredView(source, R.id.fab_photograph, "field 'fab_photoGraph'");
        target.fab_photoGraph = finder.castView(view, R.id.fab_photograph, "field 'fab_photoGraph'");

        view = finder.findRequiredView(source, R.id.fab_showphoto, "field 'fab_showPhoto'");
        target.fab_showPhoto = finder.castView(view, R.id.fab_showphoto, "field 'fab_showPhoto'");

        view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
        target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");

        view = finder.findRequiredView(source, R.id.dnvLike, "field 'dnvLike'");
        target.dnvLike = finder.castView(view, R.id.dnvLike, "field 'dnvLike'");

    }

    /**
     * Clears every reference set in bind so the views are no longer held by the activity. After
     * this call, any access to these fields from the activity sees null.
     */
    @Override
    public void unbind(T target) {
        target.actnum = null;
        target.picnum = null;
        target.mSwipyRefreshLayout = null;
        target.mRecyclerView = null;
        target.ekBar = null;
        target.bg_iv = null;
        target.appBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.menuRed = null;
        target.fab_shoot = null;
        target.fab_showShoot = null;
        target.fab_photoGraph = null;
        target.fab_showPhoto = null;
        target.coordinatorLayout = null;
        target.dnvLike = null;
    }
}

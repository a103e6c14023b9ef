/*
 * Binds the eighteen view fields of SectionListActivity to views in its inflated layout, and
 * clears them again. bind looks up each view by resource id in the source through the Finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same fields
 * back to null. The description string passed with each lookup names the field in the error
 * ButterKnife raises when a required view is absent or has the wrong type.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.DataNullView;
import com.cyvimex.xianyubbs.widget.ScrollableLayout;

/**
 * T is bounded to SectionListActivity so the binder can write that class's package-private fields
 * directly; the same binder also serves any subclass.
 */
public class SectionListActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.bbs.activity.SectionListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each looked-up view until it is cast. findRequiredView throws
        // instead of returning null, so once bind returns, every field below is non-null.
        View view;
        view = finder.findRequiredView(source, R.id.dataNullView, "field 'dataNullView'");
        target.dataNullView = finder.castView(view, R.id.dataNullView, "field 'dataNullView'");
        view = finder.findRequiredView(source, R.id.scrollableSection, "field 'scrollableSection'");
        target.scrollableSection = finder.castView(view, R.id.scrollableSection, "field 'scrollableSection'");
        view = finder.findRequiredView(source, R.id.layoutSticky, "field 'layoutSticky'");
        target.layoutSticky = finder.castView(view, R.id.layoutSticky, "field 'layoutSticky'");
        view = finder.findRequiredView(source, R.id.textDes1, "field 'textDes1'");
        target.textDes1 = finder.castView(view, R.id.textDes1, "field 'textDes1'");
        view = finder.findRequiredView(source, R.id.textDes2, "field 'textDes2'");
        target.textDes2 = finder.castView(view, R.id.textDes2, "field 'textDes2'");
        view = finder.findRequiredView(source, R.id.btnFocus, "field 'btnFocus'");
        target.btnFocus = finder.castView(view, R.id.btnFocus, "field 'btnFocus'");
        view = finder.findRequiredView(source, R.id.tabSection, "field 'tabSection'");
        target.tabSection = finder.castView(view, R.id.tabSection, "field 'tabSection'");
        view = finder.findRequiredView(source, R.id.pagerSection, "field 'pagerSection'");
        target.pagerSection = finder.castView(view, R.id.pagerSection, "field 'pagerSection'");
        // The sub-forum and sort panels are bound up front with everything else; the activity only
        // shows or hides them by changing visibility, so they must exist in the layout.
        view = finder.findRequiredView(source, R.id.section_sub_dialog, "field 'section_sub_dialog'");
        target.section_sub_dialog = finder.castView(view, R.id.section_sub_dialog, "field 'section_sub_dialog'");
        view = finder.findRequiredView(source, R.id.layoutSub, "field 'layoutSub'");
        target.layoutSub = finder.castView(view, R.id.layoutSub, "field 'layoutSub'");
        view = finder.findRequiredView(source, R.id.layoutSubBlank, "field 'layoutSubBlank'");
        target.layoutSubBlank = finder.castView(view, R.id.layoutSubBlank, "field 'layoutSubBlank'");
        view = finder.findRequiredView(source, R.id.recycleSub, "field 'recycleSub'");
        target.recycleSub = finder.castView(view, R.id.recycleSub, "field 'recycleSub'");
        view = finder.findRequiredView(source, R.id.section_sort_dialog, "field 'section_sort_dialog'");
        target.section_sort_dialog = finder.castView(view, R.id.section_sort_dialog, "field 'section_sort_dialog'");
        view = finder.findRequiredView(source, R.id.layoutSort, "field 'layoutSort'");
        target.layoutSort = finder.castView(view, R.id.layoutSort, "field 'layoutSort'");
        view = finder.findRequiredView(source, R.id.tabSort, "field 'tabSort'");
        target.tabSort = finder.castView(view, R.id.tabSort, "field 'tabSort'");
        view = finder.findRequiredView(source, R.id.pagerSort, "field 'pagerSort'");
        target.pagerSort = finder.castView(view, R.id.pagerSort, "field 'pagerSort'");
        view = finder.findRequiredView(source, R.id.layoutSortBlank, "field 'layoutSortBlank'");
        target.layoutSortBlank = finder.castView(view, R.id.layoutSortBlank, "field 'layoutSortBlank'");
        // The post button is bound last. Its colours and click listener are set later, by the
        // activity.
        view = finder.findRequiredView(source, R.id.btnPost, "field 'btnPost'");
        target.btnPost = finder.castView(view, R.id.btnPost, "field 'btnPost'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops this object's references to the view tree. Any code that reads
        // these fields after unbind sees null.
        target.dataNullView = null;
        target.scrollableSection = null;
        target.layoutSticky = null;
        target.textDes1 = null;
        target.textDes2 = null;
        target.btnFocus = null;
        target.tabSection = null;
        target.pagerSection = null;
        target.section_sub_dialog = null;
        target.layoutSub = null;
        target.layoutSubBlank = null;
        target.recycleSub = null;
        target.section_sort_dialog = null;
        target.layoutSort = null;
        target.tabSort = null;
        target.pagerSort = null;
        target.layoutSortBlank = null;
        target.btnPost = null;
    }
}

/*
 * Connects the video fragment's refresh layout and list fields to views in its layout. bind finds
 * each id as a required view, casts it to the field's type and assigns it. unbind clears both
 * fields.
 */
package com.cyvimex.xianyubbs.ui.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipyrefreshVideo, "field 'swipyrefreshVideo'");
        target.swipyrefreshVideo = finder.castView(view, R.id.swipyrefreshVideo, "field 'swipyrefreshVideo'");
        view = finder.findRequiredView(source, R.id.list_video, "field 'list_video'");
        target.list_video = finder.castView(view, R.id.list_video, "field 'list_video'");
    }

    /**
     * After this runs, the fields are null. VideoFragment's response handlers use them without a
     * check, so those handlers must not run after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.swipyrefreshVideo = null;
        target.list_video = null;
    }
}

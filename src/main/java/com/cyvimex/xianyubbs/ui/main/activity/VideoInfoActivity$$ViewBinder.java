/*
 * Fills the five annotated view fields of a VideoInfoActivity from the layout that `source` refers
 * to, and clears them again. `bind` looks up each view by id through the Finder, which fails with
 * the quoted field description if the id is missing. It then casts the view to the field's
 * declared type. `unbind` nulls the same fields after `bind` has run.
 */
package com.cyvimex.xianyubbs.ui.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.DataNullSmall;
import com.cyvimex.xianyubbs.widget.SimpleUserdefEmoticonsKeyBoard;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoInfoActivity$$ViewBinder<T extends VideoInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local `view` is reused for each lookup. The description strings only appear
        // in lookup or cast errors.
        view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
        target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
        view = finder.findRequiredView(source, R.id.info_jcvideo, "field 'info_jcvideo'");
        target.info_jcvideo = finder.castView(view, R.id.info_jcvideo, "field 'info_jcvideo'");
        view = finder.findRequiredView(source, R.id.info_swipyrefresh, "field 'info_swipyrefresh'");
        target.info_swipyrefresh = finder.castView(view, R.id.info_swipyrefresh, "field 'info_swipyrefresh'");
        view = finder.findRequiredView(source, R.id.info_recyleview, "field 'info_recyleview'");
        target.info_recyleview = finder.castView(view, R.id.info_recyleview, "field 'info_recyleview'");
        view = finder.findRequiredView(source, R.id.dnvComment, "field 'dnvComment'");
        target.dnvComment = finder.castView(view, R.id.dnvComment, "field 'dnvComment'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in `bind` is nulled here, so the activity stops holding its views after
        // unbinding.
        target.ekBar = null;
        target.info_jcvideo = null;
        target.info_swipyrefresh = null;
        target.info_recyleview = null;
        target.dnvComment = null;
    }
}

/*
 * Connects the MoreTopicActivity fields to its layout. bind looks up five views by id (refresh
 * layout, list, top bar, search field and close text) and casts each one to its field type; unbind
 * clears all five.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MoreTopicActivity$$ViewBinder<T extends MoreTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error if an id is missing, and castView fails if the
    // view's type does not match the field.
    view = finder.findRequiredView(source, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.swipyrefreshlayout, "field 'mSwipyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_bar_main, "field 'll_bar_main'");
    target.ll_bar_main = finder.castView(view, R.id.ll_bar_main, "field 'll_bar_main'");
    view = finder.findRequiredView(source, R.id.et_topic, "field 'et_topic'");
    target.et_topic = finder.castView(view, R.id.et_topic, "field 'et_topic'");
    view = finder.findRequiredView(source, R.id.ll_close, "field 'll_close'");
    target.ll_close = finder.castView(view, R.id.ll_close, "field 'll_close'");
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mSwipyRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_bar_main = null;
    target.et_topic = null;
    target.ll_close = null;
  }
}

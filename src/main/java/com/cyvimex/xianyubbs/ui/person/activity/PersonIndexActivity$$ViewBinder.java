/*
 * Connects each view field of the personal center activity to the matching view in its inflated
 * layout, and clears those fields again later. bind walks a fixed list of ids. For each id it asks
 * the finder for the view inside source, casts that view to the target field's type and stores it
 * in the field. unbind sets the same fields back to null. bind must run after the layout is in
 * place and before the activity touches any of these fields, and after unbind every one of them is
 * null again.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.LevelView;

/**
 * The type bound T lets bind and unbind write the activity's package-private fields directly,
 * which works because this class sits in the same package.
 */
public class PersonIndexActivity$$ViewBinder<T extends PersonIndexActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per layout. If any listed id is missing from source, binding stops with an exception
   * whose message carries the quoted field description, so the activity's layout must contain
   * every id listed here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each findRequiredView result is consumed by the
    // castView right after it, so each find-then-cast pair must stay together.
    View view;
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layout_user'");
    // castView checks the found view against the field's type, here LinearLayout. A layout that
    // uses a different widget class for this id fails with an error that names layout_user, not
    // with a bare ClassCastException.
    target.layout_user = finder.castView(view, R.id.layout_user, "field 'layout_user'");
    view = finder.findRequiredView(source, R.id.image_user, "field 'image_user'");
    target.image_user = finder.castView(view, R.id.image_user, "field 'image_user'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'text_name'");
    target.text_name = finder.castView(view, R.id.text_name, "field 'text_name'");
    view = finder.findRequiredView(source, R.id.person_level_view, "field 'person_level_view'");
    // The level widget is an app class, so the view at person_level_view must be a LevelView or a
    // subclass of it.
    target.person_level_view = finder.castView(view, R.id.person_level_view, "field 'person_level_view'");
    view = finder.findRequiredView(source, R.id.text_id, "field 'text_id'");
    target.text_id = finder.castView(view, R.id.text_id, "field 'text_id'");
    // The fans, focus, thread and biu rows each bind the same three views: the clickable row, its
    // count text and a red_ text. The biu row also binds biu_name between its count and red_
    // views.
    view = finder.findRequiredView(source, R.id.layout_fans, "field 'layout_fans'");
    target.layout_fans = finder.castView(view, R.id.layout_fans, "field 'layout_fans'");
    view = finder.findRequiredView(source, R.id.text_fans, "field 'text_fans'");
    target.text_fans = finder.castView(view, R.id.text_fans, "field 'text_fans'");
    view = finder.findRequiredView(source, R.id.red_fans, "field 'red_fans'");
    target.red_fans = finder.castView(view, R.id.red_fans, "field 'red_fans'");
    view = finder.findRequiredView(source, R.id.layout_focus, "field 'layout_focus'");
    target.layout_focus = finder.castView(view, R.id.layout_focus, "field 'layout_focus'");
    view = finder.findRequiredView(source, R.id.text_focus, "field 'text_focus'");
    target.text_focus = finder.castView(view, R.id.text_focus, "field 'text_focus'");
    view = finder.findRequiredView(source, R.id.red_focus, "field 'red_focus'");
    target.red_focus = finder.castView(view, R.id.red_focus, "field 'red_focus'");
    view = finder.findRequiredView(source, R.id.layout_thread, "field 'layout_thread'");
    target.layout_thread = finder.castView(view, R.id.layout_thread, "field 'layout_thread'");
    view = finder.findRequiredView(source, R.id.text_thread, "field 'text_thread'");
    target.text_thread = finder.castView(view, R.id.text_thread, "field 'text_thread'");
    view = finder.findRequiredView(source, R.id.red_thread, "field 'red_thread'");
    target.red_thread = finder.castView(view, R.id.red_thread, "field 'red_thread'");
    view = finder.findRequiredView(source, R.id.layout_biu, "field 'layout_biu'");
    target.layout_biu = finder.castView(view, R.id.layout_biu, "field 'layout_biu'");
    view = finder.findRequiredView(source, R.id.text_biu, "field 'text_biu'");
    target.text_biu = finder.castView(view, R.id.text_biu, "field 'text_biu'");
    view = finder.findRequiredView(source, R.id.biu_name, "field 'biu_name'");
    target.biu_name = finder.castView(view, R.id.biu_name, "field 'biu_name'");
    view = finder.findRequiredView(source, R.id.red_biu, "field 'red_biu'");
    target.red_biu = finder.castView(view, R.id.red_biu, "field 'red_biu'");
    // The money and point rows bind only a layout and one text each, and the collect and near rows
    // bind only their layouts.
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layout_money'");
    target.layout_money = finder.castView(view, R.id.layout_money, "field 'layout_money'");
    view = finder.findRequiredView(source, R.id.text_money, "field 'text_money'");
    target.text_money = finder.castView(view, R.id.text_money, "field 'text_money'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'layout_point'");
    target.layout_point = finder.castView(view, R.id.layout_point, "field 'layout_point'");
    view = finder.findRequiredView(source, R.id.text_point, "field 'text_point'");
    target.text_point = finder.castView(view, R.id.text_point, "field 'text_point'");
    view = finder.findRequiredView(source, R.id.layout_collect, "field 'layout_collect'");
    target.layout_collect = finder.castView(view, R.id.layout_collect, "field 'layout_collect'");
    view = finder.findRequiredView(source, R.id.layout_near, "field 'layout_near'");
    target.layout_near = finder.castView(view, R.id.layout_near, "field 'layout_near'");
    // The four message rows (msg, notice, comment, like) each bind a layout plus count, time and
    // info texts, in that order. The activity uses each count text as a badge.
    view = finder.findRequiredView(source, R.id.layout_msg, "field 'layout_msg'");
    target.layout_msg = finder.castView(view, R.id.layout_msg, "field 'layout_msg'");
    view = finder.findRequiredView(source, R.id.text_msg_count, "field 'text_msg_count'");
    target.text_msg_count = finder.castView(view, R.id.text_msg_count, "field 'text_msg_count'");
    view = finder.findRequiredView(source, R.id.text_msg_time, "field 'text_msg_time'");
    target.text_msg_time = finder.castView(view, R.id.text_msg_time, "field 'text_msg_time'");
    view = finder.findRequiredView(source, R.id.text_msg_info, "field 'text_msg_info'");
    target.text_msg_info = finder.castView(view, R.id.text_msg_info, "field 'text_msg_info'");
    view = finder.findRequiredView(source, R.id.layout_notice, "field 'layout_notice'");
    target.layout_notice = finder.castView(view, R.id.layout_notice, "field 'layout_notice'");
    view = finder.findRequiredView(source, R.id.text_notice_count, "field 'text_notice_count'");
    target.text_notice_count = finder.castView(view, R.id.text_notice_count, "field 'text_notice_count'");
    view = finder.findRequiredView(source, R.id.text_notice_time, "field 'text_notice_time'");
    target.text_notice_time = finder.castView(view, R.id.text_notice_time, "field 'text_notice_time'");
    view = finder.findRequiredView(source, R.id.text_notice_info, "field 'text_notice_info'");
    target.text_notice_info = finder.castView(view, R.id.text_notice_info, "field 'text_notice_info'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'layout_comment'");
    target.layout_comment = finder.castView(view, R.id.layout_comment, "field 'layout_comment'");
    view = finder.findRequiredView(source, R.id.text_comment_count, "field 'text_comment_count'");
    target.text_comment_count = finder.castView(view, R.id.text_comment_count, "field 'text_comment_count'");
    view = finder.findRequiredView(source, R.id.text_comment_time, "field 'text_comment_time'");
    target.text_comment_time = finder.castView(view, R.id.text_comment_time, "field 'text_comment_time'");
    view = finder.findRequiredView(source, R.id.text_comment_info, "field 'text_comment_info'");
    target.text_comment_info = finder.castView(view, R.id.text_comment_info, "field 'text_comment_info'");
    view = finder.findRequiredView(source, R.id.layout_like, "field 'layout_like'");
    target.layout_like = finder.castView(view, R.id.layout_like, "field 'layout_like'");
    view = finder.findRequiredView(source, R.id.text_like_count, "field 'text_like_count'");
    target.text_like_count = finder.castView(view, R.id.text_like_count, "field 'text_like_count'");
    view = finder.findRequiredView(source, R.id.text_like_time, "field 'text_like_time'");
    target.text_like_time = finder.castView(view, R.id.text_like_time, "field 'text_like_time'");
    view = finder.findRequiredView(source, R.id.text_like_info, "field 'text_like_info'");
    target.text_like_info = finder.castView(view, R.id.text_like_info, "field 'text_like_info'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to the old view tree.
   * Code that runs after this must check for null, as updataSysmsg does for text_msg_count.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, which makes it easy to confirm that a
    // field added to bind is also cleared here.
    target.layout_user = null;
    target.image_user = null;
    target.text_name = null;
    target.person_level_view = null;
    target.text_id = null;
    target.layout_fans = null;
    target.text_fans = null;
    target.red_fans = null;
    target.layout_focus = null;
    target.text_focus = null;
    target.red_focus = null;
    target.layout_thread = null;
    target.text_thread = null;
    target.red_thread = null;
    target.layout_biu = null;
    target.text_biu = null;
    target.biu_name = null;
    target.red_biu = null;
    target.layout_money = null;
    target.text_money = null;
    target.layout_point = null;
    target.text_point = null;
    target.layout_collect = null;
    target.layout_near = null;
    target.layout_msg = null;
    target.text_msg_count = null;
    target.text_msg_time = null;
    target.text_msg_info = null;
    target.layout_notice = null;
    target.text_notice_count = null;
    target.text_notice_time = null;
    target.text_notice_info = null;
    target.layout_comment = null;
    target.text_comment_count = null;
    target.text_comment_time = null;
    target.text_comment_info = null;
    target.layout_like = null;
    target.text_like_count = null;
    target.text_like_time = null;
    target.text_like_info = null;
  }
}

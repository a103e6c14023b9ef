/*
 * Connects the publish screen to its layout by finding each view by id, casting it to the type of
 * the matching field on the target activity, and storing it there. Seven of these views also get a
 * click listener that forwards to the activity's single onClick1 handler, which tells them apart
 * by view id. bind must run after the activity's layout is in place, since every lookup uses
 * findRequiredView. unbind clears the same seventeen fields so the activity no longer holds the
 * views.
 */
package com.cyvimex.xianyubbs.ui.biu.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.common.commonwidget.NoScrollGridView;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.EmojiLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import sj.keyboard.widget.EmoticonsEditText;

/**
 * The type parameter lets one binder serve BiuPublishActivity or any subclass, writing straight
 * into its package-visible fields.
 */
public class BiuPublishActivity$$ViewBinder<T extends com.cyvimex.xianyubbs.ui.biu.activity.BiuPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single View variable is reused for every lookup; each click listener is attached to the
    // view just found, before the variable is overwritten.
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so a layout change that drops one of these ids breaks binding at once rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_number_word, "field 'tv_number_word'");
    target.tv_number_word = finder.castView(view, R.id.tv_number_word, "field 'tv_number_word'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rl_main'");
    target.rl_main = finder.castView(view, R.id.rl_main, "field 'rl_main'");
    // The description string mentions both the field and onClick1 so a failed lookup reports both
    // the field and the click handler that depend on this id.
    view = finder.findRequiredView(source, R.id.imb_emoji, "field 'imb_emoji' and method 'onClick1'");
    target.imb_emoji = finder.castView(view, R.id.imb_emoji, "field 'imb_emoji'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap runs onClick1 once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick1(v);
        }
      });
    view = finder.findRequiredView(source, R.id.imb_photo, "field 'imb_photo' and method 'onClick1'");
    target.imb_photo = finder.castView(view, R.id.imb_photo, "field 'imb_photo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick1(v);
        }
      });
    view = finder.findRequiredView(source, R.id.imb_keyboard, "field 'imb_keyboard' and method 'onClick1'");
    target.imb_keyboard = finder.castView(view, R.id.imb_keyboard, "field 'imb_keyboard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick1(v);
        }
      });
    // l1 and l2 carry no click listener; the activity fills them with topic chips and sets
    // listeners on those chips itself.
    view = finder.findRequiredView(source, R.id.l1, "field 'l1'");
    target.l1 = finder.castView(view, R.id.l1, "field 'l1'");
    view = finder.findRequiredView(source, R.id.l2, "field 'l2'");
    target.l2 = finder.castView(view, R.id.l2, "field 'l2'");
    view = finder.findRequiredView(source, R.id.v_view, "field 'v_view'");
    target.v_view = finder.castView(view, R.id.v_view, "field 'v_view'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onClick1'");
    target.rl_video = finder.castView(view, R.id.rl_video, "field 'rl_video'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick1(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'll_photo'");
    target.ll_photo = finder.castView(view, R.id.ll_photo, "field 'll_photo'");
    view = finder.findRequiredView(source, R.id.ll_more_topic, "field 'll_more_topic' and method 'onClick1'");
    target.ll_more_topic = finder.castView(view, R.id.ll_more_topic, "field 'll_more_topic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick1(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mEmojiLayout, "field 'mEmojiLayout'");
    target.mEmojiLayout = finder.castView(view, R.id.mEmojiLayout, "field 'mEmojiLayout'");
    view = finder.findRequiredView(source, R.id.iv_more_topic, "field 'iv_more_topic'");
    target.iv_more_topic = finder.castView(view, R.id.iv_more_topic, "field 'iv_more_topic'");
    // The delete control and the chooser below also route to onClick1, which must keep a branch
    // for each of the seven ids bound with a listener here.
    view = finder.findRequiredView(source, R.id.video_delete, "field 'video_delete' and method 'onClick1'");
    target.video_delete = finder.castView(view, R.id.video_delete, "field 'video_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick1(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_choose_video, "field 'iv_choose_video' and method 'onClick1'");
    target.iv_choose_video = finder.castView(view, R.id.iv_choose_video, "field 'iv_choose_video'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick1(v);
        }
      });
  }

  /**
   * Nulls exactly the fields set in bind; the listeners stay on the views, which still point at
   * the target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.gridView = null;
    target.tv_number_word = null;
    target.et_content = null;
    target.rl_main = null;
    target.imb_emoji = null;
    target.imb_photo = null;
    target.imb_keyboard = null;
    target.l1 = null;
    target.l2 = null;
    target.v_view = null;
    target.rl_video = null;
    target.ll_photo = null;
    target.ll_more_topic = null;
    target.mEmojiLayout = null;
    target.iv_more_topic = null;
    target.video_delete = null;
    target.iv_choose_video = null;
  }
}

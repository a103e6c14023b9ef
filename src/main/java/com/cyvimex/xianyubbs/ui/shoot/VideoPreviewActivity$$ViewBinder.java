/*
 * Links VideoPreviewActivity's view fields to their layout ids and routes clicks on the confirm
 * text and the back image to its onClickView; unbind clears the fields again.
 */
package com.cyvimex.xianyubbs.ui.shoot;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.xianyubbs.R;

public class VideoPreviewActivity$$ViewBinder<T extends VideoPreviewActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each required lookup names the field, and for the two clickable views the method too, in the
   * error reported when the id is missing from the layout.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.pager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'"));
    target.lay_image_back = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.lay_image_back, "field 'lay_image_back'"), R.id.lay_image_back, "field 'lay_image_back'"));
    target.rel_titleBar = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rel_titleBar, "field 'rel_titleBar'"), R.id.rel_titleBar, "field 'rel_titleBar'"));
    target.rlTitleBar = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'"), R.id.rlTitleBar, "field 'rlTitleBar'"));
    target.tv_imgNumber = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_imgNumber, "field 'tv_imgNumber'"), R.id.tv_imgNumber, "field 'tv_imgNumber'"));
    // The found view is kept in a local so the same instance is both assigned to the field and
    // given the click listener.
    View confirmView = (View)finder.findRequiredView(source, R.id.tv_Confirm, "field 'tv_Confirm' and method 'onClickView'");
    target.tv_Confirm = ((TextView)finder.castView(confirmView, R.id.tv_Confirm, "field 'tv_Confirm'"));
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap on confirm runs onClickView once.
    confirmView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClickView(clicked);
      }
    });
    // Field image_back is bound to id image_back1, the same id onClickView switches on.
    View backView = (View)finder.findRequiredView(source, R.id.image_back1, "field 'image_back' and method 'onClickView'");
    target.image_back = ((ImageView)finder.castView(backView, R.id.image_back1, "field 'image_back'"));
    backView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClickView(clicked);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners stay attached to the views.
   */
  public void unbind(T target)
  {
    target.pager = null;
    target.lay_image_back = null;
    target.rel_titleBar = null;
    target.rlTitleBar = null;
    target.tv_imgNumber = null;
    target.tv_Confirm = null;
    target.image_back = null;
  }
}

/*
 * Connects VideoChooseActivity's recyclerView field to the view with id recycle_video on bind and
 * clears it on unbind; the text argument names the field in the error reported when that view is
 * absent.
 */
package com.cyvimex.xianyubbs.ui.shoot;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class VideoChooseActivity$$ViewBinder<T extends VideoChooseActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycle_video, "field 'recyclerView'"), R.id.recycle_video, "field 'recyclerView'"));
  }

  public void unbind(T target)
  {
    target.recyclerView = null;
  }
}

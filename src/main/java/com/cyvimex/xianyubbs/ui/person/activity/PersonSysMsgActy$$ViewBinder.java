/*
 * ButterKnife binder for PersonSysMsgActy. bind looks up the message list and the empty-state view
 * by id in the source, casts them and stores them in the activity's fields. unbind sets both
 * fields back to null, so the activity keeps no references to views once it is unbound.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.DataNullView;

public class PersonSysMsgActy$$ViewBinder<T extends PersonSysMsgActy> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object source) {
        t.recyleviewSys = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyleviewSys, "field 'recyleviewSys'"), R.id.recyleviewSys, "field 'recyleviewSys'");
        t.dnvMsg = (DataNullView) finder.castView((View) finder.findRequiredView(source, R.id.dnvMsg, "field 'dnvMsg'"), R.id.dnvMsg, "field 'dnvMsg'");
    }

    @Override
    public void unbind(T t)
    {
        t.recyleviewSys = null;
        t.dnvMsg = null;
    }
}

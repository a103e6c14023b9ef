/*
 * Fills AttentionFragment's two view fields: bind finds each id in source and casts it into the
 * field, and unbind nulls both.
 */
package com.cyvimex.xianyubbs.ui.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing; the quoted text
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.attention_recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.attention_recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.dnvAttention, "field 'dnvAttention'");
        target.dnvAttention = finder.castView(view, R.id.dnvAttention, "field 'dnvAttention'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.dnvAttention = null;
    }
}

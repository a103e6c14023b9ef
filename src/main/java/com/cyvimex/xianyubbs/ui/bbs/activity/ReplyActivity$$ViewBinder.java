/*
 * Connects ReplyActivity's three view fields to the inflated layout. bind looks up each view by
 * its id in the given source and casts it to the field's type. unbind nulls the same three fields,
 * so the activity stops holding its views. The lookups are the required kind, so a layout that
 * lacks any of these ids makes binding fail.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.widget.ReplyEmojiLayout;

import sj.keyboard.widget.EmoticonsEditText;

public class ReplyActivity$$ViewBinder<T extends ReplyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mEmojiLayout, "field 'mEmojiLayout'");
        target.mEmojiLayout = (ReplyEmojiLayout) finder.castView(view, R.id.mEmojiLayout, "field 'mEmojiLayout'");
        view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
        target.edtContent = (EmoticonsEditText) finder.castView(view, R.id.edt_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.rcv_images, "field 'rcvImages'");
        target.rcvImages = (RecyclerView) finder.castView(view, R.id.rcv_images, "field 'rcvImages'");
    }

    @Override
    public void unbind(T target) {
        target.mEmojiLayout = null;
        target.edtContent = null;
        target.rcvImages = null;
    }
}

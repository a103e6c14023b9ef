/*
 * Wires PostActivity's view fields to the views of its layout and lets go of them again. bind
 * fills all twelve fields from the layout by id, and unbind sets the same twelve back to null;
 * PostActivity.onDestroy triggers the release through ButterKnife.unbind.
 */
package com.cyvimex.xianyubbs.ui.bbs.activity;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

public class PostActivity$$ViewBinder<T extends PostActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line looks a view up by id in source and fails with an error naming the field when the
     * view is absent. It then casts the view to the field's declared type. The source is what
     * ButterKnife.bind(this) passes, which here is the activity itself.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLoadView = finder.castView(finder.findRequiredView(source, R.id.mLoadView, "field 'mLoadView'"), R.id.mLoadView, "field 'mLoadView'");
        target.rel_parent = finder.castView(finder.findRequiredView(source, R.id.rel_parent, "field 'rel_parent'"), R.id.rel_parent, "field 'rel_parent'");
        target.rel_content = finder.castView(finder.findRequiredView(source, R.id.rel_content, "field 'rel_content'"), R.id.rel_content, "field 'rel_content'");
        target.img_back = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
        target.txt_title = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
        target.txt_right = finder.castView(finder.findRequiredView(source, R.id.txt_right, "field 'txt_right'"), R.id.txt_right, "field 'txt_right'");
        target.lin_function_bar = finder.castView(finder.findRequiredView(source, R.id.lin_function_bar, "field 'lin_function_bar'"), R.id.lin_function_bar, "field 'lin_function_bar'");
        target.rlvPost = finder.castView(finder.findRequiredView(source, R.id.rlv_post, "field 'rlvPost'"), R.id.rlv_post, "field 'rlvPost'");
        target.imb_emoji = finder.castView(finder.findRequiredView(source, R.id.imb_emoji, "field 'imb_emoji'"), R.id.imb_emoji, "field 'imb_emoji'");
        target.imb_photo = finder.castView(finder.findRequiredView(source, R.id.imb_photo, "field 'imb_photo'"), R.id.imb_photo, "field 'imb_photo'");
        target.imb_keyboard = finder.castView(finder.findRequiredView(source, R.id.imb_keyboard, "field 'imb_keyboard'"), R.id.imb_keyboard, "field 'imb_keyboard'");
        target.mEmojiLayout = finder.castView(finder.findRequiredView(source, R.id.mEmojiLayout, "field 'mEmojiLayout'"), R.id.mEmojiLayout, "field 'mEmojiLayout'");
    }

    /**
     * Clears every field that bind set, so after onDestroy the activity holds no views. The null
     * checks on txt_right, mLoadView, rel_content and rlvPost in PostActivity keep later callbacks
     * from failing once this has run.
     */
    @Override
    public void unbind(T target) {
        target.mLoadView = null;
        target.rel_parent = null;
        target.rel_content = null;
        target.img_back = null;
        target.txt_title = null;
        target.txt_right = null;
        target.lin_function_bar = null;
        target.rlvPost = null;
        target.imb_emoji = null;
        target.imb_photo = null;
        target.imb_keyboard = null;
        target.mEmojiLayout = null;
    }
}

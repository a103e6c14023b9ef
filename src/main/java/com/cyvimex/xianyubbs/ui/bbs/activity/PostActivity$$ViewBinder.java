package com.cyvimex.xianyubbs.ui.bbs.activity;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

/**
 * Binder used by ButterKnife.bind for PostActivity. Each field is looked up by its id and cast to
 * its declared type. findRequiredView fails at bind time if the layout lacks that view, so the
 * layout and the field list must change together.
 */
public class PostActivity$$ViewBinder<T extends PostActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mLoadView = finder.castView(finder.findRequiredView(source, R.ViewIds.mLoadView, "field 'mLoadView'"), R.ViewIds.mLoadView, "field 'mLoadView'");
        target.rel_parent = finder.castView(finder.findRequiredView(source, R.ViewIds.rel_parent, "field 'rel_parent'"), R.ViewIds.rel_parent, "field 'rel_parent'");
        target.rel_content = finder.castView(finder.findRequiredView(source, R.ViewIds.rel_content, "field 'rel_content'"), R.ViewIds.rel_content, "field 'rel_content'");
        target.img_back = finder.castView(finder.findRequiredView(source, R.ViewIds.img_back, "field 'img_back'"), R.ViewIds.img_back, "field 'img_back'");
        target.txt_title = finder.castView(finder.findRequiredView(source, R.ViewIds.txt_title, "field 'txt_title'"), R.ViewIds.txt_title, "field 'txt_title'");
        target.txt_right = finder.castView(finder.findRequiredView(source, R.ViewIds.txt_right, "field 'txt_right'"), R.ViewIds.txt_right, "field 'txt_right'");
        target.lin_function_bar = finder.castView(finder.findRequiredView(source, R.ViewIds.lin_function_bar, "field 'lin_function_bar'"), R.ViewIds.lin_function_bar, "field 'lin_function_bar'");
        target.rlvPost = finder.castView(finder.findRequiredView(source, R.ViewIds.rlv_post, "field 'rlvPost'"), R.ViewIds.rlv_post, "field 'rlvPost'");
        target.imb_emoji = finder.castView(finder.findRequiredView(source, R.ViewIds.imb_emoji, "field 'imb_emoji'"), R.ViewIds.imb_emoji, "field 'imb_emoji'");
        target.imb_photo = finder.castView(finder.findRequiredView(source, R.ViewIds.imb_photo, "field 'imb_photo'"), R.ViewIds.imb_photo, "field 'imb_photo'");
        target.imb_keyboard = finder.castView(finder.findRequiredView(source, R.ViewIds.imb_keyboard, "field 'imb_keyboard'"), R.ViewIds.imb_keyboard, "field 'imb_keyboard'");
        target.mEmojiLayout = finder.castView(finder.findRequiredView(source, R.ViewIds.mEmojiLayout, "field 'mEmojiLayout'"), R.ViewIds.mEmojiLayout, "field 'mEmojiLayout'");
    }

    /**
     * Clears every bound field. PostActivity code that can still run after onDestroy therefore
     * checks views like txt_right and mLoadView for null.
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

/*
 * Attaches MyDataActivity's view fields to the views of its layout and detaches them again. bind
 * looks up each of nineteen ids through the supplied Finder in the source object, casts the found
 * view to the field's declared type and stores it on the target. unbind sets the same nineteen
 * fields back to null. The binder assigns the target's fields directly, so they must be reachable
 * from this package, and bind must run after the layout is inflated so that every id can be found.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.xianyubbs.R;

/**
 * Typing the target as T extends MyDataActivity lets each castView call take its view type from
 * the field it is assigned to, so no explicit casts are needed.
 */
public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair first requires the view and then casts it. findRequiredView fails with a message
     * naming the field in its third argument when the id is absent, so a layout that lacks any of
     * these ids stops binding at that field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layoutHead, "field 'layoutHead'");
        target.layoutHead = finder.castView(view, R.id.layoutHead, "field 'layoutHead'");
        view = finder.findRequiredView(source, R.id.imageHead, "field 'imageHead'");
        target.imageHead = finder.castView(view, R.id.imageHead, "field 'imageHead'");
        view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
        target.textName = finder.castView(view, R.id.textName, "field 'textName'");
        view = finder.findRequiredView(source, R.id.textUid, "field 'textUid'");
        target.textUid = finder.castView(view, R.id.textUid, "field 'textUid'");
        view = finder.findRequiredView(source, R.id.layoutAge, "field 'layoutAge'");
        target.layoutAge = finder.castView(view, R.id.layoutAge, "field 'layoutAge'");
        view = finder.findRequiredView(source, R.id.textAge, "field 'textAge'");
        target.textAge = finder.castView(view, R.id.textAge, "field 'textAge'");
        view = finder.findRequiredView(source, R.id.layoutSex, "field 'layoutSex'");
        target.layoutSex = finder.castView(view, R.id.layoutSex, "field 'layoutSex'");
        view = finder.findRequiredView(source, R.id.textSex, "field 'textSex'");
        target.textSex = finder.castView(view, R.id.textSex, "field 'textSex'");
        view = finder.findRequiredView(source, R.id.layoutEmotion, "field 'layoutEmotion'");
        target.layoutEmotion = finder.castView(view, R.id.layoutEmotion, "field 'layoutEmotion'");
        view = finder.findRequiredView(source, R.id.textEmtion, "field 'textEmtion'");
        target.textEmtion = finder.castView(view, R.id.textEmtion, "field 'textEmtion'");
        view = finder.findRequiredView(source, R.id.layoutSign, "field 'layoutSign'");
        target.layoutSign = finder.castView(view, R.id.layoutSign, "field 'layoutSign'");
        view = finder.findRequiredView(source, R.id.textSign, "field 'textSign'");
        target.textSign = finder.castView(view, R.id.textSign, "field 'textSign'");
        view = finder.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
        target.layoutPhone = finder.castView(view, R.id.layoutPhone, "field 'layoutPhone'");
        view = finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'");
        target.textPhone = finder.castView(view, R.id.textPhone, "field 'textPhone'");
        view = finder.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword'");
        target.layoutPassword = finder.castView(view, R.id.layoutPassword, "field 'layoutPassword'");
        view = finder.findRequiredView(source, R.id.txt_modify_pwd, "field 'txt_modify_pwd'");
        target.txt_modify_pwd = finder.castView(view, R.id.txt_modify_pwd, "field 'txt_modify_pwd'");
        view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin'");
        target.rl_weixin = finder.castView(view, R.id.rl_weixin, "field 'rl_weixin'");
        view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
        target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
        view = finder.findRequiredView(source, R.id.tv_wxname, "field 'tv_wxname'");
        target.tv_wxname = finder.castView(view, R.id.tv_wxname, "field 'tv_wxname'");
    }

    /**
     * Clears every reference that bind set, so the activity holds no views after unbinding. This
     * list must stay in step with bind whenever a field is added or removed.
     */
    @Override
    public void unbind(T target) {
        target.layoutHead = null;
        target.imageHead = null;
        target.textName = null;
        target.textUid = null;
        target.layoutAge = null;
        target.textAge = null;
        target.layoutSex = null;
        target.textSex = null;
        target.layoutEmotion = null;
        target.textEmtion = null;
        target.layoutSign = null;
        target.textSign = null;
        target.layoutPhone = null;
        target.textPhone = null;
        target.layoutPassword = null;
        target.txt_modify_pwd = null;
        target.rl_weixin = null;
        target.tv_weixin = null;
        target.tv_wxname = null;
    }
}

/*
 * A centred, white-backed loading panel. At construction it inflates one loading layout and keeps
 * it as its only child. Each Show call loads the animated loading drawable into that layout's
 * image with Glide and sets its text, either a fixed default or a message from the caller.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.cyvimex.xianyubbs.R;
import com.zhy.autolayout.AutoLinearLayout;

public class LoadView extends AutoLinearLayout {

    /**
     * This is the inflated root, kept so the Show methods can find the image and text inside it.
     */
    private View view;

    public LoadView(Context context) {
        super(context);
        init();
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.load_lay, null);
        addView(view);
        setBackgroundColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
    }


    public void Show() {
        ImageView id_tv_loading_dialog_animimg = (ImageView) view.findViewById(R.id.load);
        try {
            // The 20 caps how many times Glide loops the animated drawable. Any exception thrown
            // by this call is dropped, so the text below is still set.
            Glide.with(getContext()).load(R.mipmap.loading2).into(new GlideDrawableImageViewTarget(id_tv_loading_dialog_animimg, 20));
        } catch (Exception e) {
        }
        TextView id_tv_loading_dialog_text = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        id_tv_loading_dialog_text.setText("加载中...");

    }

    /**
     * This works like Show() but writes the caller's message instead of the default loading text.
     */
    public void Show(String mesg) {
        ImageView id_tv_loading_dialog_animimg = (ImageView) view.findViewById(R.id.load);
        try {
            Glide.with(getContext()).load(R.mipmap.loading2).into(new GlideDrawableImageViewTarget(id_tv_loading_dialog_animimg, 20));
        } catch (Exception e) {
        }
        TextView id_tv_loading_dialog_text = (TextView) view.findViewById(R.id.id_tv_loading_dialog_text);
        id_tv_loading_dialog_text.setText(mesg);

    }
}

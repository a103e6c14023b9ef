package com.cyvimex.xianyubbs.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.xianyubbs.ui.person.activity.PersonIndexActivity;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;

/**
 * The title bar of the screens: a back button (that closes the page) and an optional text on the
 * left, the title in the middle (or tabs, or a search box), and a text or an icon on the right.
 * The right views answer clicks under the ids lay_tv_right and lay_image_right.
 */
public class CommonTitleBar extends RelativeLayout {
    public View lay_image_back;
    public ImageView image_back;
    public TextView tv_left;
    public LinearLayout lay_title;
    public TextView tv_title;
    public ImageView icon_sub;
    public SlidingTabLayout mine_tablayout;
    public SlidingTabLayout biu_tablayout;
    public View bbs_search;
    public EditText editSearch;
    public View btnIcon;
    public View lay_tv_right;
    public TextView tv_right;
    public View lay_image_right;
    public ImageView image_right;
    private View lay_left;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_common_title_bar, this, true);
        setBackground(BaseUtil.getTitleColor());
        lay_left = findViewById(R.id.lay_left);
        lay_image_back = findViewById(R.id.lay_image_back);
        image_back = (ImageView) findViewById(R.id.image_back);
        tv_left = (TextView) findViewById(R.id.tv_left);
        lay_title = (LinearLayout) findViewById(R.id.lay_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        icon_sub = (ImageView) findViewById(R.id.icon_sub);
        mine_tablayout = (SlidingTabLayout) findViewById(R.id.mine_tablayout);
        biu_tablayout = (SlidingTabLayout) findViewById(R.id.biu_tablayout);
        bbs_search = findViewById(R.id.bbs_search);
        editSearch = (EditText) findViewById(R.id.editSearch);
        btnIcon = findViewById(R.id.btnIcon);
        lay_tv_right = findViewById(R.id.lay_tv_right);
        tv_right = (TextView) findViewById(R.id.tv_right);
        lay_image_right = findViewById(R.id.lay_image_right);
        image_right = (ImageView) findViewById(R.id.image_right);
        setBack();
    }

    private final OnClickListener finishListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    };

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * Title of the personal-centre pages: the title, with the back button.
     */
    public void setMyCenterTitleStyle(String title) {
        setTitle(title);
        setBack();
    }

    /**
     * The back arrow on the left, closing the page.
     */
    public void setBack() {
        setLeftImage(R.mipmap.btn_back, finishListener);
    }

    /**
     * The member's avatar on the left (a default one when signed out); a tap opens the personal
     * centre, or the login screen when signed out.
     */
    public void setUser() {
        lay_left.setVisibility(VISIBLE);
        lay_image_back.setVisibility(VISIBLE);
        if (BaseUtil.isLogin()) {
            ImageLoaderUtils.displayCircle(getContext(), image_back, AppApplication.getUserItem().getAvatar());
        } else {
            image_back.setImageResource(R.drawable.toux2);
        }
        lay_image_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.isLogin()) {
                    getContext().startActivity(new Intent(getContext(), PersonIndexActivity.class));
                } else if (getContext() instanceof Activity) {
                    LoginMainActivity.startMine((Activity) getContext(), null);
                }
            }
        });
    }

    /**
     * A close icon on the left, closing the page.
     */
    public void setLeftCloseImage() {
        setLeftImage(R.mipmap.btn_close, finishListener);
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        lay_left.setVisibility(VISIBLE);
        lay_image_back.setVisibility(VISIBLE);
        image_back.setImageResource(resId);
        lay_image_back.setOnClickListener(listener);
    }

    /**
     * A text beside the left icon, e.g. "关闭".
     */
    public void setLeftText(String text, OnClickListener listener) {
        tv_left.setVisibility(VISIBLE);
        tv_left.setText(text);
        tv_left.setOnClickListener(listener);
    }

    /** Hides the left text. */
    public void setLeftGone() {
        tv_left.setVisibility(GONE);
    }

    /** Hides the left icon and text. */
    public void setLeftAllGone() {
        lay_left.setVisibility(GONE);
    }

    /**
     * Moves the title from the middle to the left, just after the left icon and text.
     */
    public void setLefttoLeft() {
        LayoutParams lp = (LayoutParams) lay_title.getLayoutParams();
        lp.addRule(CENTER_IN_PARENT, 0);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(RIGHT_OF, R.id.lay_left);
        lp.addRule(LEFT_OF, R.id.lay_right);
        lay_title.setLayoutParams(lp);
        lay_title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    public void setRightText(String text, OnClickListener listener) {
        lay_image_right.setVisibility(GONE);
        lay_tv_right.setVisibility(VISIBLE);
        tv_right.setText(text);
        lay_tv_right.setOnClickListener(listener);
    }

    /**
     * A right text that sends the page (发送, 发布, 搜索, 保存): set in bold.
     */
    public void setRightText1(String text, OnClickListener listener) {
        setRightText(text, listener);
        tv_right.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        lay_tv_right.setVisibility(GONE);
        lay_image_right.setVisibility(VISIBLE);
        image_right.setImageResource(resId);
        lay_image_right.setOnClickListener(listener);
    }

    /** Hides the right text and icon. */
    public void hidRight() {
        lay_tv_right.setVisibility(GONE);
        lay_image_right.setVisibility(GONE);
    }

    /**
     * The member pages (login, register, binding): tabs over the pager in place of the title.
     */
    public void setMenberTitleBarStyle(ViewPager vp, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        lay_title.setVisibility(GONE);
        mine_tablayout.setVisibility(VISIBLE);
        mine_tablayout.setViewPager(vp, titles, activity, fragments);
    }

    /**
     * Tabs of the pager's page titles in place of the title.
     */
    public void setBiuTabLayout(ViewPager vp) {
        lay_title.setVisibility(GONE);
        biu_tablayout.setVisibility(VISIBLE);
        biu_tablayout.setViewPager(vp);
    }
}

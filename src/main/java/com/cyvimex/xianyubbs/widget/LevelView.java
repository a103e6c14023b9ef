/*
 * Displays a user's level badge. The constructors only inflate the badge layout, keep references
 * to its parts and load the level font. setData then fills the badge from a UserGroupBean: the
 * gender code chooses the background, and the type chooses between the numeric level and the group
 * title. A null bean hides the whole view, and a later non-null bean shows it again.
 */
package com.cyvimex.xianyubbs.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.bean.UserGroupBean;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LevelView extends AutoFrameLayout {
    private TextView left_level_admin;
    private LinearLayout left_level_user;
    private TextView level_icon;
    private TextView left_level_value;
    private Typeface font;
    private AutoRelativeLayout left_level_bg;

    public LevelView(Context context) {
        super(context);
        initView();

    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The font is read from assets once for each LevelView instance. It is applied only inside
        // setData, to the icon and the level value.
        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/userlevel.ttf");
        // The layout is inflated without a parent, so its root gets default layout params when
        // addView attaches it below.
        View v=inflate(getContext(), R.layout.user_level_lay,null);
        left_level_bg = (AutoRelativeLayout) v.findViewById(R.id.left_level_bg);
        left_level_user = (LinearLayout) v.findViewById(R.id.left_level_user);
        left_level_admin = (TextView) v.findViewById(R.id.left_level_admin);
        level_icon = (TextView) v.findViewById(R.id.level_icon);
        left_level_value = (TextView) v.findViewById(R.id.left_level_value);
        addView(v);
    }


    public void setData(UserGroupBean bean) {
        if (bean != null) {
            // Any earlier null call left the view GONE, so visibility has to be restored here
            // first.
            setVisibility(VISIBLE);
            level_icon.setTypeface(font);
            left_level_value.setTypeface(font);
            String sex = bean.getGender();

            // The codes map like this: "0", null or blank gives the secret background, "1" gives
            // male and "2" gives female. Any other code, such as "3", keeps the background from
            // the previous call.
            if (TextUtils.equals(sex, "0") || StringUtils.isBlank(sex)) {
                left_level_bg.setBackgroundResource(R.drawable.user_group_secret);
            } else if (TextUtils.equals(sex, "1")) {
                left_level_bg.setBackgroundResource(R.drawable.user_group_male);
            } else if (TextUtils.equals(sex, "2")) {
                left_level_bg.setBackgroundResource(R.drawable.user_group_female);
            }
            String type = bean.getType();
            // Only an exact "member" shows the level number. A type such as "admin" shows the
            // group title in the other child.
            if (TextUtils.equals(type, "member")) {
                left_level_admin.setVisibility(GONE);
                left_level_user.setVisibility(VISIBLE);
                left_level_value.setText(bean.getLevel());
            } else {
                // A blank non-member type hides both children.
                if (!StringUtils.isBlank(type)) {
                    left_level_admin.setVisibility(VISIBLE);
                    left_level_user.setVisibility(GONE);
                    left_level_admin.setText(bean.getGrouptitle());
                } else {
                    left_level_admin.setVisibility(GONE);
                    left_level_user.setVisibility(GONE);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }
}

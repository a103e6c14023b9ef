/*
 * Builds a topic page head entirely in code: a row of up to seven circular avatars, a participant
 * count with an arrow beside it, and below them an optional description framed by dividers. Every
 * call to setAdapter clears and rebuilds these children, and tapping the head opens
 * LikePersonsActivity for the given topic id. Sizes are written in pixels of a 1080-wide design
 * and converted through AutoPX, so the same numbers give the same proportions on any screen width.
 * Relative placement depends on the ids set on the avatar row and the count text.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.biu.activity.LikePersonsActivity;
import com.cyvimex.xianyubbs.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

import java.util.List;

/**
 * 类描述：话题页面，头布局
 */

public class TopicHeadView extends AutoRelativeLayout {

    /**
     * Set by every setAdapter call, including one that returns early on an empty avatar list.
     */
    private String count;

    /**
     * AutoLayout库处理
     */
    private final AutoLayoutHelper mHelper = new AutoLayoutHelper(this);

    public TopicHeadView(Context context) {
        super(context);
    }

    public TopicHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Precondition: names must be non-null, because isEmpty() is called on it first. Each entry is
     * passed unchanged to ImageLoaderUtils.displayCircle as an avatar image source. tid is sent as
     * a string extra when the head is tapped.
     */
    public void setAdapter(List<String> names, String count, String content, final int tid) {
        this.count = count;

        // The method returns before removeAllViews, so the head built by an earlier call stays on
        // screen unchanged.
        if (names.isEmpty())
            return;
        // Clearing first lets repeated calls reuse the same resource ids without leaving two
        // siblings that share an id.
        removeAllViews();
        // The avatar row is 830x180 design pixels. On a 1440 px wide screen that becomes 1106x240.
        LayoutParams params = new LayoutParams(AutoPX(830), AutoPX(180));
        AutoLinearLayout roundLay = new AutoLinearLayout(getContext());

        // The listener is on the whole head, so a tap anywhere, not only on an avatar, opens the
        // participant list with type "from_topic".
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LikePersonsActivity.class);
                intent.putExtra("type", "from_topic");
                intent.putExtra("tid", tid + "");
                getContext().startActivity(intent);
            }
        });

        // The id must be set before the RIGHT_OF and BELOW rules below read roundLay.getId(),
        // because RelativeLayout rules find siblings by id.
        roundLay.setId(R.id.topic_head_lay);


        // Only the first seven entries get an avatar, and any further names are ignored.
        for (int i = 0; i < names.size() && i < 7; i++) {
            ImageView roundNum = new ImageView(getContext());
            AutoLinearLayout.LayoutParams roundNumParams = new AutoLinearLayout.LayoutParams(AutoPX(70), AutoPX(70));
            // Only the first avatar gets a 60 left margin. Each avatar takes 70 plus a 30 right
            // margin, so seven span 60 + 7*100 = 760 design pixels, inside the 830-wide row.
            if (i == 0) {
                roundNumParams.setMargins(AutoPX(60), AutoPX(55), AutoPX(30), 0);
            } else {
                roundNumParams.setMargins(0, AutoPX(55), AutoPX(30), 0);
            }
            roundNum.setLayoutParams(roundNumParams);
            roundNum.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtils.displayCircle(getContext(), roundNum, names.get(i));
            roundLay.addView(roundNum);
        }

        addView(roundLay, params);

        // The count text sits right of the avatar row and 70 down, which lines it up with the
        // 55-down, 70-tall avatars.
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, AutoPX(40));
        numParams.setMargins(0, AutoPX(70), 0, 0);
        numParams.addRule(RIGHT_OF, roundLay.getId());

        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setId(R.id.topic_num);
        text.setText(count + "人参与");
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoPX(33));
        text.setTextColor(Color.parseColor("#999999"));

        addView(text, numParams);

        // The arrow depends on the count text's id, so the text has to be added with that id
        // first.
        LayoutParams linkParams = new LayoutParams(
                AutoPX(40), AutoPX(40));
        linkParams.addRule(RIGHT_OF, text.getId());
        linkParams.setMargins(AutoPX(20), AutoPX(70), 0, 0);
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundResource(R.mipmap.icon_arrow);
        addView(imageView, linkParams);
        // A vertical container under the avatar row stacks the optional description and the
        // closing dividers in order.
        AutoLinearLayout lineView = new AutoLinearLayout(getContext());
        LayoutParams lineLParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lineView.setOrientation(AutoLinearLayout.VERTICAL);
        lineLParams.addRule(BELOW, roundLay.getId());
        addView(lineView, lineLParams);

        // The first divider and the description text are added only when content is non-empty;
        // otherwise the container holds just the closing divider and gap.
        if (!StringUtils.isEmpty(content)) {

            // Height 1 is a raw pixel and is not scaled, unlike the AutoPX(1) divider further
            // down.
            AutoLinearLayout.LayoutParams lineParams = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, 1);
            View linView = new View(getContext());
            linView.setId(R.id.topic_line);
            linView.setBackgroundColor(getResources().getColor(R.color.gray_E6));
            lineView.addView(linView, lineParams);


            AutoLinearLayout.LayoutParams loPama = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            loPama.setMargins(0, 0, 0, 0);
            TextView exText = new TextView(getContext());
            exText.setId(R.id.topic_info);
            exText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoPX(42));
            exText.setTextColor(getResources().getColor(R.color._4c4c4c));
            exText.setText(content);
            exText.setPadding(AutoPX(60), AutoPX(52), AutoPX(60), AutoPX(50));
            lineView.addView(exText, loPama);

        }

        // A divider and a 30-design-pixel band in bg_1 are always added, so the head ends the same
        // way with or without a description.
        AutoLinearLayout.LayoutParams lineParam = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoPX(1));
        View linV = new View(getContext());
        linV.setId(R.id.topic_line1);
        linV.setBackgroundColor(getResources().getColor(R.color.gray_E6));
        lineView.addView(linV, lineParam);

        AutoLinearLayout.LayoutParams lineParams1 = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoPX(30));
        View linView1 = new View(getContext());
        linView1.setId(R.id.topic_view);
        linView1.setBackgroundColor(getResources().getColor(R.color.bg_1));
        lineView.addView(linView1, lineParams1);


    }

    /**
     * Scales a design pixel value to the screen width with integer arithmetic that truncates, for
     * example 70 on a 1440 px screen gives 70*1440/1080 = 93. On screens narrower than 1080 px,
     * AutoPX(1) gives 0.
     */
    private Integer AutoPX(int px) {
        //按屏幕宽度换算，设计稿宽1080
        int length = getResources().getDisplayMetrics().widthPixels;
        return px * length / 1080;
    }
}

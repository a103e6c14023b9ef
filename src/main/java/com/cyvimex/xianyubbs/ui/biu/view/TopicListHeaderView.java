/*
 * Header for the topic list that inflates view_topic_header into itself and holds its login block,
 * its "my topics" block and the login text. setloginG switches the header to the logged-out state,
 * and tapping the login text starts the login screen.
 */
package com.cyvimex.xianyubbs.ui.biu.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.ui.member.login.activity.LoginMainActivity;
import com.zhy.autolayout.AutoLinearLayout;

public class TopicListHeaderView extends AutoLinearLayout {

    private LinearLayout re_login;
    private LinearLayout ll_myTopic;//我参与的话题
    private TextView tv_login;
    /**
     * Assigned only by the one-argument constructor. setloginG casts it to Activity, so that
     * constructor must be given an Activity.
     */
    public Context context;
    public TopicListHeaderView(Context context) {
        super(context);
        this.context=context;
        initView();

    }

    private void initView() {
        // Because this view is the root, the layout is attached directly and the lookups below
        // search this view's own children.
        inflate(getContext(), R.layout.view_topic_header,this);
        re_login= (LinearLayout) findViewById(R.id.re_login);
        ll_myTopic= (LinearLayout) findViewById(R.id.ll_myTopic);
        tv_login= (TextView) findViewById(R.id.tv_login);
    }

    public TopicListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopicListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * Hides "my topics", shows the login block and wires the login text. The click handler reads
     * context only when tapped.
     */
    public void setloginG(){
        //显示登入
        ll_myTopic.setVisibility(GONE);
        re_login.setVisibility(VISIBLE);
        tv_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginMainActivity.startMine((Activity) TopicListHeaderView.this.context,null);
            }
        });
    }
}

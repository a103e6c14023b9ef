/*
 * Feedback screen whose page address comes from the server. initView sets the title, then requests
 * feedback data from the USER_FEEDBACK host with an empty argument and unwraps the reply through
 * RxHelper.handleResult. On success it logs the URL in the response and loads it into the X5 web
 * view. The request is made once, each time initView runs.
 */
package com.cyvimex.xianyubbs.ui.person.activity;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.base.BaseActivity;
import com.cyvimex.xianyubbs.bean.UserFeedbackBean;
import com.cyvimex.xianyubbs.x5.X5WebView;

public class UserFeedbackActivity extends BaseActivity {
    @Bind(R.id.wbv_x5)
    X5WebView wbv_x5;

    @Override
    public void initView()
    {
        commonTitleBar.setMyCenterTitleStyle("用户反馈");

        // The subscription is added to mRxManager, so it is held together with the activity's
        // other subscriptions.
        mRxManager.add(Api.getDefault(HostType.USER_FEEDBACK).getFeedbackQequest("")
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<UserFeedbackBean>(mContext, false) {

                    @Override
                    protected void _onNext(UserFeedbackBean data)
                    {
                        String url = data.getData().getUrl();
                        LogUtils.logd(url);
                        wbv_x5.loadUrl(url);
                    }

                    @Override
                    protected void _onError(String message)
                    {

                    }
                }));
    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.act_user_feedback;
    }
}

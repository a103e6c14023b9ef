/*
 * Presents the newest biu list: it loads list and topic data, likes posts and sends replies
 * through the model, and hands each result to the view. Every request is added to mRxManage, so it
 * shares that manager's lifetime. After a like or a reply succeeds, a Pushbean is built from the
 * current user in AppApplication and from the response's device list, then handed to
 * BaseUtil.Push. The like path builds it in togglePushMessage.
 */
package com.cyvimex.xianyubbs.ui.biu.presenter;

import android.text.TextUtils;
import android.view.View;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.xianyubbs.R;
import com.cyvimex.xianyubbs.app.AppApplication;
import com.cyvimex.xianyubbs.bean.Pushbean;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuNewsetContract;
import com.cyvimex.xianyubbs.ui.biu.view.GoodView;
import com.cyvimex.xianyubbs.ui.biu.view.PraiseView;
import com.cyvimex.xianyubbs.utils.BaseUtil;

/**
 * biu最新消息
 */
public class BiuNewestPresenter extends BiuNewsetContract.Presenter {
    private GoodView mGoodView;

    @Override
    public void lodeWfxListdataRequest(String page) {
        // Loading starts in onStart and is stopped on both success and error, so the indicator
        // does not stay up after a failed page.
        mRxManage.add(mModel.getWfxListDetail(page).subscribe(new RxSubscriber<WfxMainBean>(mContext, false) {
            @Override
            protected void _onNext(WfxMainBean wfxMainBean) {
                mView.stopLoading();
                mView.returnWfxListDetail(wfxMainBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                mView.stopLoading();
            }

            @Override
            public void onStart() {
                mView.showLoading("");
            }
        }));
    }


    /**
     * 点赞
     *
     * @param tid
     * @param position
     */
    @Override
    public void lodePraiseRequest(String tid, int position, View view, String title, String stid) {
        // No loading is shown for a like, and on error only the tip is shown. The icon toggle, the
        // push and the view callback all run only on success.
        mRxManage.add(mModel.getPraiseRequest(tid).subscribe(new RxSubscriber<WfxpraiseInfo>(mContext, false) {
            @Override
            protected void _onNext(WfxpraiseInfo praiseInfo) {
                // A null view skips the icon toggle but still sends the push and the callback.
                // checkChange runs on the PraiseView with id iv_like inside the given row.
                if (view != null) {
                    PraiseView mPraiseImageView = view.findViewById(R.id.iv_like);
                    mPraiseImageView.checkChange();
                }
                // Argument order matters here. The post title goes in as the push body and stid as
                // its id, the like phrase becomes part of the alert, and -1001 is sent as
                // view_pid, where the reply push uses -1002.
                togglePushMessage(praiseInfo, "点赞了", title, stid, "-1001");
                mView.returnPraiseRequest(praiseInfo, position);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }


    /**
     * 回复列表出现输入框
     *
     * @param fid
     * @param tid
     * @param pid
     * @param extra
     * @param position
     */
    @Override
    public void toComment(String fid, String tid, String pid, String extra, int position, String authorid) {
        // No request is made here; the view is only asked to open the input box with these values.
        // Sending goes through Replay.
        mView.showEd(fid, tid, pid, extra, position, authorid);
    }

    @Override
    public void Replay(String authorid, String tid, String s, String content) {
        // Only authorid is passed to the model. tid, s and content are used only to fill the push
        // that is sent after success.
        mRxManage.add(mModel.toReplay(authorid).subscribe(new RxSubscriber<WfxpraiseInfo>(mContext, false) {
            @Override
            protected void _onNext(WfxpraiseInfo praiseInfo) {
                Pushbean pushbean = new Pushbean();
                pushbean.setUid(AppApplication.getUserItem().getUid());
                pushbean.setTid(tid);
                pushbean.setAlert(AppApplication.getUserItem().getUsername() + "回复了您");
                pushbean.setTypes("thread");
                pushbean.setPage("1");
                // Reply pushes use -1002 as view_pid, against -1001 for likes in
                // togglePushMessage.
                pushbean.setView_pid("-1002");
                pushbean.setDevicelist(praiseInfo.getDevicelist());
                pushbean.setAuthorid(AppApplication.getUserItem().getUid());
                pushbean.setAuthorName(AppApplication.getUserItem().getUsername());
                pushbean.setId(tid);
                pushbean.setMessges(s);
                pushbean.setContent(content);
                BaseUtil.Push(mRxManage, pushbean);
                // An empty errmsg shows the success text. Otherwise errmsg is shown with each ||
                // turned into a line break, so a||b shows as two lines.
                ToastUitl.showShort(TextUtils.isEmpty(praiseInfo.getErrmsg()) ? "回复成功!" : praiseInfo.getErrmsg().replace("||", "\n"));
                mView.returnReplayInfo(praiseInfo);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));

    }

    @Override
    public void lodeWfxTopicdataRequest(String s) {
        // Uses the same loading pattern as the list request, but on error it stops loading before
        // showing the tip.
        mRxManage.add(mModel.getWftTopicDetail(s).subscribe(new RxSubscriber<WfxTopiclistBean>(mContext, false) {
            @Override
            protected void _onNext(WfxTopiclistBean praiseInfo) {
                mView.stopLoading();
                mView.returnWfxTopicDetail(praiseInfo);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showErrorTip(message);
            }

            @Override
            public void onStart() {
                mView.showLoading("");
            }
        }));
    }

    /**
     * Builds and sends the like push, so it needs the response of a successful like, which
     * supplies the device list. Uid and authorid are both the current user, tid and id are both
     * nid, and messges is empty. The alert is the user name, then title, then the fixed post
     * phrase.
     */
    private void togglePushMessage(WfxpraiseInfo WfxListdetail, String title, String body, String nid, String view_pid) {
        Pushbean pushbean = new Pushbean();
        pushbean.setUid(AppApplication.getUserItem().getUid());
        pushbean.setTid(nid);
        pushbean.setAlert(AppApplication.getUserItem().getUsername() + title + "您的帖子");
        pushbean.setTypes("thread");
        pushbean.setPage("1");
        pushbean.setView_pid(view_pid);
        pushbean.setDevicelist(WfxListdetail.getDevicelist());
        pushbean.setAuthorid(AppApplication.getUserItem().getUid());
        pushbean.setAuthorName(AppApplication.getUserItem().getUsername());
        pushbean.setId(nid);
        pushbean.setMessges("");
        pushbean.setContent(body);
        BaseUtil.Push(mRxManage, pushbean);
    }

}

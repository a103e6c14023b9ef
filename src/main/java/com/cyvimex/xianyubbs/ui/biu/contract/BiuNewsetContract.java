package com.cyvimex.xianyubbs.ui.biu.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;

import rx.Observable;

/**
 * biu feed, topic page and post detail: load a page of posts or of a topic, like a post, and
 * reply to it. Every request body is a JSON string built by the view.
 */
public interface BiuNewsetContract {
    interface Model extends BaseModel {
        Observable<WfxMainBean> getWfxListDetail(String main);

        Observable<WfxpraiseInfo> getPraiseRequest(String support);

        Observable<WfxpraiseInfo> toReplay(String reply);

        Observable<WfxTopiclistBean> getWftTopicDetail(String topicdata);
    }

    interface View extends BaseView {
        //帖子列表
        void returnWfxListDetail(WfxMainBean bean);

        //点赞成功，position 为列表中的行
        void returnPraiseRequest(WfxpraiseInfo info, int position);

        //话题详情
        void returnWfxTopicDetail(WfxTopiclistBean bean);

        //弹出回复框
        void showEd(String content, String tid, String pid, String toUser, int position, String to_cid);

        //回复成功
        void returnReplayInfo(WfxpraiseInfo info);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeWfxListdataRequest(String page);

        public abstract void lodePraiseRequest(String tid, int position, android.view.View view, String title, String stid);

        public abstract void toComment(String fid, String tid, String pid, String extra, int position, String authorid);

        public abstract void Replay(String authorid, String tid, String s, String content);

        public abstract void lodeWfxTopicdataRequest(String s);
    }
}

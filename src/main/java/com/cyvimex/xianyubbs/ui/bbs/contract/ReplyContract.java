/*
 * Connects view, presenter and model for replying to a thread: the caller builds the multipart
 * body, the presenter hands it to the model, and the response arrives in replyCallBack.
 */
package com.cyvimex.xianyubbs.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Replying to a thread with text and pictures (a multipart form).
 */
public interface ReplyContract {
    interface Model extends BaseModel {
        /**
         * The body must already be the complete multipart form, text and picture parts together,
         * because nothing else is passed.
         */
        Observable<ReplyResponseBean> replyRequest(RequestBody body);
    }

    interface View extends BaseView {
        void replyCallBack(ReplyResponseBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void replyRequest(RequestBody body);
    }
}

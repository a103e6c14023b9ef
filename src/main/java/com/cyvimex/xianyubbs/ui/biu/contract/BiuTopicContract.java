/*
 * Declares the topic-list screen's roles. The Model returns Rx Observables of WfxTypelistBean for
 * the topic list and for the name search, the View takes each in its own return method, and the
 * Presenter starts the two requests.
 */
package com.cyvimex.xianyubbs.ui.biu.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;

import rx.Observable;

/**
 * biu topic lists: the recommended and joined topics, and a search by name.
 */
public interface BiuTopicContract {
    interface Model extends BaseModel {
        Observable<WfxTypelistBean> getWftTopicDetail(String topicdata);

        Observable<WfxTypelistBean> getSearchTopicDetail(String searchdata);
    }

    interface View extends BaseView {
        void returnWfxTopicDetail(WfxTypelistBean bean);

        void returnSearchTopicDetail(WfxTypelistBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodeWfxTopicdataRequest(String s);

        public abstract void lodeSearchTopiDataRequest(String s);
    }
}

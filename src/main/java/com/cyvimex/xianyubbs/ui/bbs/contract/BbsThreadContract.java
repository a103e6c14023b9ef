/*
 * Ties together the model, view and presenter for a community tab's thread list: the presenter
 * receives the request body, the model returns it as an Observable of BbsIndexBean, and the view
 * receives that result.
 */
package com.cyvimex.xianyubbs.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;

import rx.Observable;

/**
 * A community tab's thread list: the body is {"page":n,"order":order}.
 */
public interface BbsThreadContract {
    interface Model extends BaseModel {
        /**
         * The String is the request body text described above, so the caller chooses page and
         * order.
         */
        Observable<BbsIndexBean> getBbsCommunityModel(String loginder);
    }

    interface View extends BaseView {
        //帖子列表返回，失败时为null
        void returnBbsCommunityView(BbsIndexBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void RequestBbsCommunityPresenter(String loginder);
    }
}

/*
 * Defines the forum picker's three requests; by name, loadDataRequest goes with getModuledata and
 * moduleCallBack, followModuleRequest with requestFollow and followCallBack, and followMoveRequest
 * with moveFollow and moveCallBack. Loading returns SelectModuleBean, the other two a
 * FollowResBean.
 */
package com.cyvimex.xianyubbs.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleBean;

import rx.Observable;

/**
 * The forum picker: loading the forums, following one, and moving a thread into one.
 */
public interface SelectModuleContract {
    interface Model extends BaseModel {
        Observable<SelectModuleBean> getModuledata(String keyWord);

        Observable<FollowResBean> requestFollow(String forum_id);

        /**
         * Returns a FollowResBean like a follow, so the view reads the result of moving a thread
         * with the same type.
         */
        Observable<FollowResBean> moveFollow(String forum_id);
    }

    interface View extends BaseView {
        void moduleCallBack(SelectModuleBean selectBean);

        void followCallBack(FollowResBean bean);

        void moveCallBack(FollowResBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadDataRequest(String keyword);

        public abstract void followModuleRequest(String forum_id);

        public abstract void followMoveRequest(String forum_id);
    }
}

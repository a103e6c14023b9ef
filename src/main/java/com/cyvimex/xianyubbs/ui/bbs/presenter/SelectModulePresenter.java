/*
 * Backs module selection with three independent requests: a keyword search, following a forum, and
 * moving a forum. Each one subscribes to its SelectModuleModel call, shows its own loading text in
 * onStart, clears it in onCompleted, and routes the bean to a separate view callback. Errors reach
 * the view only as text through showErrorTip.
 */
package com.cyvimex.xianyubbs.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.SelectModuleContract;

public class SelectModulePresenter extends SelectModuleContract.Presenter {


    @Override
    public void loadDataRequest(String keyword) {
        // An empty or null keyword is forwarded as is, because this method does no checks before
        // the request.
        mRxManage.add(mModel.getModuledata(keyword).subscribe(new RxSubscriber<SelectModuleBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Runs only after a successful search, because RxJava skips onCompleted once
                // onError has fired.
                mView.stopLoading();
            }

            @Override
            protected void _onNext(SelectModuleBean bean) {
                mView.moduleCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void followModuleRequest(String forum_id) {
        // followModuleRequest and followMoveRequest both yield a FollowResBean, so the view tells
        // them apart only by which callback fires, followCallBack or moveCallBack.
        mRxManage.add(mModel.requestFollow(forum_id).subscribe(new RxSubscriber<FollowResBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("请求中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(FollowResBean bean) {
                mView.followCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void followMoveRequest(String forum_id) {
        // moveFollow reaches the API's moveBbs call, and forum_id is handed to it without any
        // change here.
        mRxManage.add(mModel.moveFollow(forum_id).subscribe(new RxSubscriber<FollowResBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("移动中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(FollowResBean bean) {
                mView.moveCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}

/*
 * Drives the posting screen: each method subscribes to one PostModel request, adds the
 * subscription to mRxManage, and routes the outcome to a matching view callback. Loading text is
 * shown in onStart, stopLoading runs from onCompleted, and failures reach the view only through
 * showErrorTip. getEditPostInfo and EditPostInfo send the same model request and differ only in
 * which view callback receives the bean.
 */
package com.cyvimex.xianyubbs.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.PostContract;

import okhttp3.RequestBody;

public class PostPresenter extends PostContract.Presenter {
    @Override
    public void postRequest(RequestBody body) {

        mRxManage.add(mModel.postRequest(body).subscribe(new RxSubscriber<PostResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                // super.onStart runs first so that RxSubscriber's own start handling happens
                // before the loading text appears.
                super.onStart();
                mView.showLoading("发布中...");
            }

            @Override
            public void onCompleted() {
                // RxJava delivers onCompleted only after a normal finish, never after onError, so
                // this stopLoading runs only when the post succeeds.
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(PostResponseBean bean) {
                mView.postCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                // RxSubscriber has already reduced the error to a String, so the view sees only
                // text, not the exception.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void uploadPhoto(final int position, RequestBody body) {
        // position is final so the anonymous subscriber can capture it. It is echoed back in
        // uploadCallBack so the view can tell which photo the result belongs to.
        mRxManage.add(mModel.uploadPhoto(body).subscribe(new RxSubscriber<UploadPhotoResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("图片上传中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(UploadPhotoResponseBean bean) {
                // Each call creates its own subscriber, so several uploads can be in flight at
                // once, each carrying its own captured position.
                mView.uploadCallBack(position, bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getPostType(String fid) {
        mRxManage.add(mModel.getPostType(fid).subscribe(new RxSubscriber<PostTypeResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(PostTypeResponseBean bean) {
                mView.getPostTypeCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getEditPostInfo(String tid) {
        mRxManage.add(mModel.getEditPostInfo(tid).subscribe(new RxSubscriber<PostTypeResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(PostTypeResponseBean bean) {
                mView.getEditPostInfoCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void EditPostInfo(String tid) {
        mRxManage.add(mModel.getEditPostInfo(tid).subscribe(new RxSubscriber<PostTypeResponseBean>(mContext, true) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading("加载中...");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                mView.stopLoading();
            }

            @Override
            protected void _onNext(PostTypeResponseBean bean) {
                // This callback is the only difference between EditPostInfo and getEditPostInfo. A
                // caller picks the method by which view handler should receive the edit data.
                mView.EditPostInfoCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}

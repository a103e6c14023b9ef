/*
 * Drives the biu post screen: it sends the post, uploads photos and video, loads recommended topic
 * titles and compresses chosen images, handing each result to the view. Network calls go through
 * mModel and are added to mRxManage. Image compression instead runs on its own thread and returns
 * its result on the UI thread. The post and upload calls call stopLoading on error, while topic
 * errors are ignored.
 */
package com.cyvimex.xianyubbs.ui.biu.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.HottopicInfo;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuPublishContract;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * biu发帖
 */
public class BiuPublishPresenter extends BiuPublishContract.Presenter {
    /**
     * Topic titles of the latest call. The list is cleared before each response's titles are
     * added.
     */
    List<String> list = new ArrayList<>();
    /**
     * Holds the latest compress request's result. A new list is made for each request on the
     * caller's thread and filled on the worker thread.
     */
    List<String> fileLists = new ArrayList<>();

    @Override
    public void lodePostMessageDataRequest(String s) {
        // onStart is left empty, so this call shows no loading. stopLoading runs on both paths,
        // and the error message itself is not shown.
        mRxManage.add(mModel.getPostMessageDetail(s).subscribe(new RxSubscriber<PostResponseBean>(mContext, false) {
            @Override
            protected void _onNext(PostResponseBean listdetailbean) {
                mView.returnPostMessageDetail(listdetailbean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
            }

            @Override
            public void onStart() {
            }
        }));

    }

    @Override
    public void lodePhotoUploadDataRequest(RequestBody body) {
        // On success the view only gets the response; stopLoading runs only on error.
        mRxManage.add(mModel.getPhotoUploadDetail(body).subscribe(new RxSubscriber<UploadPhotoResponseBean>(mContext, false) {
            @Override
            protected void _onNext(UploadPhotoResponseBean uploadPhotoResponseBean) {
                mView.returnPhotoUploadDetail(uploadPhotoResponseBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
            }

            @Override
            public void onStart() {
            }
        }));
    }

    @Override
    public void lodePhotoCompressRequest(List<String> paths) {
        // Reset before the check, so a skipped request still empties the previous result.
        fileLists = new ArrayList<>();
        // The worker holds this local reference, so a later call that replaces fileLists cannot
        // mix its results into this call's list.
        final List<String> results = fileLists;
        // Compression runs only when BaseUtil.isList(paths) is false. Otherwise nothing is sent to
        // the view, and fileLists stays the new empty list.
        if (!BaseUtil.isList(paths)) {
            BaseUtil.showProgress(mContext, "图片处理中...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < paths.size(); i++) {
                        // Paths whose compression returns an empty result are dropped, and the
                        // rest keep their order. For example, three inputs with one failure give
                        // two outputs.
                        String picCompressPath = BaseUtil.compressFile(mContext, paths.get(i));
                        if (!TextUtils.isEmpty(picCompressPath)) {
                            results.add(picCompressPath);
                        }
                    }
                    // The view callback and the progress dismissal need mContext to be an Activity
                    // to reach the UI thread. They run only when mContext is non-null.
                    if (mContext != null)
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.returnPhotoCompressDetail(results);
                                BaseUtil.dismissProgress();
                            }
                        });
                }
            }).start();
        }
    }

    @Override
    public void lodeAdtopicDataRequest(String s) {
        mRxManage.add(mModel.getAdtopicDetail(s).subscribe(new RxSubscriber<WfxTypelistBean>(mContext, false) {
            @Override
            protected void _onNext(WfxTypelistBean wfxTypelistBean) {
                // The same list object is cleared and refilled each time. The view is handed that
                // one instance and sees it change on the next response.
                list.clear();
                for (int i = 0; i < wfxTypelistBean.getIsrectopic().size(); i++) {
                    list.add(wfxTypelistBean.getIsrectopic().get(i).getTitle());
                }
                mView.returnDataAddview(list);
            }

            // Errors are ignored, so the previous titles stay in the list.
            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void lodeVideoUploadDataRequest(RequestBody requestBody) {
        // Works like photo upload: the view gets the response on success, and stopLoading runs
        // only on error.
        mRxManage.add(mModel.getVideoUploadDetail(requestBody).subscribe(new RxSubscriber<UploadPhotoResponseBean>(mContext, false) {
            @Override
            protected void _onNext(UploadPhotoResponseBean uploadPhotoResponseBean) {
                mView.returnVideoUploadDetail(uploadPhotoResponseBean);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
            }
        }));
    }


}

/*
 * Builds the four network calls behind the posting screen: submit a post, upload one photo, fetch
 * the post types for a forum, and fetch an existing post for editing. Each call returns an
 * Observable that PostPresenter subscribes to.
 */
package com.cyvimex.xianyubbs.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.PostContract;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Every request here uses Api.getDefault(HostType.MAIN_ADDRESS) and RxHelper.handleResult, so callers get only the
 * typed bean in onNext.
 */
public class PostModel implements PostContract.Model {

    @Override
    public Observable<PostResponseBean> postRequest(RequestBody body) {
        // The caller builds the request body, and this method adds nothing to it before the API
        // call.
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .postRequest(body)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<UploadPhotoResponseBean> uploadPhoto(RequestBody body) {
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .uploadPhoto(body)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<PostTypeResponseBean> getPostType(String fid) {
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .getPostType(fid)
                .compose(RxHelper.handleResult());
    }

    /**
     * Shares PostTypeResponseBean with getPostType. PostPresenter calls this from both
     * getEditPostInfo and EditPostInfo, and passes its tid argument here as fid.
     */
    @Override
    public Observable<PostTypeResponseBean> getEditPostInfo(String fid) {
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .getEditPostInfo(fid)
                .compose(RxHelper.handleResult());
    }
}

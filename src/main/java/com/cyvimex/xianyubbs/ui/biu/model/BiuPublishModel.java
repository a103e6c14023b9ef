/*
 * Wraps the publish screen's requests: a post sent as a string payload, photo and video uploads
 * sent as an already built okhttp RequestBody, and a fetch of ad topics. Each method returns an
 * Observable of the unwrapped response bean and keeps no state, so building the payload or request
 * body is left to the caller.
 */
package com.cyvimex.xianyubbs.ui.biu.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuPublishContract;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Publishing requests share the Api.getDefault(HostType.MAIN_ADDRESS31) client and RxHelper.handleResult.
 */
public  class BiuPublishModel implements BiuPublishContract.Model {
    @Override
    public Observable<PostResponseBean> getPostMessageDetail(String postdata) {
        return Api.getDefault(HostType.MAIN_ADDRESS31)
                .postDetail(postdata)
                .compose(RxHelper.<PostResponseBean>handleResult());
    }

    /**
     * The body is passed on as given; photo and video uploads both yield UploadPhotoResponseBean.
     */
    @Override
    public Observable<UploadPhotoResponseBean> getPhotoUploadDetail(RequestBody bodyFile) {
        return  Api.getDefault(HostType.MAIN_ADDRESS31)
                .uploadPhotoDetail(bodyFile)
                .compose(RxHelper.<UploadPhotoResponseBean>handleResult());
    }

    /**
     * Calls the same getWfxTypeDetail endpoint with the same bean type as
     * BiuTopicModel.getWftTopicDetail.
     */
    @Override
    public Observable<WfxTypelistBean> getAdtopicDetail(String getAdtopic) {
        return  Api.getDefault(HostType.MAIN_ADDRESS31)
                .getWfxTypeDetail(getAdtopic)
                .compose(RxHelper.<WfxTypelistBean>handleResult());
    }

    @Override
    public Observable<UploadPhotoResponseBean> getVideoUploadDetail(RequestBody bodyFile) {
        return  Api.getDefault(HostType.MAIN_ADDRESS31)
                .uploadVideoDetail(bodyFile)
                .compose(RxHelper.<UploadPhotoResponseBean>handleResult());
    }

}

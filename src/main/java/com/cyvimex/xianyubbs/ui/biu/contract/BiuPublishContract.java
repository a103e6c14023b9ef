/*
 * Declares the three roles of the publish screen. The Model returns Rx Observables for the server
 * calls, the View takes each result in its own return method, and the Presenter is bound to both
 * through BasePresenter and starts the requests.
 */
package com.cyvimex.xianyubbs.ui.biu.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;

import java.util.List;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * Publishing a biu post: compress and upload the photos (or the video and its cover), offer the
 * recommended topics, then send the post.
 */
public interface BiuPublishContract {
    interface Model extends BaseModel {
        Observable<PostResponseBean> getPostMessageDetail(String postdata);

        /**
         * Photos and the video cover both go through this call, as the View's comment on
         * returnPhotoUploadDetail says. The caller builds the request body.
         */
        Observable<UploadPhotoResponseBean> getPhotoUploadDetail(RequestBody bodyFile);

        Observable<WfxTypelistBean> getAdtopicDetail(String getAdtopic);

        Observable<UploadPhotoResponseBean> getVideoUploadDetail(RequestBody bodyFile);
    }

    interface View extends BaseView {
        //发布成功
        void returnPostMessageDetail(PostResponseBean post);

        //图片（或视频封面）上传完成
        void returnPhotoUploadDetail(UploadPhotoResponseBean uploadBean);

        //视频上传完成
        void returnVideoUploadDetail(UploadPhotoResponseBean uploadBean);

        //压缩后的图片路径
        void returnPhotoCompressDetail(List<String> dataCompress);

        //推荐话题的标题
        void returnDataAddview(List<String> data);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void lodePostMessageDataRequest(String s);

        public abstract void lodePhotoUploadDataRequest(RequestBody body);

        /**
         * This request has no Model counterpart: it takes local paths rather than a request. Its
         * result arrives as returnPhotoCompressDetail with the compressed paths.
         */
        public abstract void lodePhotoCompressRequest(List<String> paths);

        public abstract void lodeAdtopicDataRequest(String s);

        public abstract void lodeVideoUploadDataRequest(RequestBody requestBody);
    }
}

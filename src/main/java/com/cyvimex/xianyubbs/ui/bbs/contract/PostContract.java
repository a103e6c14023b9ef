/*
 * Defines the model, view and presenter for posting and editing a thread; each presenter method
 * has a matching model call and a view callback for its result. The model's uploadPhoto takes only
 * the body, so the int given to the presenter's uploadPhoto must be carried by the presenter
 * itself to uploadCallBack alongside the response.
 */
package com.cyvimex.xianyubbs.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.PostResponseBean;
import com.cyvimex.xianyubbs.bean.PostTypeResponseBean;
import com.cyvimex.xianyubbs.bean.UploadPhotoResponseBean;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Posting and editing a thread: the forum's types, picture upload, the post itself, and the
 * edit data (fetched and submitted through the same call).
 */
public interface PostContract {
    interface Model extends BaseModel {
        /**
         * Takes a finished RequestBody, so the caller builds the whole post, type and picture
         * references included.
         */
        Observable<PostResponseBean> postRequest(RequestBody body);

        Observable<UploadPhotoResponseBean> uploadPhoto(RequestBody body);

        Observable<PostTypeResponseBean> getPostType(String fid);

        /**
         * Both presenter edit methods take a tid and this is the only edit call they can reach, so
         * the String passed here is the thread id.
         */
        Observable<PostTypeResponseBean> getEditPostInfo(String fid);
    }

    interface View extends BaseView {
        void postCallBack(PostResponseBean postResponseBean);

        void uploadCallBack(int count, UploadPhotoResponseBean uploadPhotoResponseBean);

        void getPostTypeCallBack(PostTypeResponseBean postTypeResponseBean);

        void getEditPostInfoCallBack(PostTypeResponseBean postTypeResponseBean);

        /**
         * Receives the result of submitting an edit, while getEditPostInfoCallBack receives the
         * fetched edit data; both arrive as PostTypeResponseBean.
         */
        void EditPostInfoCallBack(PostTypeResponseBean postTypeResponseBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void postRequest(RequestBody body);

        public abstract void uploadPhoto(int position, RequestBody body);

        public abstract void getPostType(String fid);

        public abstract void getEditPostInfo(String tid);

        public abstract void EditPostInfo(String tid);
    }
}

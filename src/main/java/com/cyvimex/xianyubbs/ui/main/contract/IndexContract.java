package com.cyvimex.xianyubbs.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;

import rx.Observable;

/**
 * 首页
 */
public interface IndexContract {
    /**
     * Boot data (home channels and the first page of the feed) and the count of a topic ad.
     */
    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String uid);

        Observable<TopicAdvBean> getTopicData(String uid);
    }

    /**
     * returnTopicDtat carries the feed position of the topic ad the count belongs to.
     */
    interface View extends BaseView {
        void returnMaindata(BootBean data);

        void returnTopicDtat(TopicAdvBean data, int position);

        void scrolltoTop();
    }

    abstract class Presenter extends BasePresenter<IndexContract.View, IndexContract.Model> {
        public abstract void lodeMaindataRequest(String code);

        public abstract void lodeTopicRequest(String code, int position);
    }
}

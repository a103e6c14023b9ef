package com.cyvimex.xianyubbs.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;

import rx.Observable;

/**
 * A forum page and its thread lists: the body carries fid, page and the tab's filter.
 */
public interface SectionListContract {
    interface Model extends BaseModel {
        Observable<SectionListBean> getSectionListModel(String loginder);
    }

    interface View extends BaseView {
        //版块数据返回，失败时为null
        void returnSectionListView(SectionListBean bean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void RequestSectionListPresenter(String forum_ids);
    }
}

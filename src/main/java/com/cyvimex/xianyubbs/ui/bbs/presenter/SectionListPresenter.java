/*
 * Loads the sections for the given forum ids and returns them to the view. Loading is shown before
 * subscribing and stopped in both outcomes, and null is sent to the view on error.
 */
package com.cyvimex.xianyubbs.ui.bbs.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.SectionListContract;

public class SectionListPresenter extends SectionListContract.Presenter {

    @Override
    public void RequestSectionListPresenter(String forum_ids) {
        // Shown here rather than in onStart because this subscriber overrides only _onNext and
        // _onError.
        mView.showLoading("");
        mRxManage.add(mModel.getSectionListModel(forum_ids).subscribe(new RxSubscriber<SectionListBean>(mContext, false) {
            @Override
            protected void _onNext(SectionListBean sectionListBean) {
                mView.stopLoading();
                mView.returnSectionListView(sectionListBean);

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
                mView.stopLoading();
                mView.returnSectionListView(null);
            }
        }));
    }

}

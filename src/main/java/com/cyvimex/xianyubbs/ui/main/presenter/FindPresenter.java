/*
 * Loads find-page data for a package name through the model and passes the result to the view's
 * callBack. onStart adds nothing beyond the inherited behaviour.
 */
package com.cyvimex.xianyubbs.ui.main.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.FindBean;
import com.cyvimex.xianyubbs.ui.main.contract.FindContract;

public class FindPresenter extends FindContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void loadFindData(String packagename) {
        mRxManage.add(mModel.getFindData(packagename).subscribe(new RxSubscriber<FindBean>(mContext, true) {
            @Override
            protected void _onNext(FindBean model) {
                mView.callBack(model);
            }

            @Override
            protected void _onError(String message) {
                // Unlike the splash and boot presenters, a failure passes the error message to
                // showErrorTip instead of sending a null result.
                mView.showErrorTip(message);
            }
        }));
    }

}

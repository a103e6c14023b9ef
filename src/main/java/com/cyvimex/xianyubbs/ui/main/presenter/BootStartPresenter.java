/*
 * Drives the boot-start view. It listens for a scroll-to-top event and loads boot data through the
 * model, handing the view either the result or null. Both the listener and the request
 * subscription are held by the inherited mRxManage.
 */
package com.cyvimex.xianyubbs.ui.main.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.ui.main.contract.BootSatrtContract;

import rx.functions.Action1;

public class BootStartPresenter extends BootSatrtContract.Presenter {


    @Override
    public void onStart() {
        super.onStart();
        // Registered after super.onStart(); each NEWS_LIST_TO_TOP event received through mRxManage
        // scrolls the view back to its top.
        mRxManage.on("NEWS_LIST_TO_TOP", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
    }

    @Override
    public void lodeMaindataRequest(String packagename) {
        mRxManage.add(mModel.GetBootdata(packagename).subscribe(new RxSubscriber<BootBean>(mContext, true) {
            @Override
            protected void _onNext(BootBean model) {

                mView.returnMaindata(model);

            }

            @Override
            protected void _onError(String message) {
                // Failure is reported as null and the message is dropped, so returnMaindata must
                // treat null as the error case.
                mView.returnMaindata(null);

            }
        }));
    }



}

/*
 * Presenter of the home screen. Each request subscribes to a model Observable and registers the
 * subscription with mRxManage, passing the RxSubscriber results to the view. After onStart it also
 * listens for the scroll-to-top event.
 */
package com.cyvimex.xianyubbs.ui.main.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;
import com.cyvimex.xianyubbs.ui.main.contract.IndexContract;

import rx.functions.Action1;

public class IndexPresenter extends IndexContract.Presenter {

    @Override
    public void onStart() {
        super.onStart();
        // A NEWS_LIST_TO_TOP event scrolls the home list back to the top.
        mRxManage.on("NEWS_LIST_TO_TOP", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.scrolltoTop();
            }
        });
    }

    @Override
    public void lodeMaindataRequest(String packagename) {
        mRxManage.add(mModel.GetBootdata(packagename).subscribe(new RxSubscriber<BootBean>(mContext, false) {
            @Override
            protected void _onNext(BootBean model) {
                mView.returnMaindata(model);
            }

            @Override
            protected void _onError(String message) {
                // As in the other presenters, a failure reaches the view as null.
                mView.returnMaindata(null);
            }
        }));
    }

    /**
     * position is final so the anonymous subscriber can hand it back with the result, telling the
     * view which feed row the count belongs to. Unlike the boot load, a failure here shows an
     * error tip instead of reaching the view as null.
     */
    @Override
    public void lodeTopicRequest(String code, final int position) {
        mRxManage.add(mModel.getTopicData(code).subscribe(new RxSubscriber<TopicAdvBean>(mContext, false) {
            @Override
            protected void _onNext(TopicAdvBean model) {
                mView.returnTopicDtat(model, position);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}

/*
 * Runs the splash screen's four requests through the model, adding every subscription to
 * mRxManage, and reports each result to the view. The advert, boot and live callbacks use null to
 * stand for failure. The boot response also sets the static BaseUtil.headurl, while the firstStart
 * call reports nothing back.
 */
package com.cyvimex.xianyubbs.ui.main.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.ui.main.contract.SplashContract;
import com.cyvimex.xianyubbs.utils.BaseUtil;

public class SplashPresenter extends SplashContract.Presenter {

    @Override
    public void lodeMaindataRequest(String packagename) {
        mRxManage.add(mModel.GetMaindata(packagename).subscribe(new RxSubscriber<AdvBean>(mContext, true) {
            @Override
            protected void _onNext(AdvBean model) {
                mView.returnMaindata(model);
            }

            @Override
            protected void _onError(String message) {
                mView.returnMaindata(null);
            }
        }));
    }

    @Override
    public void loadbootdataRequest(String packagename) {
        mRxManage.add(mModel.GetBootdata(packagename).subscribe(new RxSubscriber<BootBean>(mContext, true) {
            @Override
            protected void _onNext(BootBean model) {
                // The view is called before headurl is updated, so code inside returnBootdata
                // still sees the previous BaseUtil.headurl value.
                mView.returnBootdata(model);
                if (model != null){
                    // Keeps the user-center API address from the boot settings in a static field,
                    // so the value outlives this presenter.
                    BaseUtil.headurl = model.getSetting_Bean().getUsercenter_api();
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed boot request leaves BaseUtil.headurl unchanged.
                mView.returnBootdata(null);
            }
        }));
    }

    @Override
    public void firstStart(String packagename) {
        // Both callbacks are empty, so the response and any error are discarded and the view is
        // never notified.
        mRxManage.add(mModel.firstStart(packagename).subscribe(new RxSubscriber<Object>(mContext, true) {
            @Override
            protected void _onNext(Object model) {

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void loadLivedataRequest(String packagename) {
        mRxManage.add(mModel.GetLiveData(packagename).subscribe(new RxSubscriber<LiveStartBean>(mContext, true) {
            @Override
            protected void _onNext(LiveStartBean model) {
                mView.returnLivedata(model);

            }

            @Override
            protected void _onError(String message) {
                mView.returnLivedata(null);
            }
        }));
    }



}

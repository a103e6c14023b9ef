/*
 * Forwards two alias-keyed lookups from the model to the view. Each request subscribes to a model
 * stream, hands the result bean to the matching view callback, and registers the subscription with
 * mRxManage so it is held alongside the presenter's other work.
 */
package com.cyvimex.xianyubbs.ui.fivecard.persenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.bean.FivemainBean;
import com.cyvimex.xianyubbs.ui.fivecard.contract.FivemainContract;

public class FivemainPresenter extends FivemainContract.Presenter {
    @Override
    public void lodeMaindataRequest(String alias) {
        // The model stream is subscribed here, and the resulting subscription is added to
        // mRxManage rather than kept in a local variable.
        mRxManage.add(mModel.GetMaindata(alias)
                .subscribe(new RxSubscriber<FivemainBean>(mContext, true) {
                    @Override
                    protected void _onNext(FivemainBean bean) {
                        // The bean goes to the view as received, with no filtering or null check
                        // here.
                        mView.returnMaindata(bean);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }

    @Override
    public void loadcarddataRequest(String alias) {
        // This mirrors lodeMaindataRequest with the card stream and returnCarddata.
        mRxManage.add(mModel.GetCarddata(alias)
                .subscribe(new RxSubscriber<CardInfo>(mContext, true) {
                    @Override
                    protected void _onNext(CardInfo bean) {
                        mView.returnCarddata(bean);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                })
        );
    }
}

/*
 * Loads pages of followed and nearby people and sends attention requests for single members. Each
 * list request shows a loading state on start and calls stopLoading on success. The list results
 * go to returnAttentionPersonData and returnPersonData, while the attention request reports back
 * only the list position it was made for.
 */
package com.cyvimex.xianyubbs.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonNearbyContract;

public class PersonNearbyPresenter extends PersonNearbyContract.Presenter {

	@Override
	public void lodeAttentionPersonDataRequest(String userId) {
		mRxManage.add(mModel.getAttentionPersonData(userId).subscribe(new RxSubscriber<NearPersonListBean>(mContext,false) {
			@Override
			protected void _onNext(NearPersonListBean docBeans) {
				mView.returnAttentionPersonData(docBeans);
				// stopLoading is called only on success; the error path calls showErrorTip alone.
				mView.stopLoading();
			}

			@Override
			protected void _onError(String message) {
				mView.showErrorTip(message);
			}

			// super.onStart is not called, so this replaces RxSubscriber's own onStart; the view
			// shows its loading state with an empty message.
			@Override
			public void onStart() {
				mView.showLoading("");
			}
		}));
	}

	@Override
	public void lodeNearPersonDataRequest(String userId) {
		mRxManage.add(mModel.getNearPersonData(userId).subscribe(new RxSubscriber<NearPersonListBean>(mContext, false) {
			@Override
			protected void _onNext(NearPersonListBean docBeans) {
				mView.returnPersonData(docBeans);
				mView.stopLoading();
			}

			@Override
			protected void _onError(String message) {
				mView.showErrorTip(message);
			}

			@Override
			public void onStart() {
				mView.showLoading("");
			}
		}));
	}

    /**
     * position is captured by the anonymous subscriber and echoed back to returnAttentionData on
     * success, without the response body ever being read. A failure produces no callback.
     */
    @Override
    public void lodeAttentionDataRequest(String memCode,int position) {
        mRxManage.add(mModel.getAttentionData(memCode).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object result) {
                mView.returnAttentionData(position);
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}

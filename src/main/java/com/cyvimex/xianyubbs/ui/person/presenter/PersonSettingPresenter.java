/*
 * Subscribes to the push-state change for the given msgSwitch value and forwards the
 * LaudManagerReponseBean to laudPushStateManagerCall. The empty _onError ignores failures, so the
 * view gets a callback only when the request succeeds.
 */
package com.cyvimex.xianyubbs.ui.person.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.LaudManagerReponseBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonSettingContract;

public class PersonSettingPresenter extends PersonSettingContract.Presenter {
	@Override
	public void laudPushStateManager(String msgSwitch) {
		mRxManage.add(mModel.laudPushStateManager(msgSwitch).subscribe(new RxSubscriber<LaudManagerReponseBean>(mContext, false) {

			@Override
			public void onCompleted() {
				super.onCompleted();
			}

			@Override
			protected void _onNext(LaudManagerReponseBean comment) {


				mView.laudPushStateManagerCall(comment);

			}

			@Override
			protected void _onError(String message) {
			}
		}));
	}
}

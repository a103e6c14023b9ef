/*
 * Subscribes to the model's binding-code request and hands the response to the view's
 * getCodeWithBindingCall. On failure, the error message is shown as a short Toast and the view
 * gets no callback. The subscription is added to mRxManage.
 */
package com.cyvimex.xianyubbs.ui.person.presenter;

import android.widget.Toast;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.ui.person.contract.BindingPhoneContract;

public class BindingPhonePresenter extends BindingPhoneContract.Presenter {
	@Override
	public void getCodeWithBinding(String phoneNum) {
		mRxManage.add(mModel.getCodeWithBinding(phoneNum).subscribe(new RxSubscriber<BaseRespose>(mContext,false) {
			@Override
			public void onCompleted() {
				// Only delegates to RxSubscriber.onCompleted, so this override adds no behaviour
				// of its own.
				super.onCompleted();
			}

			@Override
			protected void _onNext(BaseRespose comment) {
				mView.getCodeWithBindingCall(comment);
			}

			@Override
			protected void _onError(String message) {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			}
		}));
	}
}

/*
 * Requests a verification code for binding a phone number. The number goes unchanged to the
 * main-address API, and the resulting Observable is passed through RxHelper.handleResult before
 * BindingPhonePresenter subscribes to it.
 */
package com.cyvimex.xianyubbs.ui.person.model;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.ui.person.contract.BindingPhoneContract;

import rx.Observable;

public class BindingPhoneModel implements BindingPhoneContract.Model {
	@Override
	public Observable<BaseRespose> getCodeWithBinding(String phoneNum) {
		return Api.getDefault(HostType.MAIN_ADDRESS).getCodeWithBinding(phoneNum).compose(RxHelper.<BaseRespose>handleResult());

	}
}

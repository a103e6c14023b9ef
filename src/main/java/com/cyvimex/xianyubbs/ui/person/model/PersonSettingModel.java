/*
 * Sends the sign string to the main-address laudPushStateManager endpoint. It returns an
 * Observable of the LaudManagerReponseBean response, composed with RxHelper.handleResult, for
 * PersonSettingPresenter to subscribe to.
 */
package com.cyvimex.xianyubbs.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.LaudManagerReponseBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonSettingContract;

import rx.Observable;

public class PersonSettingModel implements PersonSettingContract.Model {

	@Override
	public Observable<LaudManagerReponseBean> laudPushStateManager(String sign) {
		return Api.getDefault(HostType.MAIN_ADDRESS).laudPushStateManager(sign).compose(RxHelper.<LaudManagerReponseBean>handleResult());
	}
}

/*
 * Makes three calls on the main-address API: a page of followed people, a page of nearby people,
 * and an attention request for one member code. Each returns an Observable composed with
 * RxHelper.handleResult.
 */
package com.cyvimex.xianyubbs.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.NearPersonListBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonNearbyContract;

import rx.Observable;

public class PersonNearbyModel implements PersonNearbyContract.Model {

	@Override
	public Observable<NearPersonListBean> getAttentionPersonData(String page) {
		return Api.getDefault(HostType.MAIN_ADDRESS).getAttentionDetail(page)
				.compose(RxHelper.<NearPersonListBean>handleResult());
	}

	@Override
	public Observable<NearPersonListBean> getNearPersonData(String page) {
		return Api.getDefault(HostType.MAIN_ADDRESS).getNearPersonDetail(page)
				.compose(RxHelper.<NearPersonListBean>handleResult());
	}

    /**
     * The result is typed Object because PersonNearbyPresenter reacts only to success and never
     * reads the body.
     */
    @Override
    public Observable<Object> getAttentionData(String memcode) {
        return Api.getDefault(HostType.MAIN_ADDRESS).attentionDetail(memcode)
                .compose(RxHelper.<Object>handleResult());
    }
}

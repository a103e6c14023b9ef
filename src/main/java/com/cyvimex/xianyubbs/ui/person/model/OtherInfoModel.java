/*
 * Fetches another user's profile data in two independent requests keyed by the same user id: one
 * for the Biu info and one for the thread info. Each returns an Observable composed with
 * RxHelper.handleResult. OtherInfoPresenter subscribes to them separately, so neither request
 * waits on the other.
 */
package com.cyvimex.xianyubbs.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.ui.person.bean.OtherBiuBean;
import com.cyvimex.xianyubbs.ui.person.bean.OtherThreadBean;
import com.cyvimex.xianyubbs.ui.person.contract.OtherInfoContract;

import rx.Observable;

public class OtherInfoModel implements OtherInfoContract.Model {

    @Override
    public Observable<OtherBiuBean> getBiuInfoModel(String userId) {
        // This call uses Api.getDefault(HostType.MAIN_ADDRESS31) while the thread request below uses getDefault(2), so
        // keep each call on its own index.
        return Api.getDefault(HostType.MAIN_ADDRESS31).getBiuInfoDetail(userId)
                .compose(RxHelper.<OtherBiuBean>handleResult());
    }


    @Override
    public Observable<OtherThreadBean> getThreadInfoModel(String userId) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getThreadInfoDetail(userId)
                .compose(RxHelper.<OtherThreadBean>handleResult());
    }
}

/*
 * Supplies the three live data requests as Rx observables for the presenter to subscribe to. Each
 * method builds its call on the main API service and applies the shared RxHelper.handleResult()
 * transform before returning it.
 */
package com.cyvimex.xianyubbs.ui.live.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.LiveList;
import com.cyvimex.xianyubbs.bean.LiveTypeResBean;
import com.cyvimex.xianyubbs.ui.live.contract.LiveContract;

import rx.Observable;

public class LiveModel implements LiveContract.Model {
    @Override
    public Observable<LiveTypeResBean> getLiveType(String cataId) {
        // All three requests use the same Api.getDefault(HostType.MAIN_ADDRESS31) service and the same
        // RxHelper.handleResult() transform. Keep new requests aligned with them.
        return Api.getDefault(HostType.MAIN_ADDRESS31).getLiveType(cataId).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<LiveList> getLiveList(String requestBody) {
        // The request body string is passed through exactly as the caller built it.
        return Api.getDefault(HostType.MAIN_ADDRESS31).getLiveList(requestBody).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<LiveList> getLiverecommend(String requestBody) {
        return Api.getDefault(HostType.MAIN_ADDRESS31).getLiverecommend(requestBody).compose(RxHelper.handleResult());
    }

}

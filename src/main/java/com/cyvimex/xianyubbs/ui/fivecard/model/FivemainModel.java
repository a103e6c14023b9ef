/*
 * Fetches main data and card info for a key from the FIVEMAIN_ADDRESS host through the Api
 * service, passing each response through the shared RxHelper.handleResult transformer.
 */
package com.cyvimex.xianyubbs.ui.fivecard.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.CardInfo;
import com.cyvimex.xianyubbs.ui.fivecard.contract.FivemainContract;

import rx.Observable;

public class FivemainModel implements FivemainContract.Model {

    @Override
    public Observable GetMaindata(String key) {
        return Api.getDefault(HostType.FIVEMAIN_ADDRESS)
                .getFiveMainData(key)
                .compose(RxHelper.handleResult());
    }

    @Override
    public Observable<CardInfo> GetCarddata(String key) {
        return Api.getDefault(HostType.FIVEMAIN_ADDRESS)
                .getFiveCardData(key)
                .compose(RxHelper.handleResult());
    }

}

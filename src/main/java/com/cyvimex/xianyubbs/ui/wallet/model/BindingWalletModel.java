package com.cyvimex.xianyubbs.ui.wallet.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.ui.wallet.contract.BindingWalletContract;

import rx.Observable;

public class BindingWalletModel implements BindingWalletContract.Model {

    @Override
    public Observable<String> getVcode(String data) {
        return Api.getWallDefault(7).getVcode(data).compose(RxHelper.<String>handleResult());
    }

    @Override
    public Observable<Object> checkVcode(String data) {
        return Api.getWallDefault(7).checkVcode(data).compose(RxHelper.<Object>handleResult());
    }
}

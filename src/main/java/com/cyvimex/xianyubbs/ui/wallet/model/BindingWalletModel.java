/*
 * Serves the binding screen's SMS code requests from the wallet host. The screen's JSON text is
 * passed on unchanged, and each answer is unwrapped with RxHelper.handleResult.
 */
package com.cyvimex.xianyubbs.ui.wallet.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.ui.wallet.contract.BindingWalletContract;

import rx.Observable;

public class BindingWalletModel implements BindingWalletContract.Model {

    @Override
    public Observable<String> getVcode(String data) {
        // Same request as OpenWalletModel.getVcode; checkVcode below matches as well.
        return Api.getWallDefault(HostType.WALLET_ADDRESS).getVcode(data).compose(RxHelper.<String>handleResult());
    }

    @Override
    public Observable<Object> checkVcode(String data) {
        return Api.getWallDefault(HostType.WALLET_ADDRESS).checkVcode(data).compose(RxHelper.<Object>handleResult());
    }
}

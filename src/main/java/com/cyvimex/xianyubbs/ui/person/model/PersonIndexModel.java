/*
 * Supplies the data for the person index page. The profile comes from the main-address API, while
 * the wallet info and a wallet token come from the wallet API through getWallDefault. Every method
 * returns an Observable composed with RxHelper.handleResult. PersonIndexPresenter subscribes to
 * each one separately, so the results may arrive in any order.
 */
package com.cyvimex.xianyubbs.ui.person.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.person.bean.PersonIndexBean;
import com.cyvimex.xianyubbs.ui.person.contract.PersonIndexContract;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.utils.BaseUtil;

import rx.Observable;

public class PersonIndexModel implements PersonIndexContract.Model {

    @Override
    public Observable<PersonIndexBean> getPersonIndexModel(String userId) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getPersonIndexDetail(userId)
                .compose(RxHelper.<PersonIndexBean>handleResult());
    }

    @Override
    public Observable<WalletInfo> getWalletinfo(String memcode) {
        // Wallet calls go through Api.getWallDefault(HostType.WALLET_ADDRESS) rather than getDefault, unlike the profile
        // request above.
        return Api.getWallDefault(HostType.WALLET_ADDRESS).getWalletinfo(memcode).compose(RxHelper.<WalletInfo>handleResult());
    }

    @Override
    public Observable<WallTokenbean> getToken(String memcode) {
        // The arguments are positional: the SDK name, then the SDK password from BaseUtil, then
        // three fixed strings.
        return Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(BaseUtil.getWalletSDKName(),BaseUtil.WalletSDKPwd,"password","wallet","secret").compose(RxHelper.<WallTokenbean>handleResult());
    }
}

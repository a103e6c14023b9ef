/*
 * Backs the open-wallet contract with calls to the wallet host. Three methods pass the screen's
 * JSON text on unchanged, while getToken unpacks it into separate form fields. Every observable is
 * composed with RxHelper.handleResult before the presenter subscribes to it.
 */
package com.cyvimex.xianyubbs.ui.wallet.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.WalletInfo;
import com.cyvimex.xianyubbs.ui.wallet.bean.WallTokenbean;
import com.cyvimex.xianyubbs.ui.wallet.contract.OpenWalletContract;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Wallet calls go through Api.getWallDefault(HostType.WALLET_ADDRESS), which sends the stored wallet token.
 */
public class OpenWalletModel implements OpenWalletContract.Model {

    @Override
    public Observable<WalletInfo> openWallet(String data) {
        return Api.getWallDefault(HostType.WALLET_ADDRESS).openWallet(data).compose(RxHelper.<WalletInfo>handleResult());
    }

    @Override
    public Observable<String> getVcode(String data) {
        return Api.getWallDefault(HostType.WALLET_ADDRESS).getVcode(data).compose(RxHelper.<String>handleResult());
    }

    @Override
    public Observable<Object> checkVcode(String data) {
        return Api.getWallDefault(HostType.WALLET_ADDRESS).checkVcode(data).compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<WallTokenbean> getToken(String data) {
        // Both start as "", and optString also gives "" for a missing key; so when data is not
        // valid JSON or lacks a key, the request still goes out with empty values.
        String username = "";
        String password = "";
        try {
            JSONObject account = new JSONObject(data);
            username = account.optString("username");
            password = account.optString("password");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The grant type "password" and the fixed fields "wallet" and "secret" match the refresh
        // that CastplatActivity sends.
        return Api.getWallDefault(HostType.WALLET_ADDRESS).getToken(username, password, "password", "wallet", "secret")
                .compose(RxHelper.<WallTokenbean>handleResult());
    }
}

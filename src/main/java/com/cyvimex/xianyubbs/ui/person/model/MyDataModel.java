/*
 * Holds two profile-saving calls against the main-address API: one posts the user's data string
 * and the other the avatar image string. Each returns an Observable composed with
 * RxHelper.handleResult, typed to the response bean its presenter callback expects.
 */
package com.cyvimex.xianyubbs.ui.person.model;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.ModifyAvatarResponseBean;
import com.cyvimex.xianyubbs.ui.person.contract.MyDataContract;

import rx.Observable;

public class MyDataModel implements MyDataContract.Model {

    @Override
    public Observable<BaseRespose> saveUserDatum(String data) {
        return Api.getDefault(HostType.MAIN_ADDRESS).saveUserDatum(data).compose(RxHelper.<BaseRespose>handleResult());
    }

    /**
     * Differs from saveUserDatum only in its result type, which is ModifyAvatarResponseBean
     * instead of BaseRespose.
     */
    @Override
    public Observable<ModifyAvatarResponseBean> saveUserHead(String avatarImages) {
        return Api.getDefault(HostType.MAIN_ADDRESS).saveUserHead(avatarImages).compose(RxHelper.<ModifyAvatarResponseBean>handleResult());
    }
}

/*
 * Sends a new password to the main-address API and returns the call as an Observable composed with
 * RxHelper.handleResult. The password string is forwarded exactly as given, and ModifyPwdPresenter
 * subscribes to the result.
 */
package com.cyvimex.xianyubbs.ui.person.model;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.ui.person.contract.ModifyPwdContract;

import rx.Observable;

public class ModifyPwdModel implements ModifyPwdContract.Model {
    @Override
    public Observable<BaseRespose> modifyPassword(String newPassword) {
        return Api.getDefault(HostType.MAIN_ADDRESS).modifyPassword(newPassword).compose(RxHelper.<BaseRespose>handleResult());
    }
}

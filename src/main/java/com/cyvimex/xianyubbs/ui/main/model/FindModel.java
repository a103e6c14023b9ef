package com.cyvimex.xianyubbs.ui.main.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.FindBean;
import com.cyvimex.xianyubbs.ui.main.contract.FindContract;

import rx.Observable;

public class FindModel implements FindContract.Model {
    @Override
    public Observable<FindBean> getFindData(String packagename) {
        // Uses the same Api.getDefault(HostType.MAIN_ADDRESS) instance as the boot, topic and live requests in the
        // other models.
        return Api.getDefault(HostType.MAIN_ADDRESS).getFindData(packagename)
                .compose(RxHelper.<FindBean>handleResult());
    }
}

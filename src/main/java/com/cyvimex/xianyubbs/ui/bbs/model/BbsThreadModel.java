package com.cyvimex.xianyubbs.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.ui.bbs.bean.BbsIndexBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.BbsThreadContract;

import rx.Observable;

public class BbsThreadModel implements BbsThreadContract.Model {
    @Override
    public Observable<BbsIndexBean> getBbsCommunityModel(String loginder) {
        // The request goes to Api.getDefault(HostType.MAIN_ADDRESS) and then through RxHelper.handleResult, like every
        // model in this package.
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .getBbsCommunityDetail(loginder)
                .compose(RxHelper.handleResult());
    }
}

/*
 * Fetches the reward list for the given type string from the main host. RxHelper.handleResult
 * unwraps the response to a RewardListResponse, which RewardListPresenter passes to its view.
 */
package com.cyvimex.xianyubbs.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.RewardListResponse;
import com.cyvimex.xianyubbs.ui.bbs.contract.RewardListContract;

import rx.Observable;

public class RewardListModel implements RewardListContract.Model {

    @Override
    public Observable<RewardListResponse> getRewarList(String type) {
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .getRewarList(type)
                .compose(RxHelper.handleResult());
    }
}

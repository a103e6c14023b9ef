/*
 * Supplies the three calls behind module selection: a keyword search for modules, following a
 * forum, and moving a followed forum. The last two share FollowResBean as their result.
 */
package com.cyvimex.xianyubbs.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.ui.bbs.bean.FollowResBean;
import com.cyvimex.xianyubbs.ui.bbs.bean.SelectModuleBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.SelectModuleContract;

import rx.Observable;

public class SelectModuleModel implements SelectModuleContract.Model {

    @Override
    public Observable<SelectModuleBean> getModuledata(String keyWord) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getModuleDetail(keyWord).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<FollowResBean> requestFollow(String forum_id) {
        return Api.getDefault(HostType.MAIN_ADDRESS).requestFollow(forum_id).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<FollowResBean> moveFollow(String forum_id) {
        // moveFollow maps to the API's moveBbs call, not to a follow endpoint, although its result
        // type matches requestFollow.
        return Api.getDefault(HostType.MAIN_ADDRESS).moveBbs(forum_id).compose(RxHelper.handleResult());
    }
}

/*
 * Builds request observables for the newest-posts screen: the post list, a praise, a reply and a
 * topic's detail. Each method passes its string argument to the matching Api call unchanged and
 * keeps no state between calls.
 */
package com.cyvimex.xianyubbs.ui.biu.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.WfxMainBean;
import com.cyvimex.xianyubbs.bean.WfxTopiclistBean;
import com.cyvimex.xianyubbs.bean.WfxpraiseInfo;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuNewsetContract;

import rx.Observable;

/**
 * All four requests share the Api.getDefault(HostType.MAIN_ADDRESS31) client and RxHelper.handleResult, and each returns
 * the unwrapped bean type.
 */
public  class BiuNewestModel implements BiuNewsetContract.Model {
    @Override
    public Observable<WfxMainBean> getWfxListDetail(String main) {
        return Api.getDefault(HostType.MAIN_ADDRESS31)
                .getWfxDetail(main)
                .compose(RxHelper.<WfxMainBean>handleResult());
    }

    /**
     * Praise and reply both map their response to WfxpraiseInfo.
     */
    @Override
    public Observable<WfxpraiseInfo> getPraiseRequest(String support) {
        return  Api.getDefault(HostType.MAIN_ADDRESS31)
                .praiseRequest(support)
                .compose(RxHelper.<WfxpraiseInfo>handleResult());
    }

    @Override
    public Observable<WfxpraiseInfo> toReplay(String reply) {
        return  Api.getDefault(HostType.MAIN_ADDRESS31)
                .toReplayRequest(reply)
                .compose(RxHelper.<WfxpraiseInfo>handleResult());
    }

    /**
     * Returns WfxTopiclistBean from getWfxTopicDetail, unlike BiuTopicModel's method of the same
     * name, which calls getWfxTypeDetail and returns WfxTypelistBean.
     */
    @Override
    public Observable<WfxTopiclistBean> getWftTopicDetail(String topicdata) {
        return  Api.getDefault(HostType.MAIN_ADDRESS31)
                .getWfxTopicDetail(topicdata)
                .compose(RxHelper.<WfxTopiclistBean>handleResult());
    }

}

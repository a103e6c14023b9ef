/*
 * Turns a request string into an Observable for the topic list or for a topic search.
 * BiuTopicFragment builds its list string from its page number through WwyUtil before the
 * presenter requests it.
 */
package com.cyvimex.xianyubbs.ui.biu.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.WfxTypelistBean;
import com.cyvimex.xianyubbs.ui.biu.contract.BiuTopicContract;

import rx.Observable;

/**
 * Both requests go through Api.getDefault(HostType.MAIN_ADDRESS31) and RxHelper.handleResult, and both yield
 * WfxTypelistBean.
 */
public  class BiuTopicModel implements BiuTopicContract.Model {

    @Override
    public Observable<WfxTypelistBean> getWftTopicDetail(String topicdata) {
        return  Api.getDefault(HostType.MAIN_ADDRESS31)
                .getWfxTypeDetail(topicdata)
                .compose(RxHelper.<WfxTypelistBean>handleResult());
    }

    @Override
    public Observable<WfxTypelistBean> getSearchTopicDetail(String searchdata) {
        return Api.getDefault(HostType.MAIN_ADDRESS31)
                .getSearchDetail(searchdata)
                .compose(RxHelper.<WfxTypelistBean>handleResult());
    }
}

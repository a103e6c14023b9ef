/*
 * Builds the index screen's two requests, boot details and topic/advert details. Each request is
 * keyed by package name, goes through the MAIN_ADDRESS host and is composed with
 * RxHelper.handleResult(), so presenters receive typed beans.
 */
package com.cyvimex.xianyubbs.ui.main.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;
import com.cyvimex.xianyubbs.ui.main.contract.IndexContract;

import rx.Observable;

public class IndexModel implements IndexContract.Model {
    @Override
    public Observable<BootBean> GetBootdata(String packagename) {
        // This is the same getbootDetail call on the same host as BootStartModel and SplashModel's
        // boot request, so all three screens read one boot source.
        return Api.getDefault(HostType.MAIN_ADDRESS).getbootDetail(packagename)
                .compose(RxHelper.<BootBean>handleResult());
    }

    @Override
    public Observable<TopicAdvBean> getTopicData(String packagename) {
        // Topic data uses the same Api.getDefault(HostType.MAIN_ADDRESS) as boot data; only SplashModel's GetMaindata
        // and firstStart pass other arguments (1 and 5).
        return Api.getDefault(HostType.MAIN_ADDRESS).getTopicDetail(packagename)
                .compose(RxHelper.<TopicAdvBean>handleResult());
    }
}

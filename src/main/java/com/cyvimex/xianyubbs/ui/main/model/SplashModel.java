/*
 * Provides the splash screen's four network requests, each taking a package name and each composed
 * with RxHelper.handleResult() so the presenter gets typed results. Boot and live data come from
 * the MAIN_ADDRESS host, while the advert load and the first-start call each go to a host of their
 * own.
 */
package com.cyvimex.xianyubbs.ui.main.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.AdvBean;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.LiveStartBean;
import com.cyvimex.xianyubbs.ui.main.contract.SplashContract;

import rx.Observable;

public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<AdvBean> GetMaindata(String packagename) {
        // Of the four requests here, only the splash advert goes to the CYVIMEX host.
        return Api.getDefault(HostType.CYVIMEX).getLoadDetail(packagename)
                .compose(RxHelper.<AdvBean>handleResult());
    }

    @Override
    public Observable<BootBean> GetBootdata(String packagename) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getbootDetail(packagename)
                .compose(RxHelper.<BootBean>handleResult());
    }

    @Override
    public Observable<Object> firstStart(String packagename) {
        // The result is typed as Object because the presenter discards it; this is the only
        // request sent to the OTHER host.
        return Api.getDefault(HostType.OTHER).firstStart(packagename)
                .compose(RxHelper.<Object>handleResult());
    }

    @Override
    public Observable<LiveStartBean> GetLiveData(String packagename) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getliveDetail(packagename)
                .compose(RxHelper.<LiveStartBean>handleResult());
    }

}

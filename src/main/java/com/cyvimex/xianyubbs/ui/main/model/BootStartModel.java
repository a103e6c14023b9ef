/*
 * Supplies the model for the boot-start screen under the index contract. GetBootdata requests boot
 * details for a package name from the MAIN_ADDRESS host and passes them through
 * RxHelper.handleResult() before a presenter subscribes.
 */
package com.cyvimex.xianyubbs.ui.main.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.BootBean;
import com.cyvimex.xianyubbs.bean.TopicAdvBean;
import com.cyvimex.xianyubbs.ui.main.contract.IndexContract;

import rx.Observable;

public class BootStartModel implements IndexContract.Model {
    @Override
    public Observable<BootBean> GetBootdata(String packagename) {
        return Api.getDefault(HostType.MAIN_ADDRESS).getbootDetail(packagename)
                .compose(RxHelper.<BootBean>handleResult());
    }

    @Override
    public Observable<TopicAdvBean> getTopicData(String packagename) {
        return null;
    }
}

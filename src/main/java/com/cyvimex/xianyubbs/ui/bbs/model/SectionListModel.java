/*
 * Fetches a forum section list from the main host. SectionListPresenter passes its forum ids in
 * the loginder argument.
 */
package com.cyvimex.xianyubbs.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.ui.bbs.bean.SectionListBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.SectionListContract;

import rx.Observable;

public class SectionListModel implements SectionListContract.Model {
    @Override
    public Observable<SectionListBean> getSectionListModel(String loginder) {
        // The explicit type witness on handleResult gives the same result type that the other
        // models get by inference.
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .getSectionListDetail(loginder)
                .compose(RxHelper.<SectionListBean>handleResult());
    }
}

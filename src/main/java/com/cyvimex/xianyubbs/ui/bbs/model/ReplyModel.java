/*
 * Sends a reply request built by the caller to the main host and unwraps the response with
 * RxHelper.handleResult. ReplyPresenter subscribes to the result.
 */
package com.cyvimex.xianyubbs.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.xianyubbs.api.Api;
import com.cyvimex.xianyubbs.api.HostType;
import com.cyvimex.xianyubbs.bean.ReplyResponseBean;
import com.cyvimex.xianyubbs.ui.bbs.contract.ReplyContract;

import okhttp3.RequestBody;

import rx.Observable;

public class ReplyModel implements ReplyContract.Model {

    @Override
    public Observable<ReplyResponseBean> replyRequest(RequestBody body) {
        return Api.getDefault(HostType.MAIN_ADDRESS)
                .replyRequest(body)
                .compose(RxHelper.handleResult());
    }
}

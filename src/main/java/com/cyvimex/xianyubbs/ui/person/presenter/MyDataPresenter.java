/*
 * Drives the two profile saves. Each one subscribes to the matching model Observable, adds the
 * subscription to mRxManage and forwards the response to the view: saveUserDatumCall for the data
 * and saveUserHeadCall for the avatar. The two subscriptions are independent, so a screen that
 * saves both may receive the callbacks in either order.
 */
package com.cyvimex.xianyubbs.ui.person.presenter;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.bean.ModifyAvatarResponseBean;
import com.cyvimex.xianyubbs.ui.person.contract.MyDataContract;

public class MyDataPresenter extends MyDataContract.Presenter {

    @Override
    public void saveUserDatum(String data) {
        mRxManage.add(mModel.saveUserDatum(data).subscribe(new RxSubscriber<BaseRespose>(mContext,false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(BaseRespose comment) {
                mView.saveUserDatumCall(comment);
            }

            // This handler is empty, so a failed save reaches neither the view nor a Toast; the
            // view hears only about successful saves.
            @Override
            protected void _onError(String message) {
            }
        }));

    }

    @Override
    public void saveUserHead(String avatarImages) {
        mRxManage.add(mModel.saveUserHead(avatarImages).subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext,false) {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            protected void _onNext(ModifyAvatarResponseBean comment) {
                mView.saveUserHeadCall(comment);
            }

            // As with the data save, a failed avatar upload produces no callback to the view.
            @Override
            protected void _onError(String message) {
            }
        }));
    }
}

/*
 * Subscribes to the password-change request and passes the server response to the view's
 * modifyPasswordCall. A failure shows the subscriber's message in a short Toast instead of
 * reaching the view. The subscription is added to mRxManage alongside the presenter's other work.
 */
package com.cyvimex.xianyubbs.ui.person.presenter;

import android.widget.Toast;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.xianyubbs.ui.person.contract.ModifyPwdContract;

public class ModifyPwdPresenter extends ModifyPwdContract.Presenter {
    @Override
    public void modifyPassword(String newPassword) {
        mRxManage.add(mModel.modifyPassword(newPassword).subscribe(new RxSubscriber<BaseRespose>(mContext,false) {
            @Override
            public void onCompleted() {
                // Calling the superclass keeps whatever completion handling RxSubscriber provides;
                // dropping this call would drop that handling.
                super.onCompleted();
            }

            @Override
            protected void _onNext(BaseRespose comment) {
                mView.modifyPasswordCall(comment);
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
